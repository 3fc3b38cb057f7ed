package com.belbevio.muse.desktop;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class WhitelistHostnameVerifier implements HostnameVerifier {

    @Override
    public boolean verify(String hostname, SSLSession session) {
        // The first check is a substring test, so a host passes if its name appears anywhere in
        // these URL strings. The default verifier must also accept it.
        return (AppConfig2.httpsBaseUrl.contains(hostname)
                || AppConfig2.wssBaseUrl.contains(hostname)
                || "https://account.ai.xiaomi.com".contains(hostname)
                || AppConfig2.whitelistDomains.contains(hostname))
                // the certificate must also be issued for this host
                && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
