/*
 * Builds LoginManager objects for dependency injection. An instance holds 22 providers, and get()
 * hands them through buildComponent() to the static createComponent. createComponent constructs
 * one LoginManager and passes it, one dependency at a time, to DependencyInjector setters. The
 * Application and the Database are fetched at once with get(). The other 20 providers are wrapped
 * with DoubleCheck.provider, so each resolves on first use and then keeps returning that result.
 * Every method picks its next step by hashing a state string, so the order of steps comes from the
 * string literals, not from the order of the case labels.
 */
package com.belbevio.muse.desktop;

import android.app.Application;
import com.belbevio.muse.desktop.db.Database;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Factory that creates {@link LoginManager} instances and injects their dependencies.
 */
public final class ComponentFactory implements Factory {
    /**
     * Supplies the Application. createComponent calls get() on it for each LoginManager it builds
     * and passes the resulting object, not the provider, to DependencyInjector.setApplication.
     */
    private final Provider<Application> applicationProvider;

    /**
     * The name does not match what it holds: it supplies BoxApiClient. It reaches LoginManager
     * through setBoxApiClientProvider, wrapped in DoubleCheck.
     */
    private final Provider<BoxApiClient> settingsProvider;

    /**
     * Supplies DeviceRepository, which is injected lazily through setDeviceRepositoryProvider.
     */
    private final Provider<DeviceRepository> themeProvider;

    /**
     * Supplies AppSettingsManager, which is injected lazily through setAppSettingsManagerProvider.
     */
    private final Provider<AppSettingsManager> networkProvider;

    /**
     * Supplies AccountManager, which is injected lazily through setAccountManagerProvider.
     */
    private final Provider<AccountManager> storageProvider;

    /**
     * Supplies ConfigStore, which is injected lazily through setConfigStoreProvider.
     */
    private final Provider<ConfigStore> imageLoaderProvider;

    /**
     * Supplies MobileQrcodeViewModel. It is passed to setInjectedServiceProvider, whose name does
     * not state the type, so go by the Provider type when tracing it.
     */
    private final Provider<MobileQrcodeViewModel> pageCacheProvider;

    /**
     * Supplies CdnSpeedTester, which is injected lazily through setCdnSpeedTesterProvider.
     */
    private final Provider<CdnSpeedTester> bookmarkProvider;

    /**
     * Supplies AppInfoReporter, which is injected lazily through setAppInfoReporterProvider.
     */
    private final Provider<AppInfoReporter> readerProvider;

    /**
     * Supplies CrashReporter, which is injected lazily through setCrashReporterProvider.
     */
    private final Provider<CrashReporter> historyProvider;

    /**
     * Supplies SettingsStore, which is injected lazily through setSettingsStoreProvider.
     */
    private final Provider<SettingsStore> downloadProvider;

    /**
     * Supplies UpgradeManager, which is injected lazily through setUpgradeManagerProvider.
     */
    private final Provider<UpgradeManager> searchProvider;

    /**
     * Supplies ConfigResponse2, which is injected lazily through setConfigResponse2Provider.
     */
    private final Provider<ConfigResponse2> playerProvider;

    /**
     * Supplies Database. Like applicationProvider it is read with get() while the LoginManager is
     * being built, so any cost or failure of producing the Database happens during construction,
     * not on first use.
     */
    private final Provider<Database> databaseProvider;

    /**
     * Supplies AlarmScheduler, which is injected lazily through setAlarmSchedulerProvider.
     */
    private final Provider<AlarmScheduler> alarmProvider;

    /**
     * Supplies SingerSimilar, which is injected lazily through setSingerSimilarProvider.
     */
    private final Provider<SingerSimilar> sessionProvider;

    /**
     * Supplies PlaylistAdvertManager, which is injected lazily through
     * setPlaylistAdvertManagerProvider.
     */
    private final Provider<PlaylistAdvertManager> clientProvider;

    /**
     * Supplies CacheStore, which is injected lazily through setCacheStoreProvider.
     */
    private final Provider<CacheStore> cacheProvider;

    /**
     * Supplies ChargeManager, which is injected lazily through setChargeManagerProvider.
     */
    private final Provider<ChargeManager> feedProvider;

    /**
     * Supplies MediaProvider, which is injected lazily through setMediaProviderProvider.
     */
    private final Provider<MediaProvider> mediaProvider;

    /**
     * Supplies EventTracker, which is injected lazily through setEventTrackerProvider.
     */
    private final Provider<EventTracker> trackerProvider;

    /**
     * Supplies MpckInfoPresenter, which is injected lazily through setMpckInfoPresenterProvider.
     */
    private final Provider<MpckInfoPresenter> schedulerProvider;

    /**
     * Only stores the providers and calls none of them, so building the factory resolves no
     * dependency. The first request for any dependency happens inside createComponent. No null
     * checks are made here.
     */
    public ComponentFactory(Provider<Application> applicationProvider, Provider<BoxApiClient> settingsProvider,
                            Provider<DeviceRepository> themeProvider, Provider<AppSettingsManager> networkProvider,
                            Provider<AccountManager> storageProvider, Provider<ConfigStore> imageLoaderProvider,
                            Provider<MobileQrcodeViewModel> pageCacheProvider, Provider<CdnSpeedTester> bookmarkProvider,
                            Provider<AppInfoReporter> readerProvider, Provider<CrashReporter> historyProvider,
                            Provider<SettingsStore> downloadProvider, Provider<UpgradeManager> searchProvider,
                            Provider<ConfigResponse2> playerProvider, Provider<Database> databaseProvider,
                            Provider<AlarmScheduler> alarmProvider, Provider<SingerSimilar> sessionProvider,
                            Provider<PlaylistAdvertManager> clientProvider, Provider<CacheStore> cacheProvider,
                            Provider<ChargeManager> feedProvider, Provider<MediaProvider> mediaProvider,
                            Provider<EventTracker> trackerProvider, Provider<MpckInfoPresenter> schedulerProvider) {
        // Each parameter goes to the field of the same name. buildComponent reads these fields
        // back in the same order, so a renamed or added field has to be carried through there as
        // well as into createComponent.
        this.applicationProvider = applicationProvider;
        this.settingsProvider = settingsProvider;
        this.themeProvider = themeProvider;
        this.networkProvider = networkProvider;
        this.storageProvider = storageProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.pageCacheProvider = pageCacheProvider;
        this.bookmarkProvider = bookmarkProvider;
        this.readerProvider = readerProvider;
        this.historyProvider = historyProvider;
        this.downloadProvider = downloadProvider;
        this.searchProvider = searchProvider;
        this.playerProvider = playerProvider;
        this.databaseProvider = databaseProvider;
        this.alarmProvider = alarmProvider;
        this.sessionProvider = sessionProvider;
        this.clientProvider = clientProvider;
        this.cacheProvider = cacheProvider;
        this.feedProvider = feedProvider;
        this.mediaProvider = mediaProvider;
        this.trackerProvider = trackerProvider;
        this.schedulerProvider = schedulerProvider;
    }

    /**
     * Creates and injects a new LoginManager on every call. Each call wraps the 20 lazy providers
     * in DoubleCheck again, so each wrapper caches its first result for the LoginManager it was
     * given. Two LoginManagers built this way share an instance only if the underlying provider
     * itself returns the same one. The method is static, so code that already holds the raw
     * providers can build a LoginManager without a factory instance.
     */
    public static LoginManager createComponent(Provider<Application> applicationProvider,
                                               Provider<BoxApiClient> settingsProvider,
                                               Provider<DeviceRepository> themeProvider,
                                               Provider<AppSettingsManager> networkProvider,
                                               Provider<AccountManager> storageProvider,
                                               Provider<ConfigStore> imageLoaderProvider,
                                               Provider<MobileQrcodeViewModel> pageCacheProvider,
                                               Provider<CdnSpeedTester> bookmarkProvider,
                                               Provider<AppInfoReporter> readerProvider,
                                               Provider<CrashReporter> historyProvider,
                                               Provider<SettingsStore> downloadProvider,
                                               Provider<UpgradeManager> searchProvider,
                                               Provider<ConfigResponse2> playerProvider,
                                               Provider<Database> databaseProvider,
                                               Provider<AlarmScheduler> alarmProvider,
                                               Provider<SingerSimilar> sessionProvider,
                                               Provider<PlaylistAdvertManager> clientProvider,
                                               Provider<CacheStore> cacheProvider,
                                               Provider<ChargeManager> feedProvider,
                                               Provider<MediaProvider> mediaProvider,
                                               Provider<EventTracker> trackerProvider,
                                               Provider<MpckInfoPresenter> schedulerProvider) {
        // Starts as null. The step that constructs LoginManager must come before every setter
        // step, because each setter receives t and would otherwise be handed null.
        LoginManager t = null;
        // Initial state string. Its hash selects the first case, and each case assigns the string
        // for the next one, so these literals alone fix the order of construction, injection and
        // return.
        String s = "\u06eb\u06d8\u06e6\u06e8\u06df\u06ec\u06dc\u06e1\u06e1\u06e5\u06e2\u06d9\u06e5\u06d6\u06e7\u06d6\u06d6\u06e8\u06e1\u06ec\u06e8\u06d7\u06eb\u06d8\u06ec\u06e7\u06d7\u06ec\u06e6\u06d8";
        // The loop is left only through the case that returns t. Each continue dispatches again on
        // the newly assigned s.
        while (true) {
            // String.hashCode is defined by the Java platform, so this dispatch gives the same
            // result on every JVM. The four XOR constants fold into one mask: 680 ^ 448 = 872,
            // then 872 ^ 424 = 704 (0x2C0), then 0x2C0 ^ 0x1478AED0 = 0x1478AC10.
            switch (s.hashCode() ^ 680 ^ 448 ^ 424 ^ 0x1478aed0) {
                // Cases like this one only reassign s. They do no injection work and just lead to
                // another state.
                case -1958799260:
                    s = "\u06db\u06ec\u06e8\u06e2\u06e6\u06e4\u06e6\u06da\u06e6\u06e0\u06d7\u06d8\u06d8\u06e5\u06e2\u06d9\u06d7\u06e4\u06d9\u06e6\u06ec\u06d6\u06eb\u06d9\u06e6\u06d8\u06d8\u06da\u06e8\u06d8\u06e0\u06e1\u06e5\u06d8\u06df\u06e5\u06e4\u06d9\u06ec\u06e6\u06d8\u06ec\u06df\u06df\u06dc\u06e7\u06d7\u06d9\u06dc\u06e4\u06d9\u06eb\u06e4";
                    continue;
                // The Database is fetched with get() here and handed over as an object. Unlike the
                // wrapped providers, it is therefore resolved once per createComponent call, at
                // build time.
                case -1716494259:
                    DependencyInjector.setDatabaseHandle(t, databaseProvider.get());
                    s = "\u06e1\u06e5\u06e5\u06d8\u06df\u06e1\u06db\u06dc\u06e5\u06e5\u06d8\u06e6\u06e2\u06e6\u06d8\u06dc\u06e6\u06df\u06e1\u06e5\u06d9\u06d8\u06ec\u06e2\u06dc\u06dc\u06e4\u06e7\u06d8\u06e0\u06e8\u06d6\u06db\u06dc\u06d8\u06e4\u06db\u06d8\u06eb\u06e8\u06df\u06e6\u06d6\u06e5\u06d8\u06ec\u06df\u06df\u06e8\u06e8\u06d8\u06d8";
                    continue;
                // Creates the object that every setter step writes into. A new instance is made on
                // each createComponent call.
                case -1688143730:
                    t = new LoginManager();
                    s = "\u06d8\u06e7\u06e0\u06eb\u06e5\u06e1\u06d8\u06db\u06e8\u06d9\u06d6\u06da\u06e6\u06ec\u06e5\u06e7\u06d8\u06d6\u06dc\u06ec\u06e2\u06d8\u06e8\u06d8\u06e7\u06e1\u06d8\u06e5\u06d8\u06d7\u06dc\u06da\u06e6\u06db\u06e1\u06e7\u06e6\u06df\u06e5\u06e5\u06e8\u06d7\u06d8\u06e2\u06e0\u06da\u06da\u06e6\u06e8\u06e4\u06dc";
                    continue;
                // DoubleCheck.provider returns a provider that calls sessionProvider once and then
                // keeps returning that first SingerSimilar. Repeated lookups through the injected
                // provider therefore reuse one instance for this LoginManager.
                case -1652573804:
                    DependencyInjector.setSingerSimilarProvider(t, DoubleCheck.provider(sessionProvider));
                    s = "\u06d6\u06df\u06d6\u06d8\u06ec\u06d6\u06e5\u06e0\u06e1\u06d9\u06e1\u06d9\u06e6\u06dc\u06df\u06e1\u06e5\u06d6\u06e0\u06dc\u06e6\u06e7\u06e0\u06e1\u06d6\u06eb\u06da\u06d9\u06e1\u06e1\u06d9\u06e1\u06e6\u06e7\u06e6\u06d7\u06e4\u06e1\u06ec\u06df\u06e7\u06d6\u06e8\u06d8\u06d7\u06e0\u06d8\u06e4\u06da\u06ec\u06eb\u06ec\u06e1\u06e2\u06d9\u06d8";
                    continue;
                case -1575828975:
                    s = "\u06df\u06d6\u06d8\u06d8\u06e1\u06e7\u06eb\u06d6\u06e1\u06d8\u06e6\u06e6\u06ec\u06e1\u06e4\u06d9\u06e6\u06e2\u06e7\u06df\u06da\u06e8\u06d8\u06dc\u06d6\u06d8\u06db\u06d9\u06e6\u06d8\u06d6\u06eb\u06d6\u06d8";
                    continue;
                // storageProvider supplies AccountManager. The wrapper defers the first get()
                // until LoginManager asks for it.
                case -1525745245:
                    DependencyInjector.setAccountManagerProvider(t, DoubleCheck.provider(storageProvider));
                    s = "\u06d6\u06df\u06d6\u06e5\u06db\u06da\u06d9\u06d8\u06df\u06eb\u06e4\u06eb\u06df\u06e5\u06d8\u06e4\u06da\u06d9\u06d9\u06eb\u06eb\u06d8\u06e2\u06db\u06d9\u06e0\u06da\u06d9\u06e6\u06dc\u06d8\u06db\u06e4\u06d8\u06d8\u06d9\u06df\u06ec\u06e5\u06da\u06d8\u06d8\u06e1\u06d7\u06e8\u06dc\u06e6\u06e6\u06e1\u06e1\u06d6\u06d8\u06d6\u06e8\u06e2\u06d6\u06e5";
                    continue;
                case -1315030273:
                    s = "\u06e6\u06d6\u06da\u06ec\u06d7\u06d9\u06db\u06d8\u06e1\u06e1\u06db\u06eb\u06e1\u06d9\u06e8\u06d8\u06df\u06e5\u06e2\u06df\u06dc\u06dc\u06d8\u06e6\u06db\u06e6\u06d8\u06e5\u06db\u06e7\u06da\u06d7";
                    continue;
                case -1130234563:
                    s = "\u06e6\u06e8\u06d6\u06d8\u06e5\u06e7\u06e8\u06d8\u06e1\u06e0\u06e7\u06e8\u06e6\u06dc\u06d8\u06dc\u06ec\u06e6\u06ec\u06d7\u06e5\u06d9\u06e5\u06e4\u06eb\u06d6\u06d8\u06d7\u06ec\u06e6\u06d8\u06e7\u06dc\u06e6\u06d8\u06e4\u06d8\u06e6\u06d8\u06d6\u06eb\u06db\u06d7\u06e8\u06d6\u06e8\u06e8\u06dc\u06d8";
                    continue;
                case -1097937049:
                    s = "\u06d7\u06e1\u06e5\u06e7\u06e8\u06e6\u06df\u06e0\u06dc\u06ec\u06e4\u06d8\u06da\u06e8\u06dc\u06d8\u06e1\u06df\u06db\u06df\u06e7\u06e8\u06e4\u06e1\u06e8\u06d8\u06e1\u06e5\u06d9\u06db\u06e8\u06db\u06ec\u06e5\u06df\u06d8\u06e0\u06d6\u06d8\u06e7\u06e8\u06eb\u06e8\u06d6\u06e8";
                    continue;
                case -1018925215:
                    s = "\u06da\u06df\u06e1\u06d8\u06e2\u06e2\u06e5\u06df\u06e6\u06e5\u06e0\u06e5\u06db\u06d9\u06ec\u06e5\u06d8\u06e4\u06e8\u06df\u06dc\u06db\u06ec\u06d9\u06d6\u06eb\u06da\u06e5\u06e1\u06e5\u06e4\u06d9\u06db\u06db\u06e1\u06ec\u06d6\u06d8";
                    continue;
                case -883708052:
                    s = "\u06e5\u06d8\u06e1\u06d8\u06db\u06d8\u06e5\u06d8\u06db\u06df\u06e5\u06e5\u06dc\u06e1\u06e4\u06eb\u06e8\u06ec\u06e2\u06e4\u06ec\u06e8\u06e8\u06d6\u06e7\u06e5\u06da\u06da\u06e0\u06e8\u06eb\u06d8\u06d8\u06d9\u06e6\u06d9\u06da\u06dc\u06ec";
                    continue;
                // pageCacheProvider supplies MobileQrcodeViewModel. It goes to
                // setInjectedServiceProvider, cached after its first get() like the other wrapped
                // providers.
                case -822153215:
                    DependencyInjector.setInjectedServiceProvider(t, DoubleCheck.provider(pageCacheProvider));
                    s = "\u06dc\u06d6\u06e6\u06d6\u06e6\u06d6\u06df\u06df\u06d9\u06d7\u06e1\u06ec\u06d7\u06d6\u06d8\u06d9\u06e7\u06e6\u06df\u06db\u06e0\u06d6\u06e2\u06d9\u06d9\u06e4\u06e1\u06df\u06e1\u06e0\u06eb\u06da\u06e6\u06d9\u06e4\u06dc\u06d8\u06e1\u06da\u06d9\u06d9\u06df\u06e6\u06d8\u06e2\u06d8\u06e0\u06e4\u06dc\u06dc\u06d8";
                    continue;
                // historyProvider supplies CrashReporter. It is wrapped so that only one
                // CrashReporter is taken from it for this LoginManager.
                case -819283066:
                    DependencyInjector.setCrashReporterProvider(t, DoubleCheck.provider(historyProvider));
                    s = "\u06df\u06db\u06d7\u06e7\u06db\u06dc\u06df\u06e6\u06df\u06eb\u06eb\u06e1\u06e6\u06dc\u06e1\u06d7\u06e5\u06da\u06db\u06e8\u06e5\u06ec\u06dc\u06ec\u06d7\u06e4\u06e8\u06d8\u06d8\u06e6\u06e7";
                    continue;
                case -762932226:
                    s = "\u06e0\u06e5\u06df\u06d8\u06d9\u06e8\u06d8\u06dc\u06d6\u06e1\u06d8\u06eb\u06e0\u06e8\u06e5\u06eb\u06e8\u06e8\u06d8\u06e7\u06e0\u06d7\u06e0\u06e6\u06e6\u06d8\u06e8\u06db\u06d8\u06d8\u06d8\u06e7\u06e4\u06db\u06d7\u06e1\u06d8\u06e7\u06d7\u06e1\u06d8";
                    continue;
                case -741169387:
                    s = "\u06ec\u06e5\u06e7\u06d8\u06e2\u06e8\u06eb\u06eb\u06d7\u06e0\u06df\u06db\u06eb\u06e7\u06dc\u06db\u06df\u06e4\u06eb\u06e4\u06e7\u06d8\u06d8\u06e5\u06e1\u06d9\u06e7\u06eb\u06e5\u06df\u06e6\u06e0";
                    continue;
                // networkProvider supplies AppSettingsManager, wrapped so its first result is
                // reused.
                case -718426331:
                    DependencyInjector.setAppSettingsManagerProvider(t, DoubleCheck.provider(networkProvider));
                    s = "\u06e2\u06df\u06d6\u06d8\u06e5\u06e5\u06e1\u06d8\u06d6\u06d8\u06e0\u06e4\u06e7\u06db\u06df\u06e6\u06e1\u06d8\u06ec\u06e4\u06e5\u06e1\u06ec\u06e6\u06d8\u06e7\u06df\u06d8\u06d9\u06e0\u06e4\u06eb\u06e6\u06e8\u06d8\u06e7\u06e6\u06e7\u06d9\u06ec\u06dc\u06d8";
                    continue;
                case -686475641:
                    s = "\u06d6\u06e6\u06e6\u06e4\u06ec\u06d7\u06e6\u06e5\u06db\u06d6\u06df\u06d8\u06d8\u06e5\u06e4\u06df\u06db\u06e0\u06e7\u06e4\u06e7\u06e6\u06d8\u06dc\u06d7\u06da\u06e8\u06e2\u06d8\u06df\u06e4\u06e2\u06e7\u06e7\u06e2\u06d9\u06e2\u06eb";
                    continue;
                // The only return in this method. It hands back the LoginManager built in this
                // call, after whatever setter steps the state chain passed through.
                case -632107972:
                    return t;
                // readerProvider supplies AppInfoReporter, wrapped so its first result is reused.
                case -630027162:
                    DependencyInjector.setAppInfoReporterProvider(t, DoubleCheck.provider(readerProvider));
                    s = "\u06e4\u06dc\u06dc\u06d8\u06dc\u06e6\u06e2\u06d9\u06d9\u06e6\u06e8\u06d8\u06d9\u06eb\u06d6\u06d8\u06e7\u06ec\u06d8\u06d8\u06e7\u06e1\u06d6\u06ec\u06ec\u06d8\u06db\u06df\u06e6\u06d8\u06dc\u06e4\u06e2\u06d7\u06d8\u06e7\u06db\u06db\u06dc\u06e0\u06e6\u06ec\u06e5\u06e1\u06e5";
                    continue;
                case -574673481:
                    s = "\u06d7\u06dc\u06e5\u06d8\u06e6\u06da\u06d9\u06e7\u06e1\u06e7\u06d7\u06e0\u06dc\u06da\u06db\u06e6\u06e0\u06e6\u06d9\u06d6\u06dc\u06d6\u06d8\u06da\u06e4\u06da\u06e0\u06e0\u06e1\u06d8\u06e2\u06d8\u06e0\u06da\u06e4\u06da\u06eb\u06e8\u06d6\u06dc\u06d9\u06eb\u06e7\u06e0\u06eb\u06e7\u06e0\u06ec\u06e2\u06df\u06da\u06e6\u06e4\u06df\u06eb\u06dc\u06e6";
                    continue;
                // mediaProvider supplies MediaProvider. It is wrapped in DoubleCheck like the
                // others, so it is resolved on first use, not here.
                case -557573129:
                    DependencyInjector.setMediaProviderProvider(t, DoubleCheck.provider(mediaProvider));
                    s = "\u06d9\u06ec\u06e8\u06d8\u06e2\u06e6\u06d7\u06e4\u06d6\u06e8\u06e4\u06e2\u06e1\u06e1\u06eb\u06e7\u06e5\u06db\u06d7\u06d8\u06ec\u06e1\u06d6\u06df\u06e0\u06db\u06d7\u06d9\u06e1\u06e1\u06e5\u06d8";
                    continue;
                case -302727103:
                    s = "\u06d9\u06ec\u06e1\u06d8\u06df\u06e0\u06d6\u06e8\u06e1\u06e4\u06db\u06d6\u06e0\u06d9\u06df\u06db\u06e5\u06d9\u06e4\u06db\u06d7\u06dc\u06e4\u06e2\u06d6\u06d9\u06e4\u06dc\u06eb\u06d6\u06df\u06e2\u06eb\u06e8\u06db\u06d9\u06e5\u06e1\u06e0\u06e1\u06e0\u06e7";
                    continue;
                // The Application is read now with get() and stored as an object, so later changes
                // to what applicationProvider returns do not reach this LoginManager.
                case -57017137:
                    DependencyInjector.setApplication(t, applicationProvider.get());
                    s = "\u06dc\u06e6\u06e0\u06d9\u06e2\u06df\u06dc\u06df\u06e8\u06d8\u06d6\u06eb\u06db\u06da\u06d8\u06e0\u06e7\u06e8\u06d8\u06ec\u06e4\u06d7\u06eb\u06e7\u06ec\u06d6\u06da\u06eb\u06eb\u06e5\u06e2\u06dc\u06da\u06e0\u06e2\u06d8\u06e5\u06d8\u06d9\u06dc\u06da\u06d7\u06d8\u06e7\u06d8\u06e2\u06da\u06e6\u06d8\u06e4\u06db\u06db\u06dc\u06e6\u06d8\u06d8\u06eb\u06d7";
                    continue;
                // trackerProvider supplies EventTracker, wrapped so its first result is reused.
                case 85110581:
                    DependencyInjector.setEventTrackerProvider(t, DoubleCheck.provider(trackerProvider));
                    s = "\u06d9\u06db\u06da\u06ec\u06e2\u06eb\u06d7\u06df\u06e6\u06e0\u06ec\u06e6\u06d9\u06e0\u06e2\u06d7\u06e4\u06e5\u06d8\u06e1\u06d7\u06e7\u06e1\u06dc\u06d8\u06d8\u06d9\u06e1\u06e5\u06d8\u06d6\u06d9\u06e2\u06d6\u06d9\u06ec\u06e5\u06e5\u06e0\u06e0\u06e6\u06d8\u06da\u06d6";
                    continue;
                // cacheProvider supplies CacheStore, wrapped so its first result is reused.
                case 106508013:
                    DependencyInjector.setCacheStoreProvider(t, DoubleCheck.provider(cacheProvider));
                    s = "\u06ec\u06eb\u06df\u06db\u06da\u06e4\u06e2\u06ec\u06dc\u06e2\u06e1\u06e6\u06d8\u06d6\u06d6\u06eb\u06e0\u06e2\u06e5\u06d8\u06e2\u06e7\u06d8\u06e0\u06da\u06e6\u06d8\u06eb\u06d8\u06e1\u06d8\u06e1\u06ec\u06dc\u06e8\u06d6\u06d7\u06df\u06eb\u06e0\u06e8\u06e4\u06eb\u06e4\u06ec\u06e8\u06e5\u06e8\u06d7\u06df\u06d9\u06db\u06e6\u06dc\u06df\u06e8\u06e8\u06e4";
                    continue;
                // settingsProvider supplies BoxApiClient, not settings, despite its name. It is
                // wrapped so its first result is reused.
                case 153569416:
                    DependencyInjector.setBoxApiClientProvider(t, DoubleCheck.provider(settingsProvider));
                    s = "\u06e8\u06e7\u06ec\u06d6\u06d7\u06da\u06df\u06d8\u06da\u06da\u06db\u06df\u06e1\u06db\u06d6\u06e2\u06d9\u06ec\u06da\u06e7\u06d6\u06d8\u06e4\u06e5\u06eb\u06ec\u06e2\u06e5\u06e8\u06e0\u06db\u06d8\u06eb\u06e1\u06e6\u06d8\u06db\u06eb\u06db\u06ec\u06e2\u06e0\u06e6\u06d8\u06ec\u06d8\u06d9\u06e4\u06e0\u06eb";
                    continue;
                case 256511078:
                    s = "\u06e5\u06e8\u06d6\u06d8\u06dc\u06e1\u06e8\u06e6\u06eb\u06dc\u06da\u06da\u06e1\u06e7\u06db\u06e7\u06d9\u06db\u06d7\u06d6\u06e1\u06d8\u06df\u06e0\u06e8\u06d8\u06dc\u06e6\u06da\u06eb\u06e6\u06e6\u06d8\u06e0\u06da\u06d8\u06d8\u06d7\u06e6\u06d7";
                    continue;
                // downloadProvider supplies SettingsStore, wrapped so its first result is reused.
                case 273163249:
                    DependencyInjector.setSettingsStoreProvider(t, DoubleCheck.provider(downloadProvider));
                    s = "\u06e8\u06e8\u06e4\u06ec\u06e7\u06dc\u06d8\u06d9\u06e4\u06d8\u06d8\u06e0\u06e2\u06df\u06da\u06db\u06db\u06e8\u06d6\u06e5\u06d8\u06d9\u06d7\u06e1\u06df\u06e0\u06e1\u06d8\u06e0\u06db\u06dc\u06d8\u06df\u06da\u06e1\u06d8\u06e1\u06dc\u06df\u06d6\u06e7\u06ec\u06d9\u06e2\u06d6\u06d8\u06d9\u06e5\u06d7";
                    continue;
                case 424358283:
                    s = "\u06d8\u06e0\u06ec\u06d9\u06d7\u06d9\u06e5\u06eb\u06e8\u06ec\u06ec\u06e2\u06e1\u06e7\u06d8\u06e0\u06df\u06d7\u06e7\u06e1\u06e6\u06d8\u06ec\u06e4\u06e5\u06d8\u06e7\u06e6\u06dc\u06d8\u06e7\u06e1\u06d6\u06d8\u06ec\u06e1\u06dc\u06d8\u06db\u06d8\u06d9\u06d8\u06dc\u06d8\u06dc\u06e7\u06e6\u06d8";
                    continue;
                // playerProvider supplies ConfigResponse2, wrapped so its first result is reused.
                case 426634203:
                    DependencyInjector.setConfigResponse2Provider(t, DoubleCheck.provider(playerProvider));
                    s = "\u06dc\u06df\u06e1\u06d8\u06db\u06e5\u06da\u06e2\u06d8\u06d7\u06e0\u06d8\u06d8\u06eb\u06e1\u06e2\u06d9\u06da\u06e6\u06d8\u06e5\u06dc\u06dc\u06d8\u06d8\u06df\u06d9\u06d8\u06d8\u06e2\u06eb\u06eb\u06d6\u06d8\u06e4\u06e7\u06ec\u06df\u06ec\u06e5\u06d8\u06da\u06e6\u06e8\u06d9\u06d8\u06d8\u06e2\u06db\u06e1\u06e0\u06d6\u06e4";
                    continue;
                // bookmarkProvider supplies CdnSpeedTester, wrapped so its first result is reused.
                case 580221537:
                    DependencyInjector.setCdnSpeedTesterProvider(t, DoubleCheck.provider(bookmarkProvider));
                    s = "\u06e5\u06e0\u06db\u06e2\u06da\u06e1\u06eb\u06ec\u06d6\u06db\u06d6\u06ec\u06e1\u06d6\u06e8\u06d8\u06dc\u06e1\u06df\u06df\u06e0\u06eb\u06db\u06ec\u06e1\u06dc\u06e5\u06d9\u06e5\u06e0\u06eb\u06e8\u06d7\u06e8\u06e7\u06df\u06d7\u06e6\u06e5\u06d8\u06eb\u06eb\u06e8\u06d8\u06d8\u06df\u06dc\u06d8\u06e1\u06dc\u06e1";
                    continue;
                case 737560662:
                    s = "\u06e2\u06d9\u06e7\u06eb\u06e8\u06df\u06dc\u06e7\u06ec\u06d7\u06df\u06d8\u06d8\u06e4\u06d9\u06e5\u06e7\u06e1\u06dc\u06d8\u06ec\u06df\u06d7\u06e5\u06d6\u06eb\u06da\u06e1\u06e7\u06d8\u06e6\u06ec\u06e1\u06db\u06d7\u06d7\u06e8\u06d6\u06e8\u06d9\u06d7\u06eb\u06e1\u06d6\u06d6\u06d8\u06d7\u06da\u06e6\u06df\u06e8\u06d8\u06eb\u06e8\u06e1\u06d8";
                    continue;
                case 931991894:
                    s = "\u06e0\u06e2\u06d8\u06d9\u06e7\u06eb\u06d8\u06e5\u06d8\u06eb\u06db\u06eb\u06da\u06eb\u06d6\u06d8\u06db\u06d6\u06e8\u06d8\u06d7\u06ec\u06d6\u06db\u06d6\u06d8\u06e1\u06e1\u06e4\u06ec\u06e0\u06e1\u06d8";
                    continue;
                // schedulerProvider supplies MpckInfoPresenter, wrapped so its first result is
                // reused.
                case 962387373:
                    DependencyInjector.setMpckInfoPresenterProvider(t, DoubleCheck.provider(schedulerProvider));
                    s = "\u06e7\u06da\u06dc\u06d8\u06e7\u06e1\u06dc\u06df\u06dc\u06d8\u06d7\u06eb\u06eb\u06da\u06e6\u06d6\u06d8\u06e4\u06e8\u06eb\u06d9\u06dc\u06e7\u06ec\u06e1\u06e6\u06d8\u06e1\u06db\u06dc\u06ec\u06ec\u06e8\u06da\u06da\u06d6\u06d8\u06e8\u06df\u06e8\u06e2\u06e8\u06eb\u06e6\u06df\u06d6\u06e6\u06e1\u06d6\u06e7";
                    continue;
                // imageLoaderProvider supplies ConfigStore, wrapped so its first result is reused.
                case 1004018171:
                    DependencyInjector.setConfigStoreProvider(t, DoubleCheck.provider(imageLoaderProvider));
                    s = "\u06d9\u06df\u06da\u06d6\u06e6\u06e7\u06d8\u06e8\u06dc\u06da\u06dc\u06e1\u06db\u06e0\u06e2\u06e2\u06df\u06e5\u06db\u06d7\u06e1\u06e0\u06e8\u06da\u06d8\u06d8\u06e4\u06e5\u06e6\u06d8\u06dc\u06e2\u06d9\u06da\u06e2\u06d9\u06d9\u06e1\u06d8";
                    continue;
                case 1130875993:
                    s = "\u06e4\u06d6\u06e0\u06e4\u06df\u06df\u06e2\u06dc\u06ec\u06eb\u06e5\u06d6\u06d8\u06eb\u06d8\u06d7\u06e7\u06dc\u06e4\u06da\u06da\u06dc\u06e4\u06d6\u06e0\u06d9\u06e4\u06eb\u06d6\u06e5\u06e1\u06d9\u06dc\u06eb\u06df\u06e8\u06e1";
                    continue;
                case 1171684104:
                    s = "\u06e5\u06df\u06d6\u06d8\u06e5\u06df\u06e1\u06da\u06dc\u06e6\u06dc\u06e4\u06e1\u06d8\u06df\u06d7\u06d8\u06d8\u06e4\u06da\u06dc\u06df\u06db\u06dc\u06d9\u06da\u06d8\u06e6\u06e5\u06d8\u06d7\u06e0\u06da\u06d9\u06ec\u06e8\u06e7\u06e0\u06d8\u06e2\u06df\u06d7\u06da\u06e1\u06e6\u06e2\u06da\u06e1\u06d8\u06eb\u06ec\u06e6\u06d8";
                    continue;
                // feedProvider supplies ChargeManager, wrapped so its first result is reused.
                case 1181819172:
                    DependencyInjector.setChargeManagerProvider(t, DoubleCheck.provider(feedProvider));
                    s = "\u06e6\u06eb\u06e8\u06d8\u06d7\u06da\u06e5\u06ec\u06e7\u06e1\u06e2\u06d7\u06d7\u06e7\u06e4\u06e5\u06d8\u06ec\u06e0\u06e6\u06e2\u06e7\u06da\u06e1\u06db\u06d6\u06eb\u06d7\u06e7\u06eb\u06dc\u06ec\u06eb\u06da\u06d9\u06d8\u06d6\u06dc\u06d8\u06db\u06d7\u06dc\u06dc\u06d7\u06e1\u06db\u06d6\u06d9\u06d8\u06dc\u06ec\u06e8\u06df\u06db\u06d7\u06d9\u06d9";
                    continue;
                // alarmProvider supplies AlarmScheduler, wrapped so its first result is reused.
                case 1247023484:
                    DependencyInjector.setAlarmSchedulerProvider(t, DoubleCheck.provider(alarmProvider));
                    s = "\u06d8\u06dc\u06dc\u06d8\u06ec\u06e0\u06e7\u06e4\u06e1\u06e5\u06e7\u06e7\u06da\u06e5\u06e6\u06d8\u06da\u06e6\u06e4\u06d7\u06e1\u06d6\u06d8\u06e0\u06d9\u06df\u06da\u06dc\u06e7\u06d8\u06e5\u06eb\u06e1\u06d8\u06e5\u06d9\u06e0\u06e7\u06d9\u06dc\u06e6\u06da\u06e7\u06d6\u06e5\u06db\u06e4\u06e1\u06e7\u06d8\u06e0\u06e6\u06db\u06e6\u06d8\u06e2\u06e8\u06e5\u06e5";
                    continue;
                // clientProvider supplies PlaylistAdvertManager, wrapped so its first result is
                // reused.
                case 1402746332:
                    DependencyInjector.setPlaylistAdvertManagerProvider(t, DoubleCheck.provider(clientProvider));
                    s = "\u06d7\u06db\u06e0\u06db\u06df\u06dc\u06d8\u06d7\u06d7\u06d8\u06d8\u06e7\u06e1\u06dc\u06e7\u06dc\u06ec\u06e4\u06db\u06d8\u06e8\u06e1\u06d8\u06e6\u06e5\u06e8\u06e4\u06db\u06dc\u06d8\u06e5\u06e1\u06e7\u06d8\u06df\u06d7\u06e6\u06da\u06e8\u06df";
                    continue;
                case 1455779406:
                    s = "\u06eb\u06e1\u06e5\u06d8\u06e1\u06e7\u06df\u06d6\u06dc\u06d9\u06da\u06db\u06d9\u06d8\u06dc\u06d8\u06d7\u06d9\u06d9\u06dc\u06da\u06e6\u06d8\u06e2\u06da\u06e6\u06e6\u06eb\u06d6\u06e2\u06df\u06e4\u06e0\u06e2\u06d8\u06e5\u06e7\u06e0\u06d8\u06d9\u06e2\u06e8\u06ec\u06e5\u06d9\u06dc\u06d8\u06d9\u06d8\u06ec\u06d9\u06e6\u06d6\u06e5\u06e5";
                    continue;
                case 1567465083:
                    s = "\u06d7\u06dc\u06df\u06db\u06dc\u06d9\u06ec\u06e0\u06e7\u06e5\u06e4\u06e7\u06e8\u06ec\u06eb\u06eb\u06da\u06eb\u06d7\u06e1\u06d9\u06d8\u06e8\u06e2\u06dc\u06d6\u06ec\u06e4\u06dc\u06e6\u06da\u06ec\u06d8\u06d7\u06e8";
                    continue;
                case 1692747008:
                    s = "\u06e0\u06d8\u06e5\u06da\u06ec\u06e4\u06d8\u06e4\u06e2\u06e1\u06dc\u06e7\u06e6\u06d9\u06dc\u06dc\u06e2\u06df\u06e6\u06dc\u06e8\u06ec\u06e5\u06d8\u06d8\u06e7\u06df\u06db\u06d7\u06e6\u06e5\u06d8\u06d9\u06d9\u06df\u06e6\u06db\u06dc";
                    continue;
                // themeProvider supplies DeviceRepository, wrapped so its first result is reused.
                case 1797719606:
                    DependencyInjector.setDeviceRepositoryProvider(t, DoubleCheck.provider(themeProvider));
                    s = "\u06db\u06e8\u06da\u06e0\u06dc\u06da\u06d6\u06eb\u06e5\u06d8\u06dc\u06e0\u06e7\u06e0\u06dc\u06e5\u06e0\u06ec\u06e0\u06e2\u06d9\u06e0\u06d6\u06d6\u06dc\u06e8\u06e7\u06df\u06da\u06e5\u06d8\u06d9\u06e8\u06d7\u06d6\u06ec\u06d8\u06d8\u06d8\u06d7\u06ec\u06ec\u06e1\u06dc\u06d8";
                    continue;
                // searchProvider supplies UpgradeManager, wrapped so its first result is reused.
                case 1835797273:
                    DependencyInjector.setUpgradeManagerProvider(t, DoubleCheck.provider(searchProvider));
                    s = "\u06db\u06e1\u06e7\u06d8\u06d9\u06eb\u06d9\u06e0\u06eb\u06d8\u06e7\u06dc\u06eb\u06df\u06d9\u06df\u06d6\u06e6\u06ec\u06d7\u06da\u06e1\u06d9\u06e7\u06d8\u06e4\u06d6\u06d8\u06db\u06dc\u06d8\u06d8";
                    continue;
                case 2001908989:
                    s = "\u06da\u06dc\u06e1\u06dc\u06db\u06d6\u06d8\u06dc\u06d7\u06d6\u06e6\u06e6\u06e6\u06df\u06d9\u06e6\u06d8\u06e0\u06d7\u06dc\u06d8\u06d6\u06e2\u06e1\u06e5\u06e4\u06e7\u06e8\u06e4\u06df\u06d6\u06e6\u06d8\u06dc\u06e4\u06e4\u06e4\u06d9";
                    continue;
                default:
                    continue;
            }
        }
    }

    /**
     * Static entry point that puts the 22 providers into a new factory. No provider is called
     * here, so it can run before any dependency is ready to be produced. Each call returns a
     * separate factory.
     */
    public static ComponentFactory create(Provider<Application> applicationProvider,
                                          Provider<BoxApiClient> settingsProvider,
                                          Provider<DeviceRepository> themeProvider,
                                          Provider<AppSettingsManager> networkProvider,
                                          Provider<AccountManager> storageProvider,
                                          Provider<ConfigStore> imageLoaderProvider,
                                          Provider<MobileQrcodeViewModel> pageCacheProvider,
                                          Provider<CdnSpeedTester> bookmarkProvider,
                                          Provider<AppInfoReporter> readerProvider,
                                          Provider<CrashReporter> historyProvider,
                                          Provider<SettingsStore> downloadProvider,
                                          Provider<UpgradeManager> searchProvider,
                                          Provider<ConfigResponse2> playerProvider,
                                          Provider<Database> databaseProvider,
                                          Provider<AlarmScheduler> alarmProvider,
                                          Provider<SingerSimilar> sessionProvider,
                                          Provider<PlaylistAdvertManager> clientProvider,
                                          Provider<CacheStore> cacheProvider,
                                          Provider<ChargeManager> feedProvider,
                                          Provider<MediaProvider> mediaProvider,
                                          Provider<EventTracker> trackerProvider,
                                          Provider<MpckInfoPresenter> schedulerProvider) {
        // Initial state string for this method's dispatch loop. Every case except the constructing
        // one only assigns a new string.
        String s = "\u06e2\u06e1\u06db\u06e1\u06d9\u06e6\u06d8\u06da\u06e2\u06e2\u06e1\u06e2\u06df\u06e8\u06df\u06eb\u06d6\u06d8\u06db\u06d8\u06e1\u06e1\u06e1\u06e8\u06e7\u06d8\u06db\u06d6\u06e7\u06e0\u06e5\u06d8\u06e2\u06d9\u06e1\u06d8\u06e6\u06e8\u06e5\u06dc\u06ec\u06dc\u06e5\u06e5\u06e6";
        while (true) {
            // The constants fold into one mask: 0x73 ^ 0x196 = 0x1E5, then 0x1E5 ^ 0x4F = 0x1AA,
            // then 0x1AA ^ 0x46C3930F = 0x46C392A5.
            switch (s.hashCode() ^ 0x73 ^ 0x196 ^ 0x4f ^ 0x46c3930f) {
                // The states before construction touch no provider. They only pass control along
                // until the returning case is selected.
                case -2086284532:
                    s = "\u06da\u06e7\u06ec\u06e0\u06db\u06d6\u06e8\u06e6\u06ec\u06dc\u06db\u06e6\u06eb\u06df\u06d8\u06d8\u06e6\u06e8\u06eb\u06e7\u06e6\u06e1\u06d8\u06e1\u06e8\u06df\u06e1\u06e5\u06e4\u06d9\u06d9\u06d7\u06d9\u06e4\u06e1\u06d8\u06e7\u06eb\u06e6\u06e8\u06e4\u06d8\u06d8\u06e8\u06e4\u06eb";
                    continue;
                case -1979841488:
                    s = "\u06e0\u06df\u06e8\u06d8\u06eb\u06e5\u06e5\u06d8\u06e0\u06d8\u06e1\u06d8\u06e6\u06d8\u06e1\u06d8\u06db\u06eb\u06d7\u06ec\u06e6\u06da\u06e7\u06da\u06d9\u06db\u06d9\u06e8\u06d8\u06d6\u06e2\u06e8\u06d8\u06eb\u06e1\u06d7\u06d9\u06e8\u06da\u06d6\u06e7\u06df\u06d7\u06d6\u06e1\u06d8\u06e0\u06d7\u06df\u06da\u06d6\u06e0\u06e8\u06df\u06e5";
                    continue;
                case -1753647726:
                    s = "\u06d9\u06e5\u06e0\u06e8\u06db\u06d6\u06db\u06db\u06e7\u06e7\u06e7\u06e8\u06d6\u06e4\u06df\u06dc\u06e4\u06d6\u06d8\u06dc\u06ec\u06e5\u06d8\u06df\u06ec\u06df\u06e1\u06e1\u06d8\u06e4\u06db\u06e6\u06d6\u06e5\u06ec\u06e1\u06e6\u06e7\u06d8\u06d8\u06ec\u06e4\u06e2\u06e7\u06e7\u06e0\u06df\u06e6\u06eb\u06ec\u06eb";
                    continue;
                case -1730512144:
                    s = "\u06e7\u06e6\u06dc\u06d8\u06ec\u06e8\u06dc\u06d8\u06e0\u06e6\u06d6\u06e5\u06d9\u06e6\u06ec\u06d7\u06e7\u06d6\u06e0\u06e6\u06d8\u06d9\u06ec\u06eb\u06e5\u06d6\u06e0\u06dc\u06db\u06e6\u06d7\u06d8\u06d8\u06db\u06e4\u06d7\u06e0\u06e0\u06e8\u06dc\u06e5\u06e4\u06e8\u06d8";
                    continue;
                case -1599035234:
                    s = "\u06d9\u06e2\u06e2\u06d8\u06d9\u06d6\u06e8\u06dc\u06d8\u06e1\u06d9\u06e7\u06e4\u06e5\u06eb\u06d9\u06e5\u06e8\u06eb\u06ec\u06df\u06e1\u06ec\u06e7\u06ec\u06ec\u06db\u06da\u06df";
                    continue;
                case -1440759511:
                    s = "\u06e8\u06df\u06d9\u06e5\u06d9\u06dc\u06e2\u06e6\u06db\u06e2\u06dc\u06e6\u06d8\u06dc\u06dc\u06e5\u06e1\u06e0\u06e0\u06e8\u06d8\u06d8\u06ec\u06e6\u06e1\u06e5\u06e0\u06e4\u06e0\u06e8\u06e7\u06e8\u06df\u06e5\u06d6\u06dc\u06e4\u06d7\u06e1\u06e8\u06e0\u06e4\u06e2\u06e1\u06e8\u06e4\u06dc\u06e6\u06d8\u06e0\u06e2\u06e8\u06db\u06e6\u06df";
                    continue;
                case -1431329173:
                    s = "\u06d8\u06d9\u06e6\u06d8\u06e2\u06eb\u06d8\u06df\u06d6\u06d8\u06e7\u06d6\u06e7\u06e0\u06d6\u06e4\u06ec\u06da\u06db\u06df\u06d7\u06d6\u06d8\u06da\u06e4\u06e2\u06ec\u06ec\u06e8\u06d8\u06e0\u06d6\u06ec\u06ec\u06e6\u06d6\u06e6\u06db";
                    continue;
                case -833470242:
                    s = "\u06e0\u06d7\u06d7\u06e7\u06e1\u06e0\u06eb\u06e5\u06d8\u06d7\u06ec\u06e8\u06d8\u06e4\u06e7\u06dc\u06d7\u06d9\u06d6\u06d8\u06e1\u06d9\u06d8\u06e5\u06d8\u06da\u06da\u06df\u06da\u06da\u06db\u06e4\u06db\u06e1\u06d8\u06d8\u06e4\u06d7\u06dc";
                    continue;
                case -775401812:
                    s = "\u06e6\u06d8\u06df\u06df\u06e1\u06e6\u06dc\u06e2\u06d6\u06d8\u06e8\u06d8\u06dc\u06da\u06e7\u06e6\u06d8\u06d8\u06e5\u06e5\u06d8\u06e5\u06e7\u06e0\u06dc\u06db\u06da\u06e2\u06d9\u06e2\u06e7\u06d8\u06e8\u06d8\u06db\u06e1\u06e1\u06d8\u06e7\u06eb\u06ec\u06e5\u06e6\u06d6\u06ec\u06e4\u06d7\u06e4\u06d7\u06e1\u06e5\u06e2\u06e5\u06d8\u06e2\u06e6\u06e8\u06da\u06e0\u06da";
                    continue;
                case -674663744:
                    s = "\u06e6\u06e7\u06e0\u06df\u06db\u06e1\u06e4\u06e7\u06ec\u06e2\u06dc\u06e6\u06ec\u06e4\u06ec\u06e8\u06e2\u06eb\u06e8\u06e0\u06df\u06e2\u06db\u06da\u06e7\u06d7\u06e6\u06d8\u06e8\u06e5\u06e0\u06eb\u06d6\u06dc\u06e1\u06ec\u06e5\u06d9\u06e5\u06d7\u06e2\u06d6\u06dc\u06e1\u06e5\u06e7\u06e4\u06d6\u06ec";
                    continue;
                case -477416005:
                    s = "\u06ec\u06eb\u06da\u06df\u06d6\u06e0\u06d6\u06e2\u06e5\u06df\u06eb\u06e6\u06d8\u06eb\u06dc\u06d8\u06e7\u06e8\u06da\u06e5\u06e6\u06e6\u06d8\u06da\u06dc\u06ec\u06e8\u06e7\u06df\u06e4\u06e5\u06d9\u06d6\u06e4\u06df\u06e7\u06db\u06e5\u06d8\u06e1\u06e0\u06e6\u06d8\u06d9\u06e6\u06e5";
                    continue;
                case -418374110:
                    s = "\u06d6\u06d6\u06dc\u06d8\u06e8\u06d6\u06e8\u06ec\u06e1\u06e5\u06d6\u06d6\u06e5\u06da\u06e8\u06e7\u06e7\u06dc\u06d6\u06dc\u06ec\u06d6\u06d8\u06ec\u06d6\u06df\u06eb\u06ec\u06d6\u06e2\u06e8\u06d8";
                    continue;
                case -322626680:
                    s = "\u06dc\u06e2\u06e8\u06d8\u06da\u06df\u06e0\u06db\u06e4\u06ec\u06df\u06e5\u06e5\u06e2\u06d8\u06db\u06e1\u06e0\u06da\u06e6\u06e1\u06d8\u06e6\u06dc\u06d8\u06d9\u06e5\u06d7\u06d9\u06dc\u06db\u06df\u06df\u06e0\u06da\u06e6\u06dc\u06eb\u06df\u06e1\u06d8\u06df\u06d9\u06e1\u06eb\u06d6\u06d6\u06e2\u06df\u06e1\u06eb\u06dc\u06e1\u06d8\u06e2\u06df\u06dc";
                    continue;
                case 130112966:
                    s = "\u06d8\u06eb\u06e6\u06d8\u06d9\u06d6\u06d8\u06d9\u06e0\u06e2\u06eb\u06e8\u06e5\u06d8\u06e7\u06e2\u06e5\u06d8\u06e5\u06eb\u06da\u06e8\u06db\u06e2\u06e4\u06e8\u06e8\u06e8\u06e2\u06dc\u06e7\u06e7\u06db\u06e5\u06dc\u06e7\u06d8\u06e1\u06d6\u06e1\u06e4\u06ec\u06d6\u06e8\u06e7\u06e6\u06d8\u06e5\u06e7\u06d8\u06e5\u06e0\u06e2\u06e2\u06dc\u06e2\u06dc\u06df\u06e8\u06d8";
                    continue;
                case 737251841:
                    s = "\u06e1\u06dc\u06dc\u06e0\u06d9\u06e6\u06d8\u06e6\u06e2\u06d9\u06e8\u06db\u06e6\u06d9\u06da\u06e2\u06d7\u06e8\u06e7\u06e6\u06e2\u06d8\u06e2\u06da\u06ec\u06db\u06eb\u06e7\u06e1\u06e1\u06e5\u06d7\u06e6\u06d8\u06e4\u06df\u06d8\u06d8\u06e7\u06d6\u06e2\u06df\u06d9\u06e6\u06d8\u06e5\u06ec\u06e8\u06ec\u06df\u06e5";
                    continue;
                case 757953382:
                    s = "\u06e2\u06e1\u06db\u06da\u06d7\u06e2\u06db\u06e4\u06db\u06eb\u06e4\u06e5\u06e0\u06db\u06eb\u06da\u06ec\u06eb\u06d6\u06db\u06dc\u06d8\u06d8\u06d7\u06eb\u06e6\u06d7\u06e6\u06e1\u06e8\u06e0\u06e1\u06e2\u06e6\u06df\u06df\u06e1\u06d6\u06e1\u06eb\u06e0\u06e1\u06e1\u06d8\u06e1\u06e7\u06db\u06e8\u06eb\u06d6\u06d6\u06df\u06df\u06e1\u06e1\u06db";
                    continue;
                case 822710456:
                    s = "\u06df\u06db\u06ec\u06e2\u06e4\u06dc\u06d8\u06d6\u06e7\u06d8\u06d9\u06e5\u06e8\u06e1\u06e4\u06e1\u06d8\u06df\u06e7\u06e2\u06d9\u06e2\u06df\u06e1\u06eb\u06db\u06db\u06e2\u06df\u06d8\u06e2\u06e1\u06dc\u06df\u06d9\u06ec\u06e1\u06d8";
                    continue;
                case 953518165:
                    s = "\u06d6\u06d8\u06da\u06d6\u06da\u06d9\u06e0\u06e1\u06df\u06e7\u06d9\u06e7\u06db\u06d8\u06d9\u06e5\u06e5\u06d8\u06ec\u06e0\u06dc\u06e5\u06d6\u06e7\u06da\u06e1\u06e0\u06e2\u06ec\u06e7\u06df\u06e2\u06eb\u06df\u06d7\u06e2";
                    continue;
                case 1089136497:
                    s = "\u06da\u06dc\u06dc\u06e4\u06d9\u06d8\u06e0\u06ec\u06eb\u06e7\u06e0\u06e6\u06d8\u06d6\u06dc\u06d6\u06db\u06d9\u06d9\u06dc\u06d9\u06e6\u06d8\u06d6\u06d6\u06db\u06e4\u06da\u06da\u06e2\u06e7\u06e8\u06df\u06eb\u06d6\u06eb\u06e5\u06e5\u06e0\u06dc\u06d8\u06e8\u06e2\u06eb";
                    continue;
                case 1413338657:
                    s = "\u06d7\u06ec\u06d8\u06d8\u06d7\u06ec\u06d8\u06d8\u06e1\u06e7\u06d6\u06eb\u06e6\u06e2\u06e5\u06e2\u06e2\u06e5\u06e2\u06e4\u06df\u06d9\u06eb\u06e0\u06d9\u06da\u06e4\u06d8\u06e0\u06e5\u06d8\u06d8\u06e6\u06e8\u06dc\u06d8\u06e1\u06da\u06d8\u06d8";
                    continue;
                case 1527826242:
                    s = "\u06d8\u06e0\u06e1\u06e1\u06df\u06e1\u06e0\u06df\u06d8\u06db\u06e2\u06e6\u06d8\u06d9\u06e0\u06e2\u06df\u06e5\u06da\u06e0\u06e8\u06dc\u06d8\u06e5\u06e1\u06d8\u06d8\u06da\u06e7\u06e6\u06db\u06db\u06df\u06dc\u06d6\u06d8\u06d8\u06e8\u06d6\u06e8\u06e1\u06db\u06ec\u06e7\u06ec\u06e1\u06d8";
                    continue;
                case 1912542361:
                    s = "\u06e7\u06d8\u06e5\u06e7\u06e1\u06e8\u06d8\u06e0\u06d6\u06dc\u06d8\u06e5\u06dc\u06e4\u06d9\u06db\u06e8\u06d8\u06d8\u06d8\u06d6\u06e6\u06e8\u06e7\u06da\u06d6\u06d8\u06db\u06e0\u06e0\u06e6\u06dc\u06e5\u06da\u06d6\u06d6\u06ec\u06e2\u06db\u06dc\u06e1\u06e8\u06d8\u06e0\u06d9\u06d8\u06d6\u06e6\u06eb\u06db\u06da\u06e2\u06d6\u06dc\u06dc\u06da\u06e7\u06e2";
                    continue;
                // The only return in create. It passes the parameters positionally into the
                // constructor, whose parameter order is the same.
                case 2028219609:
                    return new ComponentFactory(applicationProvider, settingsProvider, themeProvider, networkProvider,
                            storageProvider, imageLoaderProvider, pageCacheProvider, bookmarkProvider, readerProvider, historyProvider,
                            downloadProvider, searchProvider, playerProvider, databaseProvider, alarmProvider,
                            sessionProvider, clientProvider, cacheProvider, feedProvider, mediaProvider, trackerProvider,
                            schedulerProvider);
                default:
                    continue;
            }
        }
    }

    /**
     * Passes this factory's stored providers to createComponent. Each call therefore yields a new
     * LoginManager with its own DoubleCheck wrappers; nothing is cached on the factory.
     */
    public LoginManager buildComponent() {
        String s = "\u06e7\u06dc\u06e7\u06d7\u06d9\u06eb\u06eb\u06e8\u06e7\u06da\u06dc\u06e1\u06d8\u06d6\u06e2\u06e1\u06eb\u06d8\u06e5\u06e1\u06e4\u06d9\u06e0\u06dc\u06d8\u06d9\u06dc\u06e8\u06d8\u06ec\u06e0\u06e6\u06d8\u06eb\u06e7\u06dc\u06d8\u06e4\u06e5\u06d8\u06dc\u06df\u06e8\u06d8\u06e4\u06e4\u06e2\u06e4\u06e0\u06d6\u06d8\u06e6\u06e2\u06e4";
        while (true) {
            // The constants fold into one mask: 0x29E ^ 0x3B3 = 0x12D, then 0x12D ^ 0x2A6 = 0x38B,
            // then 0x38B ^ 0x11684F3F = 0x11684CB4.
            switch (s.hashCode() ^ 0x29e ^ 0x3b3 ^ 0x2a6 ^ 0x11684f3f) {
                // An intermediate state with no side effects. It only assigns the next string.
                case 277548088:
                    s = "\u06dc\u06d7\u06e7\u06d6\u06d9\u06d9\u06da\u06d7\u06d8\u06d8\u06ec\u06dc\u06d6\u06ec\u06ec\u06e1\u06dc\u06e0\u06e7\u06e1\u06eb\u06e0\u06df\u06e2\u06d9\u06e1\u06d7\u06da\u06e7\u06eb\u06e6\u06d8\u06dc\u06df\u06d9\u06e1\u06da\u06e4\u06e0\u06d7\u06d8\u06d8\u06e8\u06e5\u06e6\u06d8\u06da\u06e7\u06e8\u06eb\u06e0\u06e5";
                    continue;
                // Hands over the fields in the same order as createComponent's parameters. The
                // types differ per position, so a swapped argument would not compile.
                case 1192427581:
                    return createComponent(applicationProvider, settingsProvider, themeProvider, networkProvider,
                            storageProvider, imageLoaderProvider, pageCacheProvider, bookmarkProvider, readerProvider, historyProvider,
                            downloadProvider, searchProvider, playerProvider, databaseProvider, alarmProvider,
                            sessionProvider, clientProvider, cacheProvider, feedProvider, mediaProvider, trackerProvider,
                            schedulerProvider);
                default:
                    continue;
            }
        }
    }

    /**
     * Implements the raw Dagger Factory contract. Because no type argument is given, the result is
     * typed Object and callers must cast it to LoginManager. Each call builds a new LoginManager,
     * so if one shared instance is needed the caller has to provide the caching.
     */
    @Override
    public Object get() {
        String s = "\u06e2\u06e0\u06e8\u06d8\u06e6\u06e7\u06e0\u06e0\u06e0\u06df\u06e2\u06d8\u06e2\u06dc\u06d9\u06d8\u06e6\u06d7\u06ec\u06e2\u06dc\u06e8\u06d9\u06eb\u06e5\u06dc\u06e4\u06e8\u06e4\u06e2\u06e5\u06d8\u06e4\u06e6\u06e0\u06d8\u06d8\u06e8\u06d8\u06e1\u06e8\u06d8\u06d9\u06e8\u06eb";
        while (true) {
            // The constants fold into one mask: 0x8C ^ 0x30B = 0x387, then 0x387 ^ 0x235 = 0x1B2,
            // then 0x1B2 ^ 0x2FA15C09 = 0x2FA15DBB.
            switch (s.hashCode() ^ 0x8c ^ 0x30b ^ 0x235 ^ 0x2fa15c09) {
                // Delegates to buildComponent, which reads the stored fields and performs the
                // construction.
                case -2066911012:
                    return buildComponent();
                // An intermediate state that only assigns the next string before dispatching
                // again.
                case -1795649776:
                    s = "\u06df\u06e4\u06ec\u06e1\u06e6\u06e4\u06e6\u06db\u06d7\u06df\u06d8\u06e6\u06dc\u06d6\u06d8\u06e1\u06e6\u06e1\u06d6\u06d8\u06e7\u06d6\u06ec\u06e1\u06d8\u06d8\u06e7\u06e5\u06e0\u06e0\u06e8\u06d8\u06ec\u06d6\u06e7\u06e8\u06dc\u06dc\u06e4\u06e0\u06e8\u06d7\u06d8\u06d6\u06df\u06e1\u06eb\u06e5\u06df\u06ec\u06eb\u06eb\u06da\u06e1\u06e0";
                    continue;
                default:
                    continue;
            }
        }
    }
}
