package com.belbevio.muse.desktop;

import android.app.Application;

import com.belbevio.muse.desktop.common.bean.Device;
import com.belbevio.muse.desktop.common.bean.Pack;
import com.belbevio.muse.desktop.common.bean.Store;
import com.belbevio.muse.desktop.db.Database;
import com.belbevio.muse.desktop.network.http.response.LoginResponse;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The box login at launch (and again when the room asks for it): sends the box's device info to
 * the cloud and tells the listeners how it went. A refused licence (expired) ends the launch;
 * other refusals are shown and the login is tried again; when the server cannot be reached
 * MAX_ATTEMPTS times in a row the listeners are told to fall back (NAS / LAN / login error).
 * Built by ComponentFactory; DependencyInjector sets the fields.
 */
public class LoginManager {

    /** The cloud's answer for a box whose licence has run out. */
    static final int ERR_LICENSE_EXPIRED = 10000903;
    /** Unreachable server: attempts before the listeners are told to fall back. */
    static final int MAX_ATTEMPTS = 3;
    /** Pause between two attempts. */
    static final long RETRY_DELAY_SECONDS = 5;

    /**
     * What the launch page hears from the login. onStart: a login request is on its way.
     * onCancel: the login succeeded (the pending login state is over). onFinish: the licence was
     * refused for good (expired), the app must exit. onFinishWithMessage: the login ended with a
     * message and may be retried by hand. onRetry: the server could not be reached after repeated
     * attempts. onMessage / onWarning / onWarning2 / onKeyValue: texts to show. onPackReceived:
     * the box's service pack. onReset / onCancel2: the deployment mode (LAN / NAS) must be
     * re-checked.
     */
    public interface LoginListener {
        void onMessage(String message);

        void onKeyValue(String key, String value);

        void onWarning(String message);

        void onWarning2(String message);

        void onFinishWithMessage(String message);

        void onStart();

        void onFinish();

        void onRetry();

        void onReset();

        void onPackReceived(Pack pack);

        void onCancel();

        void onCancel2();
    }

    Application application;
    Provider<BoxApiClient> boxApiClientProvider;
    Database database;
    Provider<DeviceRepository> deviceRepositoryProvider;
    Provider<AccountManager> accountManagerProvider;
    Provider<AppSettingsManager> appSettingsManagerProvider;
    Provider<ConfigStore> configStoreProvider;
    Provider<MobileQrcodeViewModel> injectedServiceProvider;
    Provider<CdnSpeedTester> cdnSpeedTesterProvider;
    Provider<AppInfoReporter> appInfoReporterProvider;
    Provider<SettingsStore> settingsStoreProvider;
    Provider<CrashReporter> crashReporterProvider;
    Provider<UpgradeManager> upgradeManagerProvider;
    Provider<ConfigResponse2> configResponse2Provider;
    Provider<ChargeManager> chargeManagerProvider;
    Provider<SingerSimilar> singerSimilarProvider;
    Provider<AlarmScheduler> alarmSchedulerProvider;
    Provider<PlaylistAdvertManager> playlistAdvertManagerProvider;
    Provider<CacheStore> cacheStoreProvider;
    Provider<EventTracker> eventTrackerProvider;
    Provider<MediaProvider> mediaProviderProvider;
    Provider<MpckInfoPresenter> mpckInfoPresenterProvider;
    Provider<StoreMaterialManager> storeMaterialManagerProvider;

    private final List<LoginListener> listeners = new CopyOnWriteArrayList<>();
    private Disposable pending;
    private int failedAttempts;

    public void addListener(LoginListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(LoginListener listener) {
        listeners.remove(listener);
    }

    public void clear() {
        listeners.clear();
        cancelPending();
    }

    /** Starts a login; one already on its way is dropped first. */
    public void login() {
        cancelPending();
        failedAttempts = 0;
        attempt();
    }

    private void attempt() {
        for (LoginListener listener : listeners) {
            listener.onStart();
        }
        Device device = deviceRepositoryProvider.get().getDeviceInfo();
        Logger2.i("LoginManager login attempt %d", failedAttempts + 1);
        pending = boxApiClientProvider.get().login(device)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onLoginResponse, this::onLoginError);
    }

    private void onLoginResponse(LoginResponse response) {
        pending = null;
        failedAttempts = 0;
        if (response.isOK()) {
            Logger2.i("LoginManager login ok");
            // the server's config (cdn path, about, H265, resolution, location...) and the box's
            // store are refreshed before the launch goes on; without them it goes on with the saved ones
            pending = appSettingsManagerProvider.get().fetchSysConfig()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(config -> {
                        Logger2.i("LoginManager sys config %d, cdn path %s", config.getErrcode(), AppConfig2.cdnPath);
                        fetchStore();
                    }, e -> {
                        Logger2.e(e, "LoginManager sys config failed");
                        fetchStore();
                    });
            return;
        }
        int code = response.getErrcode();
        String message = configResponse2Provider.get().getErrorMessage(code, response.getErrmsgArgs());
        Logger2.e("LoginManager login refused: %d %s", code, message);
        if (code == ERR_LICENSE_EXPIRED) {
            // The licence check stays in force: an expired box cannot go on.
            for (LoginListener listener : listeners) {
                listener.onFinish();
            }
            return;
        }
        for (LoginListener listener : listeners) {
            listener.onFinishWithMessage(message);
        }
    }

    private void fetchStore() {
        pending = appSettingsManagerProvider.get().fetchStore()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.isOK() && response.getStore() != null) {
                        applyStore(response.getStore());
                    }
                    onLoggedIn();
                }, e -> {
                    Logger2.e(e, "LoginManager store failed");
                    onLoggedIn();
                });
    }

    /**
     * Saves the store, hands its room service (LT) and battery settings to the pages, and its
     * logos to the material manager.
     */
    private void applyStore(Store store) {
        database.setStore(store);
        AppConfig2.storeSupportLt = store.isSupportLt();
        AppConfig2.songConfig.ui.showBattery = store.showBattery();
        Logger2.i("LoginManager store %s, LT %b, battery %b", store.name, store.isSupportLt(), store.showBattery());
        EventBus.getDefault().post(new EventStoreSupportLtUpdate());
        EventBus.getDefault().post(new EventShowBatteryUpdate());
        storeMaterialManagerProvider.get().applyStore(store, false);
    }

    private void onLoggedIn() {
        pending = null;
        // the logged-in box opens its web socket to the room server, with the listeners
        // the pages added before
        boxApiClientProvider.get().registerPendingListeners();
        for (LoginListener listener : listeners) {
            listener.onCancel();
            // a LAN or NAS box goes on to find its song server in the mode it now has
            listener.onReset();
            listener.onCancel2();
        }
    }

    private void onLoginError(Throwable throwable) {
        pending = null;
        failedAttempts++;
        Logger2.e(throwable, "LoginManager login failed, attempt %d", failedAttempts);
        if (failedAttempts >= MAX_ATTEMPTS) {
            failedAttempts = 0;
            for (LoginListener listener : listeners) {
                listener.onRetry();
            }
            return;
        }
        pending = Observable.timer(RETRY_DELAY_SECONDS, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ignore -> attempt(), e -> Logger2.e(e, "LoginManager retry timer"));
    }

    private void cancelPending() {
        if (pending != null) {
            pending.dispose();
            pending = null;
        }
    }
}
