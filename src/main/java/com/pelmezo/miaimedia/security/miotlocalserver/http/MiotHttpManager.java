/*
 * Builds a Retrofit client for a local HTTP service at a given IP on port 18888, using Jackson for
 * bodies and RxJava2 for calls. The constructor creates the MiotLocalService proxy at once, and
 * getRequest hands it out. Both the client and the proxy are static, so every instance shares
 * them.
 */
package com.pelmezo.miaimedia.security.miotlocalserver.http;

import com.fasterxml.jackson.databind.ObjectMapper;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.belbevio.muse.desktop.ConverterFactory;
import retrofit2.Retrofit;

public class MiotHttpManager {

    private static final String TAG            = "MiotHttpManager";

    /**
     * Both fields are static, so building a second manager with another IP replaces the client and
     * proxy for every earlier caller.
     */
    private static volatile MiotLocalService    request;
    private static          Retrofit            retrofit;
    private                 ObjectMapper        objectMapper  = new ObjectMapper();

    public MiotHttpManager(String openMiotLocalIp) {
        initRetrofit(openMiotLocalIp);
    }

    private void initRetrofit(String openMiotLocalIp) {
        String url = "http://" + openMiotLocalIp + ":18888";
        retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(ConverterFactory.create(objectMapper))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        request = retrofit.create(MiotLocalService.class);

    }

    public MiotLocalService getRequest () {
        // The lock is only taken while request is still null. If no manager has been built,
        // retrofit is also null, so null is returned.
        if (request == null) {
            synchronized (MiotLocalService.class) {
                if (retrofit != null) {
                    request = retrofit.create(MiotLocalService.class);
                }
            }
        }
        return request;
    }
}
