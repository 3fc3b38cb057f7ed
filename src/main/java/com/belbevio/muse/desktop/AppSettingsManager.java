/*
 * Keeps this box's runtime settings (place, box, system config, MV switch and fire-alarm flag) and
 * hands them to the rest of the app. The place, box and SysConfig are read from the Database once
 * in the constructor; later changes go through the setters, which write back to the Database.
 * fetchSysConfig sends a signed request and, on an OK reply, copies the server fields into the
 * shared SysConfig, saves it and pushes derived values into AppConfig2's static fields. It also
 * refreshes the SDK DNS list and the local DNS HTTP server, and schedules a delayed clear of
 * disabled packages. apiService, networkConfig and signer are set by AppSettingsMembersInjector
 * after construction, so initDomainParser, bindDevice and fetchSysConfig work only once that
 * injection is done.
 */
package com.belbevio.muse.desktop;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.belbevio.muse.desktop.common.bean.Box;
import com.belbevio.muse.desktop.common.bean.Location;
import com.belbevio.muse.desktop.common.bean.Place;
import com.belbevio.muse.desktop.common.bean.SysConfig;
import com.belbevio.muse.desktop.db.Database;
import com.belbevio.muse.desktop.feature.system.SystemHelper;
import com.belbevio.muse.desktop.network.domain.DomainParserController;
import com.belbevio.muse.desktop.network.http.request.GetSysConfigRequest;
import com.belbevio.muse.desktop.network.http.request.UDiskDisableConfigUpdateRequest;
import com.belbevio.muse.desktop.network.http.response.BaseResponse;
import com.belbevio.muse.desktop.network.http.response.ConfigResponse;
import com.belbevio.muse.desktop.network.http.response.GetStoreResponse;
import com.belbevio.muse.desktop.network.http.response.UDiskDisableConfigGetResponse;
import com.belbevio.muse.desktop.network.httpserver.DnsHttpServer;
import com.belbevio.muse.desktop.ui.ott.setting.network.sdkdns.DnsManager;
import com.huiaichang.sdm.desktoq.R;

import java.util.List;
import java.util.concurrent.TimeUnit;
import dagger.Lazy;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AppSettingsManager {

    /**
     * Each Lazy holder obtains its object on the first get() and then reuses it; fetchSysConfig
     * and reportLog are the only callers here.
     */
    Lazy<DnsHttpServer> httpServerHolder;
    Lazy<PackageRepository> sessionHolder;
    Lazy<PlayerManager> deviceInfoHolder;

    /**
     * Set by AppSettingsMembersInjector after the constructor returns, so these three are null
     * while the constructor runs.
     */
    MuseHttpService apiService;
    WebSocketManager networkConfig;
    JsonParser signer;

    private final Application application;
    private final Database database;
    private final SysConfig sysConfig;
    private final AiOptions settingsStore;

    /**
     * Result of the last setTicketNo comparison; set to false by clearTicketNo and whenever
     * setTicketNo runs with no current box.
     */
    private boolean ticketMatched = false;
    private Box currentBox;
    private Place currentPlace;
    private boolean mvSwitchEnabled;
    /**
     * volatile so a value set on one thread is seen on another without locking.
     */
    private volatile boolean fireAlarmActive;

    public AppSettingsManager(Application application,
                              Database database,
                              AiOptions settingsStore) {
        this.application = application;
        this.database = database;
        this.settingsStore = settingsStore;

        // Either value may be null here; isRegistered and isBound test exactly that.
        currentPlace = database.getPlace();
        currentBox = database.getBox();

        // This one SysConfig object is mutated in place by fetchSysConfig and getAboutContent and
        // saved back by fetchSysConfig.
        sysConfig = database.getSysConfig();

        //初始化用来拼接远程资源的网络存储路径
        AppConfig2.cdnPath = sysConfig.cdn_path;
        // Only AppConfig2.cdnPath gets this fallback. sysConfig.cdn_path stays empty, so
        // getCdnPath, getFireAlarmPicUrl and getCdnFileUrl still see the raw value.
        if (TextUtils.isEmpty(AppConfig2.cdnPath)) {
            AppConfig2.cdnPath = "https://pub.cdn.example/";
        }

        //音乐mv播放开关
        mvSwitchEnabled = database.getMvSwitchEnabled();
    }

    /**
     * 初始化域名解析模块
     */
    public void initDomainParser(Context context) {
        // apiService and networkConfig must already be injected; the domain parser gets them
        // together with the shared database.
        DomainParserController.getInstance().init(context, apiService, networkConfig, database);
        // The SDK's DNS choices (settings, HTTP server) are kept in the same database.
        DnsManager.getInstance().init(database);
        // reload comes after init, so DnsManager already has the database to read its saved
        // choices from.
        DnsManager.getInstance().reload(context);
    }

    /**
     * 绑定主机
     */
    public void bindDevice(String mls_host_dns_name) {
        // The service is switched to the new host first; OperationTracker then gets that same
        // service and the signer.
        apiService.switchMlsHost(mls_host_dns_name);
        OperationTracker.getInstance().setServices(apiService, signer);
    }

    /**
     * 刷新服务器配置
     */
    public Observable<ConfigResponse> fetchSysConfig() {
        GetSysConfigRequest request = new GetSysConfigRequest();

        // The payload holds the device model and a fixed channel; it is serialised with
        // signer.toJson and passed through PayloadEncoder.encode into request.data.
        ParamMap paramMap = new ParamMap();
        paramMap.put("model", Build.MODEL);
        paramMap.put("channel", "sdm");
        request.data = PayloadEncoder.encode(signer.toJson(paramMap));
        request.mode = "ott";
        // Nothing is sent until the caller subscribes. All side effects below run only when
        // response.isOK(), and the response is returned unchanged either way, so subscribers see
        // failed replies too.
        return apiService.getSysConfig(request).map(response -> {
            if (response.isOK()) {
                sysConfig.cdn_bucket_pri = response.getCdnBucketPri();
                sysConfig.cdn_bucket_pub = response.getCdnBucketPub();
                sysConfig.cdn_path = response.getCdnPath();
                sysConfig.cdn_zone = response.getCdnZone();
                sysConfig.about = response.getAbout();
                sysConfig.show_muse_qrcode = response.getShowMuseQrcode();
                sysConfig.user_mv_switch = response.getUserMvSwitch();
                sysConfig.location = new Location(response.getProvince(), response.getCity(), response.getArea());

                // support_h265 has three cases: 0 keeps the user's current H.265 setting, 1 turns
                // it on, any other value turns it off. For example, the server sends 2 and
                // support_h265 becomes false.
                int support_h265 = response.getSupportH265();
                if (support_h265 == 0){
                    // 延续当前APP设置的设置
                    sysConfig.support_h265 = AppConfig2.userConfig.thunder.isH265;
                }else {
                    sysConfig.support_h265 = support_h265 == 1;
                }
                AppConfig2.songConfig.thunder.isH265 = sysConfig.support_h265;
                // An empty resolution keeps the user's current download resolution; otherwise the
                // server value is used. Either way the result is copied into songConfig.
                String resolution = response.getVideoResolution();
                if (TextUtils.isEmpty(resolution)){
                    // 延续当前APP设置的设置
                    sysConfig.video_resolution = AppConfig2.userConfig.thunder.downloadResolution;
                }else {
                    sysConfig.video_resolution = resolution;
                }
                AppConfig2.songConfig.thunder.downloadResolution = sysConfig.video_resolution;

                //vip到期后的本地歌曲策略
                sysConfig.vip_expire_local_song_strategy = response.getVipExpireLocalSongStrategy();
                //低性能设备开关
                sysConfig.low_performance = response.getLowPerformance();
                // The second argument is true only when privateFeature is set and the screen is
                // not wide.
                AppConfig2.setLowPerformance(sysConfig.isLowPerformance(), AppConfig2.privateFeature && !AppConfig2.isWideScreen());

                // Persists the fields copied so far; sdk_dns_list is assigned only after this
                // call.
                database.setSysConfig(sysConfig);

                //刷新CDN路径
                AppConfig2.cdnPath = sysConfig.cdn_path;

                // The same fallback as in the constructor; sysConfig.cdn_path keeps the value the
                // server sent.
                if (TextUtils.isEmpty(AppConfig2.cdnPath)) {
                    AppConfig2.cdnPath = "https://pub.cdn.example/";
                }
                AppConfig2.userMvEnabled = sysConfig.isUserMvEnabled();

                // Only devices that support device recording pass the server's flag on to
                // PlayerManager.
                if (AppConfig2.isDeviceRecordSupported()) {
                    deviceInfoHolder.get().onDataReady(response.enableDeviceRecord());
                }

                //刷新sdk使用的DNS
                sysConfig.sdk_dns_list = response.getSdkDnsList();
                // The cloud DNS list is saved through DnsManager, and then the local DNS HTTP
                // server reloads.
                DnsManager.getInstance().saveCloudDns(application, sysConfig.sdk_dns_list);

                httpServerHolder.get().reload();

                // The clear happens 30 seconds later, and only for a non-empty list.
                scheduleDisabledPackageClear(response.getDisabledPkns());
            }
            return response;
        });
    }

    /**
     * A null place is ignored, so this setter never clears the stored place.
     */
    public void setCurrentPlace(Place place) {
        if (place == null) {
            return;
        }
        currentPlace = place;
        database.setPlace(place);
    }

    public String getCdnPath() {
        return sysConfig.cdn_path;
    }

    /**
     * An empty about text is replaced by the bundled string resource and kept in sysConfig in
     * memory; nothing is saved to the Database here.
     */
    public String getAboutContent() {
        if (TextUtils.isEmpty(sysConfig.about)) {
            sysConfig.about = application.getString(R.string.setting_about_us_content);
        }
        return sysConfig.about;
    }

    public Observable<GetStoreResponse> fetchStore() {
        return settingsStore.fetchStore();
    }

    /**
     * Only the exact value 1 shows the QR code.
     */
    public boolean isShowMuseQrcode() {
        return sysConfig.show_muse_qrcode == 1;
    }

    /**
     * A null box is ignored. For example, if the current ticket is T1 and the new box has an empty
     * ticket, the new box is saved with T1.
     */
    public void setCurrentBox(Box box) {
        if (box == null) {
            return;
        }
        // A box without a ticket number inherits the current one, if a current box is set.
        if (TextUtils.isEmpty(box.getTicketNo()) && currentBox != null) {
            box.setTicketNo(currentBox.getTicketNo());
        }
        currentBox = box;
        database.setBox(box);
    }

    /** The room's fire alarm is on (the main page shows the alarm over everything). */
    public boolean isFireAlarmActive() {
        return fireAlarmActive;
    }

    /**
     * Kept only in memory, so every new instance starts with false.
     */
    public void setFireAlarmActive(boolean active) {
        fireAlarmActive = active;
    }

    /**
     * Compares the new ticket with the stored one before overwriting it, and empty matches empty.
     * For example, stored "" and new null gives true, while stored "A" and new "B" gives false.
     * With no current box nothing is saved.
     */
    public void setTicketNo(String ticketNo) {
        if (currentBox == null) {
            ticketMatched = false;
        } else {
            if (TextUtils.isEmpty(ticketNo)) {
                ticketMatched = TextUtils.isEmpty(currentBox.getTicketNo());
            } else {
                ticketMatched = ticketNo.equals(currentBox.getTicketNo());
            }
            currentBox.setTicketNo(ticketNo);
            database.setBox(currentBox);
        }
    }

    /**
     * The ticket number of the box's current session, or "" when there is none.
     */
    public String getTicketNo() {
        String ticketNo = currentBox == null ? null : currentBox.getTicketNo();
        return ticketNo == null ? "" : ticketNo;
    }

    /**
     * Needs a current box; its ticket becomes the empty string, and the box is saved.
     */
    public void clearTicketNo() {
        currentBox.setTicketNo("");
        database.setBox(currentBox);
        ticketMatched = false;
    }

    /**
     * Never returns null. With no box, a fresh Box is returned without being stored, so changes to
     * it are not kept and isRegistered stays false.
     */
    public Box getCurrentBox() {
        if (currentBox == null) {
            return new Box();
        }
        return currentBox;
    }

    /**
     * Joins the raw cdn_path and the box's picture path with no separator added; needs a current
     * box.
     */
    public String getFireAlarmPicUrl() {
        return sysConfig.cdn_path + currentBox.getFireAlarmPic();
    }

    public Place getCurrentPlace() {
        return currentPlace;
    }

    public int getStatusCode() {
        return settingsStore.getStatusCode();
    }

    /**
     * Needs a current box.
     */
    public boolean isBoxDisabled() {
        return currentBox.isDisable();
    }

    public boolean isFeatureEnabled() {
        return settingsStore.isFeatureEnabled();
    }

    public int getLocation() {
        return settingsStore.getLocation();
    }

    public boolean isOptionEnabled() {
        return settingsStore.isOptionEnabled();
    }

    public boolean isOptionActive() {
        return settingsStore.isOptionActive();
    }

    /**
     * Whether the store's stream option (isOptionEnabled) is switched off on this box; saved at
     * once and kept across starts.
     */
    public boolean isOptionDisabled() {
        return database.isOptionDisabled();
    }

    public void setOptionDisabled(boolean disabled) {
        database.setOptionDisabled(disabled);
    }

    /**
     * Joins the raw cdn_path and the AiOptions file name as they are, with no fallback path.
     */
    public String getCdnFileUrl() {
        return sysConfig.cdn_path + settingsStore.getFileName();
    }

    public Location getLocationInfo() {
        return sysConfig.location;
    }

    /**
     * Updated in memory and saved at once; the constructor reads it back on the next start.
     */
    public void setMvSwitchEnabled(boolean enabled) {
        mvSwitchEnabled = enabled;
        database.setMvSwitchEnabled(mvSwitchEnabled);
    }

    public boolean isMvSwitchEnabled() {
        return mvSwitchEnabled;
    }

    /**
     * The box is registered once the server has sent its box record (setCurrentBox).
     */
    public boolean isRegistered() {
        return currentBox != null;
    }

    /**
     * The box is bound once the server has assigned it to a place (setCurrentPlace).
     */
    public boolean isBound() {
        return currentBox != null && currentPlace != null;
    }

    /**
     * Whether the app checks and restarts itself automatically (the autoRestartCheck setting).
     */
    public boolean isAutoStartEnabled() {
        return AppConfig2.autoRestartCheck;
    }

    /**
     * The PackageRepository is obtained on first use through the Lazy holder.
     */
    public void reportLog(String packageName, String versionName, String reportText) {
        sessionHolder.get().reportLog(packageName, versionName, reportText);
    }

    /**
     * The option level set for this run (AiOptions.setLevel).
     */
    public int getOptionValue() {
        return settingsStore.getLevel();
    }

    public boolean isOptionOn() {
        return settingsStore.isOptionOn();
    }

    public String getTokenValue() {
        return settingsStore.getTokenValue();
    }

    public boolean isFlagSet() {
        return settingsStore.isFlagSet();
    }

    public String getLabelText() {
        return settingsStore.getLabelText();
    }

    /**
     * Both U-disk calls pass straight to the HTTP service; nothing is cached here.
     */
    public Observable<UDiskDisableConfigGetResponse> fetchUDiskDisableConfig() {
        return apiService.getUDiskDisableConfig();
    }

    public Observable<BaseResponse> updateUDiskDisableConfig(int uDiskDisable) {
        return apiService.updateUDiskDisableConfig(new UDiskDisableConfigUpdateRequest(uDiskDisable));
    }

    public boolean isDiskSearchEnabled() {
        return settingsStore.isDiskSearchEnabled();
    }

    public boolean isDbSyncPending() {
        return settingsStore.isDbSyncPending();
    }

    public boolean isLocalSongAllowed() {
        return settingsStore.isLocalSongAllowed();
    }

    /**
     * True for strategy 1 (keep) or 2 (remove); any other value, such as 0, means no strategy.
     */
    public boolean isLocalSongStrategyOn() {
        return isExpireStrategyKeep() || isExpireStrategyRemove();
    }

    /**
     * VIP到期策略，保留
     */
    public boolean isExpireStrategyKeep() {
        return sysConfig.vip_expire_local_song_strategy == 1;
    }

    /**
     * VIP到期策略，移除
     */
    public boolean isExpireStrategyRemove() {
        return sysConfig.vip_expire_local_song_strategy == 2;
    }

    public boolean isLowPerformanceDevice() {
        return sysConfig.isLowPerformance();
    }

    /**
     * 延迟30秒后清理禁用包
     */
    private void scheduleDisabledPackageClear(List<String> disabledPkns) {
        // An empty list schedules nothing.
        if (disabledPkns.isEmpty()) {
            return;
        }

        // Waits 30 seconds on the computation scheduler, then clears the packages on the main
        // thread. The empty onError drops any error, and the Disposable is not kept here.
        Observable.timer(30L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object o) {
                        // timer emits a single Long, so the clear runs once per call.
                        onTimerTick((Long) o);
                    }

                    public void onTimerTick(Long aLong) {
                        SystemHelper.clearDisabledPackages(application, disabledPkns);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable exception) {
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }
                });
    }

    public void notifyNetworkConnected() {
        Logger2.info("DomainParser onNetworkConnected, notify mls.");
        // Runs on the io scheduler and only logs success or failure. Nothing returns to the main
        // thread, and the caller gets no result.
        apiService.notifyDomainCheck()
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object o) {
                        onNotifySuccess((BaseResponse) o);
                    }

                    public void onNotifySuccess(BaseResponse response) {
                        Logger2.info("DomainParser onNetworkConnected, notify mls success.");
                    }

                    @Override
                    public void onError(Throwable exception) {
                        Logger2.info("DomainParser onNetworkConnected, notify mls failed.");
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }
                });
    }

}
