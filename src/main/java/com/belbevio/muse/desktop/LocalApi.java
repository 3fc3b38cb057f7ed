package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.network.http.request.GetSongUrlRequest;
import com.belbevio.muse.desktop.network.http.response.BaseResponse;
import com.belbevio.muse.desktop.network.http.response.GetSongUrlResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The app's own HTTP server on localhost:9050 (network/httpserver/MuseHttpServer), reached through
 * MuseHttpService: the paths are the ones its handlers serve (HealthyHandler, SongUrlHandler).
 */
public interface LocalApi {
    @GET("/api/v1/healthy")
    Observable<BaseResponse> healthCheck();

    @POST("/api/v1/song/url/get")
    Observable<GetSongUrlResponse> getSongDownloadUrl(@Body GetSongUrlRequest request);
}
