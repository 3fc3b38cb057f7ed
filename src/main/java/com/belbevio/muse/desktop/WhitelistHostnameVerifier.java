package com.belbevio.muse.desktop;

import android.net.Uri;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class WhitelistHostnameVerifier implements HostnameVerifier {

    @Override
    public boolean verify(String hostname, SSLSession session) {
        // The host must be exactly the host of one of these URLs, or a listed domain. The
        // default verifier must also accept it.
        return (hostname.equals(Uri.parse(AppConfig2.httpsBaseUrl).getHost())
                || hostname.equals(Uri.parse(AppConfig2.wssBaseUrl).getHost())
                || hostname.equals(Uri.parse("https://account.ai.xiaomi.com").getHost())
                || AppConfig2.whitelistDomains.contains(hostname))
                // the certificate must also be issued for this host
                && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
