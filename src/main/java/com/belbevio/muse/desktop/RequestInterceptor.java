package com.belbevio.muse.desktop;

import android.os.Build;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Domain-parser client step (DomainParserClient): names the box's model in the User-Agent header,
 * encoded as the main-server client encodes it.
 */
public class RequestInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request()
                .newBuilder()
                .header("User-Agent", UserAgentUtils.encode(Build.MODEL))
                .build());
    }
}
