/*
 * Implements X509TrustManager by delegating client and server certificate checks to the platform's
 * default X509 trust manager, logging the auth type of each check. The delegate is looked up once
 * at construction. A CertificateException from the delegate propagates unchanged, so a chain the
 * platform does not accept fails the handshake check.
 */
package com.belbevio.muse.desktop;

import android.content.Context;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class TrustAllTrustManager implements X509TrustManager {
    private final X509TrustManager systemTrustManager;

    public TrustAllTrustManager(Context context) {
        systemTrustManager = findSystemTrustManager();
    }

    // Certificates are checked against the platform's trusted CAs.
    private static X509TrustManager findSystemTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the default trust store.
            factory.init((KeyStore) null);
            // The first X509TrustManager returned is used. If there is none, or a
            // GeneralSecurityException occurs, construction fails with IllegalStateException.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No X509TrustManager available");
    }

    @Override
    public void checkClientTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
        Logger2.debug("checkClientTrusted %s", s);
        systemTrustManager.checkClientTrusted(x509Certificates, s);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
        Logger2.debug("checkServerTrusted %s", s);
        // Throws CertificateException when the delegate rejects the chain; nothing is caught here.
        systemTrustManager.checkServerTrusted(x509Certificates, s);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }
}
