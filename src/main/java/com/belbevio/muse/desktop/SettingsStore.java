package com.belbevio.muse.desktop;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.belbevio.muse.desktop.common.bean.OpData;
import com.belbevio.muse.desktop.common.bean.PaysingRechargeOption;
import com.belbevio.muse.desktop.common.bean.media.Media;
import com.belbevio.muse.desktop.common.bean.media.Song;
import com.belbevio.muse.desktop.db.entity.License;
import com.belbevio.muse.desktop.network.http.request.GetActivateQrcodeRequest;
import com.belbevio.muse.desktop.network.http.request.GetLicenseRequest;
import com.belbevio.muse.desktop.network.http.request.PaysingRechargeOptionRequest;
import com.belbevio.muse.desktop.network.http.response.BaseResponse;
import com.belbevio.muse.desktop.network.http.response.GetActivateQrcodeResponse;
import com.belbevio.muse.desktop.network.http.response.LicenseResponse;
import com.belbevio.muse.desktop.network.http.response.PaysingRechargeOptionResponse;
import com.belbevio.muse.desktop.ui.ott.license.OttConnectAgentNearExpiredFragment;
import com.huiaichang.sdm.desktoq.R;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The box's licence and the licence gate in front of song orders. It keeps the licence the server
 * gave last (getLicense, fetchLicense), answers what that licence allows (isPremium, isFreeTrial,
 * isDownloadEnabled), opens the licence screen that fits when a page asks for it (checkLicense,
 * open) or when an order is refused, and sends ordered songs for download once the licence allows
 * it (order, play). Orders and follow-ups held back by the licence run when a later refresh finds
 * the box licensed. It also fills the licence part of the operation records (buildOpData).
 *
 * Until the server has answered, and whenever it refuses or sends no licence, the box counts as
 * unlicensed: a new License has no activation and no end time. Every answer is also bound by the
 * build's own expiry (ExpiryChecker) and by the signature check of the launch screen.
 */
@Singleton
public class SettingsStore {

    /** Download answers of the song server that mean the licence refused the download. */
    private static final int ERR_LICENSE_EXPIRED = 10000903;
    private static final int ERR_LICENSE_MISSING = 10000904;
    private static final int ERR_LICENSE_REFUSED = 10000905;

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /** Licence toasts are shown at most once in this window. */
    private static final long TOAST_INTERVAL_MILLIS = 5000L;

    private final MuseHttpService licenseApi;
    private final SongRepository songRepository;
    private final AppConfig3 navigator;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private volatile License license = new License();
    private final MutableLiveData<License> licenseLive = new MutableLiveData<>(license);
    private final MutableLiveData<PaysingRechargeOption> rechargeOption = new MutableLiveData<>();

    /**
     * Work held back by the licence, one entry per media (keyOf). A newer entry for the same media
     * replaces the older one.
     */
    private final Map<String, Pending> pending = new ConcurrentHashMap<>();

    private volatile String activation = "";
    private volatile OpData opData;
    private volatile boolean enabled = true;
    private volatile long lastToastTime;
    private volatile boolean nearExpiryShown;
    private WeakReference<MainActivity> activityRef = new WeakReference<>(null);

    @Inject
    public SettingsStore(MuseHttpService licenseApi, SongRepository songRepository, AppConfig3 navigator) {
        this.licenseApi = licenseApi;
        this.songRepository = songRepository;
        this.navigator = navigator;
    }

    /**
     * The activity the near-expiry notice is shown on. Attaching also asks the server for the
     * licence.
     */
    public void attach(MainActivity activity) {
        activityRef = new WeakReference<>(activity);
        refreshLicense();
    }

    // ---- the licence ----

    /**
     * The licence as last received; an unlicensed License until the server has answered. The same
     * data as getLicenseLive and getLicenseLiveData.
     */
    public LiveData<License> getLicense() {
        return licenseLive;
    }

    public LiveData<License> getLicenseLive() {
        return licenseLive;
    }

    public LiveData<License> getLicenseLiveData() {
        return licenseLive;
    }

    /**
     * Asks the server again in the background. Held orders may start when the new licence allows
     * downloads. A failed request only logs and keeps the licence as it was.
     */
    public void refreshLicense() {
        fetchLicense(true)
                .subscribeOn(Schedulers.io())
                .subscribe(SettingsStore::onLicenseRefreshed, SettingsStore::onLicenseError);
    }

    private static void onLicenseRefreshed(License license) {
        Logger2.i("License refreshed: status %d, license_to %d", license.status, license.license_to);
    }

    private static void onLicenseError(Throwable e) {
        Logger2.error(e, "License refresh error");
    }

    /**
     * Asks the server for the licence and stores the answer. A refused answer (an error code, or
     * no licence in it) stores an unlicensed License. Held follow-ups run when the new licence
     * allows them; held orders only when startDownload is true and downloads are allowed.
     * Errors of the request reach the subscriber and leave the licence as it was.
     */
    public Observable<License> fetchLicense(boolean startDownload) {
        return licenseApi.getLicense(new GetLicenseRequest())
                .map(SettingsStore::readLicense)
                .flatMap(this::loadActivation)
                .map(l -> applyLicense(l, startDownload));
    }

    private static License readLicense(LicenseResponse response) {
        if (response.isOK() && response.license != null) {
            return response.license;
        }
        Logger2.w("License refused: %d %s", response.getErrcode(), response.getErrmsg());
        return new License();
    }

    /**
     * A pay-to-sing box that is not activated shows its activation code in the main screen, so the
     * code is fetched before the licence is published. Without a code the last one stays.
     */
    private ObservableSource<License> loadActivation(License l) {
        if (!AppConfig2.songConfig.paySing || l.isActivated()) {
            return Observable.just(l);
        }
        return licenseApi.getActivateQrcode(new GetActivateQrcodeRequest())
                .map(response -> keepActivation(response, l))
                .onErrorReturnItem(l);
    }

    private License keepActivation(GetActivateQrcodeResponse response, License l) {
        if (response.isOK() && !TextUtils.isEmpty(response.qrcode)) {
            activation = response.qrcode;
        }
        return l;
    }

    private License applyLicense(License l, boolean startDownload) {
        license = l;
        licenseLive.postValue(l);
        if (AppConfig2.songConfig.paySing && l.isActivated() && !l.isVipValid()) {
            loadRechargeOption();
        }
        runPending(startDownload);
        remindNearExpiry(l);
        return l;
    }

    private void loadRechargeOption() {
        licenseApi.getPaysingRechargeOption(new PaysingRechargeOptionRequest())
                .subscribeOn(Schedulers.io())
                .subscribe(this::onRechargeOption, SettingsStore::onRechargeOptionError);
    }

    private void onRechargeOption(PaysingRechargeOptionResponse response) {
        if (response.isOK() && response.option != null) {
            rechargeOption.postValue(response.option);
        }
    }

    private static void onRechargeOptionError(Throwable e) {
        Logger2.error(e, "Paysing recharge option error");
    }

    /**
     * The pay-to-sing recharge offer, loaded whenever a pay-to-sing licence is found expired.
     */
    public LiveData<PaysingRechargeOption> getRechargeOption() {
        return rechargeOption;
    }

    /**
     * The activation code of a pay-to-sing box that is not activated; empty until one arrived.
     */
    public String getActivation() {
        return activation;
    }

    /**
     * Whole days left of a valid licence, a started day counting as one; 0 for a missing or
     * expired licence.
     */
    public int getRemainingDays() {
        License l = license;
        if (!l.isVipValid()) {
            return 0;
        }
        long left = l.license_to - System.currentTimeMillis();
        return (int) ((left + DAY_MILLIS - 1) / DAY_MILLIS);
    }

    // ---- what the licence allows ----

    /**
     * False once the build itself has expired or the launch screen found the signature broken;
     * no licence counts then.
     */
    private boolean isBuildValid() {
        return !AppConfig2.signatureBroken && ExpiryChecker.isValid(System.currentTimeMillis());
    }

    public boolean isOnline() {
        return AppConfig2.networkConnected;
    }

    /**
     * The licence was activated and has run out, or the build itself is no longer valid: the
     * server's refusals then read as an expired licence.
     */
    public boolean isLicenseExpired() {
        License l = license;
        return !isBuildValid() || (l.isActivated() && l.isExpired());
    }

    /**
     * No licence: the box was never activated.
     */
    public boolean isLicenseMissing() {
        return license.isNotActivated();
    }

    /**
     * Whether the box itself brings up licence screens and notices (setEnabled).
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Songs may be looked up in the cloud: cloud songs are on, the box is not on a NAS or LAN song
     * server, and the network is up. Downloading them is decided by isDownloadEnabled.
     */
    public boolean isCloudEnabled() {
        return AppConfig2.cloudEnabled && AppConfig2.isCloudMode() && isOnline();
    }

    /**
     * An activated licence that has not expired.
     */
    public boolean isPremium() {
        return isBuildValid() && license.isVipValid();
    }

    /**
     * No valid licence, but a VIP experience that has not ended.
     */
    public boolean isFreeTrial() {
        License l = license;
        return isBuildValid() && !l.isVipValid() && l.isInVipExperience();
    }

    private boolean isLicensed() {
        return isPremium() || isFreeTrial();
    }

    /**
     * Cloud songs may be downloaded: a valid licence with downloads left when its VIP downloads are
     * counted, or a VIP experience with downloads left today when those are counted.
     */
    public boolean isDownloadEnabled() {
        if (!isBuildValid()) {
            return false;
        }
        License l = license;
        if (l.isVipValid()) {
            return !l.isVipDownloadLimited() || !l.isConsumed();
        }
        if (l.isInVipExperience()) {
            return !l.isDownloadCountLimited() || l.experience_day_remain_dl_count > 0;
        }
        return false;
    }

    /**
     * Ordering this song now would open a licence screen instead: it has to be downloaded and the
     * licence does not allow it.
     */
    private boolean needsLicense(Media media) {
        return media.isInCloud() && !isDownloadEnabled();
    }

    // ---- licence screens ----

    /**
     * Licence screens and toasts opened by this box itself (refused orders, near expiry). Off, the
     * checks still refuse; only the prompts are left out. A page that asks (checkLicense, open)
     * always gets its screen.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * True at most once per TOAST_INTERVAL_MILLIS while prompts are on; each true starts a new
     * window, so repeated download errors give one toast.
     */
    public boolean canToast() {
        if (!enabled) {
            return false;
        }
        long now = System.currentTimeMillis();
        if (now - lastToastTime < TOAST_INTERVAL_MILLIS) {
            return false;
        }
        lastToastTime = now;
        return true;
    }

    /**
     * The source the next licence screen reports; it is used once.
     */
    public void setOpData(OpData opData) {
        this.opData = opData;
    }

    private OpData takeOpData() {
        OpData data = opData;
        opData = null;
        return data;
    }

    /**
     * The licence screen for the licence button, reported with the given source.
     */
    public void open(OpData data) {
        setOpData(data);
        checkLicense(false);
    }

    /**
     * Opens the screen that fits the licence: activation while not activated, recharge (or the
     * agent notice when the licence hides recharging) once expired or without downloads left, the
     * expired notice when the build itself is no longer valid, else the licence info. isAuto marks
     * a screen the box opened itself; such a screen is only opened when something is refused.
     */
    public void checkLicense(boolean isAuto) {
        OpData data = takeOpData();
        License l = license;
        mainHandler.post(() -> showLicenseScreen(l, isAuto, data));
    }

    private void showLicenseScreen(License l, boolean isAuto, OpData data) {
        if (!isBuildValid()) {
            navigator.showExpired();
        } else if (l.isNotActivated()) {
            navigator.showActivation(isAuto, data);
        } else if (!l.isVipValid() || (isAuto && !isDownloadEnabled())) {
            showRecharge(l, isAuto, data);
        } else if (!isAuto) {
            navigator.showLicenseInfo();
        }
    }

    private void showRecharge(License l, boolean isAuto, OpData data) {
        if (l.hideRechargeOption()) {
            navigator.hideRechargeOptions();
        } else {
            navigator.showRecharge(isAuto, data);
        }
    }

    /**
     * A refused order or song: the fitting licence screen, when prompts are on.
     */
    private void promptLicense(OpData data) {
        if (!enabled) {
            return;
        }
        if (data != null) {
            setOpData(data);
        }
        checkLicense(true);
    }

    /**
     * Once per run, a licence that ends within a week brings up the agent notice (when recharging
     * is hidden) or the recharge screen.
     */
    private void remindNearExpiry(License l) {
        if (!enabled || nearExpiryShown || !isBuildValid() || !l.isVipNearExpired()) {
            return;
        }
        nearExpiryShown = true;
        mainHandler.post(() -> showNearExpiry(l));
    }

    private void showNearExpiry(License l) {
        if (!l.hideRechargeOption()) {
            navigator.showRecharge(true, null);
            return;
        }
        MainActivity activity = activityRef.get();
        if (activity != null && !activity.isFinishing()) {
            OttConnectAgentNearExpiredFragment.show(activity.getSupportFragmentManager());
        }
    }

    // ---- operation records ----

    public OpData buildOpData(Song song) {
        return decorate(song, new OpData());
    }

    public OpData createOpData(Song song) {
        return buildOpData(song);
    }

    public OpData toOpData(Song song) {
        return buildOpData(song);
    }

    public OpData create(Song song) {
        return buildOpData(song);
    }

    /**
     * Records whether ordering the song opens a licence screen: dialog state 1 when it does, 2
     * when it does not.
     */
    public OpData decorate(Song song, OpData data) {
        data.setDialogSt(needsLicense(song) ? 1 : 2);
        return data;
    }

    /**
     * Records a licence refusal the box met by itself (for example a refused download).
     */
    public void report(OpData data) {
        OperationTracker.getInstance().track("auto", "license_refused", data);
    }

    // ---- orders ----

    /**
     * Lets the page order the song when it is on the box or the licence allows its download;
     * otherwise opens the licence screen for data and answers onFailed.
     */
    public void play(Activity activity, Song song, boolean force, OpData data,
                     SongDownloadHandler.DownloadCallback callback) {
        if (needsLicense(song)) {
            Logger2.i("License refuses play of %s", song.getMediaName());
            promptLicense(data);
            callback.onFailed();
            return;
        }
        callback.onMediaReady(song, force);
    }

    /**
     * Sends the media to the song server for download (on top when top). A media that has to be
     * downloaded while the licence does not allow it is held: the licence screen opens for data,
     * and the page is asked to order it again (onRetry) once a refresh allows downloads. The
     * server's licence refusals are held the same way after the licence is fetched again. Other
     * failures show the server's message. onFinish ends every attempt.
     */
    public void order(Activity activity, Media media, boolean top, OpData data,
                      SongDownloadHandler.Listener listener) {
        if (needsLicense(media)) {
            Logger2.i("License refuses order of %s", media.getMediaName());
            holdOrder(media, top, listener);
            promptLicense(data);
            mainHandler.post(listener::onFinish);
            return;
        }
        songRepository.downloadMedia(media, top, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onOrderAnswer(activity, media, top, data, listener, response),
                        e -> onOrderError(media, listener, e));
    }

    private void onOrderAnswer(Activity activity, Media media, boolean top, OpData data,
                               SongDownloadHandler.Listener listener, BaseResponse response) {
        int code = response.getErrcode();
        if (code == ERR_LICENSE_EXPIRED || code == ERR_LICENSE_MISSING || code == ERR_LICENSE_REFUSED) {
            Logger2.i("Order of %s refused by the licence: %d", media.getMediaName(), code);
            holdOrder(media, top, listener);
            if (data != null) {
                setOpData(data);
            }
            // The screen is chosen from the licence as the server now gives it.
            fetchLicense(false)
                    .subscribeOn(Schedulers.io())
                    .subscribe(l -> promptLicense(null), SettingsStore::onLicenseError);
        } else if (!response.isOK()) {
            String msg = response.getErrmsg();
            Logger2.w("Order of %s failed: %d %s", media.getMediaName(), code, msg);
            if (activity != null) {
                if (TextUtils.isEmpty(msg)) {
                    ToastUtils.showError(activity, R.string.download_fail_confirm_retry);
                } else {
                    ToastUtils.showError(activity, msg);
                }
            }
        }
        listener.onFinish();
    }

    private static void onOrderError(Media media, SongDownloadHandler.Listener listener, Throwable e) {
        Logger2.error(e, "Order of %s failed", media.getMediaName());
        listener.onFinish();
    }

    private void holdOrder(Media media, boolean top, SongDownloadHandler.Listener listener) {
        pending.put(keyOf(media), new Pending(() -> mainHandler.post(() -> listener.onRetry(media, top)), true));
    }

    /**
     * A follow-up for the media that needs the licence: it runs now when the box is licensed,
     * else once a licence refresh finds it licensed. null drops what was held for the media.
     */
    public void attachCallback(Media media, Runnable action) {
        String key = keyOf(media);
        if (action == null) {
            pending.remove(key);
        } else if (isLicensed()) {
            pending.remove(key);
            action.run();
        } else {
            pending.put(key, new Pending(action, false));
        }
    }

    /**
     * Runs and drops every held entry the licence now allows: follow-ups once licensed, orders
     * only with startDownload and downloads allowed. The rest stay held.
     */
    private void runPending(boolean startDownload) {
        boolean licensed = isLicensed();
        boolean downloads = startDownload && isDownloadEnabled();
        for (Map.Entry<String, Pending> entry : pending.entrySet()) {
            Pending p = entry.getValue();
            if (p.download ? downloads : licensed) {
                if (pending.remove(entry.getKey(), p)) {
                    p.action.run();
                }
            }
        }
    }

    private static String keyOf(Media media) {
        return media.getMediaType() + ":" + media.getMediaId();
    }

    /** One piece of work held back by the licence; download marks a held order. */
    private static final class Pending {
        final Runnable action;
        final boolean download;

        Pending(Runnable action, boolean download) {
            this.action = action;
            this.download = download;
        }
    }
}
