/*
 * Uploads crash logs to the server in a blocking call and turns every outcome into a BaseResponse.
 * The constructor builds the API once. It wraps an OkHttp client in Retrofit against
 * AppConfig2.httpsBaseUrl. The client pings every 15 seconds, resolves names through CustomDns,
 * checks TLS hosts with WhitelistHostnameVerifier and keeps cookies in an in-memory jar.
 * uploadCrashLog runs the request on the calling thread, so callers must be on a thread that may
 * wait on the network.
 */
package com.belbevio.muse.desktop;

import android.content.Context;

import com.belbevio.muse.desktop.network.http.request.LogRequest;
import com.belbevio.muse.desktop.network.http.response.BaseResponse;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;

public class CrashLogReporter {

    interface CrashLogApi {
        /**
         * 上传崩溃日志
         */
        @POST("/mad-api/v1/box-crash-log/create")
        Call<BaseResponse> createCrashLog(@Body LogRequest logRequest);
    }

    private final CrashLogApi api;

    public CrashLogReporter(Context context) {
        this.api = buildApi(context);
    }

    private CrashLogApi buildApi(Context context) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .pingInterval(15L, TimeUnit.SECONDS)
                .dns(new CustomDns(context))
                .hostnameVerifier(new WhitelistHostnameVerifier())
                .cookieJar(createCookieJar());
        return new Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .baseUrl(AppConfig2.httpsBaseUrl)
                .build()
                .create(CrashLogApi.class);
    }

    private CookieJar createCookieJar() {
        // Cookies live only as long as this jar. The concurrent map lets overlapping calls read
        // and write it.
        final ConcurrentHashMap<String, List<Cookie>> cookieMap = new ConcurrentHashMap<>();
        return new CookieJar() {
            @Override
            public void saveFromResponse(HttpUrl httpUrl, List<Cookie> list) {
                String host = httpUrl.host();
                // Cookies are stored under the exact host and also under the host minus its first
                // label. For example, a reply from "api.example.com" also updates the
                // "example.com" entry.
                cookieMap.put(host, AppComponent.mergeCookies(cookieMap.get(host), list));
                if (host.contains(".")) {
                    String domain = host.substring(host.indexOf(".") + 1);
                    cookieMap.put(domain, AppComponent.mergeCookies(cookieMap.get(domain), list));
                }
            }

            @Override
            public List<Cookie> loadForRequest(HttpUrl httpUrl) {
                String host = httpUrl.host();
                List<Cookie> cookies = cookieMap.get(host);
                // The parent-domain entry is used only when the exact host has no entry. For
                // example, "cdn.example.com" with no entry of its own gets what was saved for
                // "example.com".
                if (cookies == null && host.contains(".")) {
                    String domain = host.substring(host.indexOf(".") + 1);
                    cookies = cookieMap.get(domain);
                }
                // An empty list is returned instead of null when neither key has cookies.
                return cookies == null ? new ArrayList<>() : cookies;
            }
        };
    }

    /**
     * Status 200 returns the parsed body. Any other status, including other 2xx codes, returns a
     * fresh response carrying that code and the status message. For example, a 500 gives errcode
     * 500.
     */
    public BaseResponse uploadCrashLog(LogRequest logRequest) {
        BaseResponse baseResponse = new BaseResponse();
        try {
            Response<BaseResponse> response = api.createCrashLog(logRequest).execute();
            int httpCode = response.code();
            if (httpCode == HttpURLConnection.HTTP_OK) {
                return response.body();
            } else {
                baseResponse.setErrcode(httpCode);
                baseResponse.setErrmsg(response.message());
            }
        } catch (Exception e) {
            // Any thrown exception gives errcode -1 and the exception text, so this method does
            // not throw.
            baseResponse.setErrcode(-1);
            baseResponse.setErrmsg(e.toString());
        }
        return baseResponse;
    }
}
