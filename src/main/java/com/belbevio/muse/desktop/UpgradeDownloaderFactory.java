package com.belbevio.muse.desktop;

import android.app.Application;

import com.belbevio.muse.desktop.feature.system.SystemCtrlManager;

public final class UpgradeDownloaderFactory implements Factory<UpgradeManager> {
    private final Provider2<Application> applicationProvider;
    private final Provider2<MuseHttpService> httpServiceProvider;
    private final Provider2<SignatureChecker> signatureCheckerProvider;
    private final Provider2<SystemCtrlManager> systemProvider;
    private final Provider2<JsonParser> jsonParserProvider;

    public UpgradeDownloaderFactory(Provider2<Application> applicationProvider, Provider2<MuseHttpService> httpServiceProvider, Provider2<SignatureChecker> signatureCheckerProvider, Provider2<SystemCtrlManager> systemProvider, Provider2<JsonParser> jsonParserProvider) {
        this.applicationProvider = applicationProvider;
        this.httpServiceProvider = httpServiceProvider;
        this.signatureCheckerProvider = signatureCheckerProvider;
        this.systemProvider = systemProvider;
        this.jsonParserProvider = jsonParserProvider;
    }

    public UpgradeManager provideDownloader() {
        return newInstance(this.applicationProvider, this.httpServiceProvider, this.signatureCheckerProvider, this.systemProvider, this.jsonParserProvider);
    }

    public static UpgradeDownloaderFactory create(Provider2<Application> applicationProvider, Provider2<MuseHttpService> httpServiceProvider, Provider2<SignatureChecker> signatureCheckerProvider, Provider2<SystemCtrlManager> systemProvider, Provider2<JsonParser> jsonParserProvider) {
        return new UpgradeDownloaderFactory(applicationProvider, httpServiceProvider, signatureCheckerProvider, systemProvider, jsonParserProvider);
    }

    @Override
    public UpgradeManager get() {
        return provideDownloader();
    }

    public static UpgradeManager newInstance(Provider2<Application> applicationProvider, Provider2<MuseHttpService> httpServiceProvider, Provider2<SignatureChecker> signatureCheckerProvider, Provider2<SystemCtrlManager> systemProvider, Provider2<JsonParser> jsonParserProvider) {
        UpgradeManager upgrader = new UpgradeManager(applicationProvider.get());
        SdkStateBinder.bindSession(upgrader, httpServiceProvider.get());
        // signature checker is handed over lazily, not resolved here
        SdkStateBinder.bindSessionCallback(upgrader, bvg.O00000Oo(signatureCheckerProvider));
        SdkStateBinder.bindSystemHandler(upgrader, systemProvider.get());
        SdkStateBinder.bindSessionRequest(upgrader, jsonParserProvider.get());
        return upgrader;
    }
}
