package com.pelmezo.android.stb.util.model;

import com.belbevio.muse.desktop.Call;
import com.belbevio.muse.desktop.Header;
import com.belbevio.muse.desktop.HEAD;
import com.belbevio.muse.desktop.GET;
import io.reactivex.Observable;
import com.belbevio.muse.desktop.Response;
import com.belbevio.muse.desktop.ApiPath;
import com.belbevio.muse.desktop.Streaming;
import com.belbevio.muse.desktop.Url;

import okhttp3.ResponseBody;

/**
 * Every method takes a full URL rather than a path.
 */
public interface CommonHttpService {
    @GET
    @Streaming
    Call<ResponseBody> downloadFile(@Url String url);

    @GET
    @Streaming
    Observable<ResponseBody> downloadFileRx(@Url String url);

    /**
     * The range string is sent as the Range header unchanged. For example, "bytes=100-" requests
     * everything from offset 100.
     */
    @GET
    @Streaming
    Observable<ResponseBody> downloadFileRxPartial(@Url String url, @Header("Range") String range);

    @ApiPath
    Observable<Response<AvInfo>> getAvInfo(@Url String url);

    /**
     * A HEAD response has no body, so the length must be read from the response headers.
     */
    @HEAD
    Call<Void> getFileLength(@Url String url);

    @HEAD
    Observable<Response<Void>> getFileLengthRx(@Url String url);

    @HEAD
    Call<Void> getHeaders(@Url String url);

    /**
     * Same result type as getHeadersRx, but this sends a GET instead of a HEAD.
     */
    @GET
    Observable<Response<Void>> getHeadersByGetRx(@Url String url);

    @HEAD
    Observable<Response<Void>> getHeadersRx(@Url String url);
}
