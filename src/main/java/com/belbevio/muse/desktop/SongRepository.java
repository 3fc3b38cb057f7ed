/*
 * Serves song data to the app by turning method arguments into HTTP request objects for songApi
 * and returning its reactive streams, while keeping the local order list in orderDao and caching
 * three LiveData values. searchSongs routes each search to a favourite, recent-click or general
 * list request. Most network methods return the service Observable untouched, so the caller
 * chooses the thread and subscribes. Cached song and language-source lists are loaded lazily
 * through the SongMapper held behind a dagger Lazy, then posted to LiveData and handed out by
 * observeSongs. Order table writes are wrapped in Completables run on the io scheduler, and
 * cancelDownload chains a local order removal after a successful server response.
 */
package com.belbevio.muse.desktop;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.belbevio.muse.desktop.common.bean.SongSearchParams;
import com.belbevio.muse.desktop.common.bean.TagGroup;
import com.belbevio.muse.desktop.common.bean.media.Media;
import com.belbevio.muse.desktop.common.bean.media.Song;
import com.belbevio.muse.desktop.common.bean.media.UserAudio;
import com.belbevio.muse.desktop.common.bean.media.UserMv;
import com.belbevio.muse.desktop.db.entity.OrderMedia;
import com.belbevio.muse.desktop.network.http.request.ConfigSongRemoveRequest;
import com.belbevio.muse.desktop.network.http.request.GetPlaylistAdvertSongRequest;
import com.belbevio.muse.desktop.network.http.request.SongAiSearchRequest;
import com.belbevio.muse.desktop.network.http.request.SongClickRequest;
import com.belbevio.muse.desktop.network.http.request.SongDefaultRequest;
import com.belbevio.muse.desktop.network.http.request.SongDeleteRequest;
import com.belbevio.muse.desktop.network.http.request.SongDownloadCtrlRequest;
import com.belbevio.muse.desktop.network.http.request.SongDownloadListCtrlRequest;
import com.belbevio.muse.desktop.network.http.request.SongDownloadRequest;
import com.belbevio.muse.desktop.network.http.request.SongFavListRequest;
import com.belbevio.muse.desktop.network.http.request.SongGetRequest;
import com.belbevio.muse.desktop.network.http.request.SongListRequest;
import com.belbevio.muse.desktop.network.http.request.SongOpRequest;
import com.belbevio.muse.desktop.network.http.request.TagGroupRequest;
import com.belbevio.muse.desktop.network.http.request.UdiskAddSongRequest;
import com.belbevio.muse.desktop.network.http.request.UpdateSongFavRequest;
import com.belbevio.muse.desktop.network.http.request.UserMediaRequest;
import com.belbevio.muse.desktop.network.http.response.BaseResponse;
import com.belbevio.muse.desktop.network.http.response.ConfigSongRemoveResponse;
import com.belbevio.muse.desktop.network.http.response.GetPlaylistAdvertSongResponse;
import com.belbevio.muse.desktop.network.http.response.SongDefaultResponse;
import com.belbevio.muse.desktop.network.http.response.SongLangSourceResponse;
import com.belbevio.muse.desktop.network.http.response.SongListResponse;
import com.belbevio.muse.desktop.network.http.response.SongRecommendResponse;
import com.belbevio.muse.desktop.network.http.response.SongResponse;
import com.belbevio.muse.desktop.network.http.response.TagGroupResponse;
import com.belbevio.muse.desktop.network.http.response.UserMediaResponse;
import com.huiaichang.sdm.desktoq.R;

import java.util.ArrayList;
import java.util.List;
import dagger.Lazy;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SongRepository {

    /**
     * Set by field injection after the no-argument constructor runs, so every method that calls
     * the service, DAO or mapper needs them set first.
     */
    Application application;
    MuseHttpService songApi;
    OrderDao orderDao;
    Lazy<SongMapper> sourceProvider;

    /**
     * Holds the cached song list posted by publishSongs; observeSongs treats a null value as not
     * yet loaded.
     */
    private MutableLiveData<List<ItemInfo>> songListLive = new MutableLiveData<>();
    /**
     * Holds the mapped language-source list posted by mapLanguageSources, written by both
     * observeSongs and refreshLanguageSources.
     */
    private MutableLiveData<List<ItemInfo>> langSourceLive = new MutableLiveData<>();
    /**
     * Holds the tag names of the first tag group, with the R.string.all label at index 0, as
     * posted by publishTags.
     */
    private MutableLiveData<List<String>> tagsLive = new MutableLiveData<>();

    public SongRepository() {
    }

    public Observable<SongResponse> getSong(String songId) {
        return songApi.getMedia(new SongGetRequest(songId));
    }

    // 获取歌曲
    public Observable<SongListResponse> searchSongs(SongSearchParams searchParams, int page, int pageSize) {
        // The favourite flag is checked before recentDay, and a recentDay of -1 or below falls
        // through to the general list; e.g. isFav false with recentDay 7 goes to the recent-click
        // request, while recentDay -1 goes to searchSongList.
        if (searchParams.isFav) {
            return searchFavSongs(searchParams, page, pageSize);

        } else if (searchParams.getRecentDay() > -1) {
            return searchRecentSongs(searchParams, page, pageSize);

        } else {
            return searchSongList(searchParams, page, pageSize);
        }
    }

    //获取收藏
    private Observable<SongListResponse> searchFavSongs(SongSearchParams searchParams, int page, int pageSize) {
        // Each search variant builds its request from the same params, with the caller's page
        // index and page size passed to the builder as they are.
        SongFavListRequest request = new SongFavListRequest.Builder()
                .searchParams(searchParams)
                .pageIndex(page)
                .pageCount(pageSize)
                .create();
        return requestFavSongs(request, page);
    }

    private Observable<SongListResponse> requestFavSongs(SongFavListRequest request, int page) {
        // subscribeOn moves the HTTP call onto the io scheduler, off the caller's thread, and the
        // map step passes the response through unchanged.
        return songApi.getSongFavs(request)
                .subscribeOn(Schedulers.io())
                .map(SongRepository::keepFavSongList);
    }

    private static SongListResponse keepFavSongList(SongListResponse response) {

        return response;
    }

    //获取最近点击歌曲
    private Observable<SongListResponse> searchRecentSongs(SongSearchParams searchParams, int page, int pageSize) {
        SongClickRequest request = new SongClickRequest.Builder()
                .searchParams(searchParams)
                .pageIndex(page)
                .pageCount(pageSize)
                .create();
        return requestClickSongs(request, page);
    }

    private Observable<SongListResponse> requestClickSongs(SongClickRequest request, int page) {
        // Same io-scheduled pattern as the favourite request, against the recently clicked songs
        // endpoint.
        return songApi.getClickSongs(request)
                .subscribeOn(Schedulers.io())
                .map(SongRepository::keepClickSongList);
    }

    private static SongListResponse keepClickSongList(SongListResponse response) {

        return response;
    }

    private Observable<SongListResponse> searchSongList(SongSearchParams searchParams, int page, int pageSize) {
        SongListRequest request = new SongListRequest.Builder()
                .searchParams(searchParams)
                .pageIndex(page)
                .pageCount(pageSize)
                .create();
        return requestSongList(request, page);
    }

    private Observable<SongListResponse> requestSongList(SongListRequest request, int page) {
        // Same io-scheduled pattern again, against the general song list endpoint.
        return songApi.getSongs(request)
                .subscribeOn(Schedulers.io())

                .map(SongRepository::keepSongList);
    }

    private static SongListResponse keepSongList(SongListResponse response) {
        return response;
    }

    public Observable<SongListResponse> aiSearchSongs(String tid, String singerName, String songName, int page, int pageSize, boolean type) {
        SongAiSearchRequest request = new SongAiSearchRequest();
        // tid and singerName are set only when non-empty, so null or an empty string leaves those
        // request fields at their defaults, while songName is always set, even when null. The
        // search type is fixed at 0, and the returned Observable has no scheduler, so the caller
        // must pick one.
        if (!TextUtils.isEmpty(tid)) {
            request.setTid(tid);
        }
        if (!TextUtils.isEmpty(singerName)) {
            request.setSingerName(singerName);
        }
        request.setSongName(songName);
        request.setSearchType(0);
        request.setPageIndex(page);
        request.setPageCount(pageSize);

        return songApi.getAiSongs(request);
    }

    public Observable<List<ItemInfo>> loadCachedSongs() {
        // fromCallable defers the mapper lookup until subscription, and the Lazy creates the
        // SongMapper on its first get and reuses it afterwards.
        return Observable.fromCallable(() -> sourceProvider.get().getCachedSongs())
                .map(this::publishSongs);
    }

    private List publishSongs(List list) {
        // postValue can be called from the io thread, and the same list is returned so the stream
        // still emits it.
        songListLive.postValue(list);
        return list;
    }

    public Observable<List<ItemInfo>> fetchLanguageSources() {
        // Maps the response through the SongMapper and, as a side effect of the map step, posts
        // the result to langSourceLive.
        return songApi.getSongLangSources().map(this::mapLanguageSources);
    }

    private List mapLanguageSources(SongLangSourceResponse response) {
        List<ItemInfo> list = sourceProvider.get().mapSourceList(response.getList());
        langSourceLive.postValue(list);
        return list;
    }

    /**
     * Returns the LiveData at once and, only if its value is still null, starts a background load
     * whose result arrives solely through that LiveData. isOffline false selects the cached song
     * list and true the language sources. The observer callbacks are empty, so a failed load
     * leaves the value null and the next call starts another load.
     */
    public LiveData<List<ItemInfo>> observeSongs(boolean isOffline) {
        if (!isOffline) {
            if (null == songListLive.getValue()) {
                loadCachedSongs().subscribeOn(Schedulers.io()).subscribe(new Observer<List<ItemInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<ItemInfo> data) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
            return songListLive;
        } else {
            if (langSourceLive.getValue() == null) {
                fetchLanguageSources().subscribeOn(Schedulers.io()).subscribe(new Observer<List<ItemInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<ItemInfo> data) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
            return langSourceLive;
        }
    }


    public Observable<TagGroupResponse> fetchTagGroups() {
        // The group name is a fixed escaped string and the second argument is 1. publishTags runs
        // in the map step, on the io thread chosen by subscribeOn.
        return songApi.getTagGroups(new TagGroupRequest("\u66f2\u98ce", 1))
                .map(this::publishTags)
                .subscribeOn(Schedulers.io());
    }

    private TagGroupResponse publishTags(TagGroupResponse response) {
        // Only an OK response touches tagsLive. A non-empty group list gets the R.string.all label
        // inserted at index 0 of the first group's tags, which changes the response's own list,
        // and that list is posted; an empty group list posts an empty list. E.g. tags [a, b]
        // become [all, a, b].
        if (response.isOK()) {
            List<TagGroup> list = response.getList();
            if (!list.isEmpty()) {
                list.get(0).getTags().add(0, application.getString(R.string.all));
                tagsLive.postValue(list.get(0).getTags());
            } else {
                tagsLive.postValue(new ArrayList<>());
            }
        }
        return response;
    }


    public Observable<BaseResponse> downloadMedia(Media userMedia, boolean isTop, boolean isPlay) {
        SongDownloadRequest request = new SongDownloadRequest(userMedia.getMediaId());
        // isPlay is checked after isTop, so when both are true is_top ends as 2; with neither set
        // it keeps the request's default.
        if (isTop) {
            request.is_top = 1;
        }
        if (isPlay) {
            request.is_top = 2;
        }

        // media_type follows the first check that matches: song 1, movie 2, user audio 3 with its
        // file and lyric keys, user video 4, and user MV 5 with name, singers, unionid and mv. A
        // media that matches none keeps the default type.
        if (userMedia.isSong()) {
            request.media_type = 1;
        } else if (userMedia.isMovie()) {
            request.media_type = 2;
        } else if (userMedia.isUserAudio()) {
            request.media_type = 3;
            request.file_key = ((UserAudio) userMedia).file_key;
            request.lyric_key = ((UserAudio) userMedia).lyric_key;
        } else if (userMedia.isUserVideo()) {
            request.media_type = 4;
        }
        // 用户MV
        else if (userMedia.isUserMv()) {
            UserMv userMv = (UserMv) userMedia;
            request.media_name = userMv.getMediaName();
            request.singers = userMv.getUserMvSingers();
            request.unionid = userMv.unionid;
            request.mv = userMv.mv;
            request.media_type = 5;
        }
        // Stamps the request with the wall-clock time in milliseconds at the moment it is built,
        // not when it is sent.
        request.download_at = System.currentTimeMillis();
        return songApi.downloadSong(request);
    }

    public Observable<SongDefaultResponse> fetchSongDefault(SongDefaultRequest req) {
        return songApi.getDefaultSongs(req);
    }



    public Observable<BaseResponse> operateMedia(Media media, int repeatOst) {
        return songApi.reportSongOp(new SongOpRequest(media.getMediaId(), repeatOst));
    }

    public Observable<BaseResponse> toggleFav(Song song) {
        // A positive fav_at counts as favourited, so the request carries 2 for a favourited song
        // and 1 otherwise; e.g. fav_at 0 sends 1.
        return songApi.updateSongFav(new UpdateSongFavRequest(song.getMediaId(), song.fav_at > 0
              ? 2
              : 1))
              .map(response -> updateFavState(song, response));
    }

    /**
     * Changes the passed Song only on an OK response: a favourited song gets fav_at -1 and any
     * other gets the current time, so the next toggle sends the opposite value. A failed response
     * leaves the song as it was.
     */
    private static BaseResponse updateFavState(Song song, BaseResponse response) {
        if (response.isOK()) {
            if (song.fav_at > 0) {
                song.fav_at = -1;
            } else {
                song.fav_at = System.currentTimeMillis();
            }
        }
        return response;
    }

    public Observable<UserMediaResponse> fetchUserMedia(String lastRid) {
        return songApi.getUserMedia(new UserMediaRequest(lastRid));
    }

    public Observable<BaseResponse> deleteSong(Song song) {
        return songApi.removeSongFile(new SongDeleteRequest(song.getMediaId()));
    }

    public Completable addToOrder(Media media) {
        // fromAction defers the DAO write until subscription, and subscribeOn moves it onto the io
        // scheduler.
        return Completable.fromAction(() -> insertOrder(media)).subscribeOn(Schedulers.io());
    }

    private void insertOrder(Media media) {
        // Only songs and user MVs produce an order row; any other media completes without writing.
        // Both branches copy the same fields and set order_type to 1.
        if (media.isSong()) {
            Song song = (Song) media;
            OrderMedia order = new OrderMedia();
            order.id = song.id;
            order.name = song.name;
            order.singers = song.singers;
            order.path = song.getPath();
            order.liu_shui_ying_path = song.getBgPath();
            order.accomp = song.accomp;
            order.origin = song.origin;
            order.volume = song.volume;
            order.codec = song.codec;
            order.tags = song.tags;
            order.order_type = 1;
            order.downloadErrcode = song.getDownloadErrcode();

            orderDao.insert(order);

        } else if (media.isUserMv()) {
            UserMv userMv = (UserMv) media;
            OrderMedia order = new OrderMedia();
            order.id = userMv.id;
            order.name = userMv.name;
            order.singers = userMv.singers;
            order.path = userMv.getPath();
            order.liu_shui_ying_path = userMv.getBgPath();
            order.accomp = userMv.accomp;
            order.origin = userMv.origin;
            order.volume = userMv.volume;
            order.codec = userMv.codec;
            order.tags = userMv.tags;
            order.order_type = 1;
            order.downloadErrcode = userMv.getDownloadErrcode();

            orderDao.insert(order);
        }
    }

    private void deleteOrder(Media media) {
        orderDao.deleteById(media.getMediaId());
    }

    public Completable removeFromOrder(Media media) {
        return Completable.fromAction(() -> deleteOrder(media)).subscribeOn(Schedulers.io());
    }

    /**
     * Calls the DAO directly on the caller's thread, unlike the Completable wrappers around it.
     */
    public List<OrderMedia> getOrderMedias() {
        return orderDao.getAll();
    }

    private void clearOrders() {
        orderDao.clearAll();
    }

    /**
     * clearOrdersAsync, resetOrdersAsync and syncOrdersAsync each run their single DAO call on the
     * io scheduler once subscribed.
     */
    public Completable clearOrdersAsync() {
        return Completable.fromAction(this::clearOrders).subscribeOn(Schedulers.io());
    }

    private void resetOrders() {
        orderDao.reset();
    }

    public Completable resetOrdersAsync() {
        return Completable.fromAction(this::resetOrders).subscribeOn(Schedulers.io());
    }

    private void syncOrders() {
        orderDao.sync();
    }

    public Completable syncOrdersAsync() {
        return Completable.fromAction(this::syncOrders).subscribeOn(Schedulers.io());
    }

    public Observable<ConfigSongRemoveResponse> fetchConfigSongRemove() {
        return songApi.getSongRemoveConfig();
    }

    public Observable<BaseResponse> configSongRemove(boolean autoRemove, float mix_free_space) {
        ConfigSongRemoveRequest request = new ConfigSongRemoveRequest();

        // The flag is sent as 1 for true and 2 for false.
        request.auto = autoRemove ? 1 : 2;
        request.mix_free_space = mix_free_space;
        return songApi.updateSongRemoveConfig(request);
    }

    public Observable<BaseResponse> startDownload(Media media) {
        SongDownloadCtrlRequest request = new SongDownloadCtrlRequest();
        request.media_id = media.getMediaId();
        request.media_type = media.getMediaType();
        // ctl is 1 for start here and in startDownloads, 2 for cancel, and 0 for stopDownloads.
        request.ctl = 1;
        return songApi.downloadCtrl(request);
    }

    public Observable<BaseResponse> cancelDownload(Media media) {
        SongDownloadCtrlRequest request = new SongDownloadCtrlRequest();
        request.media_id = media.getMediaId();
        request.media_type = media.getMediaType();
        request.ctl = 2;

        return songApi.downloadCtrl(request)
              .map(res -> onDownloadCancelled(media, res));
    }

    private BaseResponse onDownloadCancelled(Media media, BaseResponse res) {
        // Runs in the map step after a cancel. On an OK response it starts a separate subscription
        // that deletes the order row and only logs a failure, so the response is returned before
        // that deletion finishes and an error never reaches the caller.
        if (res.isOK()) {
            removeFromOrder(media).subscribe(() -> { },
                    e -> Logger2.error(e, "SongRepository remove %s failed", media.getMediaId()));
        }
        return res;
    }


    public Observable<BaseResponse> stopDownloads(List<Media> medias) {
        SongDownloadListCtrlRequest request = new SongDownloadListCtrlRequest();
        // All medias go into one request, so an empty list still sends a request with no entries.
        for (Media media : medias) {
            SongDownloadListCtrlRequest.DownloadMedia dlMedia = new SongDownloadListCtrlRequest.DownloadMedia();
            dlMedia.media_id = media.getMediaId();
            dlMedia.media_type = media.getMediaType();
            request.medias.add(dlMedia);
        }

        request.ctl = 0;

        return songApi.downloadListCtrl(request);
    }

    public Observable<BaseResponse> startDownloads(List<Media> medias) {
        SongDownloadListCtrlRequest request = new SongDownloadListCtrlRequest();
        for (Media media : medias) {
            SongDownloadListCtrlRequest.DownloadMedia dlMedia = new SongDownloadListCtrlRequest.DownloadMedia();
            dlMedia.media_id = media.getMediaId();
            dlMedia.media_type = media.getMediaType();
            request.medias.add(dlMedia);
        }

        request.ctl = 1;

        return songApi.downloadListCtrl(request);
    }

    public void refreshLanguageSources() {
        // Refetches every time, unlike observeSongs, and replaces langSourceLive's value on
        // success; errors end in the empty observer.
        fetchLanguageSources().subscribeOn(Schedulers.io()).subscribe(new Observer<List<ItemInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<ItemInfo> data) {
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    public Observable<BaseResponse> addUdiskSongs(List<String> paths) {
        // addUdiskSongs, fetchRecommendSongs and clearSongs subscribe on io themselves, while the
        // other plain service calls leave the scheduler to the caller.
        return songApi.udiskAddSong(new UdiskAddSongRequest(paths))
              .subscribeOn(Schedulers.io());
    }

    public Observable<SongRecommendResponse> fetchRecommendSongs() {
        return songApi.getRecommendSongs().subscribeOn(Schedulers.io());
    }

    public Observable<GetPlaylistAdvertSongResponse> fetchPlaylistAdverts(String lastRid, int page) {
        return songApi.getPlaylistAdvertSong(new GetPlaylistAdvertSongRequest(lastRid, page));
    }

    public Observable<SongListResponse> fetchPlaylistSongs(String lastRid) {
        // Asks for one page of up to 50 songs, page index 1, for the given playlist id, so songs
        // past the 50th are not requested.
        SongSearchParams searchParams = new SongSearchParams();
        searchParams.setPlaylistId(lastRid);

        SongListRequest request = new SongListRequest.Builder()
              .searchParams(searchParams)
              .pageIndex(1)
              .pageCount(50)
              .create();

        return songApi.getSongs(request);
    }

    /**
     * Clears the recently sung (clicked) songs on the song server; no local order data is touched here.
     */
    public Observable<BaseResponse> clearSongs() {
        return songApi.removeSongClick().subscribeOn(Schedulers.io());
    }

}
