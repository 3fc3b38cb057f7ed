/*
 * Declares the song server's endpoints for Retrofit, which builds the implementation from the
 * annotations, so each method is one HTTP call on the fixed path in its annotation. Each method
 * returns an RxJava Observable: nothing is sent until a caller subscribes, and each new
 * subscription sends the request again. A reply with a non-2xx status reaches the subscriber as an
 * error (an HttpException), not as a response object, so callers need an error handler as well as
 * a check of the response. The paths begin with a slash, so Retrofit resolves them against the
 * host of the base URL and drops any path that URL carries.
 */
package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.network.http.request.AddCustomPubPlayRequest;
import com.belbevio.muse.desktop.network.http.request.BoxGetRequest;
import com.belbevio.muse.desktop.network.http.request.BoxUpdateRequest;
import com.belbevio.muse.desktop.network.http.request.CallRoomServiceRequest;
import com.belbevio.muse.desktop.network.http.request.CancelRoomServiceRequest;
import com.belbevio.muse.desktop.network.http.request.ConfigSongRemoveRequest;
import com.belbevio.muse.desktop.network.http.request.DbSyncRequest;
import com.belbevio.muse.desktop.network.http.request.DeviceRefreshRequest;
import com.belbevio.muse.desktop.network.http.request.DiskSearchRequest;
import com.belbevio.muse.desktop.network.http.request.GetDbVersionRequest;
import com.belbevio.muse.desktop.network.http.request.GetPlaylistAdvertRequest;
import com.belbevio.muse.desktop.network.http.request.GetPlaylistAdvertSongRequest;
import com.belbevio.muse.desktop.network.http.request.GetPubPlayRequest;
import com.belbevio.muse.desktop.network.http.request.LocalMovieRequest;
import com.belbevio.muse.desktop.network.http.request.PlaylistRequest;
import com.belbevio.muse.desktop.network.http.request.RemoveCustomPubPlayRequest;
import com.belbevio.muse.desktop.network.http.request.RoomOpenRequest;
import com.belbevio.muse.desktop.network.http.request.SingerListRequest;
import com.belbevio.muse.desktop.network.http.request.SkinPackageGetRequest;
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
import com.belbevio.muse.desktop.network.http.request.UDiskDisableConfigUpdateRequest;
import com.belbevio.muse.desktop.network.http.request.UdiskAddSongRequest;
import com.belbevio.muse.desktop.network.http.request.UpdateBoxOrdersRequest;
import com.belbevio.muse.desktop.network.http.request.UpdateHostIpRequest;
import com.belbevio.muse.desktop.network.http.request.UpdateSongFavRequest;
import com.belbevio.muse.desktop.network.http.request.UpdateSongRatingRequest;
import com.belbevio.muse.desktop.network.http.request.UserMediaRequest;
import com.belbevio.muse.desktop.network.http.request.VideoBroadcastCreateRequest;
import com.belbevio.muse.desktop.network.http.request.VideoBroadcastRemoveRequest;
import com.belbevio.muse.desktop.network.http.request.VideoBroadcastRequest;
import com.belbevio.muse.desktop.network.http.response.BaseResponse;
import com.belbevio.muse.desktop.network.http.response.BoxGetResponse;
import com.belbevio.muse.desktop.network.http.response.BoxUpdateResponse;
import com.belbevio.muse.desktop.network.http.response.ConfigSongRemoveResponse;
import com.belbevio.muse.desktop.network.http.response.CustomPubPlayResponse;
import com.belbevio.muse.desktop.network.http.response.DbSyncInfoResponse;
import com.belbevio.muse.desktop.network.http.response.DbVcCheckResponse;
import com.belbevio.muse.desktop.network.http.response.DiskPathResponse;
import com.belbevio.muse.desktop.network.http.response.GetDbVersionResponse;
import com.belbevio.muse.desktop.network.http.response.GetPlaylistAdvertResponse;
import com.belbevio.muse.desktop.network.http.response.GetPlaylistAdvertSongResponse;
import com.belbevio.muse.desktop.network.http.response.LocalMovieResponse;
import com.belbevio.muse.desktop.network.http.response.MarqueesResponse;
import com.belbevio.muse.desktop.network.http.response.PlaylistResponse;
import com.belbevio.muse.desktop.network.http.response.PubPlayResponse;
import com.belbevio.muse.desktop.network.http.response.PubPlaySongsResponse;
import com.belbevio.muse.desktop.network.http.response.RoomStateResponse;
import com.belbevio.muse.desktop.network.http.response.SingerListResponse;
import com.belbevio.muse.desktop.network.http.response.SkinPackageGetAllResponse;
import com.belbevio.muse.desktop.network.http.response.SkinPackageGetResponse;
import com.belbevio.muse.desktop.network.http.response.SongDefaultResponse;
import com.belbevio.muse.desktop.network.http.response.SongLangSourceResponse;
import com.belbevio.muse.desktop.network.http.response.SongListResponse;
import com.belbevio.muse.desktop.network.http.response.SongRecommendResponse;
import com.belbevio.muse.desktop.network.http.response.SongResponse;
import com.belbevio.muse.desktop.network.http.response.TagGroupResponse;
import com.belbevio.muse.desktop.network.http.response.UDiskDisableConfigGetResponse;
import com.belbevio.muse.desktop.network.http.response.UserMediaResponse;
import com.belbevio.muse.desktop.network.http.response.VideoBroadcastResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The song server's (MLS) API, at the host given to MuseHttpService.switchMlsHost
 * ("http://<host>:8150"). Requests and responses are JSON; a request bean is the POST body.
 */
public interface MlsApi {
    /**
     * This is the only GET here that is answered with the plain BaseResponse. It takes no input,
     * so success or an error of the Observable is all it reports.
     */
    @GET("/api/v1/healthy")
    Observable<BaseResponse> mlsHealthCheck();

    /**
     * The box is written here and read back by getBox below, each through its own request bean.
     */
    @POST("/api/v1/box/update")
    Observable<BoxUpdateResponse> updateBox(@Body BoxUpdateRequest request);

    @POST("/api/v1/box/get")
    Observable<BoxGetResponse> getBox(@Body BoxGetRequest request);

    /**
     * A single song comes back as SongResponse, not the SongListResponse that the list queries
     * use.
     */
    @POST("/api/v1/song/get")
    Observable<SongResponse> getMedia(@Body SongGetRequest request);

    /**
     * getSongs, getAiSongs, getClickSongs and getSongFavs all parse into SongListResponse, so one
     * result handler can serve all four; only the request bean differs.
     */
    @POST("/api/v1/song/list")
    Observable<SongListResponse> getSongs(@Body SongListRequest request);

    @POST("/api/v1/song/ai-search")
    Observable<SongListResponse> getAiSongs(@Body SongAiSearchRequest request);

    /**
     * A GET with no parameters returns the whole list, so any filtering falls to the caller.
     */
    @GET("/api/v1/song/lang-source/list")
    Observable<SongLangSourceResponse> getSongLangSources();

    /**
     * The reply is only a BaseResponse and has no progress. MediaProvider.applyUpdate takes
     * progress from a SongDownloadUpdateRequest, where a negative value marks a failure and 100 or
     * more a finished download.
     */
    @POST("/api/v1/song/download")
    Observable<BaseResponse> downloadSong(@Body SongDownloadRequest request);

    /**
     * Controls one download; the list form follows on its own path with its own bean, and the
     * parameter types keep each bean on its path.
     */
    @POST("/api/v1/song/download/ctrl")
    Observable<BaseResponse> downloadCtrl(@Body SongDownloadCtrlRequest request);

    @POST("/api/v1/song/download-list/ctrl")
    Observable<BaseResponse> downloadListCtrl(@Body SongDownloadListCtrlRequest request);

    @POST("/api/v1/song/default/list")
    Observable<SongDefaultResponse> getDefaultSongs(@Body SongDefaultRequest request);

    /**
     * Sends the box's ordered list to the server as the body of an UpdateBoxOrdersRequest.
     */
    @POST("/api/v1/box-order/update")
    Observable<BaseResponse> updateBoxOrder(@Body UpdateBoxOrdersRequest request);

    @POST("/api/v1/singer/list")
    Observable<SingerListResponse> getSingers(@Body SingerListRequest request);

    @POST("/api/v1/playlist/list")
    Observable<PlaylistResponse> getPlaylists(@Body PlaylistRequest request);

    @POST("/api/v1/local-movie/list")
    Observable<LocalMovieResponse> getLocalMovie(@Body LocalMovieRequest request);

    @POST("/api/v1/tag-group/list")
    Observable<TagGroupResponse> getTagGroups(@Body TagGroupRequest request);

    @GET("/api/v1/marquee/list")
    Observable<MarqueesResponse> getMarquees();

    /**
     * The call and cancel requests use separate paths and beans, so a cancel is a request of its
     * own and does not unsubscribe the earlier call.
     */
    @POST("/api/v1/room-service/call")
    Observable<BaseResponse> callRoomService(@Body CallRoomServiceRequest request);

    @POST("/api/v1/room-service/cancel")
    Observable<BaseResponse> cancelRoomService(@Body CancelRoomServiceRequest request);

    @GET("/api/v1/room/state/get")
    Observable<RoomStateResponse> getRoomState();

    /**
     * The pub-play list takes no input; the songs of one pub-play come from getPubPlaySongs
     * further down, which posts a GetPubPlayRequest.
     */
    @GET("/api/v1/pub-play/list")
    Observable<PubPlayResponse> getPubPlays();

    @POST("/api/v1/song/op/report")
    Observable<BaseResponse> reportSongOp(@Body SongOpRequest request);

    @POST("/api/v1/song/click/list")
    Observable<SongListResponse> getClickSongs(@Body SongClickRequest request);

    @POST("/api/v1/song/click/remove")
    Observable<BaseResponse> removeSongClick();

    @POST("/api/v1/song/fav/update")
    Observable<BaseResponse> updateSongFav(@Body UpdateSongFavRequest request);

    @POST("/api/v1/song/fav/list")
    Observable<SongListResponse> getSongFavs(@Body SongFavListRequest request);

    /**
     * The bean type is SongDeleteRequest, but the path named here decides what the server
     * receives.
     */
    @POST("/api/v1/song/file/remove")
    Observable<BaseResponse> removeSongFile(@Body SongDeleteRequest request);

    /**
     * Sync info is a GET, and the sync itself is a POST with a DbSyncRequest; the two are separate
     * calls, and nothing here orders them.
     */
    @GET("/api/v1/db/sync/info")
    Observable<DbSyncInfoResponse> getDbSyncInfo();

    @POST("/api/v1/db/sync")
    Observable<BaseResponse> dbSync(@Body DbSyncRequest request);

    /**
     * The version is read by a POST with a bean, while checkDbVersion below is a GET with no input
     * and answers with a different response type.
     */
    @POST("/api/v1/db/version/get")
    Observable<GetDbVersionResponse> getDbVersion(@Body GetDbVersionRequest request);

    @POST("/api/v1/disk/search")
    Observable<BaseResponse> diskSearch(@Body DiskSearchRequest request);

    @GET("/api/v1/disk/path/list")
    Observable<DiskPathResponse> getDiskPaths();

    @POST("/api/v1/user-media/list")
    Observable<UserMediaResponse> getUserMedia(@Body UserMediaRequest request);

    /**
     * This call carries no body, so the request holds no input for the upgrade.
     */
    @POST("/api/v1/db/upgrade")
    Observable<BaseResponse> upgradeDB();

    @GET("/api/v1/db/version/check")
    Observable<DbVcCheckResponse> checkDbVersion();

    /**
     * The song-remove config is read by GET and written by POST on the paired update path; the
     * U-disk disable config below follows the same pattern.
     */
    @GET("/api/v1/config/song-remove/get")
    Observable<ConfigSongRemoveResponse> getSongRemoveConfig();

    @POST("/api/v1/config/song-remove/update")
    Observable<BaseResponse> updateSongRemoveConfig(@Body ConfigSongRemoveRequest req);

    @POST("/api/v1/device/refresh")
    Observable<BaseResponse> deviceRefresh(@Body DeviceRefreshRequest request);

    @POST("/api/v1/song/rating/update")
    Observable<BaseResponse> updateSongRating(@Body UpdateSongRatingRequest request);

    @POST("/api/v1/udisk/add-song")
    Observable<BaseResponse> udiskAddSong(@Body UdiskAddSongRequest request);

    @GET("/api/v1/song/recommend/list")
    Observable<SongRecommendResponse> getRecommendSongs();

    /**
     * The add and remove beans for custom pub-plays are separate types, and getAllCustomPubPlay
     * reads back the whole list with no input.
     */
    @POST("/api/v1/pub-play/custom/add")
    Observable<BaseResponse> addCustomPubPlay(@Body AddCustomPubPlayRequest request);

    @POST("/api/v1/pub-play/custom/remove")
    Observable<BaseResponse> removeCustomPubPlay(@Body RemoveCustomPubPlayRequest request);

    @GET("/api/v1/pub-play/custom/list")
    Observable<CustomPubPlayResponse> getAllCustomPubPlay();

    @POST("/api/v1/pub-play/song/list")
    Observable<PubPlaySongsResponse> getPubPlaySongs(@Body GetPubPlayRequest request);

    /**
     * The playlist advert and its songs are fetched by two calls, each with its own request and
     * response types.
     */
    @POST("/api/v1/playlist-advert/get")
    Observable<GetPlaylistAdvertResponse> getPlaylistAdvert(@Body GetPlaylistAdvertRequest request);

    @POST("/api/v1/playlist-advert/song/list")
    Observable<GetPlaylistAdvertSongResponse> getPlaylistAdvertSong(@Body GetPlaylistAdvertSongRequest request);

    @GET("/api/v1/config/udisk-disable/get")
    Observable<UDiskDisableConfigGetResponse> getUDiskDisableConfig();

    @POST("/api/v1/config/udisk-disable/update")
    Observable<BaseResponse> updateUDiskDisableConfig(@Body UDiskDisableConfigUpdateRequest request);

    /**
     * All skin packages come from a GET, and one package comes from a POST with a
     * SkinPackageGetRequest.
     */
    @GET("/api/v1/skin-package/list")
    Observable<SkinPackageGetAllResponse> getAllSkinPackage();

    @POST("/api/v1/skin-package/get")
    Observable<SkinPackageGetResponse> getSkinPackage(@Body SkinPackageGetRequest request);

    /**
     * Listing video broadcasts takes a request bean, unlike most other list reads here, which are
     * GETs without input.
     */
    @POST("/api/v1/video-broadcast/list")
    Observable<VideoBroadcastResponse> getAllVideoBroadcast(@Body VideoBroadcastRequest request);

    @POST("/api/v1/video-broadcast/create")
    Observable<BaseResponse> createVideoBroadcast(@Body VideoBroadcastCreateRequest request);

    @POST("/api/v1/video-broadcast/remove")
    Observable<BaseResponse> removeVideoBroadcast(@Body VideoBroadcastRemoveRequest request);

    /**
     * Answered with BaseResponse only, so the result is success, a failure code or an error of the
     * Observable.
     */
    @POST("/api/v1/room/open")
    Observable<BaseResponse> openRoom(@Body RoomOpenRequest request);

    /**
     * Sends the host IP in an UpdateHostIpRequest; the reply carries only the common fields.
     */
    @POST("/api/v1/host-ip/update")
    Observable<BaseResponse> updateHostIp(@Body UpdateHostIpRequest request);

    @POST("/api/v1/domain/check/notify")
    Observable<BaseResponse> notifyDomainCheck();
}
