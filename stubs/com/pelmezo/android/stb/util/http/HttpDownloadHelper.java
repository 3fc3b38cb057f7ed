/* Stand-in for the STB util library's HttpDownloadHelper (the vendor library is not rebuilt). */
package com.pelmezo.android.stb.util.http;

import com.pelmezo.android.stb.util.model.KeyValuePair;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * A Retrofit service on baseUrl whose every request carries the given query parameters, and
 * file downloads through DownloadUtil.
 */
public class HttpDownloadHelper<T> {

    private final T service;

    public HttpDownloadHelper(String baseUrl, Class<T> serviceClass, HashMap<String, String> params) {
        Map<String, String> query = params == null ? new HashMap<>() : new HashMap<>(params);
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    HttpUrl.Builder url = chain.request().url().newBuilder();
                    for (Map.Entry<String, String> entry : query.entrySet()) {
                        url.setQueryParameter(entry.getKey(), entry.getValue());
                    }
                    return chain.proceed(chain.request().newBuilder().url(url.build()).build());
                })
                .build();
        String base = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
        service = new Retrofit.Builder()
                .baseUrl(base)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(serviceClass);
    }

    public T getService() {
        return service;
    }

    /**
     * Downloads url into dir (resuming a partial file) and emits url -> local path; the path is
     * "" when the download failed.
     */
    public Observable<KeyValuePair<String, String>> downloadFile(String dir, String url) {
        return Observable.fromCallable(() -> {
            String path = DownloadUtil.downloadFileSync2(dir, url);
            return new KeyValuePair<>(url, path == null ? "" : path);
        });
    }
}
