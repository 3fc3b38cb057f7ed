package com.belbevio.muse.desktop.network.domain;

import android.content.Context;

import io.reactivex.schedulers.Schedulers;
import com.belbevio.muse.desktop.JsonParser;
import com.belbevio.muse.desktop.Logger2;
import io.reactivex.Observable;
import com.belbevio.muse.desktop.GsonConverterFactory;
import retrofit2.Retrofit;
import com.belbevio.muse.desktop.RequestInterceptor;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.belbevio.muse.desktop.SslUtils;
import com.belbevio.muse.desktop.TrustAllTrustManager;
import com.belbevio.muse.desktop.network.http.response.HostsGetResponse;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class DomainParserClient {

    private final JsonParser gson;
    private final OkHttpClient okHttpClient;
    /**
     * One resolver is shared by every service built from this client, so its mode is whatever the
     * last create call set.
     */
    private DomainParserDns checkerDns;
    private Retrofit retrofit;
    private DomainParserService domainParserService;


    public DomainParserClient(Context context, JsonParser gson) {
        this.gson = gson;

        // The same trust manager goes to both the socket factory and OkHttp, because OkHttp needs
        // the X509TrustManager that matches the factory.
        TrustAllTrustManager trustManager = new TrustAllTrustManager(context);
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // Level NONE makes the logging interceptor write nothing.
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        checkerDns = new DomainParserDns();
        // dns(checkerDns) replaces the system lookup, so the create methods decide where a domain
        // resolves. addNetworkInterceptor runs once per network exchange, while addInterceptor
        // runs once per call.
        okHttpClient = new OkHttpClient.Builder()
                .dns(checkerDns)
                .sslSocketFactory(SslUtils.createSocketFactory(trustManager), trustManager)
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .pingInterval(10, TimeUnit.SECONDS)
                .hostnameVerifier(new AllHostnameVerifier())
                .addNetworkInterceptor(interceptor)
                .addInterceptor(new RequestInterceptor())
                // Always connect directly, ignoring any system proxy
                .proxySelector(new ProxySelector() {
                    @Override
                    public List<Proxy> select(URI uri) {
                        return Collections.singletonList(Proxy.NO_PROXY);
                    }

                    @Override
                    public void connectFailed(URI uri, SocketAddress socketAddress, IOException e) {

                    }
                }).build();
    }

    public void createDefaultDnsClient(Context context, String domain) {
        String endpoint = "https://" + domain + "/";
        // Switches the shared resolver to system DNS before the service is rebuilt.
        checkerDns.useDefaultDns(context);
        retrofit = new Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(endpoint)
                .client(okHttpClient)
                .build();

        domainParserService = retrofit.create(DomainParserService.class);
    }

    public void createCustomDnsClient(String domain, String dnsServer) {
        String endpoint = "https://" + domain + "/";
        // Routes lookups of this domain through dnsServer instead of the system resolver.
        checkerDns.useCustomDns(domain, dnsServer);
        retrofit = new Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(endpoint)
                .client(okHttpClient)
                .build();

        domainParserService = retrofit.create(DomainParserService.class);
    }

    public void createForceIpClient(String domain, String ip) {
        String endpoint = "https://" + domain + "/";
        // Pins this domain to the given ip, so no DNS query is needed; the host name is still used
        // in the URL.
        checkerDns.useForceIp(domain, ip);
        retrofit = new Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(endpoint)
                .client(okHttpClient)
                .build();

        domainParserService = retrofit.create(DomainParserService.class);
    }

    public Observable<HostsGetResponse> getHosts() {
        // domainParserService stays null until a create method runs, so calling this first throws
        // NullPointerException. subscribeOn(io) runs the request off the caller's thread.
        return domainParserService.getHosts()
                .subscribeOn(Schedulers.io())
                .map(response -> {
                    // Logs an empty string in place of the body and passes the response through
                    // unchanged.
                    Logger2.info("DomainParser DomainParserClient getHosts res: %s", "");
                    return response;
                });
    }
}
