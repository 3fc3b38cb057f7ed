/*
 * Retrofit endpoint declarations whose @Url parameter gives the full request address per call, in
 * blocking Call and RxJava Observable forms. The HEAD methods fetch headers only, such as length,
 * with no body; getHeadersByGetRx asks with GET instead.
 */
package com.pelmezo.android.stb.util.model;

import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.HEAD;
import retrofit2.http.GET;
import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import okhttp3.ResponseBody;

public interface CommonHttpService {
    @GET
    @Streaming
    Call<ResponseBody> downloadFile(@Url String url);

    @GET
    @Streaming
    Observable<ResponseBody> downloadFileRx(@Url String url);

    @GET
    @Streaming
    Observable<ResponseBody> downloadFileRxPartial(@Url String url, @Header("Range") String range);

    @POST
    Observable<Response<AvInfo>> getAvInfo(@Url String url);

    @HEAD
    Call<Void> getFileLength(@Url String url);

    @HEAD
    Observable<Response<Void>> getFileLengthRx(@Url String url);

    @HEAD
    Call<Void> getHeaders(@Url String url);

    @GET
    Observable<Response<Void>> getHeadersByGetRx(@Url String url);

    @HEAD
    Observable<Response<Void>> getHeadersRx(@Url String url);
}
