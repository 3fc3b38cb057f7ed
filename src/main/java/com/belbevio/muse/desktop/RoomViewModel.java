/*
 * RoomViewModel is the view model behind the room pages, and most of its work is handing calls on
 * to field-injected repositories, controllers and stores. Song-record events start in
 * SongRecordStore and pass through a relay set up in the constructor. That relay fans five event
 * kinds out to the registered MediaListeners and sends ordered and sung lists to ReportService.
 * The class also keeps its own state: a copy-on-write media list, room and licence flags, an
 * age-test state machine, and several LiveData values that the pages observe. Asynchronous work
 * runs through RxJava on the io or single schedulers, and most subscriptions are handed to
 * addDisposable. The injected fields are filled after construction, so only songRecordStore may be
 * used inside the constructor.
 */
package com.belbevio.muse.desktop;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.belbevio.muse.desktop.common.bean.Agent;
import com.belbevio.muse.desktop.common.bean.DoorLight;
import com.belbevio.muse.desktop.common.bean.DownloadingInfo;
import com.belbevio.muse.desktop.network.http.response.GetDbVersionResponse;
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import dagger.Lazy;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Most public methods here simply delegate to one injected collaborator. Several groups further
 * down are alternate names for the same operations, one group for each screen that calls them.
 * When changing an operation, change the primary method and leave the alias bodies as one-line
 * forwards.
 */
public class RoomViewModel extends DisposableViewModel {
    /**
     * Written only by applyAgent, through postValue, so the footer tip can be set from a
     * background thread and observers receive it on the main thread.
     */
    private final MutableLiveData<String> footerTip = new MutableLiveData<>();
    private final SongRecordStore songRecordStore;
    /**
     * A CopyOnWriteArrayList, so the for-each loops in findMedia and containsMedia iterate over a
     * snapshot and never fail while another thread calls putMedia or removeMediaById.
     */
    private final List<Media> mediaList = new CopyOnWriteArrayList<>();
    /**
     * A plain ArrayList that the constructor's relay walks with for-each loops. Adding or removing
     * a listener from inside one of its callbacks would change the list while it is being
     * iterated.
     */
    private final List<MediaListener> mediaListeners = new ArrayList<>();
    /**
     * Starts at 0, so the first call to shouldRefresh always finds the interval elapsed and
     * returns true.
     */
    private long lastRefreshTime;
    /**
     * Set by loadInitialData after its first run, so playlists and public play are refreshed only
     * once per view model unless setLoaded(false) is called.
     */
    private boolean loaded = false;
    private DownloadingInfoListener downloadingListener;

    /**
     * The constructor registers a single relay listener with the store. The onAdded, onRemoved,
     * onUpdated, onReset and onMediaChanged events are passed to every listener in mediaListeners,
     * in the order they were added.
     */
    public RoomViewModel(Application application, SongRecordStore songRecordStore) {
        super(application);
        this.songRecordStore = songRecordStore;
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

            // Ordered lists are not passed on to mediaListeners. They are sent to both report
            // channels in reportOrderedMedia.
            @Override
            public void onOrdered(List<Media> ordered) {
                reportOrderedMedia(ordered);
            }

            // Sung medias likewise go only to the report service, through reportSangMedia, and are
            // not forwarded to the listeners.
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
        pubPlayManager.stopListening();
        preferences.release();
    }

    public void addLoginListener(LoginManager.LoginListener listener) {
        loginManagerProvider.get().addListener(listener);
    }

    public void login() {
        loginManagerProvider.get().login();
    }

    /**
     * observePlaylists and observeAllPlaylists both return the repository's observeDisks LiveData,
     * so observers of either one see the same disk lists.
     */
    public LiveData<List<DiskInfo>> observePlaylists() {
        return playlistRepositoryProvider.get().observeDisks();
    }

    public LiveData<List<DiskInfo>> observeAllPlaylists() {
        return playlistRepositoryProvider.get().observeDisks();
    }

    public List<DiskInfo> getPlaylists() {
        return playlistRepositoryProvider.get().getDisks();
    }

    /**
     * Loads the disks with the true flag, then switches to the repository's playlist result; the
     * disk list itself is discarded in loadPlaylistResult. Each emission is cast to BaseResponse
     * and passed to an empty handler, and errors are only logged. The Disposable from onSubscribe
     * is not kept, so this chain is not tied to addDisposable.
     */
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
                        Logger2.logError(error);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }

    /**
     * The raw List parameter exists only to satisfy flatMap; the next source is always the
     * repository's getPlaylistResult, whatever disks were loaded.
     */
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

    /**
     * Each call installs a new callback object in preferences. The callback reads
     * downloadingListener when an event arrives, so a listener set later through
     * setDownloadingListener still receives updates, and a null listener just drops them.
     */
    public void bindDownloading() {
        preferences.setDownloadingCallback(new Preferences.DownloadingCallback() {
            @Override
            public boolean isDownloadBusy() {
                // The busy state reported to preferences is the store's isBusy, read at the moment
                // preferences asks.
                return RoomViewModel.this.isBusy();
            }

            @Override
            public void onDownloadingInfo(DownloadingInfo info) {
                if (downloadingListener != null) {
                    downloadingListener.onDownloadingInfoUpdated(info);
                }
            }
        });
    }

    public LiveData<String> getMarqueeText() {
        return preferences.getMarqueeLive();
    }

    /**
     * Running on Schedulers.single() puts this preference write in order with the writes from
     * resetMedia and setPendingMedia, one after another in the order they were submitted. Errors
     * are logged and do not reach the caller.
     */
    public void updateMediaPair(Media video, Media audio) {
        addDisposable(Observable.just(0).subscribeOn(Schedulers.single()).subscribe(unused -> {
            preferences.setMediaPair(video, audio);
        }, Logger2::logError));
    }

    /**
     * The media argument is not used: the stored media is always cleared to null on the single
     * scheduler.
     */
    public void resetMedia(Media media) {
        addDisposable(Observable.just(0).subscribeOn(Schedulers.single()).subscribe(unused -> {
            preferences.setMedia(null);
        }, Logger2::logError));
    }

    public LiveData<DownloadingInfo> getDownloadingInfoLive() {
        return preferences.getDownloadingInfoLive();
    }

    public void clearMarquee() {
        preferences.clearMarquee();
    }

    public void addWebSocketListener(WebSocketManager.WebSocketListener2 listener) {
        boxApiClient.addListener(listener);
    }

    public void removeWebSocketListener(WebSocketManager.WebSocketListener2 listener) {
        boxApiClient.removeListener(listener);
    }

    public void addMlsListener(MlsListener listener) {
        dnsHttpServer.addListener(listener);
    }

    public void removeMlsListener(MlsListener listener) {
        dnsHttpServer.removeListener(listener);
    }

    /**
     * Observable.create puts off the templateManager.getTemplates() call until someone subscribes,
     * and it runs on the subscriber's thread. It emits exactly one list and then completes.
     */
    public Observable<List<TemplateBean>> getTemplateList() {
        return Observable.create(emitter -> {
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
        return qrcodeViewModel.getLoginUrlData();
    }

    public void updateQrcode(String oid) {
        qrcodeViewModel.updateToken(oid);
    }

    /**
     * The marquee goes into preferences, which backs getMarqueeText; the footer tip goes to
     * footerTip through postValue.
     */
    public void applyAgent(Agent agent) {
        preferences.setMarquee(agent.marquee);
        footerTip.postValue(agent.footer_tip);
    }

    public LiveData<String> getFooterTip() {
        return footerTip;
    }

    /**
     * The repository's observable is subscribed on the io scheduler and delivers on the main
     * thread, so callers can update views straight from onNext.
     */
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

    /**
     * Returns 0 when the database has no light PlayCtrl or it reports isEmpty(); otherwise it
     * returns the size of its config collection. For example, a stored control with three config
     * entries gives 3.
     */
    public int getConfigCount() {
        PlayCtrl playCtrl = database.getLightCtrl();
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

    /**
     * Both checks must pass: the AppConfig2 feature flag and the DeviceProfile singleton's flag
     * support.
     */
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
        return lightController.pauseAndGetLightId();
    }

    public String getMuteLightId() {
        return lightController.muteAndGetLightId(true);
    }

    public int getOptionValue() {
        return appSettingsManager.getOptionValue();
    }

    public boolean isFeatureEnabled() {
        return appSettingsManager.isFeatureEnabled();
    }

    /**
     * Does nothing when settingsStore reports offline or the media is null. Only songs and user
     * MVs are sent, with the operation code 7. The success and error handlers are empty, so the
     * result is never shown to the caller.
     */
    public void operateMedia(Media media) {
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

    /**
     * Starts a database version check through dbVersionApi without returning anything; any result
     * arrives through whatever dbVersionApi reports elsewhere.
     */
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

    public Observable<GetDbVersionResponse> getDbVersion() {
        return dbVersionApi.getDbVersion();
    }

    public Observable<DbVcCheckResponse> checkDbVc() {
        return dbVersionApi.checkDbVc();
    }

    public LiveData<License> getLicenseLive() {
        return settingsStore.getLicenseLive();
    }

    /**
     * The licence is fetched on the io scheduler and onLicenseFetched runs on that same thread.
     * Errors are only logged. The subscription goes to addDisposable.
     */
    public void fetchLicense(boolean startDownload) {
        addDisposable(settingsStore
                .fetchLicense(startDownload)
                .subscribeOn(Schedulers.io())
                .subscribe(license -> onLicenseFetched(startDownload, license), Logger2::logError));
    }

    /**
     * Resuming needs all three conditions. For example, with startDownload true and the licence
     * not expired, remain_download_count 5 resumes all downloads, but a count of 0 leaves them
     * paused.
     */
    private void onLicenseFetched(boolean startDownload, License license) {
        Logger2.log("onOttActiveSuccess getLicense: license_to: %d remain: %d", license.license_to, license.remain_download_count);
        if (startDownload && !license.isExpired() && license.remain_download_count > 0) {
            songRecordStore.resumeAll();
        }
    }

    public boolean isFreeTrial() {
        return settingsStore.isFreeTrial();
    }

    /**
     * Each call replaces the repository's single listener. An EQ change is applied to the lazily
     * created video downloader, and an EQ reset stops it. The first callback creates the
     * downloader if nothing has yet.
     */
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

    /**
     * Returns the repository's observable without setting any scheduler, so the caller chooses the
     * threads.
     */
    public Observable<BaseResponse> toggleFav(Song song) {
        return songRepository.toggleFav(song);
    }

    /**
     * The map runs on whichever thread delivers the delete response. On an OK response the default
     * song queue is reloaded with false, and the response is passed on unchanged either way.
     */
    public Observable<BaseResponse> deleteSong(Song song) {
        return songRepository.deleteSong(song).map(this::onSongDeleted);
    }

    private BaseResponse onSongDeleted(BaseResponse response) {
        Logger2.log("removeSongFile %s", Thread.currentThread().getName());
        if (response.isOK()) {
            defaultSongQueue.reload(false);
        }
        return response;
    }

    /**
     * The delete runs on io and the result arrives on the main thread. Only after an OK response
     * are the song's path, filename and download URL blanked and a SongChangedEvent with -1 posted
     * on the default EventBus. A failed delete leaves the song untouched and only logs the error.
     */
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
                        Logger2.logError(error);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }

    /**
     * Core edition is checked first and wins even if compact mode is also set. In any other
     * configuration the change is not passed to a queue.
     */
    public void notifyMediaChanged(Media media) {
        if (AppConfig2.isCoreEdition()) {
            pubPlayQueue.onMediaChanged(media);
        } else if (AppConfig2.isCompactMode()) {
            defaultSongQueue.onMediaChanged(media);
        }
    }

    /**
     * Sends the same list twice, through reportBoxOrders and then updateBoxOrders, as two
     * independent io subscriptions. One can succeed while the other fails. Their errors are
     * ignored and only the isOK results are logged.
     */
    public void reportOrderedMedia(List<Media> ordered) {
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
        // Sung medias use reportBoxOrdersType2, on io, and errors are ignored here as well.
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

    /**
     * The cloud flag is read at the moment of the call. When the store refuses the media,
     * settingsStore.attachCallback is called with a null callback for it, and the caller gets
     * false.
     */
    public boolean tryAddMedia(Media media, boolean lowQuality) {
        boolean cloudEnabled = settingsStore.isCloudEnabled();
        boolean added = songRecordStore.addIfAllowed(media, lowQuality, cloudEnabled);
        if (!added) {
            settingsStore.attachCallback(media, null);
        }
        return added;
    }

    /**
     * Returns the store's observable unchanged. The second and third arguments are passed straight
     * through as the store's lowQuality and resume parameters.
     */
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

    /**
     * Once an OK response arrives for a song that is not in the cloud, a callback is attached that
     * reloads all records only when force was true. For example, with force false the callback
     * still runs but does nothing. The response is always passed on.
     */
    public Observable<SongResponse> requestSongInfo(Media media, boolean lowQuality, boolean force) {
        boolean cloudEnabled = settingsStore.isCloudEnabled();
        return songRecordStore.requestSongInfo(media, lowQuality, cloudEnabled).map(r -> {
            if (r.isOK()) {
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

    /**
     * Here the cloud check reads the passed media, not the response, and the attached callback
     * always reloads all records. force goes to the store's request instead.
     */
    public Observable<UserMediaResponse> requestUserMedia(Media media, boolean force) {
        boolean cloudEnabled = settingsStore.isCloudEnabled();
        return songRecordStore.requestUserMedia(media, force, cloudEnabled).map(r -> {
            if (r.isOK()) {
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

    /**
     * Works like requestUserMedia: an OK response for a media that is not in the cloud attaches a
     * callback that reloads all records, and high is passed to the store.
     */
    public Observable<LocalMovieResponse> requestLocalMovie(Media media, boolean high) {
        boolean cloudEnabled = settingsStore.isCloudEnabled();
        return songRecordStore.requestLocalMovie(media, high, cloudEnabled).map(r -> {
            if (r.isOK()) {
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

    /**
     * The store applies the update first, then the media provider, so both see the same request in
     * that order.
     */
    public void updateDownload(SongDownloadUpdateRequest request) {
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
     * The fields from here on are filled by field injection after the constructor returns. The
     * Lazy ones create their instance on the first get(), so a screen that never touches
     * playlists, login, the video downloader or the cache store never creates them.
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

    /**
     * The single listener set through setDownloadingListener; it receives each DownloadingInfo
     * that preferences reports through the callback from bindDownloading.
     */
    public interface DownloadingInfoListener {
        void onDownloadingInfoUpdated(DownloadingInfo info);
    }

    // Returns true at most once every 30 minutes.
    public boolean shouldRefresh() {
        // The gap must be strictly more than 1800000 ms, which is 30 minutes. The timer moves only
        // when true is returned. For example, after a true at time t, a call at t plus 1799999 ms
        // returns false and a call at t plus 1800001 ms returns true.
        boolean expired = System.currentTimeMillis() - lastRefreshTime > 1800000L;
        if (expired) {
            lastRefreshTime = System.currentTimeMillis();
        }
        return expired;
    }

    /**
     * An entry that isSame matches is replaced in its current position; otherwise the media is
     * added at the end. The scan and the add are separate steps, so two threads putting the same
     * media at once can both add it.
     */
    public void putMedia(Media media) {
        for (int i = 0; i < mediaList.size(); i++) {
            if (mediaList.get(i).isSame(media)) {
                mediaList.set(i, media);
                return;
            }
        }
        mediaList.add(media);
    }

    /**
     * Scans from the end and removes only one entry, the last one whose id matches.
     * TextUtils.equals counts two nulls as equal, so a null id removes a media whose id is null.
     */
    public void removeMediaById(String id) {
        if (mediaList.isEmpty()) {
            return;
        }
        for (int i = mediaList.size() - 1; i >= 0; i--) {
            Media media = mediaList.get(i);
            if (TextUtils.equals(media.getMediaId(), id)) {
                mediaList.remove(media);
                return;
            }
        }
    }

    /**
     * Returns the first media with the id in list order, or null when none matches; a null id
     * matches a media with a null id.
     */
    public Media findMedia(String id) {
        for (Media media : mediaList) {
            if (TextUtils.equals(media.getMediaId(), id)) {
                return media;
            }
        }
        return null;
    }

    public boolean containsMedia(String id) {
        for (Media media : mediaList) {
            if (TextUtils.equals(id, media.getMediaId())) {
                return true;
            }
        }
        return false;
    }

    public boolean isLoaded() {
        return loaded;
    }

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
        return qrcodeViewModel.getTokenData();
    }

    public OpData buildOpData(Song song) {
        return settingsStore.buildOpData(song);
    }

    public int getCountAll() {
        return database.getCountAll();
    }

    /**
     * True when the media provider is enabled or an ask session is active.
     */
    public boolean isPlayingAny() {
        return isMediaEnabled() || isAsking();
    }

    /**
     * init() must come before the isActive check. The stop and play listener is installed only
     * when the provider is active after init, and it hands both events to playbackController.
     */
    public void initMediaProvider() {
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
        return askState.isActive();
    }

    public boolean isScoreEnabled() {
        return AppConfig2.ScoreConfig.enabled;
    }

    /**
     * ScoreConfig is static, so this changes scoring for the whole app. Enabling also sets
     * defaultOn to true and starts the recorder and player controller. Disabling stops both but
     * leaves defaultOn as it was.
     */
    public void setScoreEnabled(boolean enabled) {
        AppConfig2.ScoreConfig.enabled = enabled;
        if (enabled) {
            AppConfig2.ScoreConfig.defaultOn = true;
            AudioRecorder.getInstance().start();
            playerController.start();
        } else {
            AudioRecorder.getInstance().stop();
            playerController.stop();
        }
    }

    /**
     * Plays a file of a U-disk at once, as a user video that is in no list (the song server has
     * no such song to order).
     */
    public void playFile(String path) {
        playbackController.play(path);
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
        // All three checks must pass: online, premium, and local songs allowed by the app
        // settings.
        return settingsStore.isOnline() && settingsStore.isPremium() && appSettingsManager.isLocalSongAllowed();
    }

    public void startAntiDebug(Context context) {
        AntiDebug.INSTANCE.scheduleCheck(context);
    }

    public void checkAppIntegrity() {
        IntegrityChecker.INSTANCE.check();
    }

    /**
     * The domain parser is told about the connection before the app settings manager.
     */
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
        // The store is read twice, so a null store gives false before isSupportPortrait is called.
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
        // A null list from the store counts as 0 orders.
        List<Media> medias = getOrderedMedias();
        return medias == null ? 0 : medias.size();
    }

    /**
     * Hands the current ordered list to the listener's onResult.
     */
    public void fetchOrderList(MediaListListener listener) {
        // The listener is called at once, on the caller's thread, with the store's current list;
        // nothing is kept for later updates.
        listener.onResult(getOrderedMedias());
    }

    public List<Media> getSangList() {
        return getSangMedias();
    }

    /** The songs the song server is downloading, paused or failed included. */
    public List<Media> getDownloadList() {
        // Read from the store each time; the forwarders in addMediaListener call this again after
        // every event that can change downloads.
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
        // changeOrder and orderMedia both pass top as requestDownload's lowQuality argument and
        // play as its resume argument.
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
        // tryAddMedia's second parameter is lowQuality, so this calls it with lowQuality true and
        // returns nothing, dropping the added flag.
        tryAddMedia(media, true);
    }

    public void playMedia(Media media) {
        moveToTop(media);
    }

    /** Drops the song from the ordered list and the downloads without singing it. */
    public void deleteOrder(Media media) {
        // Goes through deleteMedia to deleteMediaId, so the store deletes by the media's id; the
        // media must not be null.
        deleteMedia(media);
    }

    public void pauseMedia(Media media) {
        // pauseMedia calls deleteOrder, so the media's id is deleted from the store, not paused.
        deleteOrder(media);
    }

    /** deleteOrder, with the song server's answer to the cancelled download. */
    public Observable<BaseResponse> deleteDownload(Media media) {
        // Unlike deleteOrder, this asks the store's requestDelete and returns its response
        // observable; nothing happens until someone subscribes.
        return songRecordStore.requestDelete(media);
    }

    public Observable<BaseResponse> removeOrderRemote(Media media) {
        return deleteDownload(media);
    }

    public void clearOrders() {
        clearAll();
    }

    /**
     * These return the store's request observables for pausing and resuming all downloads;
     * startAll is the same as startAllDownloads.
     */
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

    /**
     * Null and already registered listeners are ignored. Each forwarder re-reads the store's lists
     * instead of using the event's payload, so screens always get whole current lists. Only
     * onRemoved and onUpdated pass individual medias on.
     */
    public void addMediaListener(MediaListListener listener) {
        if (listener == null || listListeners.containsKey(listener)) {
            return;
        }
        // The forwarder is added to mediaListeners, so it receives only the events the
        // constructor's relay forwards.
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
        // The map entry goes in before the forwarder is registered, so the forwarder can be found
        // for removal as soon as it is live.
        listListeners.put(listener, forwarder);
        addMediaListener(forwarder);
    }

    public void removeMediaListener(MediaListListener listener) {
        // Removing a listener that was never added, or removing it twice, finds no forwarder and
        // does nothing.
        MediaListener forwarder = listListeners.remove(listener);
        if (forwarder != null) {
            removeMediaListener(forwarder);
        }
    }

    /**
     * registerMediaListListener and setMediaListListener both call addMediaListener, so calling
     * more than one of them with the same listener registers it only once.
     */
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
        // Saves all four configurations in one call through onConfigUpdated.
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

    // ---- The main page's licence checks: the licence logic of SettingsStore decides.

    /** The licence ran out, or the build itself expired (SettingsStore, ExpiryChecker). */
    public boolean isLicenseExpired() {
        // These three checks read settingsStore directly, and isLicenseLocked below combines them.
        return settingsStore.isLicenseExpired();
    }

    /** The box was never activated. */
    public boolean isLicenseMissing() {
        return settingsStore.isLicenseMissing();
    }

    /** The box brings up its own licence screens and notices. */
    public boolean isLicenseCheckEnabled() {
        return settingsStore.isEnabled();
    }

    /**
     * Downloads are allowed (true, after the copyright fee was signed or paid) or held (false,
     * after a licence refusal): held downloads are paused on the song server.
     */
    public void setAuthorized(boolean authorized) {
        // true resumes every download in the store and false pauses every one; no licence is
        // fetched here.
        if (authorized) {
            resumeAll();
        } else {
            pauseAll();
        }
    }

    // ---- The main page's order calls, named its own way.

    public boolean addToOrderList(Media media, boolean top) {
        return tryAddMedia(media, top);
    }

    public Observable<BaseResponse> download(Media media, boolean top, boolean play) {
        return requestDownload(media, top, play);
    }

    /** The media is shown again in the page's list (after a retried download). */
    public void refreshMedia(Media media) {
        putMedia(media);
    }

    public void refreshOrderList() {
        reloadAll();
    }

    /** The song server cannot have this media: it leaves the ordered list. */
    public void onMediaUnavailable(String mediaId) {
        deleteMediaId(mediaId);
    }

    /** A download finished: the lists are read again, the song is local now. */
    public void onDownloadComplete() {
        reloadAll();
    }

    /** The phone deleted an ordered song by its id. */
    public void deleteMedia(String mediaId) {
        deleteMediaId(mediaId);
    }

    /** The room was closed: playback stops and the ordered songs are cleared. */
    public void stopOnRoomClose() {
        stopPlayback();
        clearAll();
    }

    /** Ordered songs start on their own (the saved auto-play setting, on until turned off). */
    public boolean isAutoPlayEnabled() {
        // Reads the auto-play setting from the database each time; isManualMode and isManualPlay
        // are its negation.
        return database.isAutoPlayEnabled();
    }

    public void setAutoPlay(boolean autoPlay) {
        database.setAutoPlayEnabled(autoPlay);
    }

    /** The first two playable ordered medias: the next to play and the one after it. */
    public void setNextMedia(Media next, Media fallback) {
        // Forwards to updateMediaPair, so the pair is written on the single scheduler, in order
        // with setPendingMedia.
        updateMediaPair(next, fallback);
    }

    /** The media waiting to be played once ready; null when none waits. */
    public void setPendingMedia(Media media) {
        // The write is ordered with updateMediaPair and resetMedia on Schedulers.single(). A null
        // media clears the stored value, as resetMedia does.
        addDisposable(Observable.just(0).subscribeOn(Schedulers.single()).subscribe(unused -> {
            preferences.setMedia(media);
        }, Logger2::logError));
    }

    /**
     * A public-play song was deleted when it is no longer in the custom public-play list.
     */
    public Observable<Boolean> isPubSongDeleted(String id) {
        // Negates the custom public-play check. For example, an id that is not in the custom list
        // emits true.
        return isSongInCustomPubPlay(id).map(inList -> !inList);
    }

    /**
     * The copyright fee (CAVCA) was signed: the licence is asked for again, and held downloads
     * start when it allows them.
     */
    public void onCavcaSigned() {
        // Both signing and paying call fetchLicense(true). onLicenseFetched then resumes downloads
        // only if the new licence has not expired and still has downloads left.
        fetchLicense(true);
    }

    /** The copyright fee (CAVCA) was paid: as onCavcaSigned. */
    public void onCavcaPayed() {
        fetchLicense(true);
    }

    /** A U-disk scan ended: the disks and their song lists are read again. */
    public void onDiskSearchDone() {
        refreshPlaylists();
    }

    /** The page asked for a refresh: the song server's lists are read again. */
    public void refresh() {
        reloadAll();
    }

    /** The phone switched disco mode: 0 leaves it, any other mode enters it. */
    public void switchDiscoMode(int mode) {
        // The media mode is set before disco is entered or left. For example, mode 2 sets mode 2
        // and enters disco, and mode 0 sets mode 0 and exits.
        setMediaMode(mode);
        if (mode != 0) {
            enterDisco();
        } else {
            exitDisco();
        }
    }

    // ---- The main page (OttMainFragment) reads the room through these.

    private final MutableLiveData<List<SongRecord>> recordList = new MutableLiveData<>(new ArrayList<>());
    private List<SongRecord> records = new ArrayList<>();
    private final MutableLiveData<List<File>> udiskDevices = new MutableLiveData<>(new ArrayList<>());
    private final MutableLiveData<PlayTip> currentPlayTip = new MutableLiveData<>();
    private ServerManager.Callback serverCallback;
    private DownloadListListener downloadListListener;
    private Media downloadingMedia;
    private String entryTag;
    private boolean roomActive;
    private boolean roomConnected;
    private boolean presentationShown;
    private boolean firstOrder = true;
    private Runnable ageTestCallback;
    /** 0 not asked for, 1 prepared, 2 checking, 3 done or skipped. */
    private int ageTestState;
    private Disposable dailyCheck;

    /** The room's recorded songs, newest last. */
    public LiveData<List<SongRecord>> getRecordList() {
        return recordList;
    }

    /**
     * Each record builds a new list and posts that, so a list already handed to observers is never
     * changed afterwards. synchronized keeps concurrent adds from losing records. For example,
     * records [a] plus b posts a new [a, b].
     */
    public synchronized void addRecord(SongRecord record) {
        List<SongRecord> list = new ArrayList<>(records);
        list.add(record);
        records = list;
        recordList.postValue(list);
    }

    /** The U disks mounted on the box (their mount directories). */
    public LiveData<List<File>> getUdiskDevices() {
        return udiskDevices;
    }

    public List<File> getCurrentUdisks() {
        // The LiveData may not have a value yet; an empty list is returned in that case instead of
        // null.
        List<File> list = udiskDevices.getValue();
        return list != null ? list : new ArrayList<>();
    }

    /** Looks for mounted U disks: the non-empty directories under the usual USB mount points. */
    public void refreshUdisks() {
        // The scan does file I/O on the calling thread. listFiles returns null for a root that is
        // missing or unreadable, and that root is skipped. The emulated and self entries are
        // excluded, and only readable directories with at least one entry count. An empty result
        // is still posted, clearing the previous disks.
        List<File> found = new ArrayList<>();
        for (String root : new String[]{"/mnt/usb", "/mnt/media_rw", "/storage"}) {
            File[] dirs = new File(root).listFiles();
            if (dirs == null) {
                continue;
            }
            for (File dir : dirs) {
                String name = dir.getName();
                if (dir.isDirectory() && dir.canRead() && !"emulated".equals(name) && !"self".equals(name)) {
                    String[] content = dir.list();
                    if (content != null && content.length > 0) {
                        found.add(dir);
                    }
                }
            }
        }
        udiskDevices.postValue(found);
    }

    /** The first data of the page: playlists, public play, U disks and the play tip. */
    public void loadInitialData() {
        // Playlists and public play are refreshed only on the first call. U disks and the play tip
        // are refreshed on every call.
        if (!isLoaded()) {
            refreshPlaylists();
            refreshPubPlays();
            setLoaded(true);
        }
        refreshUdisks();
        updatePlayTip();
    }

    public void preloadData() {
        reloadSongsCheck();
        refreshPlaylists();
    }

    public LiveData<License> getLicense() {
        return getLicenseLive();
    }

    /** The licence ran out and the box enforces it: the page goes back home. */
    public boolean isLicenseLocked() {
        // Locked only when the licence check is enabled and the licence has either expired or is
        // missing.
        return isLicenseCheckEnabled() && (isLicenseExpired() || isLicenseMissing());
    }

    public void refreshAuth() {
        fetchLicense(false);
    }

    /** The licence is fetched again once a day while the page lives. */
    public void startDailyCheck() {
        // A second call while the timer is still running keeps the existing one. interval(1, 1,
        // DAYS) fires first a day after it starts, not immediately, and then every day. Each tick
        // fetches the licence without resuming downloads.
        if (dailyCheck != null && !dailyCheck.isDisposed()) {
            return;
        }
        dailyCheck = Observable.interval(1L, 1L, TimeUnit.DAYS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> fetchLicense(false), Logger2::logError);
        // The timer is kept in dailyCheck for the guard above and is also passed to addDisposable
        // along with the other subscriptions.
        addDisposable(dailyCheck);
    }

    /** Disco starts off; the disco picture is not up until a disco song asks for it. */
    public void initDisco() {
        setDiscoVisible(false);
        exitDisco();
    }

    /** The page's background work: the cache store, the media provider, the downloads. */
    public void startServices(Context context) {
        // Order matters only within initMediaProvider; the context is used just for the log line.
        startCacheStore();
        initMediaProvider();
        bindDownloading();
        refreshUdisks();
        Logger2.i("RoomViewModel services started for %s", context.getClass().getSimpleName());
    }

    /** Server messages go to the page; the connection state comes from the web socket. */
    public void setServerCallback(ServerManager.Callback callback) {
        serverCallback = callback;
    }

    public ServerManager.Callback getServerCallback() {
        return serverCallback;
    }

    /** The song server is a NAS: the store's server is not on the LAN but an address is set. */
    public boolean isNasMode() {
        // NAS mode needs a store, a store server that is not on the LAN, and a non-empty forced
        // host IP. isSetupRequired below is true exactly when a store exists but neither of the
        // last two holds.
        return database.getStore() != null && !database.getStore().isLanServer()
                && !TextUtils.isEmpty(database.getHostUserForceIp());
    }

    public boolean isLanMode() {
        return database.getStore() != null && database.getStore().isLanServer();
    }

    public void clearCache() {
        clearPlaylistCache();
        clearPending();
    }

    /** Where the user came from, for the click reports. */
    public void setEntryTag(String tag) {
        // Setting the tag also records a click event under the tag's name.
        entryTag = tag;
        trackClick(tag);
    }

    public String getEntryTag() {
        return entryTag;
    }

    public PlayerType getPlayerConfig() {
        return database.getPlayerType();
    }

    public LiveData<MobileQrcode> getMobileQrcode() {
        return getQrcodeLive();
    }

    /** The downloads still allowed this month, from the licence. */
    public LiveData<String> getPayAmount() {
        // Each call creates a new mapped LiveData that recomputes whenever the licence LiveData
        // emits, so callers should observe the returned object and not call this again for every
        // update.
        return Transformations.map(getLicenseLive(), license -> String.valueOf(license.remain_download_count));
    }

    /** The box is not activated: its activation code is the hint. */
    public LiveData<String> getPayHint() {
        // The licence only triggers the update; the hint is read from
        // settingsStore.getActivation() each time.
        return Transformations.map(getLicenseLive(), license -> settingsStore.getActivation());
    }

    /** The time left of the pay-sing session, as minutes and seconds. */
    public LiveData<String> getPaySingText() {
        // license_remain is split into minutes and seconds. For example, 125 gives "02:05", and
        // 6000 gives "100:00" because %02d only pads. Locale.ROOT keeps ASCII digits.
        return Transformations.map(getLicenseLive(), license -> String.format(java.util.Locale.ROOT,
                "%02d:%02d", license.license_remain / 60, license.license_remain % 60));
    }

    public LiveData<PlayTip> getCurrentPlayTip() {
        return currentPlayTip;
    }

    /** The song now first in the order list, and the one after it. */
    public void updatePlayTip() {
        List<Media> ordered = getOrderedMedias();
        // An empty order list posts a tip with two empty strings, clearing the display.
        if (ordered.isEmpty()) {
            currentPlayTip.postValue(new PlayTip("", ""));
            return;
        }
        Media now = ordered.get(0);
        // With only one ordered song, the second line shows its singer. For example, [A sung by S]
        // gives ("A", "S"), and [A, B] gives ("A", "B").
        String next = ordered.size() > 1 ? ordered.get(1).getMediaName() : now.getSingerName();
        currentPlayTip.postValue(new PlayTip(now.getMediaName(), next));
    }

    public void setDownloadingInfoListener(DownloadingInfoListener listener) {
        // The listener is stored before bindDownloading installs the callback, so the first update
        // already reaches it.
        setDownloadingListener(listener);
        bindDownloading();
    }

    public void setDownloadListListener(DownloadListListener listener) {
        downloadListListener = listener;
        // A new listener is sent the current download list at once, and later updates depend on
        // the caller. A null listener is stored but not called.
        if (listener != null) {
            listener.onDownloadListChanged(getDownloadList());
        }
    }

    /** The media now downloading; null when none is. */
    public void setDownloadingMedia(Media media) {
        // The field and the preference copy are updated together; the preference write happens
        // later, on the single scheduler.
        downloadingMedia = media;
        setPendingMedia(media);
    }

    public Media getDownloadingMedia() {
        return downloadingMedia;
    }

    public boolean isWakeupEnabled() {
        return AppConfig2.AiConfig.isWakeupOn();
    }

    /** The microphone channel of the recorder: 1 when the store reverses the default one. */
    public int getRecordChannel() {
        // Returns 1 only when a store exists and asks for the default record channel to be
        // reversed; otherwise it returns 0.
        return database.getStore() != null && database.getStore().isReverseDefaultRecordChannel() ? 1 : 0;
    }

    public int getScoreMode() {
        return database.getScoreMode();
    }

    // age test: prepared at start, checked later, run once when the box asks for it

    public void prepareAgeTest() {
        // Only state 0 moves to 1, so calling prepare again after a check has started or finished
        // does not reopen the test.
        if (ageTestState == 0) {
            ageTestState = 1;
        }
    }

    public boolean needAgeTest() {
        // Needs state 1 and the ui.ageTest flag in AppConfig2.songConfig; any other state returns
        // false.
        return ageTestState == 1 && AppConfig2.songConfig.ui.ageTest;
    }

    public void startAgeTestCheck() {
        // Moves to state 2 from any state, including 3.
        ageTestState = 2;
    }

    public void setAgeTestCallback(Runnable callback) {
        ageTestCallback = callback;
    }

    public void runAgeTest() {
        // The callback is read into a local first, then the state becomes 3 before it runs. It is
        // not cleared, so a later runAgeTest runs it again.
        Runnable callback = ageTestCallback;
        ageTestState = 3;
        if (callback != null) {
            callback.run();
        }
    }

    public void skipAgeTest() {
        // Skipping also drops the callback, so a later runAgeTest only sets state 3.
        ageTestState = 3;
        ageTestCallback = null;
    }

    public boolean isPortraitAllowed() {
        return isPortraitSupported();
    }

    public Observable<DbVcCheckResponse> checkDbVersion() {
        return checkDbVc();
    }

    // room

    public void refreshRoomConfig() {
        refreshEq();
        refreshPubPlays();
    }

    public void connectRoom() {
        // The flag is set before the order list is reloaded, so anything reacting to the reload
        // already sees the room as connected.
        roomConnected = true;
        refreshOrderList();
    }

    public void disconnectRoom() {
        roomConnected = false;
    }

    public boolean isRoomConnected() {
        return roomConnected;
    }

    public void clearRoom() {
        // clearRoom empties the orders and refreshes the tip. resetRoomSongs also reloads the
        // lists from the store between those two steps.
        clearOrders();
        updatePlayTip();
    }

    public void resetRoomSongs() {
        clearOrders();
        refreshOrderList();
        updatePlayTip();
    }

    public void onRoomOpened() {
        openRoom();
        // Re-arms isFirstOrder for the newly opened room.
        firstOrder = true;
    }

    public void onRoomClosed() {
        // Playback stops and orders are cleared before the room is marked inactive.
        stopOnRoomClose();
        roomActive = false;
    }

    public void setRoomActive(boolean active) {
        roomActive = active;
    }

    public boolean isRoomActive() {
        return roomActive;
    }

    public void refreshRecommend(boolean force) {
        // With force true, shouldRefresh is skipped, so its 30-minute timer is left unchanged;
        // without force, a true from shouldRefresh restarts the timer.
        if (force || shouldRefresh()) {
            reloadSongs();
        }
    }

    /** True once: for the first order after the room opened. */
    public boolean isFirstOrder() {
        // The flag is used up only when true is returned. For example, after onRoomOpened an empty
        // list returns false and keeps the flag; the first call with an order returns true, and
        // later calls return false.
        boolean first = firstOrder && !getOrderedMedias().isEmpty();
        if (first) {
            firstOrder = false;
        }
        return first;
    }

    public void onPresentationShown() {
        // The flag and the main helper's visibility change together: the helper is hidden while
        // the presentation is shown and shown again when it hides.
        presentationShown = true;
        setHelperVisible(false);
    }

    public void onPresentationHidden() {
        presentationShown = false;
        setHelperVisible(true);
    }

    public boolean isPresentationShown() {
        return presentationShown;
    }

    /** The songs the voice assistant asked for, by id or by singer and name. */
    public Observable<SongListResponse> searchSongs(String id, String singer, String song, boolean local) {
        // The three strings are passed in order as the repository's first three search arguments,
        // with page 1 and size 10. local is passed as its last flag.
        return fetchSongList(id, singer, song, local);
    }

    /** The box does not check the room state when the place does not control room closing. */
    public boolean isRoomCheckDisabled() {
        return !isRoomCloseCtrl();
    }

    /** A download runs on the song server; a new one has to wait. */
    public boolean isDownloadBusy() {
        return isBusy();
    }

    public String getLastSongName() {
        List<Media> sang = getSangMedias();
        // The last entry of the sung list, or an empty string when nothing has been sung.
        return sang.isEmpty() ? "" : sang.get(sang.size() - 1).getMediaName();
    }

    // ---- The base main page (MainFragment) reads and sets the room through these.

    /** The order list holds at most as many songs as the store keeps sung ones. */
    private static final int ORDER_LIST_LIMIT = 100;

    /**
     * Written only by the room observer from startRoomObserve, through postValue.
     */
    private final MutableLiveData<String> roomStatus = new MutableLiveData<>();
    private MediaListener roomObserver;
    private boolean storageFull;
    private boolean roomCtrlClosed;
    private String downloadError;
    private String roomCode;
    private String roomKey;

    /** The song server changed the room's ticket: it is stored and the order list read again. */
    public void updateRoomState(String ticketNo) {
        // The ticket is stored before the order list is reloaded.
        appSettingsManager.setTicketNo(ticketNo);
        refreshOrderList();
    }

    /**
     * Download failures of songs neither playing nor ordered are told while the box may
     * download, and always once its storage ran full.
     */
    public boolean isDownloadNoticeEnabled() {
        // True when the storage-full flag is set, or, without it, when downloads are enabled.
        return storageFull || isDownloadEnabled();
    }

    /** The song server paired the box with a room: the pair is kept and the room connected. */
    public void pairRoom(String roomCode, String roomKey) {
        // The code and key are kept for the getters and then connectRoom marks the room connected
        // and reloads the orders.
        this.roomCode = roomCode;
        this.roomKey = roomKey;
        Logger2.i("RoomViewModel paired with room %s", roomCode);
        connectRoom();
    }

    public String getRoomCode() {
        return roomCode;
    }

    public String getRoomKey() {
        return roomKey;
    }

    /** The song server deleted songs without the auto-remove setting: its storage is full. */
    public void setStorageFull(boolean full) {
        storageFull = full;
    }

    public boolean isStorageFull() {
        return storageFull;
    }

    /** The song server reported a download error (code 20010508) with this argument. */
    public void setDownloadError(String arg) {
        downloadError = arg;
        Logger2.w("RoomViewModel download error: %s", arg);
    }

    public String getDownloadError() {
        return downloadError;
    }

    /** The song server turned the room-close control on (closed) or off. */
    public void setRoomCtrlClosed(boolean closed) {
        roomCtrlClosed = closed;
    }

    public boolean isRoomCtrlClosed() {
        return roomCtrlClosed;
    }

    /** The music volume now set, for a sound effector that just connected. */
    public int getMusicVolume() {
        return playbackController.getMusicVolume();
    }

    /**
     * An order from the phone was turned away: the box's real order list is reported again so
     * the phone drops the song.
     */
    public void rejectWsOrder() {
        // Sends the box's current ordered list again through both reportOrderedMedia channels,
        // with the same ignored errors.
        reportOrderedMedia(getOrderedMedias());
    }

    public boolean isOrderListFull() {
        // Full at 100 or more orders. For example, 99 orders is not full and 100 is.
        return getOrderCount() >= ORDER_LIST_LIMIT;
    }

    /** The phone pressed the screen key: the video switches between full screen and the page. */
    public void switchScreenStatus() {
        playbackController.switchFullScreen();
    }

    /** The phone page's address shown beside a song title, where guests title songs. */
    public String getSongTitleConfig() {
        // Reads the URL LiveData's current value without observing it, so before the first post it
        // returns an empty string.
        String url = getQrcodeUrlLive().getValue();
        return url == null ? "" : url;
    }

    /** The song now playing is a file on one of the mounted U disks. */
    public boolean isUDiskMode() {
        // Matches by path prefix against the disk list from the last refreshUdisks. For example, a
        // playing path under /mnt/usb/x matches a disk at /mnt/usb/x. No current media, or an
        // empty path, returns false.
        Media media = playbackController.getCurrentMedia();
        String path = media == null ? null : media.getPath();
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        for (File disk : getCurrentUdisks()) {
            if (path.startsWith(disk.getAbsolutePath())) {
                return true;
            }
        }
        return false;
    }

    /** Auto-play is off: ordered songs start only when played by hand. */
    public boolean isManualMode() {
        return !isAutoPlayEnabled();
    }

    /** A new order replaces the playing song only when songs are played by hand. */
    public boolean isManualPlay() {
        return isManualMode();
    }

    /** The room service of the page: the room is connected and the licence checked daily. */
    public void start() {
        // Connecting also reloads the order list, and the daily licence timer starts only if it is
        // not already running.
        connectRoom();
        startDailyCheck();
    }

    /** The box has no song server yet: no store, or neither a LAN server nor a host address. */
    public boolean isSetupRequired() {
        // True when there is no store, or when the store's server is not on the LAN and no forced
        // host IP is set.
        return database.getStore() == null
                || (!isLanMode() && TextUtils.isEmpty(database.getHostUserForceIp()));
    }

    /**
     * The room's medias are watched: each one that becomes playable (its download ended) is
     * posted to getRoomStatus by its id.
     */
    public void startRoomObserve() {
        // Only the first call creates and registers the observer, and it is never removed here.
        // Only onMediaChanged posts anything: the media's id. postValue may merge quick changes,
        // so only the latest id is guaranteed to be delivered.
        if (roomObserver != null) {
            return;
        }
        roomObserver = new MediaListener() {
            @Override
            public void onAdded(List<Media> medias) {
            }

            @Override
            public void onRemoved(List<Media> medias) {
            }

            @Override
            public void onUpdated(List<Media> medias) {
            }

            @Override
            public void onReset(List<Media> medias) {
            }

            @Override
            public void onMediaChanged(Media media) {
                if (media != null) {
                    roomStatus.postValue(media.getMediaId());
                }
            }

            @Override
            public void onOrdered(List<Media> ordered) {
            }

            @Override
            public void onSangAdded(List<Media> medias) {
            }
        };
        // Registered as a plain MediaListener, so it receives the events the constructor's relay
        // forwards from the store.
        addMediaListener(roomObserver);
    }

    /** The id of the room's media that last became playable. */
    public LiveData<String> getRoomStatus() {
        return roomStatus;
    }
}
