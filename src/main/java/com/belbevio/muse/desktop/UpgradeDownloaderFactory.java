/*
 * Builds UpgradeManager instances for Dagger from five providers. newInstance constructs one with
 * the Application and then wires in the HTTP service, signature verifier, system controller and
 * JSON parser through SdkStateBinder. get(), provideDownloader() and newInstance all lead to the
 * same construction, and each call creates a new UpgradeManager, since nothing is cached in this
 * factory.
 */
package com.belbevio.muse.desktop;

import android.app.Application;

import com.belbevio.muse.desktop.feature.system.SystemCtrlManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class UpgradeDownloaderFactory implements Factory<UpgradeManager> {
    /**
     * Providers are stored unresolved; get() is called on them only when an UpgradeManager is
     * built.
     */
    private final Provider<Application> applicationProvider;
    private final Provider<MuseHttpService> httpServiceProvider;
    private final Provider<SignatureVerifier> signatureCheckerProvider;
    private final Provider<SystemCtrlManager> systemProvider;
    private final Provider<JsonParser> jsonParserProvider;

    public UpgradeDownloaderFactory(Provider<Application> applicationProvider, Provider<MuseHttpService> httpServiceProvider, Provider<SignatureVerifier> signatureCheckerProvider, Provider<SystemCtrlManager> systemProvider, Provider<JsonParser> jsonParserProvider) {
        this.applicationProvider = applicationProvider;
        this.httpServiceProvider = httpServiceProvider;
        this.signatureCheckerProvider = signatureCheckerProvider;
        this.systemProvider = systemProvider;
        this.jsonParserProvider = jsonParserProvider;
    }

    public UpgradeManager provideDownloader() {
        return newInstance(this.applicationProvider, this.httpServiceProvider, this.signatureCheckerProvider, this.systemProvider, this.jsonParserProvider);
    }

    /**
     * Only wraps the providers; no dependency is resolved at this point.
     */
    public static UpgradeDownloaderFactory create(Provider<Application> applicationProvider, Provider<MuseHttpService> httpServiceProvider, Provider<SignatureVerifier> signatureCheckerProvider, Provider<SystemCtrlManager> systemProvider, Provider<JsonParser> jsonParserProvider) {
        return new UpgradeDownloaderFactory(applicationProvider, httpServiceProvider, signatureCheckerProvider, systemProvider, jsonParserProvider);
    }

    @Override
    public UpgradeManager get() {
        return provideDownloader();
    }

    public static UpgradeManager newInstance(Provider<Application> applicationProvider, Provider<MuseHttpService> httpServiceProvider, Provider<SignatureVerifier> signatureCheckerProvider, Provider<SystemCtrlManager> systemProvider, Provider<JsonParser> jsonParserProvider) {
        // The manager exists before any binder call, so each SdkStateBinder call hands an already
        // constructed object one dependency.
        UpgradeManager upgrader = new UpgradeManager(applicationProvider.get());
        SdkStateBinder.bindSession(upgrader, httpServiceProvider.get());
        // signature checker is handed over lazily, not resolved here
        SdkStateBinder.bindSessionCallback(upgrader, DoubleCheck.lazy(signatureCheckerProvider));
        SdkStateBinder.bindSystemHandler(upgrader, systemProvider.get());
        SdkStateBinder.bindSessionRequest(upgrader, jsonParserProvider.get());
        return upgrader;
    }
}
