package com.belbevio.muse.desktop;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.belbevio.muse.desktop.common.bean.Agent;
import com.belbevio.muse.desktop.common.bean.DoorLight;
import com.belbevio.muse.desktop.common.bean.DownloadingInfo;
import com.belbevio.muse.desktop.common.bean.MobileQrcode;
import com.belbevio.muse.desktop.common.bean.OpData;
import com.belbevio.muse.desktop.common.bean.PlayCtrl;
import com.belbevio.muse.desktop.common.bean.SoundLightConf;
import com.belbevio.muse.desktop.common.bean.TableBroadcastConfig;
import com.belbevio.muse.desktop.common.bean.VideoBroadcast;
import com.belbevio.muse.desktop.common.bean.media.Media;
import com.belbevio.muse.desktop.common.bean.media.Song;
import com.belbevio.muse.desktop.db.Database;
import com.belbevio.muse.desktop.db.entity.License;
import com.belbevio.muse.desktop.db.entity.SkinPackage;
import com.belbevio.muse.desktop.feature.template.TemplateManager;
import com.belbevio.muse.desktop.feature.template.bean.TemplateBean;
import com.belbevio.muse.desktop.network.domain.DomainParserController;
import com.belbevio.muse.desktop.network.http.response.BaseResponse;
import com.belbevio.muse.desktop.network.http.response.DbVcCheckResponse;
import com.belbevio.muse.desktop.network.http.response.LocalMovieResponse;
import com.belbevio.muse.desktop.network.http.response.RoomStateResponse;
import com.belbevio.muse.desktop.network.http.response.SongListResponse;
import com.belbevio.muse.desktop.network.http.response.SongResponse;
import com.belbevio.muse.desktop.network.http.response.UserMediaResponse;
import com.belbevio.muse.desktop.network.http.response.VideoBroadcastResponse;
import com.belbevio.muse.desktop.network.httpserver.DnsHttpServer;
import com.belbevio.muse.desktop.network.httpserver.MlsListener;
import com.belbevio.muse.desktop.network.httpserver.request.SongDownloadUpdateRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Inject;
import dagger.Lazy;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RoomViewModel extends DisposableViewModel {
    private final MutableLiveData<String> footerTip = new MutableLiveData<>();
    private final SongRecordStore songRecordStore;
    /**
     * Copy-on-write, so a for-each over it sees a snapshot and is not broken by concurrent puts or
     * removes.
     */
    private final List<Media> mediaList = new CopyOnWriteArrayList<>();
    /**
     * A plain ArrayList walked with for-each in the store callbacks. A listener that adds or
     * removes listeners from inside a callback makes that loop throw
     * ConcurrentModificationException.
     */
    private final List<MediaListener> mediaListeners = new ArrayList<>();
    private long lastRefreshTime;
    private boolean loaded = false;
    private DownloadingInfoListener downloadingListener;

    public RoomViewModel(Application application, SongRecordStore songRecordStore) {
        super(application);
        this.songRecordStore = songRecordStore;
        // Added, removed, updated, reset and media-changed events fan out to every registered
        // listener. Ordered and sang-added events are never forwarded; they go straight to the
        // cloud reports below.
        songRecordStore.addListener(new MediaListener() {
            @Override
            public void onAdded(List<Media> medias) {
                for (MediaListener listener : mediaListeners) {
                    listener.onAdded(medias);
                }
            }

            @Override
            public void onRemoved(List<Media> medias) {
                for (MediaListener listener : mediaListeners) {
                    listener.onRemoved(medias);
                }
            }

            @Override
            public void onUpdated(List<Media> medias) {
                for (MediaListener listener : mediaListeners) {
                    listener.onUpdated(medias);
                }
            }

            @Override
            public void onReset(List<Media> medias) {
                for (MediaListener listener : mediaListeners) {
                    listener.onReset(medias);
                }
            }

            @Override
            public void onMediaChanged(Media media) {
                for (MediaListener listener : mediaListeners) {
                    listener.onMediaChanged(media);
                }
            }

            @Override
            public void onOrdered(List<Media> ordered) {
                reportOrderedMedia(ordered);
            }

            @Override
            public void onSangAdded(List<Media> medias) {
                reportSangMedia(medias);
            }
        });
    }

    public void addMediaListener(MediaListener listener) {
        mediaListeners.add(listener);
    }

    public void removeMediaListener(MediaListener listener) {
        mediaListeners.remove(listener);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Runs after the base cleanup, stopping pub-play listening and releasing preferences for
        // this model.
        pubPlayManager.stopListening();
        preferences.release();
    }

    public void addLoginListener(LoginManager.LoginListener listener) {
        loginManagerProvider.get().addListener(listener);
    }

    public void login() {
        loginManagerProvider.get().login();
    }

    public LiveData<List<DiskInfo>> observePlaylists() {
        return playlistRepositoryProvider.get().observeDisks();
    }

    public LiveData<List<DiskInfo>> observeAllPlaylists() {
        return playlistRepositoryProvider.get().observeDisks();
    }

    public List<DiskInfo> getPlaylists() {
        return playlistRepositoryProvider.get().getDisks();
    }

    public void refreshPlaylists() {
        playlistRepositoryProvider.get().loadDisks(true)
                .flatMap(this::loadPlaylistResult)
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseResponse) o);
                    }

                    public void handleResponse(BaseResponse result) {
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable error) {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }

    private ObservableSource loadPlaylistResult(List discs) {
        return playlistRepositoryProvider.get().getPlaylistResult();
    }

    public void clearPlaylistCache() {
        stateHolder.get().clear();
    }

    public void setPlayChangeListener(PubPlayManager.PlayChangeListener listener) {
        pubPlayManager.setPlayChangedListener(listener);
    }

    public void refreshPubPlays() {
        pubPlayManager.refresh();
    }

    public void setDownloadingListener(DownloadingInfoListener listener) {
        downloadingListener = listener;
    }

    public void bindDownloading() {
        preferences.setDownloadingCallback(new Preferences.DownloadingCallback() {
            @Override
            public boolean isDownloadBusy() {
                // Busy state is read from the download store on each call, not cached.
                return RoomViewModel.this.isBusy();
            }

            @Override
            public void onDownloadingInfo(DownloadingInfo info) {
                // The listener is read when info arrives, so it may be set before or after
                // binding. Info that arrives while no listener is set is dropped.
                if (downloadingListener != null) {
                    downloadingListener.onDownloadingInfoUpdated(info);
                }
            }
        });
    }

    public LiveData<String> getMarqueeText() {
        return preferences.getMarqueeLive();
    }

    public void updateMediaPair(Media video, Media audio) {
        addDisposable(Observable.just(0).subscribeOn(Schedulers.single()).subscribe(unused -> {
            preferences.setMediaPair(video, audio);
        }, Logger2::logError));
    }

    public void resetMedia(Media media) {
        addDisposable(Observable.just(0).subscribeOn(Schedulers.newThread()).subscribe(unused -> {
            preferences.setMedia(null);
        }, Logger2::logError));
    }

    public LiveData<DownloadStatus> getDownloadingInfoLive() {
        return preferences.getDownloadingInfoLive();
    }

    public void clearMarquee() {
        preferences.clearMarquee();
    }

    public void addWebSocketListener(WebSocketManager.WebSocketListener2 listener) {
        boxApiClient.addListener(listener);
    }

    public void addMlsListener(MlsListener listener) {
        dnsHttpServer.addListener(listener);
    }

    public void removeMlsListener(MlsListener listener) {
        dnsHttpServer.removeListener(listener);
    }

    public Observable<List<TemplateBean>> getTemplateList() {
        return Observable.create((ObservableOnSubscribe<List<TemplateBean>>) emitter -> {
            emitter.onNext(templateManager.getTemplates());
            emitter.onComplete();
        });
    }

    public List<Media> getOrderedMedias() {
        return songRecordStore.getOrderedMedias();
    }

    public List<Media> getSangMedias() {
        return songRecordStore.getSangMedias();
    }

    public List<Media> getPubMedias() {
        return songRecordStore.getPubMedias();
    }

    public List<Media> getLocalMedias() {
        return songRecordStore.getLocalMedias();
    }

    public LiveData<MobileQrcode> getQrcodeLive() {
        return qrcodeViewModel.getQrcode();
    }

    public LiveData<String> getQrcodeUrlLive() {
        return qrcodeViewModel.getReady();
    }

    public void updateQrcode(String oid) {
        qrcodeViewModel.updateToken(oid);
    }

    public void applyAgent(Agent agent) {
        preferences.setMarquee(agent.marquee);
        // postValue lets this run off the main thread. The footer tip is delivered to observers
        // later on the main thread.
        footerTip.postValue(agent.footer_tip);
    }

    public LiveData<String> getFooterTip() {
        return footerTip;
    }

    public Observable<RoomStateResponse> fetchRoomState() {
        return roomStateRepository.get()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public void onConfigUpdated(PlayCtrl stateConfig, PlayCtrl playCtrl, DoorLight lightConfig, SoundLightConf soundLightConfig) {
        storeRepository.saveConfig(stateConfig, playCtrl, lightConfig, soundLightConfig);
    }

    public PlayCtrl getCurrentPlayCtrl() {
        return storeRepository.getPlayCtrl();
    }

    public PlayCtrl getLightPlayCtrl() {
        return lightController.getPlayCtrl();
    }

    public int getConfigCount() {
        PlayCtrl playCtrl = database.getLightCtrl();
        // A missing or empty PlayCtrl counts as zero configs, not as an error.
        if (playCtrl == null || playCtrl.isEmpty()) {
            return 0;
        }
        return playCtrl.getConfig().size();
    }

    public void toggleAiAutoLight() {
        lightController.toggleAiAutoLight();
    }

    public void setAiAutoLight(boolean on) {
        lightController.setAiAutoLight(on);
    }

    public boolean isAiAutoLight() {
        return lightController.isAiAutoLight();
    }

    public boolean canUseFeature() {
        return AppConfig2.isFeatureL() && DeviceProfile.getInstance().isFlagSupported();
    }

    public boolean isStoreReady() {
        return storeRepository.isReady();
    }

    public String getOpenRoomLightId() {
        return lightController.getOpenRoomLightId();
    }

    public String getCloseRoomLightId() {
        return lightController.getCloseRoomLightId();
    }

    public String getPauseLightId() {
        return lightController.getPauseAndGetLightId();
    }

    public String getMuteLightId() {
        return lightController.getMuteAndGetLightId(true);
    }

    public int getOptionValue() {
        return appSettingsManager.getOptionValue();
    }

    public boolean isFeatureEnabled() {
        return appSettingsManager.isFeatureEnabled();
    }

    public void operateMedia(Media media) {
        // Offline, nothing is sent. Online, only songs and user MVs are reported; other media and
        // null are ignored.
        if (!settingsStore.isOnline()) return;

        if (media != null && (media.isSong() || media.isUserMv())) {
            addDisposable(songRepository
                    .operateMedia(media, 7)
                    .subscribeOn(Schedulers.io())
                    .subscribe(RoomViewModel::onOperated, RoomViewModel::onOperateError));
        }
    }

    private static void onOperateError(Throwable throwable) {
    }

    private static void onOperated(BaseResponse baseResponse) {
    }

    public void reloadSongsCheck() {
        dbVersionApi.checkDbVersion();
    }

    public void upgradeDbVersion() {
        dbVersionApi.upgradeDbVersion();
    }

    public Observable<BaseResponse> reportDbVersion(boolean needUpdateToSync, List<String> syncMediaIds) {
        return dbVersionApi.reportDbVersion(needUpdateToSync, syncMediaIds);
    }


    public boolean isMigrating() {
        return database.isMigrating();
    }

    public boolean isDownloadEnabled() {
        return settingsStore.isDownloadEnabled();
    }

    public boolean isPremium() {
        return settingsStore.isPremium();
    }

    public Observable<BaseResponse> getDbVersion() {
        return dbVersionApi.getDbVersion();
    }

    public Observable<DbVcCheckResponse> checkDbVc() {
        return dbVersionApi.checkDbVc();
    }

    public LiveData<License> getLicenseLive() {
        return settingsStore.getLicenseLive();
    }

    public void fetchLicense(boolean startDownload) {
        addDisposable(settingsStore
                .fetchLicense(startDownload)
                .subscribeOn(Schedulers.io())
                .subscribe(license -> onLicenseFetched(startDownload, license), Logger2::logError));
    }

    private void onLicenseFetched(boolean startDownload, License license) {
        Logger2.log("onOttActiveSuccess getLicense: license_to: %d remain: %d", license.license_to, license.remain_download_count);
        // Resuming needs all three: the caller asked for it, the license is not expired, and at
        // least one download is left. A remaining count of 0 leaves downloads as they were.
        if (startDownload && !license.isExpired() && license.remain_download_count > 0) {
            songRecordStore.resumeAll();
        }
    }

    public boolean isFreeTrial() {
        return settingsStore.isFreeTrial();
    }

    public void setEqListener() {
        audioEqRepository.setListener(new AudioEqRepository.AudioEqListener() {
            @Override
            public void onEqChanged(String eq) {
                videoDownloaderProvider.get().applyEq(eq);
            }

            @Override
            public void onEqReset() {
                videoDownloaderProvider.get().stop();
            }
        });
    }

    public void startVideoDownload() {
        videoDownloaderProvider.get().start();
    }

    public void addVideoListener(VideoDownloader.VideoListener listener) {
        videoDownloaderProvider.get().addListener(listener);
    }

    public void clearEq() {
        audioEqRepository.clear();
    }

    public void stopVideoDownload() {
        videoDownloaderProvider.get().stop();
    }

    public Observable<BaseResponse> toggleFav(Song song) {
        return songRepository.toggleFav(song);
    }

    public Observable<BaseResponse> deleteSong(Song song) {
        return songRepository.deleteSong(song).map(this::onSongDeleted);
    }

    private BaseResponse onSongDeleted(BaseResponse response) {
        Logger2.log("removeSongFile %s", Thread.currentThread().getName());
        // The default queue is reloaded only after a successful delete. The response is passed
        // through unchanged either way, so clearSongFile still sees it.
        if (response.isOK()) {
            defaultSongQueue.reload(false);
        }
        return response;
    }

    public void clearSongFile(Song song) {
        deleteSong(song).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseResponse) o);
                    }

                    public void handleResponse(BaseResponse response) {
                        if (response.isOK()) {
                            // The path, filename and download URL are emptied before the event is
                            // posted, so subscribers see the song already cleared. Nothing changes
                            // when the response is not OK.
                            song.setPath("");
                            song.setFilename("");
                            song.setDownloadUrl("");
                            org.greenrobot.eventbus.EventBus.getDefault().post(new SongChangedEvent(-1, song));
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable error) {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }

    public void notifyMediaChanged(Media media) {
        // Core edition wins when both flags are set. With neither flag set, the change is dropped.
        if (AppConfig2.isCoreEdition()) {
            pubPlayQueue.onMediaChanged(media);
        } else if (AppConfig2.isCompactMode()) {
            defaultSongQueue.onMediaChanged(media);
        }
    }

    public void reportOrderedMedia(List<Media> ordered) {
        // The two reports are started separately and not chained, so the result of one never holds
        // back or cancels the other. Each only logs whether its response was OK.
        reportService.reportBoxOrders(ordered)
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseResponse) o);
                    }

                    public void handleResponse(BaseResponse response) {
                        Logger2.log("reportOrderedMediaToCloud %b", response.isOK());
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable error) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
        reportService.updateBoxOrders(ordered)
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseResponse) o);
                    }

                    public void handleResponse(BaseResponse response) {
                        Logger2.log("reportOrderedMediaToMLS %b", response.isOK());
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable error) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    public void reportSangMedia(List<Media> medias) {
        reportService.reportBoxOrdersType2(medias)
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseResponse) o);
                    }

                    public void handleResponse(BaseResponse response) {
                        Logger2.log("reportSangMediaToCloud %b", response.isOK());
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable error) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    public boolean isAutoSync() {
        return songRecordStore.isAutoSync();
    }

    public void setAutoSync(boolean sync) {
        songRecordStore.setAutoSync(sync);
    }

    public boolean tryAddMedia(Media media, boolean lowQuality) {
        boolean cloudEnabled = settingsStore.isCloudEnabled();
        boolean added = songRecordStore.addIfAllowed(media, lowQuality, cloudEnabled);
        // When the store refuses the media, settingsStore still gets the media, with null where
        // the other paths pass a follow-up action.
        if (!added) {
            settingsStore.attachCallback(media, null);
        }
        return added;
    }

    public Observable<BaseResponse> requestDownload(Media media, boolean lowQuality, boolean resume) {
        return songRecordStore.requestDownload(media, lowQuality, resume);
    }

    public Observable<BaseResponse> syncMedia(Media media) {
        return songRecordStore.syncMedia(media);
    }

    public Observable<BaseResponse> requestSyncAll() {
        return songRecordStore.requestSyncAll();
    }

    public Observable<BaseResponse> requestClearAll() {
        return songRecordStore.requestClearAll();
    }

    public void removeMedia(Media media) {
        songRecordStore.removeMedia(media);
    }

    public void deleteMedia(Media media) {
        deleteMediaId(media.getMediaId());
    }

    public void stopPlayback() {
        playbackController.stop();
    }

    public void deleteMediaId(String id) {
        songRecordStore.deleteMediaId(id);
    }

    public String getCurrentTaskId() {
        return songRecordStore.getCurrentTaskId();
    }

    public Observable<Media> requestMediaInfo(Media media) {
        return songRecordStore.requestMediaInfo(media);
    }

    public Observable<SongListResponse> fetchSongList(String first, String second, String third, boolean flag) {
        return songRepository.aiSearchSongs(first, second, third, 1, 10, flag);
    }

    public Observable<SongResponse> requestSongInfo(Media media, boolean lowQuality, boolean force) {
        boolean cloudEnabled = settingsStore.isCloudEnabled();
        return songRecordStore.requestSongInfo(media, lowQuality, cloudEnabled).map(r -> {
            if (r.isOK()) {
                // Tests the song in the response, not the passed media, unlike the user-media and
                // local-movie paths. The callback is attached only for an OK response whose song
                // is not in the cloud. Even then, reloading runs only when force is true.
                if (!r.getSong().isInCloud()) {
                    settingsStore.attachCallback(media, () -> reloadIfNeeded(force));
                }
            }
            return r;
        });
    }

    private void reloadIfNeeded(boolean force) {
        if (force) {
            songRecordStore.reloadAll();
        }
    }

    public Observable<UserMediaResponse> requestUserMedia(Media media, boolean force) {
        boolean cloudEnabled = settingsStore.isCloudEnabled();
        return songRecordStore.requestUserMedia(media, force, cloudEnabled).map(r -> {
            if (r.isOK()) {
                // Here the passed media decides whether the callback is attached, and the callback
                // always reloads all, whatever force was.
                if (!media.isInCloud()) {
                    settingsStore.attachCallback(media, this::reloadAllMedia);
                }
            }
            return r;
        });
    }

    private void reloadAllMedia() {
        songRecordStore.reloadAll();
    }

    public Observable<LocalMovieResponse> requestLocalMovie(Media media, boolean high) {
        boolean cloudEnabled = settingsStore.isCloudEnabled();
        return songRecordStore.requestLocalMovie(media, high, cloudEnabled).map(r -> {
            if (r.isOK()) {
                // Same rule as requestUserMedia: attach only on an OK response for media not in
                // the cloud, and then always reload all.
                if (!media.isInCloud()) {
                    settingsStore.attachCallback(media, this::reloadAfterLocalMovie);
                }
            }
            return r;
        });
    }

    private void reloadAfterLocalMovie() {
        songRecordStore.reloadAll();
    }

    public void updateDownload(SongDownloadUpdateRequest request) {
        // The store is updated before mediaProvider sees the same request.
        songRecordStore.updateDownload(request);
        mediaProvider.applyUpdate(request);
    }

    public void clearPending() {
        songRecordStore.clearPending();
    }

    public boolean isBusy() {
        return songRecordStore.isBusy();
    }

    public void reloadAll() {
        songRecordStore.reloadAll();
    }

    public boolean hasDownloads() {
        return songRecordStore.hasDownloads();
    }

    public boolean isEmpty() {
        return songRecordStore.isEmpty();
    }

    public void clearAll() {
        songRecordStore.clearAll();
    }

    public void pauseAll() {
        songRecordStore.pauseAll();
    }

    public void resumeAll() {
        songRecordStore.resumeAll();
    }

    public String getScene() {
        return qrcodeViewModel.getScene();
    }

    public void refreshLanguageSources() {
        songRepository.refreshLanguageSources();
    }

    public void updateMediaField(String id, String filename) {
        songRecordStore.updateMediaField(id, filename);
    }

    public void clearMediaId(String mid) {
        deleteMediaId(mid);
    }

    /**
     * Field injection fills these only after the constructor returns. The constructor therefore
     * touches only songRecordStore, and every other member here depends on injection having run.
     */
    @Inject
    Lazy<StateHolder> stateHolder;
    @Inject
    SettingsStore settingsStore;
    @Inject
    LightController lightController;
    @Inject
    AccountManager accountManager;
    @Inject
    TemplateManager templateManager;
    @Inject
    Lazy<LoginManager> loginManagerProvider;
    @Inject
    Lazy<PlaylistRepository> playlistRepositoryProvider;
    @Inject
    StoreRepository storeRepository;
    @Inject
    DnsHttpServer dnsHttpServer;
    @Inject
    PubPlayManager pubPlayManager;
    @Inject
    Database database;
    @Inject
    AppSettingsManager appSettingsManager;
    @Inject
    SongRepository songRepository;
    @Inject
    LocalMovieRepository localMovieRepository;
    @Inject
    SingerRepository singerRepository;
    @Inject
    AudioEqRepository audioEqRepository;
    @Inject
    DbVersionApi dbVersionApi;
    @Inject
    ReportService reportService;
    @Inject
    MobileQrcodeViewModel qrcodeViewModel;
    @Inject
    Lazy<VideoDownloader> videoDownloaderProvider;
    @Inject
    Preferences preferences;
    @Inject
    BoxApiClient boxApiClient;
    @Inject
    RoomStateRepository roomStateRepository;
    @Inject
    DeviceRepository deviceRepository;
    @Inject
    PubPlayQueue pubPlayQueue;
    @Inject
    DefaultSongQueue defaultSongQueue;
    @Inject
    MediaProvider mediaProvider;
    @Inject
    Lazy<CacheStore> cacheStoreProvider;
    @Inject
    IMaxCommandReporter maxCommandReporter;
    @Inject
    PlaybackController playbackController;
    @Inject
    PlayerController playerController;
    @Inject
    BroadcastEditApi broadcastEditApi;
    @Inject
    DiscoMediaController discoMediaController;
    @Inject
    AskState askState;
    @Inject
    MainHelper mainHelper;

    public interface DownloadingInfoListener {
        void onDownloadingInfoUpdated(DownloadingInfo info);
    }

    // Returns true at most once every 30 minutes.
    public boolean shouldRefresh() {
        // The window is 1800000 ms, which is 30 minutes. lastRefreshTime starts at 0, so the first
        // call always returns true. The timestamp moves only when true is returned, so the next
        // true needs strictly more than 30 minutes after that: true at 0, false at 29 min, false
        // at exactly 30 min, true at 30 min plus 1 ms.
        boolean expired = System.currentTimeMillis() - lastRefreshTime > 1800000L;
        if (expired) {
            lastRefreshTime = System.currentTimeMillis();
        }
        return expired;
    }

    public void putMedia(Media media) {
        for (int i = 0; i < mediaList.size(); i++) {
            // Replaces the first entry that isSame reports equal, keeping its position. Only when
            // none matches is the media appended, so repeated puts of the same media do not grow
            // the list.
            if (mediaList.get(i).isSame(media)) {
                mediaList.set(i, media);
                return;
            }
        }
        mediaList.add(media);
    }

    public void removeMediaById(String id) {
        // An empty list returns at once. The loop below would also do nothing on an empty list.
        if (mediaList.isEmpty()) {
            return;
        }
        // Scans from the end and stops at the first match, so at most one entry is removed per
        // call even if several share the id.
        for (int i = mediaList.size() - 1; i >= 0; i--) {
            Media media = mediaList.get(i);
            if (TextUtils.equals(media.getMediaId(), id)) {
                mediaList.remove(media);
                return;
            }
        }
    }

    public Media findMedia(String id) {
        for (Media media : mediaList) {
            // TextUtils.equals treats two nulls as equal, so a null id matches the first media
            // whose id is also null. Returns null when nothing matches.
            if (TextUtils.equals(media.getMediaId(), id)) {
                return media;
            }
        }
        return null;
    }

    public boolean containsMedia(String id) {
        for (Media media : mediaList) {
            // Same null rule as findMedia: a null id counts as present if any entry has a null id.
            if (TextUtils.equals(id, media.getMediaId())) {
                return true;
            }
        }
        return false;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Nothing in this class sets the flag itself; callers own when it becomes true or false.
     */
    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public String getStoreText() {
        return storeRepository.getStoreText();
    }

    public LiveData<String> getStoreTextLive() {
        return storeRepository.getStoreTextLive();
    }

    public String getDeviceId() {
        return deviceRepository.getDeviceId();
    }

    public int getDbCount() {
        return database.getACount();
    }

    public Observable<Boolean> isSongInCustomPubPlay(String id) {
        return pubPlayQueue.isSongInCustomPubPlay(id);
    }

    public void reloadSongs() {
        defaultSongQueue.reload(false);
    }

    public void trackClick(String name) {
        trackEvent("click_button", name);
    }

    public void trackEvent(String event, String name) {
        OperationTracker.getInstance().track(event, name);
    }

    public LiveData<String> getQrcodeTokenLive() {
        return qrcodeViewModel.getToken();
    }

    public OpData buildOpData(Song song) {
        return settingsStore.buildOpData(song);
    }

    public int getCountAll() {
        return database.getCountAll();
    }

    public boolean isPlayingAny() {
        // True when the media provider is enabled or an ask is in progress; either one alone is
        // enough.
        return isMediaEnabled() || isAsking();
    }

    public void initMediaProvider() {
        // init must run before isActive is read. The playback listener is attached only when the
        // provider is active, so an inactive provider never drives playbackController.
        mediaProvider.init();
        if (mediaProvider.isActive()) {
            mediaProvider.setListener(new MediaProvider.PlaybackListener() {
                @Override
                public void onStop() {
                    playbackController.stop();
                }

                @Override
                public void onPlay(Media media) {
                    playbackController.play(media);
                }
            });
        }
    }

    public boolean isMediaEnabled() {
        return mediaProvider.isEnabled();
    }

    public void setMediaMode(int mode) {
        mediaProvider.setMode(mode);
    }

    public boolean isAsking() {
        return askState.isAsking();
    }

    public boolean isScoreEnabled() {
        return AppConfig2.ScoreConfig.enabled;
    }

    public void setScoreEnabled(boolean enabled) {
        // The flag is written before the services start or stop. Enabling also forces defaultOn to
        // true; disabling leaves defaultOn as it was.
        AppConfig2.ScoreConfig.enabled = enabled;
        if (enabled) {
            AppConfig2.ScoreConfig.defaultOn = true;
            MusicService.getInstance().start();
            playerController.start();
        } else {
            MusicService.getInstance().stop();
            playerController.stop();
        }
    }

    public void enterDisco() {
        discoMediaController.onEnter();
    }

    public void exitDisco() {
        discoMediaController.onExit();
    }

    public void setDiscoVisible(boolean visible) {
        discoMediaController.setVisible(visible);
    }

    public void setDiscoAutoPlay(boolean autoPlay) {
        discoMediaController.setAutoPlay(autoPlay);
    }

    public boolean isOptionOn() {
        return appSettingsManager.isOptionOn();
    }

    public boolean isFlagSet() {
        return appSettingsManager.isFlagSet();
    }

    public Observable<List<SkinPackage>> observeSkinPackages() {
        return templateManager.getSkinPackages();
    }

    public void applySkin(SkinPackage item, TemplateManager.SkinCallback callback) {
        templateManager.applySkin(item, callback);
    }

    public void resetTemplate() {
        templateManager.resetTemplate();
    }

    public void saveBroadcast(Broadcast broadcast) {
        broadcastEditApi.saveBroadcast(broadcast);
    }

    public void saveBroadcast(VideoBroadcast broadcast) {
        broadcastEditApi.saveBroadcast(broadcast);
    }

    public void setBroadcastEnabled(boolean enabled) {
        broadcastEditApi.setBroadcastEnabled(enabled);
    }

    public String getBroadcastText() {
        return broadcastEditApi.getBroadcastText();
    }

    public Observable<VideoBroadcastResponse> fetchBroadcast() {
        return broadcastEditApi.fetchBroadcast();
    }

    public boolean isBroadcastOn() {
        return broadcastEditApi.isBroadcastOn();
    }

    public void openRoom() {
        maxCommandReporter.onOpenRoom();
    }

    public void closeRoom() {
        maxCommandReporter.onCloseRoom();
    }

    public void refreshEq() {
        audioEqRepository.refresh();
    }

    public boolean isCloudFeatureReady() {
        // All three conditions must hold: online, premium, and local songs allowed by the app
        // settings.
        return settingsStore.isOnline() && settingsStore.isPremium() && appSettingsManager.isLocalSongAllowed();
    }

    public void startAntiDebug(Context context) {
        AntiDebug.INSTANCE.scheduleCheck(context);
    }

    public void checkAppIntegrity() {
        IntegrityChecker.INSTANCE.check();
    }

    public void onNetworkConnected() {
        DomainParserController.getInstance().onNetworkConnected();
        appSettingsManager.notifyNetworkConnected();
    }

    public TableBroadcastConfig getTableBroadcastConfig() {
        return database.getTableBroadcast();
    }

    public boolean isRoomCloseCtrl() {
        return appSettingsManager.getCurrentPlace().isRoomCloseCtrl();
    }

    public void setHelperVisible(boolean visible) {
        mainHelper.setVisible(visible);
    }

    public void startCacheStore() {
        cacheStoreProvider.get().start();
    }

    public void stopCacheStore() {
        cacheStoreProvider.get().stop();
    }

    public void removePlaylist(String playlistId) {
        playlistRepositoryProvider.get().removePlaylist(playlistId);
    }

    public boolean isPortraitSupported() {
        // A missing device config reads as no portrait support.
        return database.getStore() != null && database.getStore().isSupportPortrait();
    }

    // ---- The order-list screens name the order operations their own way.

    public List<Media> getOrderedList() {
        return getOrderedMedias();
    }

    public List<Media> getOrderList() {
        return getOrderedMedias();
    }

    public int getOrderCount() {
        List<Media> medias = getOrderedMedias();
        return medias == null ? 0 : medias.size();
    }

    /**
     * Hands the current ordered list to the listener's onResult.
     */
    public void fetchOrderList(MediaListListener listener) {
        listener.onResult(getOrderedMedias());
    }

    public List<Media> getSangList() {
        return getSangMedias();
    }

    /** The songs the song server is downloading, paused or failed included. */
    public List<Media> getDownloadList() {
        return songRecordStore.getDownloadMedias();
    }

    public void removeMedia(String id) {
        removeMediaById(id);
    }

    public void addOrUpdateMedia(Media media) {
        putMedia(media);
    }

    /** Hands the media to the song server (requestDownload): top puts it first, play starts it. */
    public Observable<BaseResponse> changeOrder(Media media, boolean top, boolean play) {
        return requestDownload(media, top, play);
    }

    public Observable<BaseResponse> orderMedia(Media media, boolean top, boolean play) {
        return requestDownload(media, top, play);
    }

    public Observable<SongResponse> fetchSong(Media media, boolean lowQuality, boolean force) {
        return requestSongInfo(media, lowQuality, force);
    }

    /** Moves an ordered song to the top of the list (it is sung next). */
    public void moveToTop(Media media) {
        tryAddMedia(media, true);
    }

    public void playMedia(Media media) {
        moveToTop(media);
    }

    /** Drops the song from the ordered list and the downloads without singing it. */
    public void deleteOrder(Media media) {
        deleteMedia(media);
    }

    public void pauseMedia(Media media) {
        deleteOrder(media);
    }

    /** deleteOrder, with the song server's answer to the cancelled download. */
    public Observable<BaseResponse> deleteDownload(Media media) {
        return songRecordStore.requestDelete(media);
    }

    public Observable<BaseResponse> removeOrderRemote(Media media) {
        return deleteDownload(media);
    }

    public void clearOrders() {
        clearAll();
    }

    public Observable<BaseResponse> pauseAllDownloads() {
        return songRecordStore.requestPauseAll();
    }

    public Observable<BaseResponse> startAllDownloads() {
        return songRecordStore.requestResumeAll();
    }

    public Observable<BaseResponse> startAll() {
        return startAllDownloads();
    }

    /**
     * The order-list screens' listeners, each behind the MediaListener that turns the store's
     * events into whole lists: the ordered, sung and download lists after every change, and the
     * single medias changed or removed.
     */
    private final java.util.Map<MediaListListener, MediaListener> listListeners = new java.util.HashMap<>();

    public void addMediaListener(MediaListListener listener) {
        if (listener == null || listListeners.containsKey(listener)) {
            return;
        }
        MediaListener forwarder = new MediaListener() {
            @Override
            public void onAdded(List<Media> medias) {
                listener.onOrderedListChanged(getOrderedMedias());
                listener.onDownloadListChanged(getDownloadList());
            }

            @Override
            public void onRemoved(List<Media> medias) {
                for (Media media : medias) {
                    listener.onMediaRemoved(media);
                }
                // A removed media may have been sung, which changes the sang list too.
                listener.onOrderedListChanged(getOrderedMedias());
                listener.onSangListChanged(getSangMedias());
                listener.onDownloadListChanged(getDownloadList());
            }

            @Override
            public void onUpdated(List<Media> medias) {
                for (Media media : medias) {
                    listener.onMediaChanged(media);
                }
                listener.onDownloadListChanged(getDownloadList());
            }

            @Override
            public void onReset(List<Media> medias) {
                listener.onOrderedListChanged(getOrderedMedias());
                listener.onSangListChanged(getSangMedias());
                listener.onDownloadListChanged(getDownloadList());
            }

            @Override
            public void onMediaChanged(Media media) {
                listener.onMediaChanged(media);
                listener.onOrderedListChanged(getOrderedMedias());
                listener.onDownloadListChanged(getDownloadList());
            }

            @Override
            public void onOrdered(List<Media> ordered) {
                listener.onOrderedListChanged(getOrderedMedias());
            }

            @Override
            public void onSangAdded(List<Media> medias) {
                listener.onSangListChanged(getSangMedias());
            }
        };
        listListeners.put(listener, forwarder);
        addMediaListener(forwarder);
    }

    public void removeMediaListener(MediaListListener listener) {
        MediaListener forwarder = listListeners.remove(listener);
        if (forwarder != null) {
            removeMediaListener(forwarder);
        }
    }

    public void registerMediaListListener(MediaListListener listener) {
        addMediaListener(listener);
    }

    public void unregisterMediaListListener(MediaListListener listener) {
        removeMediaListener(listener);
    }

    // ---- The main page names these its own way.

    public Observable<RoomStateResponse> getRoomState() {
        return fetchRoomState();
    }

    public void updatePlayCtrlConf(PlayCtrl stateConfig, PlayCtrl playCtrl, DoorLight lightConfig, SoundLightConf soundLightConfig) {
        onConfigUpdated(stateConfig, playCtrl, lightConfig, soundLightConfig);
    }

    public boolean isAutoLight() {
        return isAiAutoLight();
    }

    public void switchAutoLight() {
        toggleAiAutoLight();
    }

    public void addHttpServerListener(MlsListener listener) {
        addMlsListener(listener);
    }

    public void removeHttpServerListener(MlsListener listener) {
        removeMlsListener(listener);
    }

    public void setMediaListListener(MediaListListener listener) {
        addMediaListener(listener);
    }

    public Observable<SongResponse> getSongInfo(Media media, boolean lowQuality, boolean force) {
        return requestSongInfo(media, lowQuality, force);
    }

    public Observable<UserMediaResponse> getUserMedia(Media media, boolean force) {
        return requestUserMedia(media, force);
    }

    public Observable<LocalMovieResponse> getLocalMovieInfo(Media media, boolean high) {
        return requestLocalMovie(media, high);
    }
}
