/*
 * Keeps one process-wide OkHttpClient behind a lazily created singleton. getHttpClient builds the
 * client on its first call from the connect and write timeouts set so far, then returns the same
 * cached instance. So setConnectTimeout and setWriteTimeout only take effect if called before that
 * first call. defaultTimeout is only stored and returned here.
 */
package com.pelmezo.ktv.thunderstream;

import com.pelmezo.ktv.TimeoutDns;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class HttpClientManager {
    /**
     * volatile so the double-checked locking in getInstance never publishes a partly built
     * instance.
     */
    private static volatile HttpClientManager instance;

    private volatile OkHttpClient httpClient;

    /**
     * Any value of 0 or less means unset, and getHttpClient then uses 3 seconds.
     */
    private int connectTimeout = -1;

    private int defaultTimeout = 15;

    /**
     * Follows the same rule as connectTimeout, with a 4-second fallback.
     */
    private int writeTimeout = -1;


    public static HttpClientManager getInstance() {
        if (HttpClientManager.instance == null) {
            synchronized (HttpClientManager.class) {
                if (HttpClientManager.instance == null) {
                    HttpClientManager.instance = new HttpClientManager();
                }
            }
        }
        return HttpClientManager.instance;
    }

    public OkHttpClient getHttpClient() {
        if (this.httpClient != null) {
            return this.httpClient;
        }
        // Rechecks under the lock so that two threads racing past the first check build only one
        // client.
        synchronized (this) {
            if (this.httpClient != null) {
                return this.httpClient;
            }

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            long timeout = 3;
            if(this.connectTimeout > 0){
                timeout = this.connectTimeout;
            }
            // The read timeout is fixed at 4 seconds and does not depend on any field.
            builder.connectTimeout(timeout, TimeUnit.SECONDS).readTimeout(4, TimeUnit.SECONDS);
            long writeTimeout1 = 4;
            if (this.writeTimeout > 0) {
                writeTimeout1 = this.writeTimeout;
            }
            TimeoutDns dns = new TimeoutDns(4000);
            builder.writeTimeout(writeTimeout1, TimeUnit.SECONDS).dns(dns).retryOnConnectionFailure(true);
            this.httpClient = builder.build();
            return this.httpClient;
        }
    }

    public int getDefaultTimeout() {
        return this.defaultTimeout;
    }

    public void setWriteTimeout(int timeout) {
        this.writeTimeout = timeout;
    }

    public void setConnectTimeout(int timeout){
        this.connectTimeout = timeout;
    }

    public void setDefaultTimeout(int timeout) {
        this.defaultTimeout = timeout;
    }

}
