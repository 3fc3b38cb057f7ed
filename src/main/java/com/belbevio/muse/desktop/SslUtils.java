/*
 * Builds an SSLSocketFactory whose certificate checks are done only by the one trust manager
 * passed in, with no key managers given and a fresh SecureRandom; setup failures are rethrown as
 * RuntimeException.
 */
package com.belbevio.muse.desktop;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

public class SslUtils {

    public static SSLSocketFactory createSocketFactory(TrustManager trustManager) {
        try {
            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            throw new RuntimeException(e);
        }
    }
}
