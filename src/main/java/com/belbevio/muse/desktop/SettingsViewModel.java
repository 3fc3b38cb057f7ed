/*
 * Serves a settings screen. Most getters and setters forward to a persisted settings store, and
 * some toggles also update the shared AppConfig2 and post event-bus events for other parts of the
 * app. Server-side options come back as RxJava Observables that the caller subscribes to. The
 * db-sync and song-remove fetches cache an OK response in fields and post it to LiveData, and the
 * song-remove save sends those cached fields back, so a fetch is expected before a save. Broadcast
 * edits subscribe internally and refetch the list on success, while the info builders assemble
 * multi-line display text from device, store and package data.
 */
package com.belbevio.muse.desktop;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belbevio.muse.desktop.common.bean.AudioEQSetting;
import com.belbevio.muse.desktop.common.bean.BannerItem;
import com.belbevio.muse.desktop.common.bean.Box;
import com.belbevio.muse.desktop.common.bean.Device;
import com.belbevio.muse.desktop.common.bean.InnerApp;
import com.belbevio.muse.desktop.common.bean.Pkg;
import com.belbevio.muse.desktop.common.bean.Place;
import com.belbevio.muse.desktop.common.bean.PlayCtrl;
import com.belbevio.muse.desktop.common.bean.SongSearchParams;
import com.belbevio.muse.desktop.common.bean.Store;
import com.belbevio.muse.desktop.common.bean.TableBroadcastConfig;
import com.belbevio.muse.desktop.common.bean.VideoBroadcast;
import com.belbevio.muse.desktop.db.Database;
import com.belbevio.muse.desktop.feature.ai.AiManager;
import com.belbevio.muse.desktop.feature.ai.MiTokenProvider;
import com.belbevio.muse.desktop.feature.system.SystemHelper;
import com.belbevio.muse.desktop.feature.template.TemplateManager;
import com.belbevio.muse.desktop.network.http.request.ReportInfoRequest;
import com.belbevio.muse.desktop.network.http.response.BaseResponse;
import com.belbevio.muse.desktop.network.http.response.ConfigSongRemoveResponse;
import com.belbevio.muse.desktop.network.http.response.DbSyncInfoResponse;
import com.belbevio.muse.desktop.network.http.response.DiskPathResponse;
import com.belbevio.muse.desktop.network.http.response.GetDbVersionResponse;
import com.belbevio.muse.desktop.network.http.response.SongListResponse;
import com.belbevio.muse.desktop.network.http.response.UDiskDisableConfigGetResponse;
import com.belbevio.muse.desktop.network.http.response.VideoBroadcastResponse;
import com.huiaichang.sdm.desktoq.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import dagger.Lazy;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Backs the settings screen. It reads and writes persisted settings through settingsDao, mirrors
 * some of them into the shared AppConfig2, and exposes server-side options as streams and LiveData.
 */
public class SettingsViewModel extends ViewModel {
    /**
     * Last sync count from an OK sync-info response. It is set with postValue, so it can be
     * updated from whatever thread the sync Observable emits on.
     */
    private final MutableLiveData<Integer> dbSyncCountLive = new MutableLiveData<>();
    /**
     * Posted only by setPlayCallbackEnabled; applyPlayWhileDownload updates
     * showPlayWhileDownloadLive instead.
     */
    private final MutableLiveData<Boolean> playWhileDownloadLive = new MutableLiveData<>();
    /**
     * Filled only when the server answers OK, so a failed fetch leaves the previous list in place.
     */
    private final BoolLiveData<List<VideoBroadcast>> videoBroadcastLive = new BoolLiveData<>();
    PlaylistRepository diskApi;
    com.belbevio.muse.desktop.ui.video.VideoController videoController;
    Database settingsDao;
    Lazy<StoreMaterialManager> cacheTask;
    VodStateHolder roomState;
    SongRepository songApi;
    Repository networkInfo;
    DeviceRepository deviceInfoProvider;
    AppInfoReporter reportRequestFactory;
    AppHelper innerAppManager;
    PackageRepository packageRepository;
    IMaxCommandReporter sourceRepository;
    SkinBannerRepository bannerRepository;
    PlaylistTitles packageLabelResolver;
    AiManager aiSettings;
    MuseVolumeManager systemSettings;
    SongRecordStore downloadManager;
    LightController playCtrlSink;
    AccountManager remoteConfigApi;
    DialogState broadcastEditApi;
    MobileQrcodeViewModel lanInfo;
    PlayerManager mediaStateStore;
    StoreRepository storeRepository;
    SongRecordManager playerController;
    AppSettingsManager roomInfoProvider;
    MlsDiscoveryManager audioEqRepository;
    TemplateManager templateManager;
    MiTokenProvider miTokenProvider;
    DbSyncRepository dbSyncRepository;
    DbVersionApi dbVersionApi;
    PlaybackController broadcastApi;
    Toaster toaster;
    /**
     * Mirror of the value last posted to dbSyncCountLive, set in onDbSyncInfo.
     */
    private int dbSyncCount;
    /**
     * Local copy of the server's auto-remove flag. It is true until an OK fetchConfigSongRemove
     * response arrives, and saveConfigSongRemove sends whatever value is here.
     */
    private boolean autoRemoveEnabled = true;
    private final MutableLiveData<Boolean> autoRemoveLive = new MutableLiveData<>();
    /**
     * Paired with autoRemoveEnabled and sent in the same save; it is 1 before any fetch.
     */
    private float mixFreeSpace = 1;
    private boolean hdmiVolumeEnabled;
    /**
     * Makes isHdmiVolumeSettingOn read the system value at most once per ViewModel;
     * hdmiVolumeEnabled holds the cached result.
     */
    private boolean hdmiVolumeLoaded = false;
    private final MutableLiveData<Boolean> showPlayWhileDownloadLive = new MutableLiveData<>();
    private final MutableLiveData<Boolean> showSongRemoveSettingLive = new MutableLiveData<>();
    /**
     * Timer from the last updatePlayWhileDownload call, kept so a newer call can cancel it before
     * it fires.
     */
    private Disposable pendingPlayDisposable;

    public SettingsViewModel() {
        // Shows the button only when config allows it and play-while-download is still off. For
        // example, showPlayWhileDownloadButton true with playWhileDownload false posts true; once
        // playWhileDownload is on, this posts false.
        showPlayWhileDownloadLive.postValue(AppConfig2.songConfig.player.showPlayWhileDownloadButton && !AppConfig2.songConfig.player.playWhileDownload);
    }

    public Observable<GetDbVersionResponse> fetchDbVersion() {
        return dbVersionApi.getDbVersion();
    }

    /**
     * Runs two one-result searches only to read their totals, the first with search_type 1 and the
     * second with search_type 0. zip waits for both and emits one Pair of (type-1 total, type-0
     * total). An error in either search ends the stream with that error.
     */
    public Observable<Pair<Integer, Integer>> fetchSongCounts() {
        SongSearchParams params = new SongSearchParams();
        params.search_type = 1;
        Observable<SongListResponse> searchLocal = songApi.searchSongs(params, 1, 1);

        // A new object is used so the first search's params stay at type 1.
        params = new SongSearchParams();
        params.search_type = 0;
        Observable<SongListResponse> searchCloud = songApi.searchSongs(params, 1, 1);

        return Observable.zip(
                searchLocal, searchCloud,
                (resultLocal, resultCloud) -> new Pair<>(resultLocal.getTotal(), resultCloud.getTotal())
        );
    }

    public Observable<DbSyncInfoResponse> fetchDbSyncInfo() {
        // The map runs for each emitted response, so every subscription refreshes the cached
        // count.
        return dbSyncRepository.getDbSyncInfo().map(this::onDbSyncInfo);
    }

    private DbSyncInfoResponse onDbSyncInfo(DbSyncInfoResponse response) {
        // A non-OK response passes through unchanged and keeps the previous count.
        if (response.isOK()) {
            dbSyncCount = response.dbSyncCount;
            dbSyncCountLive.postValue(dbSyncCount);
        }
        return response;
    }

    public Observable<DiskPathResponse> fetchDiskPaths() {
        return diskApi.getDiskPaths();
    }

    public void refreshDiskList() {
        diskApi.loadDisks(true)
                .subscribe(new Observer<List<DiskInfo>>() {
                    @Override
                    public void onNext(List<DiskInfo> disks) {
                        onDisksLoaded(disks);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }

                    public void onDisksLoaded(List<DiskInfo> disks) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    public boolean isDownloadEnabled() {
        return systemSettings.isPaySing();
    }

    public void setDownloadEnabled(boolean enabled) {
        systemSettings.setKeepSysVolume(enabled);
    }

    public boolean isSongSearchEnabled() {
        return settingsDao.isSongSearchEnabled();
    }

    public void setSongSearchEnabled(boolean enabled) {
        settingsDao.setSongSearchEnabled(enabled);
    }

    public boolean isAutoUpdateEnabled() {
        return settingsDao.isAutoUpdateEnabled();
    }

    public void setAutoUpdateEnabled(boolean enabled) {
        settingsDao.setAutoUpdateEnabled(enabled);
    }

    public boolean isScreenSaverEnabled() {
        return settingsDao.isScreenSaverEnabled();
    }

    public void setScreenSaverEnabled(boolean enabled) {
        settingsDao.setScreenSaverEnabled(enabled);
    }

    public boolean isAiEnabled() {
        return aiSettings.isInitialized();
    }

    public boolean isPlayWhileDownload() {
        return AppConfig2.songConfig.player.playWhileDownload;
    }

    /**
     * A call to true followed 100 ms later by a call to false disposes the first timer, so only
     * false is applied, and only once. The error consumer only logs.
     */
    public void updatePlayWhileDownload(boolean enable) {
        // The null check covers the first call, and the isDisposed check skips a timer that has
        // already fired.
        if (pendingPlayDisposable != null && !pendingPlayDisposable.isDisposed()) {
            pendingPlayDisposable.dispose();
        }

        // Apply after a short delay, cancelling any change still pending
        pendingPlayDisposable = Observable.timer(200L, TimeUnit.MILLISECONDS).subscribe(
                (v) -> applyPlayWhileDownload(enable, v),
                Logger2::log
        );
    }

    /**
     * Updates the in-memory config first, so the visibility value computed next sees it. It then
     * persists the value, informs downloadManager and posts PlayWhileDownloadEvent for listeners
     * outside this class. The timer's Long tick is not used.
     */
    private void applyPlayWhileDownload(boolean enable, Long v) {
        Logger2.log("setPlayWhileDownload %s", enable);
        AppConfig2.songConfig.player.playWhileDownload = enable;
        // With enable true this always posts false; with enable false it posts the button flag as
        // is.
        showPlayWhileDownloadLive.postValue(AppConfig2.songConfig.player.showPlayWhileDownloadButton && !AppConfig2.songConfig.player.playWhileDownload);
        settingsDao.setPlayWhileDownload(enable);
        downloadManager.setPlayWhileDownload(enable);

        org.greenrobot.eventbus.EventBus.getDefault().post(new PlayWhileDownloadEvent());
    }

    public Observable<ConfigSongRemoveResponse> fetchConfigSongRemove() {
        // As with fetchDbSyncInfo, the map caches the OK response's values on every subscription.
        return songApi.fetchConfigSongRemove().map(this::onConfigSongRemove);
    }

    private ConfigSongRemoveResponse onConfigSongRemove(ConfigSongRemoveResponse response) {
        if (response.isOK()) {
            // Only auto == 1 counts as enabled; 0 or any other number means disabled.
            autoRemoveEnabled = (response.auto == 1);
            autoRemoveLive.postValue(autoRemoveEnabled);
            // Stored as received, with no range check here.
            mixFreeSpace = response.mix_free_space;
        }
        return response;
    }

    public LiveData<Boolean> getAutoRemoveLive() {
        return autoRemoveLive;
    }

    /**
     * Sends the cached pair, which setAutoRemove and setMixFreeSpace change only locally. Without
     * a prior OK fetch, it sends true and 1.
     */
    public Observable<BaseResponse> saveConfigSongRemove() {
        return songApi.configSongRemove(autoRemoveEnabled, mixFreeSpace);
    }

    public void setAutoRemove(boolean autoRemove) {
        // Nothing reaches the server or autoRemoveLive until saveConfigSongRemove is subscribed.
        autoRemoveEnabled = autoRemove;
    }

    public boolean isAutoRemove() {
        return autoRemoveEnabled;
    }

    public long getDiskUsedSize() {
        return diskApi.getDiskUsedSize();
    }

    public DiskInfo getCurrentDisk() {
        return diskApi.getCurrentDisk();
    }

    public void setMixFreeSpace(float mixFreeSpace) {
        this.mixFreeSpace = mixFreeSpace;
    }

    public float getMixFreeSpace() {
        return mixFreeSpace;
    }

    public boolean isVideoOutputEnabled() {
        return settingsDao.isVideoOutputEnabled();
    }

    public void setQrCodeVisible(boolean visible) {
        // Keeps three places in step: the shared config, the persisted setting and the live video
        // controller.
        AppConfig2.songConfig.qrCode.show = visible;
        settingsDao.setShowMobileQrcode(visible);
        videoController.setQrCodeVisible(visible);
    }

    public void setLiveStreamEnabled(boolean enabled) {
        // Enabling also forces defaultOn to true and starts score recording and playerController.
        // Disabling stops both but leaves defaultOn as it was.
        AppConfig2.ScoreConfig.enabled = enabled;
        if (enabled) {
            AppConfig2.ScoreConfig.defaultOn = true;
            AudioRecorder.getInstance().enableScore();
            playerController.start();
        } else {
            AudioRecorder.getInstance().disableScore();
            playerController.stop();
        }
    }

    /**
     * Enabled maps to stream mode 0 and disabled to 2. The value is read back from AppConfig2 after
     * it is set.
     */
    public void setLocalStreamMode(boolean isOpen) {
        AppConfig2.SwitchConfig.enabled = isOpen;
        settingsDao.setLocalStreamMode(isOpen);
        innerAppManager.setStreamMode(AppConfig2.SwitchConfig.enabled ? 0 : 2);
    }

    public boolean isLedEnabled() {
        return settingsDao.isLedEnabled();
    }

    public int getAiLightState() {
        return AiLightBinder.getInstance().getLightState();
    }

    public int getAiLightColor() {
        return AiLightBinder.getInstance().getLightColor();
    }

    public int getAiLightMode() {
        return AiLightBinder.getInstance().getLightMode();
    }

    /** Whether the AI light is bound to this box (a binding was written or confirmed). */
    public boolean isAiLightBound() {
        return !TextUtils.isEmpty(AiLightBinder.getInstance().getBindingInfo());
    }

    /**
     * The atmosphere light type in use: 0 when no light configuration is saved (or it is empty),
     * 4, 6 or 8 when the saved one is that preset, -1 for any other configuration.
     */
    public int getLightType() {
        PlayCtrl current = settingsDao.getLightCtrl();
        // A null config and an empty config both count as no light.
        if (current == null || current.isEmpty()) {
            return 0;
        }
        Context context = ContextHelper.getContext();
        // Without a Context the presets cannot be built, so a saved config is reported as -1 even
        // if it equals a preset.
        if (context == null) {
            return -1;
        }
        // Compares by JSON text, so a config matches a preset only when both serialize to the same
        // string. The checks run 4, 6, 8, and the first match wins.
        JsonParser json = new JsonParser();
        String saved = json.toJson(current);
        if (saved.equals(json.toJson(AtmosphereLightUtil.getPreset4(context)))) {
            return 4;
        }
        if (saved.equals(json.toJson(AtmosphereLightUtil.getPreset6(context)))) {
            return 6;
        }
        if (saved.equals(json.toJson(AtmosphereLightUtil.getPreset8(context)))) {
            return 8;
        }
        return -1;
    }

    /** Whether the screen is in portrait turned over (rotation 270, "upsidedown"). */
    public boolean isPortraitReversed() {
        // Calling equals on the literal avoids a null pointer; a null orientation counts as not
        // reversed.
        return "upsidedown".equals(SystemHelper.getOrientation());
    }

    public String getDeviceName() {
        return DeviceProfile.getInstance().getDeviceName();
    }

    public String getDeviceAddress() {
        return DeviceProfile.getInstance().getDeviceAddress();
    }

    public boolean isDeviceOnline() {
        return DeviceProfile.getInstance().isDeviceOnline();
    }

    public boolean isDeviceRegistered() {
        return DeviceProfile.getInstance().isDeviceRegistered();
    }

    public boolean isDeviceFlagSet() {
        return DeviceProfile.getInstance().isDeviceFlagSet();
    }

    public boolean isHdmiVolumeSettingOn() {
        // The system value is read only when config shows the HDMI setting. Otherwise the cached
        // default false is returned and nothing is marked loaded, so a read still happens once the
        // config flag is on.
        if (!hdmiVolumeLoaded && AppConfig2.songConfig.ui.showHdmiVolumeSetting) {
            String volume = SystemHelper.getHdmiVolumeValue();
            // The value "1" means off; any other value, including null, means on, since
            // TextUtils.equals handles null.
            hdmiVolumeEnabled = !TextUtils.equals(volume, "1");
            hdmiVolumeLoaded = true;
        }
        return hdmiVolumeEnabled;
    }

    public void setHdmiVolumeSetting(boolean open) {
        // Compares against the cached value, so setting the current state again makes no system
        // call.
        if (hdmiVolumeEnabled == open) {
            return;
        }

        // The system call comes first and the cache is updated after, so if setHdmiVolume throws,
        // the cache keeps the old value.
        SystemHelper.setHdmiVolume(open);
        hdmiVolumeEnabled = open;
    }

    public boolean isRemoteControlEnabled() {
        return settingsDao.isRemoteControlEnabled();
    }

    public void setPlayCallbackEnabled(boolean isOn) {
        // Uses the same persisted setter as applyPlayWhileDownload but touches neither AppConfig2
        // nor downloadManager. Observers of getPlayWhileDownloadLive receive the new value.
        settingsDao.setPlayWhileDownload(isOn);
        playWhileDownloadLive.postValue(isOn);
    }

    public boolean isAutoPlayEnabled() {
        return settingsDao.isAutoPlayEnabled();
    }

    public void setAutoPlayEnabled(boolean isOn) {
        settingsDao.setAutoPlayEnabled(isOn);
    }

    public LiveData<Boolean> getPlayWhileDownloadLive() {
        return playWhileDownloadLive;
    }

    public String getSystemVersion() {
        return networkInfo.getSystemVersion();
    }

    public boolean isOptionEnabled() {
        // The stored flag means disabled, so both the getter and the setter invert it.
        return !roomInfoProvider.isOptionDisabled();
    }

    public void setOptionEnabled(boolean enabled) {
        roomInfoProvider.setOptionDisabled(!enabled);
    }

    public LiveData<Boolean> getShowPlayWhileDownloadLive() {
        return showPlayWhileDownloadLive;
    }

    /** Whether the settings page shows the song-remove setting. */
    public void showSongRemoveSetting(boolean show) {
        showSongRemoveSettingLive.postValue(show);
    }

    public LiveData<Boolean> getShowSongRemoveSettingLive() {
        return showSongRemoveSettingLive;
    }

    public List<BannerItem> getBannerItems() {
        List<BannerItem> items = new ArrayList<>();

        // Builds one item per keyword from getKeywords, in that order, marked selected when the
        // saved list contains it. Saved keywords missing from the full list are dropped, and a
        // duplicate keyword gives a duplicate item.
        List<String> allBanners = bannerRepository.getKeywords();
        List<String> savedBanners = bannerRepository.loadKeywords();

        for (String banner : allBanners) {
            boolean saved = savedBanners.contains(banner);
            items.add(new BannerItem(banner, packageLabelResolver.getTitle(banner), saved));
        }

        return items;
    }

    public void saveBannerItems(List<BannerItem> items) {
        List<String> banners = new ArrayList<>();

        for (BannerItem item : items) {
            // Keeps only selected items, by href and in list order. An empty or all-unselected
            // list saves an empty list.
            if (item.isSelected()) {
                banners.add(item.getHref());
            }
        }

        settingsDao.setSelectedBannerHref(banners);
        Logger2.log("setBannerItems: %s", banners.toString());
    }

    public PlayCtrl getPlayCtrl() {
        return settingsDao.getLightCtrl();
    }

    public void savePlayCtrl(PlayCtrl playCtrl) {
        // Persisted first, then the same object is handed to playCtrlSink, so the stored value and
        // the sink agree after the call.
        settingsDao.setLightCtrl(playCtrl);
        playCtrlSink.setPlayCtrl(playCtrl);
    }

    public Observable<UDiskDisableConfigGetResponse> fetchUDiskDisableConfig() {
        return roomInfoProvider.fetchUDiskDisableConfig();
    }

    public Observable<BaseResponse> submitDeviceSetting(int disable) {
        return roomInfoProvider.updateUDiskDisableConfig(disable);
    }

    public void setSongCommentEnabled(boolean enabled) {
        Logger2.log("SongComment setEnable: %s", enabled);
        // The config is updated before persistence so in-process readers see the change at once.
        AppConfig2.CommentConfig.enabled = enabled;
        settingsDao.setSongComment(enabled);
    }

    public void saveAudioEq(AudioEQSetting event) {
        settingsDao.setAudioEq(event);
    }

    public AudioEQSetting getAudioEq() {
        return settingsDao.getAudioEq();
    }

    public String buildDeviceInfo(Context context) {
        Device device = deviceInfoProvider.getDeviceInfo();
        final ReportInfoRequest info = reportRequestFactory.collectReportInfo();
        int status = AiCallbackManager.getInstance().getStatus();
        // Status 3 is the only running state; for example, status 5 gives "error: 5".
        String aiStatus = status == 3 ? "running" : "error: " + status;
        String networkType = HostUtils.formatNetworkType(context, info.network_type);
        String mac = device.getId();
        // substring(1) drops the id's first character, so an id "x0A1B" shows as "0A1B". An empty
        // id is printed as is, and a null id prints as null.
        String result = "MAC：" + (!TextUtils.isEmpty(mac) ? mac.substring(1) : mac) + "\n";
        // Uses a fixed model name when isFeatureL is true, otherwise Build.MODEL.
        result += "Model：" + (AppConfig2.isFeatureL() ? "唱享2.0" : Build.MODEL) + "  RomVn: " + DeviceInfo.getRomVersion() + "\n";
        result += "系统ROM：" + DeviceInfo.getSystemRom() + "\n";
        result += String.format(context.getString(R.string.info_recorder), aiStatus) + "\n";
        result += "有线网卡：" + info.ether_mac + "  无线网卡: " + info.wifi_mac + "\n";
        result += String.format(context.getString(R.string.info_network), networkType, info.network_ip) + "\n";
        return result;
    }

    public String buildStoreInfo(Context context) {
        final Place place = roomInfoProvider.getCurrentPlace();
        final Store store = storeRepository.getCurrentStore();
        final String roomStatus = context.getString(roomState.isPlaying() ? R.string.info_room_open : R.string.info_room_close);
        final Box box = roomInfoProvider.getCurrentBox();
        // store and box are used without null checks, so both providers must return non-null
        // values here.
        String result = "分店：" + store.name + "   " + box.getMuseName() + "   " + roomStatus + "\n";
        result += "环境：release    " + AppConfig2.httpsBaseUrl + "\n";
        // The NAS and LAN lines are independent: with both modes on, both appear, each with port
        // 8150 after the host text.
        if (AppConfig2.nasMode) {
            result += "NAS：" + roomInfoProvider.getTokenValue() + ":8150\n";
        }
        if (AppConfig2.lanMode) {
            // lanServerMode picks which label starts the LAN line.
            result += (AppConfig2.lanServerMode ? "LAN_SERVER：" : "LAN: ") + roomInfoProvider.getLabelText() + ":8150\n";
        }
        result += String.format(context.getString(R.string.info_mi_token), miTokenProvider.getToken()) + "\n";
        result += "利通分店：" + place.getLtName() + "    " + box.getLtName() + "\n";

        Pkg pkg = packageRepository.getPackageInfo();
        // Order lines appear only when the package reports a non-empty version, which is shown
        // with a "v" prefix.
        if (!TextUtils.isEmpty(pkg.getVn())) {
            result += "点单版本：v" + pkg.getVn() + "\n";
            result += "点单服务：" + packageRepository.getOrderService() + "\n";
        }
        return result;
    }

    public String getInnerAppsInfo() {
        // Writes one line per inner app, each ending with a newline; an empty list gives "".
        List<InnerApp> apps = innerAppManager.getInnerApps();
        StringBuilder builder = new StringBuilder();

        for (InnerApp app : apps) {
            builder.append(app.getInfo());
            builder.append("\n");
        }
        return builder.toString();
    }

    public String buildSettingsInfo(Context context) {
        final String id = deviceInfoProvider.getDeviceId();
        // Same first-character trim as buildDeviceInfo, except that an empty or null id becomes
        // "".
        final String mac = context.getString(R.string.setting_info_mac, !TextUtils.isEmpty(id) ? id.substring(1) : "");
        final String model = context.getString(R.string.setting_info_model, AppConfig2.isFeatureL() ? "唱享2.0" : Build.MODEL);
        final String version = context.getString(R.string.setting_info_version, "sdm-V2.17.48.2505081546");
        StringBuilder result = new StringBuilder();
        result.append(model);
        result.append("\n");
        result.append(mac);
        result.append("\n");
        result.append(version);
        // The serial-number line is added only for legacy devices, after a separating newline.
        if (isSnShown()) {
            result.append("\n");
            result.append(context.getString(R.string.setting_info_sn, DeviceInfo.getSerialNumber()));
        }
        return result.toString();
    }

    private boolean isSnShown() {
        return AppConfig2.isLegacyDevice();
    }

    public boolean isSnHidden() {
        return !isSnShown();
    }

    public LiveData<List<VideoBroadcast>> getVideoBroadcastLive() {
        return videoBroadcastLive;
    }

    public void fetchVideoBroadcasts() {
        // The request runs on the io scheduler and its results arrive on the main thread. Errors
        // reach an empty handler, so a failed fetch leaves videoBroadcastLive unchanged.
        broadcastEditApi.getVideoBroadcasts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VideoBroadcastResponse>() {
                    @Override
                    public void onNext(VideoBroadcastResponse value) {
                        onVideoBroadcasts(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }

                    public void onVideoBroadcasts(VideoBroadcastResponse response) {
                        if (response.isOK()) {
                            videoBroadcastLive.postValue(response.list);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    public void updateBroadcast(String id, String name) {
        // After an OK update, the list is fetched again so videoBroadcastLive shows the server's
        // copy. A non-OK response or an error changes nothing.
        broadcastEditApi.updateBroadcast(id, name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse value) {
                        onBroadcastUpdated(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }

                    public void onBroadcastUpdated(BaseResponse response) {
                        if (response.isOK()) {
                            fetchVideoBroadcasts();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    public void deleteBroadcast(String id) {
        // Same flow as updateBroadcast: an OK delete triggers fetchVideoBroadcasts.
        broadcastEditApi.deleteBroadcast(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse value) {
                        onBroadcastDeleted(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }

                    public void onBroadcastDeleted(BaseResponse response) {
                        if (response.isOK()) {
                            fetchVideoBroadcasts();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    public void saveSelectedDevice(PlayerType type) {
        // Persists the numeric value, then updates the player state, then posts
        // DeviceChangedEvent, so event subscribers see an already-updated store.
        settingsDao.setPlayerType(type.getValue());
        mediaStateStore.updatePlayerType(type);
        org.greenrobot.eventbus.EventBus.getDefault().post(new DeviceChangedEvent(type));
    }

    public int getCacheMode() {
        return settingsDao.getScoreMode();
    }

    public void setCacheMode(int type) {
        settingsDao.setScoreMode(type);
    }

    public String getNasAddress() {
        return roomInfoProvider.getAboutContent();
    }

    public boolean isDoubleScreenSettingShown() {
        // Uses the current store without a null check, unlike isPortraitSupported.
        return storeRepository.getCurrentStore().showDoubleScreenSetting();
    }

    public void setDiskPath(String path) {
        // The same path goes to the persisted setting and to sourceRepository's server address;
        // getSavedName reads it back.
        settingsDao.setImaxServer(path);
        sourceRepository.setServerIp(path);
    }

    public String getSavedName() {
        return settingsDao.getImaxServer();
    }

    public void saveTableBroadcastConfig(TableBroadcastConfig config) {
        settingsDao.setTableBroadcast(config);
    }

    public TableBroadcastConfig getTableBroadcastConfig() {
        return settingsDao.getTableBroadcast();
    }

    public Observable<BaseResponse> applyTimeZone(int zone) {
        return remoteConfigApi.setTimeZone(zone);
    }

    public void refreshCacheTask() {
        // cacheTask is a dagger Lazy, so the StoreMaterialManager is created on the first refresh
        // and the same instance is reused afterwards.
        cacheTask.get().forceUpdateBootLogo();
    }

    public boolean isPortraitSupported() {
        Store store = settingsDao.getStore();
        // A missing store means portrait is not supported.
        return store != null && store.isSupportPortrait();
    }

    public void setCachePolicy(QuickRotationType policy) {
        // Stored by enum name, so renaming a QuickRotationType constant changes what is saved.
        settingsDao.setQuickRotationType(policy.name());
    }

    public QuickRotationType getCachePolicy() {
        return settingsDao.getQuickRotationType();
    }

    public void clearRecent() {
        // Without subscribeOn, the request runs on songApi's own scheduler or on the calling
        // thread, while results and toasts are handled on the main thread. An OK response shows
        // success, a non-OK response shows the server's errmsg, and an exception shows its
        // message.
        songApi.clearSongs()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        toaster.show(R.string.setting_clear_recent_fail, e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(BaseResponse value) {
                        onClearRecent(value);
                    }

                    public void onClearRecent(BaseResponse response) {
                        if (response.isOK()) {
                            toaster.show(R.string.setting_clear_recent_success);
                        } else {
                            toaster.show(R.string.setting_clear_recent_fail, response.getErrmsg());
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });

    }

}
