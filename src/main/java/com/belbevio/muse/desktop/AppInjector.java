package com.belbevio.muse.desktop;

import android.app.Application;

import com.belbevio.muse.desktop.db.Database;

import dagger.Lazy;

/**
 * Writes BoxApiClient's package-private fields directly, so this class must stay in the same
 * package. The Lazy fields keep the Lazy itself; their values are created on first get().
 */
public final class AppInjector {
    public static void injectApplication(BoxApiClient instance, Application application) {
        instance.application = application;
    }

    public static void injectSignatureGuard(BoxApiClient instance, Lazy<SignatureVerifier> signatureHolder) {
        instance.signatureHolder = signatureHolder;
    }

    public static void injectWebSocketManager(BoxApiClient instance, Lazy<WebSocketManager> listenerRegistry) {
        instance.listenerRegistry = listenerRegistry;
    }

    public static void injectMuseHttpService(BoxApiClient instance, MuseHttpService httpService) {
        instance.httpService = httpService;
    }

    public static void injectApiService(BoxApiClient instance, MlsDiscoveryManager networkInfo) {
        instance.networkInfo = networkInfo;
    }

    public static void injectDatabase(BoxApiClient instance, Lazy<Database> databaseHolder) {
        instance.databaseHolder = databaseHolder;
    }

    public static void injectJsonParser(BoxApiClient instance, JsonParser jsonCodec) {
        instance.jsonCodec = jsonCodec;
    }
}
