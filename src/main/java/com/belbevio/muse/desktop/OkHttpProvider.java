/*
 * Builds a new OkHttp client on each call with fixed timeouts. Nothing is cached, so each client
 * gets its own connection pool and dispatcher.
 */
package com.belbevio.muse.desktop;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Builds the OkHttp client that image loading (MuseGlideModule) fetches URLs with.
 */
public final class OkHttpProvider {

    private static final int CONNECT_TIMEOUT_SECONDS = 15;
    /**
     * Also used as the write timeout. A read or write that stalls this long fails the request.
     */
    private static final int READ_TIMEOUT_SECONDS = 30;

    private OkHttpProvider() {
    }

    public static OkHttpClient createClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build();
    }
}
