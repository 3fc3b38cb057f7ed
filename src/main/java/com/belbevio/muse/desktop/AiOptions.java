package com.belbevio.muse.desktop;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.belbevio.muse.desktop.common.bean.OriginAccompConf;
import com.belbevio.muse.desktop.common.bean.Store;
import com.belbevio.muse.desktop.common.bean.VolumeConf;
import com.belbevio.muse.desktop.db.Database;
import com.belbevio.muse.desktop.feature.ai.AiManager;
import com.belbevio.muse.desktop.network.http.request.GetStoreRequest;
import com.belbevio.muse.desktop.network.http.response.GetStoreResponse;

import java.util.List;

import dagger.Lazy;
import io.reactivex.Observable;

/**
 * The store service of the box: the store saved in the database, the per-box volume and
 * original/accompaniment settings on top of it, and the store query of the cloud API. Built by
 * ServiceModuleFactory with five constructor arguments; the other dependencies are filled in
 * afterwards by FieldBinder.
 */
public class AiOptions extends StoreRepository {

    private final Application application;
    private final MuseHttpService httpService;
    private final Database database;
    private final LightController lightController;
    private final StoreMaterialManager storeMaterialManager;

    // Filled by FieldBinder.
    PlayerManager playerManager;
    Lazy<SongRecordStore> songRecordStoreHolder;
    JsonParser jsonParser;
    Lazy<AiManager> aiManagerHolder;
    Lazy<AccountManager> accountManagerHolder;
    Lazy<MuseVolumeManager> volumeManagerHolder;
    Lazy<DesktopHelper> aiHelperHolder;
    Lazy<RoomViewModel> roomViewModelHolder;
    Lazy<DeviceRepository> deviceRepositoryHolder;
    Lazy<MobileQrcodeViewModel> mobileQrcodeHolder;
    Lazy<SongRecordManager> songRecordManagerHolder;
    Lazy<DeviceRepository> deviceRepositoryAltHolder;
    Lazy<PubPlayQueue> pubPlayQueueHolder;

    private final MutableLiveData<Boolean> storeOkLive = new MutableLiveData<>();
    private int level;

    public AiOptions(Application application, MuseHttpService httpService, Database database,
                     LightController lightController, StoreMaterialManager storeMaterialManager) {
        super(database);
        this.application = application;
        this.httpService = httpService;
        this.database = database;
        this.lightController = lightController;
        this.storeMaterialManager = storeMaterialManager;
    }

    /**
     * Asks the cloud for the store of this box. The outcome (errcode 0 or not) is posted to
     * observeFlag.
     */
    public Observable<GetStoreResponse> fetchStore() {
        return httpService.getStore(new GetStoreRequest())
                .doOnNext(response -> storeOkLive.postValue(response.isOK()))
                .doOnError(e -> storeOkLive.postValue(false));
    }

    /**
     * The saved store, or an empty Store (all defaults) before the first login. Never null.
     */
    public Store getCurrentStore() {
        Store store = database.getStore();
        return store != null ? store : new Store();
    }

    /**
     * The box's own volume settings when saved, otherwise the ones of the store.
     */
    public VolumeConf getVolumeConf() {
        if (database.hasVolumeConf()) {
            return database.getVolumeConf();
        }
        return getCurrentStore().getVolumeConf();
    }

    public void saveVolumeConf(VolumeConf conf) {
        database.setVolumeConf(conf);
    }

    public void saveOriginAccompConf(OriginAccompConf conf) {
        database.setOriginAccompConf(conf);
    }

    /**
     * The level set through setLevel, kept for this run only. AiManager has a level of its own.
     */
    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    /**
     * The access token of the mobile qrcode login.
     */
    public String getToken() {
        return mobileQrcodeHolder.get().getToken();
    }

    /**
     * The store name, see getStoreText.
     */
    public LiveData<String> observeTitle() {
        return getStoreTextLive();
    }

    /**
     * True while a store is known: a saved one at first, then the outcome of each fetchStore.
     */
    public LiveData<Boolean> observeFlag() {
        if (storeOkLive.getValue() == null) {
            storeOkLive.postValue(isReady());
        }
        return storeOkLive;
    }

    /**
     * The sort type of the default song list, sent as status_code of SongDefaultRequest.
     */
    public int getStatusCode() {
        return getCurrentStore().getDefaultSongSortType();
    }

    /**
     * Whether special media (disco) may drive the automatic sound and light.
     */
    public boolean isFeatureEnabled() {
        return getCurrentStore().isShowAutoSoundLight() && database.isShowAutoSoundLight();
    }

    /**
     * The screen mode saved on the box.
     */
    public int getLocation() {
        return database.getScreenMode();
    }

    public boolean isOptionEnabled() {
        return getCurrentStore().isEnableStream();
    }

    /**
     * True when the store charges by gift code.
     */
    public boolean isOptionActive() {
        return getCurrentStore().isGiftCodeChargeMode();
    }

    /**
     * The gift code dialog background, a path relative to the cdn.
     */
    public String getFileName() {
        String name = getCurrentStore().getGiftCodeModalBg();
        return name == null ? "" : name;
    }

    /**
     * NAS mode of the store.
     */
    public boolean isOptionOn() {
        return getCurrentStore().useNas();
    }

    /**
     * The first NAS address of the store, or "".
     */
    public String getTokenValue() {
        return firstOf(getCurrentStore().nas_ips);
    }

    /**
     * LAN mode of the store.
     */
    public boolean isFlagSet() {
        return getCurrentStore().useLan();
    }

    /**
     * The first LAN address of the store, or "".
     */
    public String getLabelText() {
        return firstOf(getCurrentStore().lan_ips);
    }

    /**
     * Local (disk) songs can be searched unless the expiry strategy cuts every service.
     */
    public boolean isDiskSearchEnabled() {
        return !getCurrentStore().expireStrategyDisableAll();
    }

    /**
     * True when the song database was removed and has to be fetched again.
     */
    public boolean isDbSyncPending() {
        return database.isDbRemoved();
    }

    /**
     * Only strategy 1 (cloud and local both normal) allows local songs alongside the cloud.
     */
    public boolean isLocalSongAllowed() {
        return getCurrentStore().expireStrategyNormal();
    }

    private static String firstOf(List<String> list) {
        if (list == null || list.isEmpty() || list.get(0) == null) {
            return "";
        }
        return list.get(0);
    }
}
