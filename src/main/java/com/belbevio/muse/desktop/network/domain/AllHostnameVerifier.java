package com.belbevio.muse.desktop.network.domain;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class AllHostnameVerifier implements HostnameVerifier {

    @Override
    public boolean verify(String hostname, SSLSession session) {
        // The certificate must be issued for the host asked for.
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
