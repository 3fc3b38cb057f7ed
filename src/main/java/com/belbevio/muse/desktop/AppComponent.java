/*
 * Builds and holds every long-lived object of the app by hand. Each Provider field is a recipe,
 * and most are wrapped in DoubleCheck, so the first get() builds the object and every later get()
 * returns that same one. The constructor only assigns recipes, in three batches: the core fields,
 * initServices and initMainScreen. A lambda reads the other provider fields through this when it
 * runs, not when it is made, so the batches may refer to each other in any order as long as
 * nothing calls get() during construction. The inject overloads copy the providers' objects into
 * screens through the generated injector and binder classes.
 */
package com.belbevio.muse.desktop;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.belbevio.muse.desktop.db.Database;
import com.belbevio.muse.desktop.feature.system.SystemCtrlManager;
import com.belbevio.muse.desktop.feature.system.SystemCtrlManagerFactory;
import com.belbevio.muse.desktop.ui.base.ActivityInjectors;
import com.belbevio.muse.desktop.ui.base.BaseActivity;
import com.belbevio.muse.desktop.ui.base.BaseDialogFragment;
import com.belbevio.muse.desktop.ui.base.BaseDialogFragmentInjector;
import com.belbevio.muse.desktop.ui.base.BaseFragment;
import com.belbevio.muse.desktop.ui.base.BaseFragmentInjector;
import com.belbevio.muse.desktop.ui.ott.dialog.volume.AudioSyncViewModel;
import com.belbevio.muse.desktop.ui.ott.dialog.volume.AudioSyncViewModelFactory;
import com.belbevio.muse.desktop.ui.ott.launch.OttLaunchFragment;
import com.belbevio.muse.desktop.ui.video.VideoController;
import com.belbevio.muse.desktop.ui.base.main.home.tpl.HomeTplViewModel;
import com.belbevio.muse.desktop.ui.base.main.home.tpl.HomeTplViewModel_Factory;
import com.belbevio.muse.desktop.feature.ai.AiManager;
import com.belbevio.muse.desktop.feature.ai.AiManagerFactory;
import com.belbevio.muse.desktop.feature.ai.MiTokenProvider;
import com.belbevio.muse.desktop.feature.template.PresenterFactory;
import com.belbevio.muse.desktop.feature.template.TemplateLoader;
import com.belbevio.muse.desktop.feature.template.TemplateLoaderFactory;
import com.belbevio.muse.desktop.feature.template.TemplateManager;
import com.belbevio.muse.desktop.network.httpserver.DnsHttpServer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * The app's object graph, built by hand over the generated factories and members injectors: one
 * instance of each shared object (DoubleCheck), the activity, fragment and service injectors the
 * app's classes ask for, and the view-model factory of the screens.
 *
 * <p>App installs it in onCreate; from then on every activity is injected when it is created and
 * every androidx fragment before it attaches (through the host activity's fragment injector), the
 * way dagger-android's AndroidInjection does. A screen with fields of its own gets an entry in
 * {@link #fragmentInjectors()}; every other BaseFragment and BaseDialogFragment gets the base
 * fields. View models are added to {@link #viewModels()}.
 */
public final class AppComponent {

    /**
     * The one graph of the process, set by install and read by get(). It stays null until install
     * runs.
     */
    private static AppComponent instance;

    /**
     * Kept so install can tell whether it was handed the same App again. It is also passed
     * straight to objects that need the Application, without going through applicationProvider.
     */
    private final Application application;

    /**
     * InstanceFactory wraps the Application that already exists, so every get() returns that same
     * object without any locking.
     */
    private final Provider<Application> applicationProvider;
    /**
     * Every DoubleCheck provider is lazy: its lambda runs at the first get(), under that
     * provider's own lock, and the result is cached for the life of this component. A second
     * AppComponent, made when install sees another App, builds all of them afresh.
     */
    private final Provider<JsonParser> jsonParserProvider;
    private final Provider<Database> databaseProvider;
    private final Provider<PlayerManager> playerManagerProvider;
    private final Provider<GreenDaoHelper> greenDaoHelperProvider;
    private final Provider<VolumeHost> volumeHostProvider;
    private final Provider<PresentationManager> presentationManagerProvider;
    private final Provider<SystemCtrlManager> systemCtrlManagerProvider;
    private final Provider<DeviceRepository> deviceRepositoryProvider;
    private final Provider<VodStateHolder> vodStateHolderProvider;
    /**
     * Handed out as a provider or a lazy in several places (order lists, settings, MainFragment),
     * so those screens all resolve the one ConfigResponse2 whenever they first ask for it.
     */
    private final Provider<ConfigResponse2> configResponseProvider;
    private final Provider<SystemInputChecker> systemInputCheckerProvider;
    private final Provider<LightController> lightControllerProvider;
    /**
     * Passed unresolved to every BaseFragment, so a fragment resolves the video controller only
     * when it needs it; most other injections call get() at once.
     */
    private final Provider<VideoController> videoControllerProvider;
    /**
     * Built from viewModels() at first use, so the map's entries, and the providers they reach,
     * are created only when the first screen asks for the factory. The same factory then serves
     * every activity, fragment, dialog and the dialog queue.
     */
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    /**
     * Only assigns providers; apart from the Application, no object exists when the constructor
     * returns. A get() called here, before initServices or initMainScreen had set the fields its
     * lambda reads, would hit null.
     */
    private AppComponent(Application application) {
        this.application = application;
        applicationProvider = InstanceFactory.create(application);
        // One parser, shared by the database, HTTP service, template loader and every other recipe
        // that takes jsonParserProvider.
        jsonParserProvider = DoubleCheck.provider((Provider<JsonParser>) JsonParser::new);
        // Depends only on the application and the parser. It is the most widely shared object
        // here, reached by dozens of the recipes below.
        databaseProvider = DoubleCheck.provider((Provider<Database>) () ->
                new Database(applicationProvider.get(), jsonParserProvider.get()));
        // The factory receives the database provider rather than the database, which leaves to it
        // when the database is built.
        playerManagerProvider = DoubleCheck.provider((Provider<PlayerManager>) () ->
                PlayerManagerFactory.provider(databaseProvider));
        greenDaoHelperProvider = DoubleCheck.provider((Provider<GreenDaoHelper>) () ->
                new GreenDaoHelper(applicationProvider.get()));
        volumeHostProvider = DoubleCheck.provider((Provider<VolumeHost>) VolumeHost::new);
        // Like many factories below, this one takes providers, not objects. DoubleCheck still
        // caches whatever the factory returns.
        presentationManagerProvider = DoubleCheck.provider((Provider<PresentationManager>) () ->
                PresentationManagerFactory.provideManager(applicationProvider, playerManagerProvider));
        systemCtrlManagerProvider = DoubleCheck.provider((Provider<SystemCtrlManager>) () ->
                SystemCtrlManagerFactory.provide(applicationProvider));
        deviceRepositoryProvider = DoubleCheck.provider((Provider<DeviceRepository>) () ->
                DeviceRepositoryFactory.provideDeviceRepository(applicationProvider, databaseProvider));
        // The factory's method reference is the recipe itself, with no arguments.
        vodStateHolderProvider = DoubleCheck.provider((Provider<VodStateHolder>) VodStateHolderFactory::create);
        configResponseProvider = DoubleCheck.provider((Provider<ConfigResponse2>) () ->
                new ConfigResponse2(applicationProvider.get()));
        systemInputCheckerProvider = DoubleCheck.provider((Provider<SystemInputChecker>) () ->
                new SystemInputChecker(applicationProvider.get()));
        // LightControllerProvider.create() yields a provider of its own. Calling get() on it once
        // and caching the result means this graph holds a single light controller, whatever that
        // inner provider does on later calls.
        lightControllerProvider = DoubleCheck.provider((Provider<LightController>) () ->
                LightControllerProvider.create().get());
        // Needs the database, player manager and presentation manager. Asking for it builds any of
        // those three not yet built, in argument order.
        videoControllerProvider = DoubleCheck.provider((Provider<VideoController>) () ->
                new VideoController(applicationProvider.get(), databaseProvider.get(),
                        playerManagerProvider.get(), presentationManagerProvider.get()));
        // MapViewModelFactory gets the whole map at once. viewModels() runs only here, so its
        // entry lambdas are created a single time per component.
        viewModelFactoryProvider = DoubleCheck.provider((Provider<ViewModelProvider.Factory>) () ->
                new MapViewModelFactory(viewModels()));
        // Both batches finish before the constructor returns, so by the time install injects App
        // or hands the component out, every provider field is set.
        initServices();
        initMainScreen();
    }

    // ---- the network, account and content services (each built on first use) ----

    private Provider<CookieJar> cookieJarProvider;
    private Provider<TrustAllTrustManager> trustManagerProvider;
    private Provider<HttpLoggingInterceptor> loggingInterceptorProvider;
    /**
     * The single HTTP service. Every recipe that calls museHttpServiceProvider.get() shares it,
     * along with the cookie jar, interceptor and parser it was built with.
     */
    private Provider<MuseHttpService> museHttpServiceProvider;
    /**
     * Receives the same cookie jar and interceptor instances as the HTTP service, because both
     * recipes read the same cached providers.
     */
    private Provider<WebSocketManager> webSocketManagerProvider;
    private Provider<MlsDiscoveryManager> mlsDiscoveryManagerProvider;
    private Provider<SignatureVerifier> signatureVerifierProvider;
    private Provider<BoxApiClient> boxApiClientProvider;
    private Provider<SkinPackageRepository> skinPackageRepositoryProvider;
    private Provider<TemplateLoader> templateLoaderProvider;
    private Provider<TemplateManager> templateManagerProvider;
    private Provider<PackageRepository> packageRepositoryProvider;
    private Provider<DnsHttpServer> dnsHttpServerProvider;
    private Provider<OrderDao> orderDaoProvider;
    private Provider<SongMapper> songMapperProvider;
    private Provider<SongRepository> songRepositoryProvider;
    private Provider<SongRecordStore> songRecordStoreProvider;
    private Provider<SongRecordCreator> songRecordCreatorProvider;
    private Provider<SongRecordManager> songRecordManagerProvider;
    private Provider<PubPlayService> pubPlayServiceProvider;
    private Provider<PubPlayQueue> pubPlayQueueProvider;
    private Provider<MiTokenProvider> miTokenProvider;
    private Provider<AiManager> aiManagerProvider;
    private Provider<AccountManager> accountManagerProvider;
    private Provider<DesktopHelper> desktopHelperProvider;
    /**
     * The one RoomViewModel of the graph. The view-model map's entry, AiOptions and
     * OttMainFragment all go through this provider, so they share the instance.
     */
    private Provider<RoomViewModel> roomViewModelProvider;
    private Provider<DeviceManager> deviceManagerProvider;
    /**
     * displayControllerProvider delegates to this provider, so the display controller and the
     * hardware mute controller are one object.
     */
    private Provider<HardwareMuteController> hardwareMuteProvider;
    private Provider<AskState> askStateProvider;
    private Provider<DialogState> dialogStateProvider;
    /**
     * A graph-wide AudioSyncViewModel shared by MuseVolumeManager and OttAudioSyncFragment. The
     * view-model map builds separate instances for the same class, so a screen asking the factory
     * gets a different object.
     */
    private Provider<AudioSyncViewModel> audioSyncViewModelProvider;
    private Provider<MuseVolumeManager> museVolumeManagerProvider;
    private Provider<StoreMaterialManager> storeMaterialManagerProvider;
    private Provider<AiOptions> aiOptionsProvider;
    private Provider<AppSettingsManager> appSettingsManagerProvider;
    private Provider<DeviceRegistry> deviceRegistryProvider;
    private Provider<CdnSpeedTester> cdnSpeedTesterProvider;
    private Provider<BannerCache> bannerCacheProvider;
    private Provider<SkinBannerRepository> skinBannerRepositoryProvider;
    private Provider<ConfigStore> configStoreProvider;
    private Provider<PlaylistRepository> playlistRepositoryProvider;
    private Provider<VideoDownloader> videoDownloaderProvider;
    private Provider<IMaxCommandReporter> iMaxCommandReporterProvider;
    private Provider<PermissionStore> permissionStoreProvider;
    private Provider<Repository> repositoryProvider;
    private Provider<MobileQrcodeViewModel> mobileQrcodeViewModelProvider;
    private Provider<AppHelper> appHelperProvider;
    private Provider<AppInfoReporter> appInfoReporterProvider;
    private Provider<CrashReporter> crashReporterProvider;
    private Provider<SettingsStore> settingsStoreProvider;
    private Provider<UpgradeManager> upgradeManagerProvider;
    private Provider<AlarmScheduler> alarmSchedulerProvider;
    private Provider<SingerSimilar> singerSimilarProvider;
    private Provider<PlaylistAdvertManager> playlistAdvertManagerProvider;
    private Provider<CacheStore> cacheStoreProvider;
    private Provider<ReportService> reportServiceProvider;
    private Provider<ChargeManager> chargeManagerProvider;
    private Provider<MediaProvider> mediaProviderProvider;
    private Provider<EventTracker> eventTrackerProvider;
    private Provider<MpckInfoPresenter> mpckInfoPresenterProvider;
    private Provider<LoginManager> loginManagerProvider;
    private Provider<StoreRepository> storeRepositoryProvider;
    private Provider<OriginAccompController> originAccompControllerProvider;
    private Provider<PlaybackController> playbackControllerProvider;
    private Provider<AppUpdateManager> appUpdateManagerProvider;
    private Provider<AppModule> appModuleProvider;
    private Provider<PlaylistRepository2> playlistRepository2Provider;
    private Provider<SingerOptions> singerOptionsProvider;
    private Provider<SingerRepository> singerRepositoryProvider;
    private Provider<Preferences> preferencesProvider;
    private Provider<PubPlayManager> pubPlayManagerProvider;
    private Provider<DefaultSongQueue> defaultSongQueueProvider;
    private Provider<DiscoMediaController> discoMediaControllerProvider;
    private Provider<MainHelper> mainHelperProvider;

    /**
     * The fields from here to the end of the list are assigned in initMainScreen; the ones above
     * are assigned in initServices.
     */
    private Provider<FileReporter> fileReporterProvider;
    private Provider<MainRouter> mainRouterProvider;
    private Provider<VolumeController> volumeControllerProvider;
    private Provider<PubPlayRepository> pubPlayRepositoryProvider;
    private Provider<AiSongHelper> aiSongHelperProvider;
    private Provider<SettingsSync> settingsSyncProvider;
    private Provider<TitleBarController> titleBarControllerProvider;
    private Provider<ScoreUploader> scoreUploaderProvider;
    private Provider<SongCommentLoader> songCommentLoaderProvider;
    private Provider<MicController> micControllerProvider;
    private Provider<FloatWindowManager> floatWindowManagerProvider;
    private Provider<PlayerMonitor> playerMonitorProvider;
    private Provider<UserAccountManager> userAccountManagerProvider;
    private Provider<AudioEqManager> audioEqManagerProvider;
    private Provider<MicSoundDetector> micSoundDetectorProvider;
    private Provider<RoomServiceController> roomServiceControllerProvider;
    private Provider<DeviceReporter> deviceReporterProvider;
    private Provider<AccompReceiverRegistrar> accompReceiverRegistrarProvider;
    private Provider<InnerAppChecker> innerAppCheckerProvider;
    private Provider<ScoreModeController> scoreModeControllerProvider;
    private Provider<DbSyncRepository> dbSyncRepositoryProvider;
    private Provider<DbVersionApi> dbVersionApiProvider;
    private Provider<PlaylistTitles> playlistTitlesProvider;
    private Provider<AudioEqRepository> audioEqRepositoryProvider;
    /**
     * Not cached here: each get() calls FragmentPresenter.getInstance(), so any sharing is decided
     * by that class.
     */
    private Provider<FragmentPresenter> fragmentPresenterProvider;
    /**
     * Builds a new PlayerViewModel on every get(), as the PlayerViewModel entry of the view-model
     * map does, so two pub-play dialogs injected through it never share a model.
     */
    private Provider<PlayerViewModel> playerViewModelProvider;
    private Provider<VolumeSettingsViewModel> volumeSettingsViewModelProvider;
    private Provider<com.belbevio.muse.desktop.feature.template.BannerImageLoader> bannerImageLoaderProvider;
    private Provider<KeyCtrlManager> keyCtrlManagerProvider;
    private Provider<LanguageManager> languageManagerProvider;
    private Provider<SettingItemFactory> settingItemFactoryProvider;
    private Provider<DisplayController> displayControllerProvider;
    /**
     * The five data providers here make a new object on each get(). OttMainFragment receives them
     * as providers, so it can make as many holders as it needs.
     */
    private Provider<BannerData> bannerDataProvider;
    private Provider<ChannelData> channelDataProvider;
    private Provider<SectionData> sectionDataProvider;
    private Provider<RecentData> recentDataProvider;
    private Provider<FavoriteData> favoriteDataProvider;
    private Provider<RecommendAdapter> recommendAdapterProvider;
    private Provider<HeaderPresenter> headerPresenterProvider;
    private Provider<Router> routerProvider;
    private Provider<CacheManager> cacheManagerProvider;
    private Provider<PageHelper> pageHelperProvider;

    /** The main screen's parts (each built on first use). */
    private void initMainScreen() {
        // Needs the song-record creator from initServices. The lambda fetches it only at the first
        // get(), so the order of the two init methods does not matter.
        fileReporterProvider = DoubleCheck.provider((Provider<FileReporter>) () ->
                new FileReporter(songRecordCreatorProvider.get()));
        // Takes the Application field directly and the cached FileReporter, so the router and
        // MainFragment, which also receives fileReporterProvider.get(), hold the same reporter.
        mainRouterProvider = DoubleCheck.provider((Provider<MainRouter>) () ->
                new MainRouter(application, fileReporterProvider.get()));
        // Asking for the volume controller also builds the device manager if nothing has yet.
        volumeControllerProvider = DoubleCheck.provider((Provider<VolumeController>) () ->
                new VolumeController(databaseProvider.get(), deviceManagerProvider.get()));
        // PubPlayRepository, ScoreUploader, SongCommentLoader and PlayerMonitor each wrap the one
        // HTTP service. The first two reach OttMainFragment only as DoubleCheck.lazy wrappers, so
        // injecting that fragment does not build them.
        pubPlayRepositoryProvider = DoubleCheck.provider((Provider<PubPlayRepository>) () ->
                new PubPlayRepository(museHttpServiceProvider.get()));
        aiSongHelperProvider = DoubleCheck.provider((Provider<AiSongHelper>) () ->
                new AiSongHelper(songRepositoryProvider.get(), songRecordStoreProvider.get()));
        settingsSyncProvider = DoubleCheck.provider((Provider<SettingsSync>) () ->
                new SettingsSync(databaseProvider.get()));
        titleBarControllerProvider = DoubleCheck.provider((Provider<TitleBarController>) () ->
                new TitleBarController(systemCtrlManagerProvider.get()));
        scoreUploaderProvider = DoubleCheck.provider((Provider<ScoreUploader>) () ->
                new ScoreUploader(museHttpServiceProvider.get()));
        songCommentLoaderProvider = DoubleCheck.provider((Provider<SongCommentLoader>) () ->
                new SongCommentLoader(museHttpServiceProvider.get()));
        // Built from the Application field alone, with no other graph objects.
        micControllerProvider = DoubleCheck.provider((Provider<MicController>) () -> new MicController(application));
        floatWindowManagerProvider = DoubleCheck.provider((Provider<FloatWindowManager>) FloatWindowManager::new);
        playerMonitorProvider = DoubleCheck.provider((Provider<PlayerMonitor>) () ->
                new PlayerMonitor(museHttpServiceProvider.get()));
        userAccountManagerProvider = DoubleCheck.provider((Provider<UserAccountManager>) () ->
                new UserAccountManager(settingsStoreProvider.get()));
        audioEqManagerProvider = DoubleCheck.provider((Provider<AudioEqManager>) () ->
                new AudioEqManager(systemCtrlManagerProvider.get(), databaseProvider.get()));
        micSoundDetectorProvider = DoubleCheck.provider((Provider<MicSoundDetector>) MicSoundDetector::new);
        // roomService fills the controller's API, device-manager and database fields before
        // DoubleCheck caches it, so no caller receives it before those are set.
        roomServiceControllerProvider = DoubleCheck.provider((Provider<RoomServiceController>) () ->
                roomService(new RoomServiceController(application)));
        // OttMainFragment receives this wrapped in DoubleCheck.lazy, so the reporter itself is not
        // built until the fragment first asks for it.
        deviceReporterProvider = DoubleCheck.provider((Provider<DeviceReporter>) () ->
                new DeviceReporter(songRecordStoreProvider.get(), museHttpServiceProvider.get()));
        accompReceiverRegistrarProvider = DoubleCheck.provider((Provider<AccompReceiverRegistrar>) () ->
                new AccompReceiverRegistrar(application));
        // Needs five collaborators from both batches; its first get() builds any of them not yet
        // built.
        innerAppCheckerProvider = DoubleCheck.provider((Provider<InnerAppChecker>) () ->
                new InnerAppChecker(application, museHttpServiceProvider.get(), appHelperProvider.get(),
                        packageRepositoryProvider.get(), systemCtrlManagerProvider.get()));
        scoreModeControllerProvider = DoubleCheck.provider((Provider<ScoreModeController>) ScoreModeController::new);
        // Gets the HTTP service as a provider. Whatever the factory does with it, DoubleCheck
        // caches the repository it returns.
        dbSyncRepositoryProvider = DoubleCheck.provider((Provider<DbSyncRepository>) () ->
                DbSyncRepositoryFactory.provideDbSyncRepository(museHttpServiceProvider));
        dbVersionApiProvider = DoubleCheck.provider((Provider<DbVersionApi>) () ->
                new DbVersionApi(museHttpServiceProvider.get()));
        playlistTitlesProvider = DoubleCheck.provider((Provider<PlaylistTitles>) () ->
                PlaylistTitlesFactory.provide(applicationProvider));
        audioEqRepositoryProvider = DoubleCheck.provider((Provider<AudioEqRepository>) () ->
                new AudioEqRepository(databaseProvider.get()));
        // A method reference, not DoubleCheck: each get() calls FragmentPresenter.getInstance()
        // again.
        fragmentPresenterProvider = FragmentPresenter::getInstance;
        // Not cached: each get() builds a new PlayerViewModel from six providers, which the
        // factory receives unresolved.
        playerViewModelProvider = () -> PlayerViewModelFactory.createViewModel(pubPlayServiceProvider,
                songRepositoryProvider, databaseProvider, songRecordStoreProvider, pubPlayQueueProvider,
                playbackControllerProvider);
        // Also uncached. Each get() builds the AI options, database and AI manager if they are
        // missing, then a new VolumeSettingsViewModel over them.
        volumeSettingsViewModelProvider = () -> new VolumeSettingsViewModel(aiOptionsProvider.get(),
                databaseProvider.get(), aiManagerProvider.get());
        // One loader, built on first use, is shared by HomeTplFragment and OttHomePagerFragment.
        bannerImageLoaderProvider = DoubleCheck.provider(
                (Provider<com.belbevio.muse.desktop.feature.template.BannerImageLoader>) () ->
                        new com.belbevio.muse.desktop.feature.template.BannerImageLoader(application));
        keyCtrlManagerProvider = DoubleCheck.provider((Provider<KeyCtrlManager>) KeyCtrlManager::new);
        languageManagerProvider = DoubleCheck.provider((Provider<LanguageManager>) () ->
                new LanguageManager(databaseProvider.get()));
        // Each get() returns a new SettingItemFactory, so every injected settings fragment
        // receives its own.
        settingItemFactoryProvider = SettingItemFactory::new;
        // Delegates to hardwareMuteProvider, so this provider returns the cached
        // HardwareMuteController. MainFragment receives that object twice, once through each
        // provider.
        displayControllerProvider = () -> hardwareMuteProvider.get();
        // These five feed OttMainFragment as providers, not objects; each get() the fragment makes
        // returns a fresh data holder.
        bannerDataProvider = BannerData::new;
        channelDataProvider = ChannelData::new;
        sectionDataProvider = SectionData::new;
        recentDataProvider = RecentData::new;
        favoriteDataProvider = FavoriteData::new;
        // The adapter, presenter, router, cache manager and page helper are also built anew on
        // each get(), so each injected fragment gets its own.
        recommendAdapterProvider = RecommendAdapter::new;
        headerPresenterProvider = HeaderPresenter::new;
        routerProvider = Router::new;
        cacheManagerProvider = CacheManager::new;
        pageHelperProvider = PageHelper::new;
    }

    /**
     * Assigns the network, account and content providers. Like initMainScreen, it builds nothing.
     * A lambda may name a field assigned later in this method, such as aiOptionsProvider inside
     * aiManagerProvider's recipe, because the field is read only when the lambda runs.
     */
    private void initServices() {
        // One cookie jar for the process, shared by the HTTP service and the web-socket manager,
        // since both read it through this cached provider.
        cookieJarProvider = DoubleCheck.provider((Provider<CookieJar>) AppComponent::memoryCookieJar);
        trustManagerProvider = DoubleCheck.provider((Provider<TrustAllTrustManager>) () ->
                new TrustAllTrustManager(applicationProvider.get()));
        // BASIC logs the request line and the response status, size and duration, without headers
        // or bodies.
        loggingInterceptorProvider = DoubleCheck.provider((Provider<HttpLoggingInterceptor>) () ->
                new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC));
        // Built from four shared collaborators. Since each comes from a DoubleCheck provider,
        // every client built here holds the same jar and interceptor instances.
        museHttpServiceProvider = DoubleCheck.provider((Provider<MuseHttpService>) () ->
                new MuseHttpService(applicationProvider.get(), cookieJarProvider.get(), trustManagerProvider.get(),
                        loggingInterceptorProvider.get(), jsonParserProvider.get()));
        webSocketManagerProvider = DoubleCheck.provider((Provider<WebSocketManager>) () ->
                new WebSocketManager(applicationProvider.get(), cookieJarProvider.get(), trustManagerProvider.get(),
                        loggingInterceptorProvider.get()));
        // Building the discovery manager also builds the HTTP service.
        mlsDiscoveryManagerProvider = DoubleCheck.provider((Provider<MlsDiscoveryManager>) () ->
                new MlsDiscoveryManager(applicationProvider.get(), museHttpServiceProvider.get()));
        signatureVerifierProvider = DoubleCheck.provider((Provider<SignatureVerifier>) () ->
                SignatureVerifierFactory.newInstance(applicationProvider));
        // Receives seven providers unresolved, so building the client does not by itself require
        // those objects to exist.
        boxApiClientProvider = DoubleCheck.provider((Provider<BoxApiClient>) () ->
                ServiceFactory2.provideBoxApiClient(applicationProvider, museHttpServiceProvider,
                        webSocketManagerProvider, mlsDiscoveryManagerProvider, jsonParserProvider,
                        signatureVerifierProvider, databaseProvider));
        // this::skinPackageDao turns the synchronized lazy getter into a Provider. The skin
        // repository, the template manager and navigator() therefore all use the one
        // SkinPackageStore.
        skinPackageRepositoryProvider = DoubleCheck.provider((Provider<SkinPackageRepository>) () ->
                SkinPackageRepositoryFactory.injectAndCreate(museHttpServiceProvider, deviceRepositoryProvider,
                        this::skinPackageDao));
        templateLoaderProvider = DoubleCheck.provider((Provider<TemplateLoader>) () ->
                TemplateLoaderFactory.provideTemplateLoader(jsonParserProvider, applicationProvider));
        // Shares the parser, the application, the skin package store and the skin repository with
        // the rest of the graph, and takes the template loader as a provider.
        templateManagerProvider = DoubleCheck.provider((Provider<TemplateManager>) () ->
                PresenterFactory.providePresenter(applicationProvider, jsonParserProvider, this::skinPackageDao,
                        templateLoaderProvider, skinPackageRepositoryProvider));
        packageRepositoryProvider = DoubleCheck.provider((Provider<PackageRepository>) () ->
                new PackageRepository(applicationProvider.get()));
        dnsHttpServerProvider = DoubleCheck.provider((Provider<DnsHttpServer>) () ->
                new DnsHttpServer(applicationProvider.get()));
        // The order DAO and, below, the banner cache both sit on the one GreenDaoHelper.
        orderDaoProvider = DoubleCheck.provider((Provider<OrderDao>) () ->
                new OrderDao(greenDaoHelperProvider.get(), jsonParserProvider.get()));
        songMapperProvider = DoubleCheck.provider((Provider<SongMapper>) () ->
                new SongMapper(applicationProvider.get(), jsonParserProvider.get()));
        // Reached by many recipes: song records, queues, the settings store and several view
        // models. It takes its four dependencies as providers.
        songRepositoryProvider = DoubleCheck.provider((Provider<SongRepository>) () ->
                SongRepositoryFactory.newInstance(applicationProvider, museHttpServiceProvider, orderDaoProvider,
                        songMapperProvider));
        // Asks for the song repository before the HTTP service, so its first get() builds them in
        // that order.
        songRecordStoreProvider = DoubleCheck.provider((Provider<SongRecordStore>) () ->
                new SongRecordStore(songRepositoryProvider.get(), museHttpServiceProvider.get()));
        songRecordCreatorProvider = DoubleCheck.provider((Provider<SongRecordCreator>) () ->
                new SongRecordCreator(museHttpServiceProvider.get(), jsonParserProvider.get()));
        songRecordManagerProvider = DoubleCheck.provider((Provider<SongRecordManager>) () ->
                SongRecordManagerFactory.newSongRecordManager(songRecordCreatorProvider, songRecordStoreProvider));
        pubPlayServiceProvider = DoubleCheck.provider((Provider<PubPlayService>) () ->
                PubPlayServiceProvider.createPubPlay(museHttpServiceProvider));
        pubPlayQueueProvider = DoubleCheck.provider((Provider<PubPlayQueue>) () ->
                PubPlayQueueProvider.buildPubPlayQueue(pubPlayServiceProvider, databaseProvider, songRepositoryProvider));
        // Given the HTTP service and database when built; AiManager receives it as a provider.
        miTokenProvider = DoubleCheck.provider((Provider<MiTokenProvider>) () ->
                new MiTokenProvider(museHttpServiceProvider.get(), databaseProvider.get()));
        // aiOptionsProvider is assigned further down this method. Passing the field works because
        // the lambda reads it only when it runs, after initServices has finished. AiOptions's own
        // recipe receives aiManagerProvider in return, so the two refer to each other only through
        // providers.
        aiManagerProvider = DoubleCheck.provider((Provider<AiManager>) () ->
                AiManagerFactory.newInstance(applicationProvider, databaseProvider, miTokenProvider,
                        deviceRepositoryProvider, aiOptionsProvider));
        // roomService fills AccountManager's API, device-manager and database fields. The bound on
        // roomService's type parameter means AccountManager is a RoomServiceController.
        accountManagerProvider = DoubleCheck.provider((Provider<AccountManager>) () ->
                roomService(new AccountManager(applicationProvider.get())));
        desktopHelperProvider = DoubleCheck.provider((Provider<DesktopHelper>) DesktopHelper::new);
        // The method reference to roomViewModel() builds the one RoomViewModel and sets its fields
        // on the first get().
        roomViewModelProvider = DoubleCheck.provider((Provider<RoomViewModel>) this::roomViewModel);
        deviceManagerProvider = DoubleCheck.provider((Provider<DeviceManager>) () ->
                DeviceManagerFactory.provideDeviceManager(applicationProvider));
        hardwareMuteProvider = DoubleCheck.provider((Provider<HardwareMuteController>) () ->
                HardwareMuteProvider.createHardwareMuteFrom(systemCtrlManagerProvider));
        askStateProvider = DoubleCheck.provider((Provider<AskState>) AskState::new);
        dialogStateProvider = DoubleCheck.provider((Provider<DialogState>) () ->
                new DialogState(museHttpServiceProvider.get()));
        audioSyncViewModelProvider = DoubleCheck.provider((Provider<AudioSyncViewModel>) () ->
                AudioSyncViewModelFactory.newInstance(databaseProvider));
        // MuseVolumeManager and AiOptions name each other: this recipe passes this::aiOptions, and
        // aiOptionsProvider's recipe passes museVolumeManagerProvider. Both receive only
        // providers, so each can be built on its own. If either factory called get() on the other
        // while being built, that call would come back into the recipe still running.
        // appSettingsManager and mediaProvider are passed the same way, as method references.
        museVolumeManagerProvider = DoubleCheck.provider((Provider<MuseVolumeManager>) () ->
                MuseVolumeManager_Factory.newInstance(applicationProvider, this::appSettingsManager,
                        playerManagerProvider, deviceManagerProvider, hardwareMuteProvider, volumeHostProvider,
                        databaseProvider, this::aiOptions, this::mediaProvider, askStateProvider,
                        dialogStateProvider, audioSyncViewModelProvider));
        // Builds the store material manager from five providers, among them the template manager.
        storeMaterialManagerProvider = DoubleCheck.provider((Provider<StoreMaterialManager>) () ->
                StoreMaterialManager_Factory.provideInstance(applicationProvider, museHttpServiceProvider,
                        databaseProvider, systemCtrlManagerProvider, templateManagerProvider));
        // AiOptions takes seventeen providers, among them this::mobileQrcodeViewModel, a method
        // reference that returns the cached view model.
        aiOptionsProvider = DoubleCheck.provider((Provider<AiOptions>) () ->
                ServiceModuleFactory.createService(applicationProvider, museHttpServiceProvider, databaseProvider,
                        lightControllerProvider, storeMaterialManagerProvider, songRecordStoreProvider,
                        aiManagerProvider, museVolumeManagerProvider, accountManagerProvider, desktopHelperProvider,
                        roomViewModelProvider, deviceRepositoryProvider, this::mobileQrcodeViewModel,
                        playerManagerProvider, songRecordManagerProvider, jsonParserProvider, pubPlayQueueProvider));
        // Takes nine providers, including the web-socket manager and the DNS HTTP server, all
        // passed unresolved.
        appSettingsManagerProvider = DoubleCheck.provider((Provider<AppSettingsManager>) () ->
                AppSettingsManagerFactory.injectAppSettingsManager(applicationProvider, databaseProvider,
                        aiOptionsProvider, museHttpServiceProvider, webSocketManagerProvider, jsonParserProvider,
                        packageRepositoryProvider, playerManagerProvider, dnsHttpServerProvider));
        deviceRegistryProvider = DoubleCheck.provider((Provider<DeviceRegistry>) () ->
                new DeviceRegistry(databaseProvider.get()));
        // The factory method reference is the recipe itself, with no arguments.
        cdnSpeedTesterProvider = DoubleCheck.provider((Provider<CdnSpeedTester>) CdnSpeedTesterFactory::newTester);
        bannerCacheProvider = DoubleCheck.provider((Provider<BannerCache>) () ->
                new BannerCache(greenDaoHelperProvider.get()));
        // The skin banner repository stores through the banner cache, and through it the
        // GreenDaoHelper, and reads the HTTP service and the database.
        skinBannerRepositoryProvider = DoubleCheck.provider((Provider<SkinBannerRepository>) () ->
                SkinBannerRepositoryFactory.injectAndCreate(museHttpServiceProvider, bannerCacheProvider,
                        databaseProvider));
        configStoreProvider = DoubleCheck.provider((Provider<ConfigStore>) () ->
                new ConfigStore(applicationProvider.get()));
        playlistRepositoryProvider = DoubleCheck.provider((Provider<PlaylistRepository>) () ->
                new PlaylistRepository(applicationProvider.get(), museHttpServiceProvider.get()));
        videoDownloaderProvider = DoubleCheck.provider((Provider<VideoDownloader>) () ->
                new VideoDownloader(applicationProvider.get()));
        // Built from three providers; LocalServerViewModel, OttMainFragment and the settings model
        // all receive the same reporter.
        iMaxCommandReporterProvider = DoubleCheck.provider((Provider<IMaxCommandReporter>) () ->
                IMaxCommandReporterFactory.provideReporter(applicationProvider, databaseProvider,
                        museHttpServiceProvider));
        permissionStoreProvider = DoubleCheck.provider((Provider<PermissionStore>) () ->
                new PermissionStore(applicationProvider.get()));
        // Built by ManagerProvider.createManager. It backs the mobile QR-code view model on the
        // next line.
        repositoryProvider = DoubleCheck.provider((Provider<Repository>) () ->
                ManagerProvider.createManager(applicationProvider, databaseProvider, deviceRepositoryProvider,
                        museHttpServiceProvider, jsonParserProvider));
        mobileQrcodeViewModelProvider = DoubleCheck.provider((Provider<MobileQrcodeViewModel>) () ->
                MobileQrcodeViewModelFactory.newViewModel(repositoryProvider));
        appHelperProvider = DoubleCheck.provider((Provider<AppHelper>) () ->
                new AppHelper(applicationProvider.get()));
        appInfoReporterProvider = DoubleCheck.provider((Provider<AppInfoReporter>) () ->
                AppInfoReporterFactory.provide(applicationProvider, museHttpServiceProvider, appHelperProvider,
                        deviceRepositoryProvider, databaseProvider, playerManagerProvider, jsonParserProvider));
        crashReporterProvider = DoubleCheck.provider((Provider<CrashReporter>) () ->
                new CrashReporter(applicationProvider.get()));
        // Calls navigator() while being built. That takes this component's lock and may build the
        // SkinPackageStore. The lock is separate from the DoubleCheck lock already held.
        settingsStoreProvider = DoubleCheck.provider((Provider<SettingsStore>) () ->
                new SettingsStore(museHttpServiceProvider.get(), songRepositoryProvider.get(), navigator()));
        // The upgrade manager receives the signature verifier, the system controller and the
        // parser as providers.
        upgradeManagerProvider = DoubleCheck.provider((Provider<UpgradeManager>) () ->
                UpgradeDownloaderFactory.newInstance(applicationProvider, museHttpServiceProvider,
                        signatureVerifierProvider, systemCtrlManagerProvider, jsonParserProvider));
        alarmSchedulerProvider = DoubleCheck.provider((Provider<AlarmScheduler>) () ->
                new AlarmScheduler(applicationProvider.get()));
        singerSimilarProvider = DoubleCheck.provider((Provider<SingerSimilar>) () ->
                SingerSimilarFactory.newSingerSimilar(applicationProvider));
        playlistAdvertManagerProvider = DoubleCheck.provider((Provider<PlaylistAdvertManager>) () ->
                PlaylistAdvertManagerFactory.newInstance(applicationProvider, museHttpServiceProvider));
        cacheStoreProvider = DoubleCheck.provider((Provider<CacheStore>) () ->
                new CacheStore(applicationProvider.get()));
        reportServiceProvider = DoubleCheck.provider((Provider<ReportService>) () ->
                ReportServiceFactory.create(museHttpServiceProvider));
        // ChargeManager receives the video controller, report service and database as providers;
        // OttMainFragment gets it only as a lazy.
        chargeManagerProvider = DoubleCheck.provider((Provider<ChargeManager>) () ->
                ChargeManagerFactory.createChargeManager(videoControllerProvider, reportServiceProvider,
                        databaseProvider));
        mediaProviderProvider = DoubleCheck.provider((Provider<MediaProvider>) () ->
                new MediaProvider(pubPlayServiceProvider.get(), museHttpServiceProvider.get(), databaseProvider.get()));
        eventTrackerProvider = DoubleCheck.provider((Provider<EventTracker>) EventTracker::new);
        // MpckInfoPresenter has a no-argument constructor, so its HTTP service and database are
        // bound after creation. DoubleCheck caches it only once both are set, so no caller sees it
        // unbound.
        mpckInfoPresenterProvider = DoubleCheck.provider((Provider<MpckInfoPresenter>) () -> {
            MpckInfoPresenter presenter = new MpckInfoPresenter();
            ComponentBinder.bindService(presenter, museHttpServiceProvider.get());
            ComponentBinder.bindDatabase(presenter, databaseProvider.get());
            return presenter;
        });
        // The factory builds the LoginManager from twenty-two providers.
        loginManagerProvider = DoubleCheck.provider((Provider<LoginManager>) () -> {
            LoginManager manager = ComponentFactory.createComponent(applicationProvider, boxApiClientProvider, deviceRepositoryProvider,
                        appSettingsManagerProvider, accountManagerProvider, configStoreProvider,
                        mobileQrcodeViewModelProvider, cdnSpeedTesterProvider, appInfoReporterProvider,
                        crashReporterProvider, settingsStoreProvider, upgradeManagerProvider, configResponseProvider,
                        databaseProvider, alarmSchedulerProvider, singerSimilarProvider,
                        playlistAdvertManagerProvider, cacheStoreProvider, chargeManagerProvider,
                        mediaProviderProvider, eventTrackerProvider, mpckInfoPresenterProvider);
            // storeMaterialManagerProvider is not among the factory's arguments. It is assigned to
            // the result here, before DoubleCheck caches it, so every caller of get() sees it set.
            manager.storeMaterialManagerProvider = storeMaterialManagerProvider;
            return manager;
        });
        storeRepositoryProvider = DoubleCheck.provider((Provider<StoreRepository>) () ->
                new StoreRepository(databaseProvider.get()));
        originAccompControllerProvider = DoubleCheck.provider((Provider<OriginAccompController>) () ->
                OriginAccompControllerFactory.newInstance(storeRepositoryProvider, museVolumeManagerProvider));
        // Built from eight dependencies. Its first get() builds any of them still missing, in
        // argument order.
        playbackControllerProvider = DoubleCheck.provider((Provider<PlaybackController>) () ->
                new PlaybackController(applicationProvider.get(), videoControllerProvider.get(),
                        songRecordStoreProvider.get(), pubPlayQueueProvider.get(), museVolumeManagerProvider.get(),
                        originAccompControllerProvider.get(), lightControllerProvider.get(),
                        deviceManagerProvider.get()));
        appUpdateManagerProvider = DoubleCheck.provider((Provider<AppUpdateManager>) () ->
                AppUpdateManagerFactory.createAppUpdateManager(applicationProvider, databaseProvider,
                        museHttpServiceProvider, systemCtrlManagerProvider, appHelperProvider,
                        playlistRepositoryProvider));
        // Receives this::dialogQueue, so it reaches the shared dialog queue only when it asks for
        // it.
        appModuleProvider = DoubleCheck.provider((Provider<AppModule>) () ->
                AppModuleFactory.createAppModule(applicationProvider, museHttpServiceProvider,
                        systemCtrlManagerProvider, databaseProvider, appHelperProvider, playbackControllerProvider,
                        videoControllerProvider, appUpdateManagerProvider, this::dialogQueue));
        playlistRepository2Provider = DoubleCheck.provider((Provider<PlaylistRepository2>) () ->
                PlaylistRepository2Provider.createRepository(museHttpServiceProvider));
        singerOptionsProvider = DoubleCheck.provider((Provider<SingerOptions>) () ->
                SingerOptionsFactory.provide(applicationProvider));
        singerRepositoryProvider = DoubleCheck.provider((Provider<SingerRepository>) () ->
                SingerRepositoryFactory.injectAndCreate(museHttpServiceProvider, singerOptionsProvider));
        preferencesProvider = DoubleCheck.provider((Provider<Preferences>) () ->
                new Preferences(databaseProvider.get()));
        // Shares the VodStateHolder, the pub-play service and the DNS HTTP server with the rest of
        // the graph.
        pubPlayManagerProvider = DoubleCheck.provider((Provider<PubPlayManager>) () ->
                PubPlayManagerFactory.newPubPlayManager(vodStateHolderProvider, pubPlayServiceProvider,
                        dnsHttpServerProvider));
        // Built from the song repository and the app settings manager, both passed as providers.
        defaultSongQueueProvider = DoubleCheck.provider((Provider<DefaultSongQueue>) () ->
                DefaultSongQueueProvider.buildSongQueue(songRepositoryProvider, appSettingsManagerProvider));
        discoMediaControllerProvider = DoubleCheck.provider((Provider<DiscoMediaController>) () ->
                DiscoMediaControllerFactory.newInstance(playbackControllerProvider, appSettingsManagerProvider,
                        videoControllerProvider, this::dialogQueue));
        // Built by VodControllerFactory. It receives this::navigator, so it reads the page
        // navigator only when it asks for it.
        mainHelperProvider = DoubleCheck.provider((Provider<MainHelper>) () ->
                VodControllerFactory.newInstance(applicationProvider, vodStateHolderProvider, settingsStoreProvider,
                        appSettingsManagerProvider, this::navigator));
    }

    /** The room's view model, shared by the screens and AiOptions, with its injected fields set. */
    /** The main page's sources of tabs, skins and logo, besides the factory's repositories. */
    private SongViewModel songViewModel(SongViewModel viewModel) {
        // Takes a SongViewModel already made by its factory and sets four more fields. The
        // view-model map calls this for every SongViewModel request, so each new model points at
        // the same shared template manager, material manager, database and video controller.
        SongViewModel_MembersInjector.injectTemplateManager(viewModel, templateManagerProvider.get());
        SongViewModel_MembersInjector.injectMaterialManager(viewModel, storeMaterialManagerProvider.get());
        SongViewModel_MembersInjector.injectDatabase(viewModel, databaseProvider.get());
        SongViewModel_MembersInjector.injectVideoController(viewModel, videoControllerProvider.get());
        return viewModel;
    }

    /**
     * Runs once, through roomViewModelProvider's DoubleCheck. Four fields receive DoubleCheck.lazy
     * wrappers instead of objects, so the login manager, playlist repository, video downloader and
     * cache store are built only when the model first asks for them. Every other field is built
     * now if missing.
     */
    private RoomViewModel roomViewModel() {
        RoomViewModel model = new RoomViewModel(applicationProvider.get(), songRecordStoreProvider.get());
        model.settingsStore = settingsStoreProvider.get();
        model.lightController = lightControllerProvider.get();
        model.accountManager = accountManagerProvider.get();
        model.templateManager = templateManagerProvider.get();
        // Lazy: the login manager and the objects behind its twenty-two providers stay unbuilt
        // until the model calls get(). Every call after that returns the one cached instance.
        model.loginManagerProvider = DoubleCheck.lazy(loginManagerProvider);
        model.playlistRepositoryProvider = DoubleCheck.lazy(playlistRepositoryProvider);
        model.storeRepository = storeRepositoryProvider.get();
        model.dnsHttpServer = dnsHttpServerProvider.get();
        model.pubPlayManager = pubPlayManagerProvider.get();
        model.database = databaseProvider.get();
        model.appSettingsManager = appSettingsManagerProvider.get();
        model.songRepository = songRepositoryProvider.get();
        model.singerRepository = singerRepositoryProvider.get();
        model.reportService = reportServiceProvider.get();
        model.qrcodeViewModel = mobileQrcodeViewModelProvider.get();
        model.videoDownloaderProvider = DoubleCheck.lazy(videoDownloaderProvider);
        model.preferences = preferencesProvider.get();
        model.boxApiClient = boxApiClientProvider.get();
        model.deviceRepository = deviceRepositoryProvider.get();
        model.pubPlayQueue = pubPlayQueueProvider.get();
        model.defaultSongQueue = defaultSongQueueProvider.get();
        model.mediaProvider = mediaProviderProvider.get();
        model.cacheStoreProvider = DoubleCheck.lazy(cacheStoreProvider);
        model.maxCommandReporter = iMaxCommandReporterProvider.get();
        model.playbackController = playbackControllerProvider.get();
        model.discoMediaController = discoMediaControllerProvider.get();
        model.askState = askStateProvider.get();
        model.mainHelper = mainHelperProvider.get();
        model.dbVersionApi = dbVersionApiProvider.get();
        model.audioEqRepository = audioEqRepositoryProvider.get();
        // Made here rather than through a provider, so this model holds the only BroadcastEditApi
        // in the graph.
        model.broadcastEditApi = new BroadcastEditApi(museHttpServiceProvider.get(), preferencesProvider.get());
        return model;
    }

    /**
     * Public accessor; MuseVolumeManager's recipe also uses it as the method reference
     * this::appSettingsManager.
     */
    public AppSettingsManager appSettingsManager() {
        return appSettingsManagerProvider.get();
    }

    /**
     * Lets recipes pass this::aiOptions as a Provider; it returns the cached AiOptions.
     */
    private AiOptions aiOptions() {
        return aiOptionsProvider.get();
    }

    /** The room service's calls go to the cloud API, its device commands to the device manager. */
    private <T extends RoomServiceController> T roomService(T controller) {
        // Fills the controller in place and returns it. Being generic lets both the AccountManager
        // and RoomServiceController recipes keep their own static type.
        AppManagerInjector.injectApi(controller, museHttpServiceProvider.get());
        AppManagerInjector.injectCache(controller, deviceManagerProvider.get());
        AppManagerInjector.injectDatabase(controller, databaseProvider.get());
        return controller;
    }

    /**
     * Target of this::mediaProvider in MuseVolumeManager's recipe.
     */
    private MediaProvider mediaProvider() {
        return mediaProviderProvider.get();
    }

    /**
     * Target of this::mobileQrcodeViewModel in AiOptions's recipe.
     */
    private MobileQrcodeViewModel mobileQrcodeViewModel() {
        return mobileQrcodeViewModelProvider.get();
    }

    /** The old cookies that no new one replaces (same name, domain and path), then the new ones. */
    static List<Cookie> mergeCookies(List<Cookie> old, List<Cookie> list) {
        // Worked case: old holds a=1 for domain d, path /, and b=2; new holds a=3 for the same
        // domain and path. a=1 matches a=3 on all three keys and is dropped, b=2 is kept, then a=3
        // is appended, giving [b=2, a=3]. A new cookie a on path /x would not replace a=1, so both
        // would stay. The old order is kept, and new cookies come last.
        List<Cookie> merged = new ArrayList<>();
        // A host's first response has no stored list, so old is null and the result is a new list
        // holding just the new cookies.
        if (old != null) {
            for (Cookie c : old) {
                boolean replaced = false;
                // Compares each old cookie with every new one, so the cost is old size times new
                // size. Duplicates inside the new list are all appended.
                for (Cookie n : list) {
                    if (n.name().equals(c.name()) && n.domain().equals(c.domain())
                            && n.path().equals(c.path())) {
                        replaced = true;
                        break;
                    }
                }
                if (!replaced) {
                    merged.add(c);
                }
            }
        }
        // The new list is appended whole. The returned list is always a fresh ArrayList, never one
        // of the inputs.
        merged.addAll(list);
        return merged;
    }

    /**
     * The cookie store the HTTP clients share: in memory for the life of the process, each
     * response's cookies kept under its host and sent back to that host.
     */
    private static CookieJar memoryCookieJar() {
        // Keys are the response hosts. A cookie whose Domain attribute covers a parent domain is
        // still stored only under the host that set it, and is returned only for that exact host.
        final Map<String, List<Cookie>> cookies = new ConcurrentHashMap<>();
        return new CookieJar() {
            @Override
            public void saveFromResponse(HttpUrl url, List<Cookie> list) {
                // The lock makes read, merge and put one step. Without it, two responses for the
                // same host arriving together could each merge into the same old list, and one put
                // would lose the other's cookies; ConcurrentHashMap alone does not prevent that.
                synchronized (cookies) {
                    cookies.put(url.host(), mergeCookies(cookies.get(url.host()), list));
                }
            }

            @Override
            public List<Cookie> loadForRequest(HttpUrl url) {
                // Reads without the lock, which ConcurrentHashMap allows. It returns the stored
                // list itself. Because every save puts a fresh list, a list handed out is never
                // changed afterwards.
                List<Cookie> list = cookies.get(url.host());
                // An unknown host gets a new empty list, never null.
                return list == null ? new ArrayList<>() : list;
            }
        };
    }

    /**
     * Builds the graph for the application, injects App's fields and starts injecting activities
     * and fragments as they are created. Runs once per process, and again for another App object
     * (a host such as Robolectric creates one per test).
     */
    public static AppComponent install(App app) {
        // Worked cases: on the first call instance is null, so a graph is built. A second call
        // with the same App returns that graph unchanged. A call with a different App builds a new
        // graph and registers callbacks on that App. The earlier App keeps its own callbacks,
        // which still point at the earlier graph.
        if (instance == null || instance.application != app) {
            instance = new AppComponent(app);
            // App's injectors are set before the callbacks are registered, so App's activity
            // injector is ready by the time ActivityInjection first uses it.
            instance.inject(app);
            app.registerActivityLifecycleCallbacks(new ActivityInjection(instance));
        }
        return instance;
    }

    /**
     * Returns whatever install last set, or null before the first install. It never builds a
     * graph.
     */
    public static AppComponent get() {
        return instance;
    }

    // ---- members injection ----

    public void inject(App app) {
        // The activity injector dispatches by activity class through activityInjectors(), where
        // only MainActivity has an entry. The service map is empty, so maybeInject finds nothing
        // for any service.
        app.activityInjector = DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(activityInjectors());
        app.serviceInjector = DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(serviceInjectors());
        app.activityComponentInjector = greenDaoHelperProvider;
        app.fragmentInjector = volumeHostProvider;
        app.serviceComponentInjector = playerManagerProvider;
    }

    /**
     * Each BaseActivity gets its own DispatchingAndroidInjector, built from a fresh
     * fragmentInjectors() map. The view-model factory is the one cached for the graph.
     */
    public void inject(BaseActivity activity) {
        ActivityInjectors.setFragmentInjector(activity,
                DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(fragmentInjectors()));
        ActivityInjectors.setViewModelFactory(activity, viewModelFactoryProvider.get());
    }

    /**
     * The base fields every BaseFragment gets; each screen overload below calls this first. The
     * video controller goes in as a provider, so injecting a fragment does not build it. The
     * view-model factory, navigator and dialog queue are built now if missing.
     */
    public void inject(BaseFragment fragment) {
        BaseFragmentInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
        BaseFragmentInjector.injectApplication(fragment, application);
        BaseFragmentInjector.injectVideoProvider(fragment, videoControllerProvider);
        BaseFragmentInjector.injectFragmentWatcher(fragment, navigator());
        BaseFragmentInjector.injectDialogQueue(fragment, dialogQueue());
    }

    public void inject(com.belbevio.muse.desktop.ui.ott.appstore.AppStoreFragment fragment) {
        // The cast picks the BaseFragment overload. A plain inject(fragment) here would select
        // this same overload again and recurse without end. Every screen overload casts for the
        // same reason.
        inject((BaseFragment) fragment);
        com.belbevio.muse.desktop.ui.ott.appstore.AppStoreFragmentInjector.injectSystemService(fragment, systemCtrlManagerProvider.get());
        com.belbevio.muse.desktop.ui.ott.appstore.AppStoreFragmentInjector.injectAppStoreController(fragment, presentationManagerProvider.get());
        com.belbevio.muse.desktop.ui.ott.appstore.AppStoreFragmentInjector.injectOperationGuard(fragment, mainHelperProvider.get());
    }

    /**
     * Takes the dialog path, so it gets the view-model factory and back handler rather than the
     * BaseFragment fields. The volume settings model it receives is new, since that provider is
     * not cached.
     */
    public void inject(com.belbevio.muse.desktop.ui.ott.setting.audio.AudioConfigFragment fragment) {
        inject((BaseDialogFragment) fragment);
        com.belbevio.muse.desktop.ui.ott.setting.audio.AudioConfigBinder.setConfig(fragment, volumeSettingsViewModelProvider.get());
        com.belbevio.muse.desktop.ui.ott.setting.audio.AudioConfigBinder.setPresenter(fragment, videoControllerProvider.get());
    }

    /**
     * Three cached objects pass through the same binder method name, each of a different type.
     */
    public void inject(com.belbevio.muse.desktop.ui.base.main.home.tpl.HomeTplFragment fragment) {
        inject((BaseFragment) fragment);
        com.belbevio.muse.desktop.ui.base.main.home.tpl.HomeTplFragmentBinder.bindDependency(fragment, bannerImageLoaderProvider.get());
        com.belbevio.muse.desktop.ui.base.main.home.tpl.HomeTplFragmentBinder.bindDependency(fragment, skinBannerRepositoryProvider.get());
        com.belbevio.muse.desktop.ui.base.main.home.tpl.HomeTplFragmentBinder.bindDependency(fragment, playbackControllerProvider.get());
    }

    /**
     * Binds twenty-one objects after the base fields. All are shared graph objects; only the
     * config response goes in as a DoubleCheck.lazy, built when the fragment first uses it.
     * OttMainFragment, and through it TraditionMainFragment, inherit this whole set.
     */
    public void inject(com.belbevio.muse.desktop.ui.base.main.MainFragment fragment) {
        inject((BaseFragment) fragment);
        com.belbevio.muse.desktop.ui.base.main.MainFragmentBinder.bindDependency(fragment, deviceManagerProvider.get());
        com.belbevio.muse.desktop.ui.base.main.MainFragmentBinder.bindDependency(fragment, appInfoReporterProvider.get());
        com.belbevio.muse.desktop.ui.base.main.MainFragmentBinder.bindDependency(fragment, appSettingsManagerProvider.get());
        com.belbevio.muse.desktop.ui.base.main.MainFragmentBinder.bindDependency(fragment, appHelperProvider.get());
        com.belbevio.muse.desktop.ui.base.main.MainFragmentBinder.bindDependency(fragment, vodStateHolderProvider.get());
        com.belbevio.muse.desktop.ui.base.main.MainFragmentBinder.bindDependency(fragment, accountManagerProvider.get());
        com.belbevio.muse.desktop.ui.base.main.MainFragmentBinder.bindDependency(fragment, videoControllerProvider.get());
        com.belbevio.muse.desktop.ui.base.main.MainFragmentBinder.bindDependency(fragment, mainRouterProvider.get());
        com.belbevio.muse.desktop.ui.base.main.MainFragmentBinder.bindDependency(fragment, museVolumeManagerProvider.get());
        com.belbevio.muse.desktop.ui.base.main.MainFragmentBinder.bindDependency(fragment, playbackControllerProvider.get());
        com.belbevio.muse.desktop.ui.base.main.MainFragmentBinder.bindDependency(fragment, lightControllerProvider.get());
        com.belbevio.muse.desktop.ui.base.main.MainFragmentBinder.bindDependency(fragment, DoubleCheck.lazy(configResponseProvider));
        com.belbevio.muse.desktop.ui.base.main.MainFragmentBinder.bindDependency(fragment, settingsStoreProvider.get());
        com.belbevio.muse.desktop.ui.base.main.MainFragmentBinder.bindDependency(fragment, navigator());
        com.belbevio.muse.desktop.ui.base.main.MainFragmentBinder.bindDependency(fragment, songRecordManagerProvider.get());
        com.belbevio.muse.desktop.ui.base.main.MainFragmentBinder.bindDependency(fragment, volumeControllerProvider.get());
        com.belbevio.muse.desktop.ui.base.main.MainFragmentBinder.bindDependency(fragment, systemCtrlManagerProvider.get());
        com.belbevio.muse.desktop.ui.base.main.MainFragmentBinder.bindDependency(fragment, fileReporterProvider.get());
        // displayControllerProvider returns the cached hardware mute controller, so this line and
        // the next bind the same object.
        com.belbevio.muse.desktop.ui.base.main.MainFragmentBinder.bindDependency(fragment, displayControllerProvider.get());
        com.belbevio.muse.desktop.ui.base.main.MainFragmentBinder.bindDependency(fragment, hardwareMuteProvider.get());
        com.belbevio.muse.desktop.ui.base.main.MainFragmentBinder.bindDependency(fragment, mainHelperProvider.get());
    }

    /**
     * A dialog, so only the dialog base fields come before the navigator.
     */
    public void inject(com.belbevio.muse.desktop.ui.ott.network.NoNetworkDialogFragment fragment) {
        inject((BaseDialogFragment) fragment);
        com.belbevio.muse.desktop.ui.ott.network.NoNetworkFieldSetter.setPresenter(fragment, navigator());
    }

    /**
     * Gets the shared dialog queue, built now if missing together with the navigator it needs.
     */
    public void inject(com.belbevio.muse.desktop.ui.ott.license.OttActivateFragment fragment) {
        inject((BaseDialogFragment) fragment);
        com.belbevio.muse.desktop.ui.ott.license.OttActivateFragmentInjector.injectPresenter(fragment, dialogQueue());
        com.belbevio.muse.desktop.ui.ott.license.OttActivateFragmentInjector.injectVideoEntry(fragment, videoControllerProvider.get());
    }

    /**
     * The player view model here is new for this fragment, since playerViewModelProvider is not
     * cached. The presenter comes from FragmentPresenter.getInstance().
     */
    public void inject(com.belbevio.muse.desktop.ui.ott.setting.pubplay.OttAddPubPlayFragment fragment) {
        inject((BaseDialogFragment) fragment);
        com.belbevio.muse.desktop.ui.ott.setting.pubplay.AddPubPlayFragmentBinder.bindPresenter(fragment, fragmentPresenterProvider.get());
        com.belbevio.muse.desktop.ui.ott.setting.pubplay.AddPubPlayFragmentBinder.bindNavigator(fragment, playerViewModelProvider.get());
    }

    /**
     * Receives the graph-wide AudioSyncViewModel that MuseVolumeManager also holds, not one from
     * the view-model map.
     */
    public void inject(com.belbevio.muse.desktop.ui.ott.dialog.volume.OttAudioSyncFragment fragment) {
        inject((BaseDialogFragment) fragment);
        com.belbevio.muse.desktop.ui.ott.dialog.volume.OttAudioSyncFragmentInjector.injectViewModel(fragment, audioSyncViewModelProvider.get());
    }

    public void inject(com.belbevio.muse.desktop.ui.ott.license.OttConnectAgentNearExpiredFragment fragment) {
        inject((BaseDialogFragment) fragment);
        com.belbevio.muse.desktop.ui.ott.license.OttConnectAgentNearExpiredFragmentInjector.injectNavigator(fragment, settingsStoreProvider.get());
    }

    /**
     * A BaseFragment, not a dialog, so it gets the full base set before the player and system
     * managers.
     */
    public void inject(com.belbevio.muse.desktop.ui.ott.setting.network.ethernet.OttEthernetFragment fragment) {
        inject((BaseFragment) fragment);
        com.belbevio.muse.desktop.ui.ott.setting.network.ethernet.OttEthernetFragmentInjector.injectInsetsProvider(fragment, playerManagerProvider.get());
        com.belbevio.muse.desktop.ui.ott.setting.network.ethernet.OttEthernetFragmentInjector.injectNetworkManager(fragment, systemCtrlManagerProvider.get());
    }

    public void inject(com.belbevio.muse.desktop.ui.ott.license.OttExpiredFragment fragment) {
        inject((BaseDialogFragment) fragment);
        com.belbevio.muse.desktop.ui.ott.license.OttExpiredFragmentInjector.injectNavigator(fragment, navigator());
    }

    public void inject(com.belbevio.muse.desktop.ui.ott.license.OttGiftCodeExchangeFragment fragment) {
        inject((BaseDialogFragment) fragment);
        com.belbevio.muse.desktop.ui.ott.license.OttGiftCodeExchangeFragmentInjector.injectNavigator(fragment, navigator());
    }

    public void inject(com.belbevio.muse.desktop.ui.ott.license.OttGiftCodeLicenseFragment fragment) {
        inject((BaseDialogFragment) fragment);
        com.belbevio.muse.desktop.ui.ott.license.OttGiftCodeLicenseFragmentInjector.injectNavigator(fragment, navigator());
    }

    /**
     * Binds twelve objects. All but the page helper are cached graph objects; the page helper is
     * new per injection, since pageHelperProvider builds one on every get().
     */
    public void inject(com.belbevio.muse.desktop.ui.ott.home.OttHomePagerFragment fragment) {
        inject((BaseFragment) fragment);
        com.belbevio.muse.desktop.ui.ott.home.OttHomePagerFragmentInjector.injectPlayController(fragment, playbackControllerProvider.get());
        com.belbevio.muse.desktop.ui.ott.home.OttHomePagerFragmentInjector.injectPageHelper(fragment, pageHelperProvider.get());
        com.belbevio.muse.desktop.ui.ott.home.OttHomePagerFragmentInjector.injectLifecycleHelper(fragment, vodStateHolderProvider.get());
        com.belbevio.muse.desktop.ui.ott.home.OttHomePagerFragmentInjector.injectSoundController(fragment, museVolumeManagerProvider.get());
        com.belbevio.muse.desktop.ui.ott.home.OttHomePagerFragmentInjector.injectKeyController(fragment, keyCtrlManagerProvider.get());
        com.belbevio.muse.desktop.ui.ott.home.OttHomePagerFragmentInjector.injectTemplateManager(fragment, bannerImageLoaderProvider.get());
        com.belbevio.muse.desktop.ui.ott.home.OttHomePagerFragmentInjector.injectLayoutHelper(fragment, skinBannerRepositoryProvider.get());
        com.belbevio.muse.desktop.ui.ott.home.OttHomePagerFragmentInjector.injectSystemManager(fragment, systemCtrlManagerProvider.get());
        com.belbevio.muse.desktop.ui.ott.home.OttHomePagerFragmentInjector.injectDeviceHelper(fragment, settingsStoreProvider.get());
        com.belbevio.muse.desktop.ui.ott.home.OttHomePagerFragmentInjector.injectStoreDatabase(fragment, databaseProvider.get());
        com.belbevio.muse.desktop.ui.ott.home.OttHomePagerFragmentInjector.injectUsbDeviceManager(fragment, playlistRepositoryProvider.get());
        com.belbevio.muse.desktop.ui.ott.home.OttHomePagerFragmentInjector.injectLanguageManager(fragment, languageManagerProvider.get());
    }

    /**
     * Gets the same HTTP service instance that every other caller of museHttpServiceProvider
     * holds.
     */
    public void inject(com.belbevio.muse.desktop.ui.ott.setting.network.hostserverip.OttHostServerIpSettingFragment fragment) {
        inject((BaseDialogFragment) fragment);
        com.belbevio.muse.desktop.ui.ott.setting.network.hostserverip.FragmentFieldInjector.injectPreferences(fragment, databaseProvider.get());
        com.belbevio.muse.desktop.ui.ott.setting.network.hostserverip.FragmentFieldInjector.injectHostIpService(fragment, museHttpServiceProvider.get());
        com.belbevio.muse.desktop.ui.ott.setting.network.hostserverip.FragmentFieldInjector.injectLoadingView(fragment, dialogQueue());
    }

    /**
     * Reached two ways: through the activity's fragment injector, where OttLaunchFragment is the
     * only entry, or through injectFragment when that injector does not handle it.
     */
    public void inject(com.belbevio.muse.desktop.ui.ott.launch.OttLaunchFragment fragment) {
        inject((BaseFragment) fragment);
        // The device repository and VodStateHolder go in as lazies, so injecting the launch screen
        // does not build them until it asks for them.
        com.belbevio.muse.desktop.ui.ott.launch.OttLaunchFragmentInjector.setStartCallback(fragment, DoubleCheck.lazy(deviceRepositoryProvider));
        com.belbevio.muse.desktop.ui.ott.launch.OttLaunchFragmentInjector.setStopCallback(fragment, DoubleCheck.lazy(vodStateHolderProvider));
        com.belbevio.muse.desktop.ui.ott.launch.OttLaunchFragmentInjector.setPlaybackListener(fragment, presentationManagerProvider.get());
        com.belbevio.muse.desktop.ui.ott.launch.OttLaunchFragmentInjector.setTsService(fragment, systemCtrlManagerProvider.get());
        com.belbevio.muse.desktop.ui.ott.launch.OttLaunchFragmentInjector.setDataSource(fragment, systemInputCheckerProvider.get());
        com.belbevio.muse.desktop.ui.ott.launch.OttLaunchFragmentInjector.setDatabaseHelper(fragment, databaseProvider.get());
        com.belbevio.muse.desktop.ui.ott.launch.OttLaunchFragmentInjector.setResultCallback(fragment, configResponseProvider.get());
    }

    public void inject(com.belbevio.muse.desktop.ui.ott.license.OttLicenseInfoFragment fragment) {
        inject((BaseDialogFragment) fragment);
        com.belbevio.muse.desktop.ui.ott.license.OttLicenseInfoFragmentInjector.injectNavigator(fragment, navigator());
    }

    /**
     * Runs the MainFragment overload first, which runs the BaseFragment one, then binds forty-six
     * more values: five providers that make a new data holder on each get(), five DoubleCheck.lazy
     * wrappers built on first use, and thirty-six objects built now if missing, among them the
     * shared RoomViewModel.
     */
    public void inject(com.belbevio.muse.desktop.ui.ott.main.OttMainFragment fragment) {
        inject((com.belbevio.muse.desktop.ui.base.main.MainFragment) fragment);
        com.belbevio.muse.desktop.ui.ott.main.OttMainFieldSetters.setHomeViewModel(fragment, upgradeManagerProvider.get());
        // Passes the provider, not a value, so the fragment can make new banner data whenever it
        // calls get().
        com.belbevio.muse.desktop.ui.ott.main.OttMainFieldSetters.setBannerLiveData(fragment, bannerDataProvider);
        com.belbevio.muse.desktop.ui.ott.main.OttMainFieldSetters.setAiService(fragment, aiManagerProvider.get());
        com.belbevio.muse.desktop.ui.ott.main.OttMainFieldSetters.setRecommendAdapter(fragment, recommendAdapterProvider.get());
        com.belbevio.muse.desktop.ui.ott.main.OttMainFieldSetters.setChannelLiveData(fragment, channelDataProvider);
        com.belbevio.muse.desktop.ui.ott.main.OttMainFieldSetters.setHeaderPresenter(fragment, headerPresenterProvider.get());
        com.belbevio.muse.desktop.ui.ott.main.OttMainFieldSetters.setGridAdapter(fragment, appHelperProvider.get());
        com.belbevio.muse.desktop.ui.ott.main.OttMainFieldSetters.setSystemCtrlManager(fragment, systemCtrlManagerProvider.get());
        com.belbevio.muse.desktop.ui.ott.main.OttMainFieldSetters.setTabPresenter(fragment, presentationManagerProvider.get());
        com.belbevio.muse.desktop.ui.ott.main.OttMainFieldSetters.setCategoryLoader(fragment, appModuleProvider.get());
        com.belbevio.muse.desktop.ui.ott.main.OttMainFieldSetters.setFocusHelper(fragment, innerAppCheckerProvider.get());
        com.belbevio.muse.desktop.ui.ott.main.OttMainFieldSetters.setRowPresenter(fragment, songRecordManagerProvider.get());
        com.belbevio.muse.desktop.ui.ott.main.OttMainFieldSetters.setSectionLiveData(fragment, sectionDataProvider);
        com.belbevio.muse.desktop.ui.ott.main.OttMainFieldSetters.setRouter(fragment, routerProvider.get());
        com.belbevio.muse.desktop.ui.ott.main.OttMainFieldSetters.setEventBus(fragment, singerSimilarProvider.get());
        com.belbevio.muse.desktop.ui.ott.main.OttMainFieldSetters.setDatabase(fragment, databaseProvider.get());
        com.belbevio.muse.desktop.ui.ott.main.OttMainFieldSetters.setUserManager(fragment, museVolumeManagerProvider.get());
        com.belbevio.muse.desktop.ui.ott.main.OttMainFieldSetters.setPlaybackController(fragment, fragmentPresenterProvider.get());
        com.belbevio.muse.desktop.ui.ott.main.OttMainFieldSetters.setImageLoader(fragment, playlistAdvertManagerProvider.get());
        com.belbevio.muse.desktop.ui.ott.main.OttMainFieldSetters.setTimerHelper(fragment, accompReceiverRegistrarProvider.get());
        com.belbevio.muse.desktop.ui.ott.main.OttMainFieldSetters.setCacheManager(fragment, cacheManagerProvider.get());
        com.belbevio.muse.desktop.ui.ott.main.OttMainFieldSetters.setNetworkMonitor(fragment, iMaxCommandReporterProvider.get());
        com.belbevio.muse.desktop.ui.ott.main.OttMainFieldSetters.setPermissionHelper(fragment, audioEqManagerProvider.get());
        com.belbevio.muse.desktop.ui.ott.main.OttMainFieldSetters.setDownloadManager(fragment, micSoundDetectorProvider.get());
        com.belbevio.muse.desktop.ui.ott.main.OttMainFieldSetters.setAnalyticsTracker(fragment, accountManagerProvider.get());
        com.belbevio.muse.desktop.ui.ott.main.OttMainFieldSetters.setRecentLiveData(fragment, recentDataProvider);
        com.belbevio.muse.desktop.ui.ott.main.OttMainFieldSetters.setFavoriteLiveData(fragment, favoriteDataProvider);
        // The same RoomViewModel instance the view-model map returns for RoomViewModel, and the
        // one AiOptions receives.
        com.belbevio.muse.desktop.ui.ott.main.OttMainFieldSetters.setSongRecord(fragment, roomViewModelProvider.get());
        com.belbevio.muse.desktop.ui.ott.main.OttMainFieldSetters.setLyricView(fragment, videoControllerProvider.get());
        com.belbevio.muse.desktop.ui.ott.main.OttMainFieldSetters.setRouterViewHelper(fragment, dialogQueue());
        com.belbevio.muse.desktop.ui.ott.main.OttMainFieldSetters.setSceneController(fragment, songRecordManagerProvider.get());
        com.belbevio.muse.desktop.ui.ott.main.OttMainFieldSetters.setPubPlayQueueProvider(fragment, DoubleCheck.lazy(pubPlayRepositoryProvider));
        com.belbevio.muse.desktop.ui.ott.main.OttMainFieldSetters.setSongNameHelper(fragment, aiSongHelperProvider.get());
        com.belbevio.muse.desktop.ui.ott.main.OttMainFieldSetters.setPlayerManagerProvider(fragment, DoubleCheck.lazy(deviceManagerProvider));
        com.belbevio.muse.desktop.ui.ott.main.OttMainFieldSetters.setSettingsSync(fragment, settingsSyncProvider.get());
        com.belbevio.muse.desktop.ui.ott.main.OttMainFieldSetters.setTitleBar(fragment, titleBarControllerProvider.get());
        com.belbevio.muse.desktop.ui.ott.main.OttMainFieldSetters.setScoreUploaderProvider(fragment, DoubleCheck.lazy(scoreUploaderProvider));
        com.belbevio.muse.desktop.ui.ott.main.OttMainFieldSetters.setSongCommentLoader(fragment, songCommentLoaderProvider.get());
        com.belbevio.muse.desktop.ui.ott.main.OttMainFieldSetters.setMicController(fragment, micControllerProvider.get());
        com.belbevio.muse.desktop.ui.ott.main.OttMainFieldSetters.setFloatWindowManager(fragment, floatWindowManagerProvider.get());
        com.belbevio.muse.desktop.ui.ott.main.OttMainFieldSetters.setPlayerMonitor(fragment, playerMonitorProvider.get());
        com.belbevio.muse.desktop.ui.ott.main.OttMainFieldSetters.setAccountManager(fragment, userAccountManagerProvider.get());
        com.belbevio.muse.desktop.ui.ott.main.OttMainFieldSetters.setRoomServiceManager(fragment, roomServiceControllerProvider.get());
        com.belbevio.muse.desktop.ui.ott.main.OttMainFieldSetters.setSongRecordStoreProvider(fragment, DoubleCheck.lazy(deviceReporterProvider));
        com.belbevio.muse.desktop.ui.ott.main.OttMainFieldSetters.setChargeManagerProvider(fragment, DoubleCheck.lazy(chargeManagerProvider));
        com.belbevio.muse.desktop.ui.ott.main.OttMainFieldSetters.setScoreModeController(fragment, scoreModeControllerProvider.get());
    }

    /**
     * The config response and the song record store go in as their cached providers, so the
     * fragment resolves them later; the rest are objects built now if missing.
     */
    public void inject(com.belbevio.muse.desktop.ui.ott.orderlist.OttOrderListFragment fragment) {
        inject((BaseFragment) fragment);
        com.belbevio.muse.desktop.ui.ott.orderlist.OttOrderListFragmentInjector.setNavProvider(fragment, configResponseProvider);
        com.belbevio.muse.desktop.ui.ott.orderlist.OttOrderListFragmentInjector.setOpReporter(fragment, settingsStoreProvider.get());
        com.belbevio.muse.desktop.ui.ott.orderlist.OttOrderListFragmentInjector.setRecordCreator(fragment, songRecordCreatorProvider.get());
        com.belbevio.muse.desktop.ui.ott.orderlist.OttOrderListFragmentInjector.setRecordStoreProvider(fragment, songRecordStoreProvider);
        com.belbevio.muse.desktop.ui.ott.orderlist.OttOrderListFragmentInjector.setRecordRepository(fragment, songRecordManagerProvider.get());
    }

    /**
     * Four shared objects after the dialog base fields; the dialog queue brings the navigator with
     * it if neither exists yet.
     */
    public void inject(com.belbevio.muse.desktop.ui.ott.license.OttRechargeFragment fragment) {
        inject((BaseDialogFragment) fragment);
        com.belbevio.muse.desktop.ui.ott.license.OttRechargeFragmentInjector.injectNavigator(fragment, navigator());
        com.belbevio.muse.desktop.ui.ott.license.OttRechargeFragmentInjector.injectViewPoolProvider(fragment, fragmentPresenterProvider.get());
        com.belbevio.muse.desktop.ui.ott.license.OttRechargeFragmentInjector.injectVideoEntry(fragment, videoControllerProvider.get());
        com.belbevio.muse.desktop.ui.ott.license.OttRechargeFragmentInjector.injectAgreementManager(fragment, dialogQueue());
    }

    public void inject(com.belbevio.muse.desktop.ui.ott.setting.network.sdkdns.OttSdkDnsSettingFragment fragment) {
        inject((BaseDialogFragment) fragment);
        com.belbevio.muse.desktop.ui.ott.setting.network.sdkdns.DnsFragmentInjector.injectHttpServer(fragment, dnsHttpServerProvider.get());
        com.belbevio.muse.desktop.ui.ott.setting.network.sdkdns.DnsFragmentInjector.injectDatabase(fragment, databaseProvider.get());
    }

    /**
     * Like OttAddPubPlayFragment, it gets a new PlayerViewModel of its own.
     */
    public void inject(com.belbevio.muse.desktop.ui.ott.setting.pubplay.OttSettingPubPlayFragment fragment) {
        inject((BaseDialogFragment) fragment);
        com.belbevio.muse.desktop.ui.ott.setting.pubplay.SettingPubPlayFragmentBinder.bindPresenter(fragment, fragmentPresenterProvider.get());
        com.belbevio.muse.desktop.ui.ott.setting.pubplay.SettingPubPlayFragmentBinder.bindNavigator(fragment, playerViewModelProvider.get());
        com.belbevio.muse.desktop.ui.ott.setting.pubplay.SettingPubPlayFragmentBinder.bindController(fragment, navigator());
    }

    /**
     * The setting item factory is new for this fragment; the config response goes in as its cached
     * provider.
     */
    public void inject(com.belbevio.muse.desktop.ui.ott.setting.OttSettingsFragment fragment) {
        inject((BaseFragment) fragment);
        com.belbevio.muse.desktop.ui.ott.setting.OttSettingsFieldInjector.injectSettingsViewModel(fragment, settingsStoreProvider.get());
        com.belbevio.muse.desktop.ui.ott.setting.OttSettingsFieldInjector.injectSettingsNavigator(fragment, settingItemFactoryProvider.get());
        com.belbevio.muse.desktop.ui.ott.setting.OttSettingsFieldInjector.injectSettingsItems(fragment, configResponseProvider);
        com.belbevio.muse.desktop.ui.ott.setting.OttSettingsFieldInjector.injectSettingsAdapter(fragment, playerManagerProvider.get());
        com.belbevio.muse.desktop.ui.ott.setting.OttSettingsFieldInjector.injectSettingsRouter(fragment, languageManagerProvider.get());
        com.belbevio.muse.desktop.ui.ott.setting.OttSettingsFieldInjector.injectSystemInfo(fragment, systemCtrlManagerProvider.get());
        com.belbevio.muse.desktop.ui.ott.setting.OttSettingsFieldInjector.injectTemplateBase(fragment, templateManagerProvider.get());
        com.belbevio.muse.desktop.ui.ott.setting.OttSettingsFieldInjector.injectSettingsController(fragment, audioEqManagerProvider.get());
        com.belbevio.muse.desktop.ui.ott.setting.OttSettingsFieldInjector.injectSettingsUiHelper(fragment, appHelperProvider.get());
    }

    public void inject(com.belbevio.muse.desktop.ui.ott.singerlist.OttSingerListFragment fragment) {
        inject((BaseFragment) fragment);
        com.belbevio.muse.desktop.ui.ott.singerlist.SingerListFragmentBinder.bind(fragment, settingsStoreProvider.get());
    }

    /**
     * Runs the SongListFragment overload first, which sets the base fields and the song list
     * presenter, then adds two objects.
     */
    public void inject(com.belbevio.muse.desktop.ui.ott.songlist.OttSongListFragment fragment) {
        inject((com.belbevio.muse.desktop.ui.base.main.songlist.SongListFragment) fragment);
        com.belbevio.muse.desktop.ui.ott.songlist.OttSongListFragmentInjector.injectSongOpHandler(fragment, settingsStoreProvider.get());
        com.belbevio.muse.desktop.ui.ott.songlist.OttSongListFragmentInjector.injectAdvertManager(fragment, playlistAdvertManagerProvider.get());
    }

    public void inject(com.belbevio.muse.desktop.ui.ott.setting.udisk.OttUdiskAddSongFragment fragment) {
        inject((BaseDialogFragment) fragment);
        com.belbevio.muse.desktop.ui.ott.setting.udisk.OttUdiskAddSongFragmentBinder.setUdiskHelper(fragment, dialogQueue());
        com.belbevio.muse.desktop.ui.ott.setting.udisk.OttUdiskAddSongFragmentBinder.setUploader(fragment, playbackControllerProvider.get());
        com.belbevio.muse.desktop.ui.ott.setting.udisk.OttUdiskAddSongFragmentBinder.setFormatter(fragment, configResponseProvider.get());
        com.belbevio.muse.desktop.ui.ott.setting.udisk.OttUdiskAddSongFragmentBinder.setDataStore(fragment, keyCtrlManagerProvider.get());
    }

    public void inject(com.belbevio.muse.desktop.ui.base.main.playlist.PlayListFragment fragment) {
        inject((BaseFragment) fragment);
        com.belbevio.muse.desktop.ui.base.main.playlist.PlayListFragmentInjector.setComponent(fragment, fragmentPresenterProvider.get());
    }

    public void inject(com.belbevio.muse.desktop.ui.base.main.quicksearch.QuickSearchFragment fragment) {
        inject((BaseFragment) fragment);
        com.belbevio.muse.desktop.ui.base.main.quicksearch.QuickSearchFragmentHelper.setPresenter(fragment, fragmentPresenterProvider.get());
    }

    public void inject(com.belbevio.muse.desktop.ui.base.main.rank.RankFragment fragment) {
        inject((BaseFragment) fragment);
        com.belbevio.muse.desktop.ui.base.main.rank.RankFragmentHelper.setPresenter(fragment, fragmentPresenterProvider.get());
    }

    public void inject(com.belbevio.muse.desktop.ui.base.main.songlist.SongListFragment fragment) {
        inject((BaseFragment) fragment);
        com.belbevio.muse.desktop.ui.base.main.songlist.SongListFragmentBinder.bindPresenter(fragment, fragmentPresenterProvider.get());
    }

    /**
     * The deepest chain here: BaseFragment fields, then MainFragment's, then OttMainFragment's,
     * then four of its own.
     */
    public void inject(com.belbevio.muse.desktop.ui.tradition.main.TraditionMainFragment fragment) {
        inject((com.belbevio.muse.desktop.ui.ott.main.OttMainFragment) fragment);
        com.belbevio.muse.desktop.ui.tradition.main.TraditionMainFragmentBinder.assignPrimaryPanel(fragment, languageManagerProvider.get());
        com.belbevio.muse.desktop.ui.tradition.main.TraditionMainFragmentBinder.assignSecondaryPanel(fragment, packageRepositoryProvider.get());
        com.belbevio.muse.desktop.ui.tradition.main.TraditionMainFragmentBinder.assignPageRouter(fragment, navigator());
        com.belbevio.muse.desktop.ui.tradition.main.TraditionMainFragmentBinder.assignDeviceStateStore(fragment, packageRepositoryProvider.get());
    }

    /**
     * Takes the dialog path, so it gets the dialog base fields, not the BaseFragment set, before
     * its six own values.
     */
    public void inject(com.belbevio.muse.desktop.ui.tradition.orderlist.TraditionOrderListFragment fragment) {
        inject((BaseDialogFragment) fragment);
        com.belbevio.muse.desktop.ui.tradition.orderlist.TraditionOrderListFragmentBinder.assignLoadingView(fragment, dialogQueue());
        com.belbevio.muse.desktop.ui.tradition.orderlist.TraditionOrderListFragmentBinder.assignConfigResponseProvider(fragment, configResponseProvider);
        com.belbevio.muse.desktop.ui.tradition.orderlist.TraditionOrderListFragmentBinder.assignSongRecordCreator(fragment, songRecordCreatorProvider.get());
        com.belbevio.muse.desktop.ui.tradition.orderlist.TraditionOrderListFragmentBinder.assignSongRecordStoreProvider(fragment, songRecordStoreProvider);
        com.belbevio.muse.desktop.ui.tradition.orderlist.TraditionOrderListFragmentBinder.assignSongRecordManager(fragment, songRecordManagerProvider.get());
        com.belbevio.muse.desktop.ui.tradition.orderlist.TraditionOrderListFragmentBinder.assignPanelVideo(fragment, videoControllerProvider.get());
    }

    public void inject(com.belbevio.muse.desktop.ui.ott.setting.displaymode.TvDisplayModeFragment fragment) {
        inject((BaseDialogFragment) fragment);
        com.belbevio.muse.desktop.ui.ott.setting.displaymode.TvDisplayModeFragmentInjector.injectLoadingView(fragment, dialogQueue());
    }

    public void inject(com.belbevio.muse.desktop.ui.ott.license.VipExperienceFragment fragment) {
        inject((BaseDialogFragment) fragment);
        com.belbevio.muse.desktop.ui.ott.license.VipExperienceFieldSetter.setPresenter(fragment, navigator());
    }

    /** Injects a page by its most specific class that has injectors. */
    public void injectFragment(Fragment fragment) {
        // Order matters: instanceof also matches subclasses, so every subclass is tested before
        // its superclass. TraditionMainFragment comes before OttMainFragment, which comes before
        // MainFragment, and OttSongListFragment comes before SongListFragment. A new screen whose
        // class extends one listed here must go above that entry, or it would receive only its
        // parent's fields.
        if (fragment instanceof com.belbevio.muse.desktop.ui.tradition.main.TraditionMainFragment) {
            inject((com.belbevio.muse.desktop.ui.tradition.main.TraditionMainFragment) fragment);
        } else if (fragment instanceof com.belbevio.muse.desktop.ui.ott.main.OttMainFragment) {
            inject((com.belbevio.muse.desktop.ui.ott.main.OttMainFragment) fragment);
        } else if (fragment instanceof com.belbevio.muse.desktop.ui.ott.setting.OttSettingsFragment) {
            inject((com.belbevio.muse.desktop.ui.ott.setting.OttSettingsFragment) fragment);
        } else if (fragment instanceof com.belbevio.muse.desktop.ui.ott.singerlist.OttSingerListFragment) {
            inject((com.belbevio.muse.desktop.ui.ott.singerlist.OttSingerListFragment) fragment);
        } else if (fragment instanceof com.belbevio.muse.desktop.ui.ott.songlist.OttSongListFragment) {
            inject((com.belbevio.muse.desktop.ui.ott.songlist.OttSongListFragment) fragment);
        } else if (fragment instanceof com.belbevio.muse.desktop.ui.base.main.home.tpl.HomeTplFragment) {
            inject((com.belbevio.muse.desktop.ui.base.main.home.tpl.HomeTplFragment) fragment);
        } else if (fragment instanceof com.belbevio.muse.desktop.ui.base.main.MainFragment) {
            inject((com.belbevio.muse.desktop.ui.base.main.MainFragment) fragment);
        } else if (fragment instanceof com.belbevio.muse.desktop.ui.ott.home.OttHomePagerFragment) {
            inject((com.belbevio.muse.desktop.ui.ott.home.OttHomePagerFragment) fragment);
        } else if (fragment instanceof com.belbevio.muse.desktop.ui.ott.launch.OttLaunchFragment) {
            inject((com.belbevio.muse.desktop.ui.ott.launch.OttLaunchFragment) fragment);
        } else if (fragment instanceof com.belbevio.muse.desktop.ui.base.main.playlist.PlayListFragment) {
            inject((com.belbevio.muse.desktop.ui.base.main.playlist.PlayListFragment) fragment);
        } else if (fragment instanceof com.belbevio.muse.desktop.ui.base.main.quicksearch.QuickSearchFragment) {
            inject((com.belbevio.muse.desktop.ui.base.main.quicksearch.QuickSearchFragment) fragment);
        } else if (fragment instanceof com.belbevio.muse.desktop.ui.base.main.rank.RankFragment) {
            inject((com.belbevio.muse.desktop.ui.base.main.rank.RankFragment) fragment);
        } else if (fragment instanceof com.belbevio.muse.desktop.ui.base.main.songlist.SongListFragment) {
            inject((com.belbevio.muse.desktop.ui.base.main.songlist.SongListFragment) fragment);
        } else if (fragment instanceof com.belbevio.muse.desktop.ui.ott.appstore.AppStoreFragment) {
            inject((com.belbevio.muse.desktop.ui.ott.appstore.AppStoreFragment) fragment);
        } else if (fragment instanceof com.belbevio.muse.desktop.ui.ott.setting.audio.AudioConfigFragment) {
            inject((com.belbevio.muse.desktop.ui.ott.setting.audio.AudioConfigFragment) fragment);
        } else if (fragment instanceof com.belbevio.muse.desktop.ui.ott.network.NoNetworkDialogFragment) {
            inject((com.belbevio.muse.desktop.ui.ott.network.NoNetworkDialogFragment) fragment);
        } else if (fragment instanceof com.belbevio.muse.desktop.ui.ott.license.OttActivateFragment) {
            inject((com.belbevio.muse.desktop.ui.ott.license.OttActivateFragment) fragment);
        } else if (fragment instanceof com.belbevio.muse.desktop.ui.ott.setting.pubplay.OttAddPubPlayFragment) {
            inject((com.belbevio.muse.desktop.ui.ott.setting.pubplay.OttAddPubPlayFragment) fragment);
        } else if (fragment instanceof com.belbevio.muse.desktop.ui.ott.dialog.volume.OttAudioSyncFragment) {
            inject((com.belbevio.muse.desktop.ui.ott.dialog.volume.OttAudioSyncFragment) fragment);
        } else if (fragment instanceof com.belbevio.muse.desktop.ui.ott.license.OttConnectAgentNearExpiredFragment) {
            inject((com.belbevio.muse.desktop.ui.ott.license.OttConnectAgentNearExpiredFragment) fragment);
        } else if (fragment instanceof com.belbevio.muse.desktop.ui.ott.setting.network.ethernet.OttEthernetFragment) {
            inject((com.belbevio.muse.desktop.ui.ott.setting.network.ethernet.OttEthernetFragment) fragment);
        } else if (fragment instanceof com.belbevio.muse.desktop.ui.ott.license.OttExpiredFragment) {
            inject((com.belbevio.muse.desktop.ui.ott.license.OttExpiredFragment) fragment);
        } else if (fragment instanceof com.belbevio.muse.desktop.ui.ott.license.OttGiftCodeExchangeFragment) {
            inject((com.belbevio.muse.desktop.ui.ott.license.OttGiftCodeExchangeFragment) fragment);
        } else if (fragment instanceof com.belbevio.muse.desktop.ui.ott.license.OttGiftCodeLicenseFragment) {
            inject((com.belbevio.muse.desktop.ui.ott.license.OttGiftCodeLicenseFragment) fragment);
        } else if (fragment instanceof com.belbevio.muse.desktop.ui.ott.setting.network.hostserverip.OttHostServerIpSettingFragment) {
            inject((com.belbevio.muse.desktop.ui.ott.setting.network.hostserverip.OttHostServerIpSettingFragment) fragment);
        } else if (fragment instanceof com.belbevio.muse.desktop.ui.ott.license.OttLicenseInfoFragment) {
            inject((com.belbevio.muse.desktop.ui.ott.license.OttLicenseInfoFragment) fragment);
        } else if (fragment instanceof com.belbevio.muse.desktop.ui.ott.orderlist.OttOrderListFragment) {
            inject((com.belbevio.muse.desktop.ui.ott.orderlist.OttOrderListFragment) fragment);
        } else if (fragment instanceof com.belbevio.muse.desktop.ui.ott.license.OttRechargeFragment) {
            inject((com.belbevio.muse.desktop.ui.ott.license.OttRechargeFragment) fragment);
        } else if (fragment instanceof com.belbevio.muse.desktop.ui.ott.setting.network.sdkdns.OttSdkDnsSettingFragment) {
            inject((com.belbevio.muse.desktop.ui.ott.setting.network.sdkdns.OttSdkDnsSettingFragment) fragment);
        } else if (fragment instanceof com.belbevio.muse.desktop.ui.ott.setting.pubplay.OttSettingPubPlayFragment) {
            inject((com.belbevio.muse.desktop.ui.ott.setting.pubplay.OttSettingPubPlayFragment) fragment);
        } else if (fragment instanceof com.belbevio.muse.desktop.ui.ott.setting.udisk.OttUdiskAddSongFragment) {
            inject((com.belbevio.muse.desktop.ui.ott.setting.udisk.OttUdiskAddSongFragment) fragment);
        } else if (fragment instanceof com.belbevio.muse.desktop.ui.tradition.orderlist.TraditionOrderListFragment) {
            inject((com.belbevio.muse.desktop.ui.tradition.orderlist.TraditionOrderListFragment) fragment);
        } else if (fragment instanceof com.belbevio.muse.desktop.ui.ott.setting.displaymode.TvDisplayModeFragment) {
            inject((com.belbevio.muse.desktop.ui.ott.setting.displaymode.TvDisplayModeFragment) fragment);
        } else if (fragment instanceof com.belbevio.muse.desktop.ui.ott.license.VipExperienceFragment) {
            inject((com.belbevio.muse.desktop.ui.ott.license.VipExperienceFragment) fragment);
        } else if (fragment instanceof BaseFragment) {
            inject((BaseFragment) fragment);
        } else if (fragment instanceof BaseDialogFragment) {
            inject((BaseDialogFragment) fragment);
        }
    }

    /**
     * A new TemplateViewModel per request. Its five injected fields and its material manager point
     * at cached graph objects, so all template models share them.
     */
    private TemplateViewModel templateViewModel() {
        TemplateViewModel model = new TemplateViewModel();
        HomeViewModel_MembersInjector.injectTemplateRepo(model, templateManagerProvider.get());
        HomeViewModel_MembersInjector.injectBannerRepo(model, skinBannerRepositoryProvider.get());
        HomeViewModel_MembersInjector.injectSettings(model, aiOptionsProvider.get());
        HomeViewModel_MembersInjector.injectPlaylistSource(model, appSettingsManagerProvider.get());
        HomeViewModel_MembersInjector.injectDatabase(model, databaseProvider.get());
        model.setMaterialManager(storeMaterialManagerProvider.get());
        return model;
    }

    /**
     * A new SettingsViewModel per request, with thirty-two values set. Only the store material
     * manager goes in as a lazy, built when the model first asks for it; the rest are shared
     * objects built now if missing.
     */
    private SettingsViewModel settingsViewModel() {
        SettingsViewModel model = new SettingsViewModel();
        BundleFieldSetter.setSettingsProvider(model, dbSyncRepositoryProvider.get());
        BundleFieldSetter.setPlayerServiceProvider(model, songRepositoryProvider.get());
        BundleFieldSetter.setCacheProvider(model, deviceRepositoryProvider.get());
        BundleFieldSetter.setSongRepositoryProvider(model, playlistRepositoryProvider.get());
        BundleFieldSetter.setNetworkProvider(model, museVolumeManagerProvider.get());
        BundleFieldSetter.setTemplateProvider(model, templateManagerProvider.get());
        BundleFieldSetter.setAiProvider(model, aiManagerProvider.get());
        BundleFieldSetter.setDatabaseProvider(model, databaseProvider.get());
        BundleFieldSetter.setDownloadProvider(model, songRecordStoreProvider.get());
        BundleFieldSetter.setVideoPlayerProvider(model, videoControllerProvider.get());
        BundleFieldSetter.setUserProvider(model, songRecordManagerProvider.get());
        BundleFieldSetter.setLoginProvider(model, dbVersionApiProvider.get());
        BundleFieldSetter.setHistoryProvider(model, appHelperProvider.get());
        BundleFieldSetter.setLyricsProvider(model, repositoryProvider.get());
        BundleFieldSetter.setPlaylistProvider(model, appSettingsManagerProvider.get());
        BundleFieldSetter.setFavoriteProvider(model, skinBannerRepositoryProvider.get());
        BundleFieldSetter.setAdProvider(model, playlistTitlesProvider.get());
        BundleFieldSetter.setThemeProvider(model, appInfoReporterProvider.get());
        BundleFieldSetter.setEventProvider(model, vodStateHolderProvider.get());
        BundleFieldSetter.setQrProvider(model, mlsDiscoveryManagerProvider.get());
        BundleFieldSetter.setAiSessionProvider(model, miTokenProvider.get());
        BundleFieldSetter.setAccountProvider(model, mobileQrcodeViewModelProvider.get());
        BundleFieldSetter.setOttProvider(model, storeRepositoryProvider.get());
        BundleFieldSetter.setNoticeProvider(model, lightControllerProvider.get());
        BundleFieldSetter.setArtistProvider(model, packageRepositoryProvider.get());
        BundleFieldSetter.setDisplayModeProvider(model, playerManagerProvider.get());
        BundleFieldSetter.setAlbumProvider(model, dialogStateProvider.get());
        BundleFieldSetter.setRecommendProvider(model, iMaxCommandReporterProvider.get());
        BundleFieldSetter.setPlaybackProvider(model, playbackControllerProvider.get());
        BundleFieldSetter.setBannerProvider(model, dialogQueue());
        BundleFieldSetter.setCloudProvider(model, accountManagerProvider.get());
        BundleFieldSetter.setOttSettingProvider(model, DoubleCheck.lazy(storeMaterialManagerProvider));
        return model;
    }

    /**
     * The base set for dialogs is smaller than BaseFragment's: the shared view-model factory and
     * the key controller, built here on first use. Every dialog overload above calls this first.
     */
    public void inject(BaseDialogFragment fragment) {
        BaseDialogFragmentInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
        BaseDialogFragmentInjector.injectBackHandler(fragment, keyCtrlManagerProvider.get());
    }

    // ---- the objects the graph holds one of ----

    private AppConfig3 navigator;
    /**
     * Built on first use by dialogQueue() under the component's lock, not through DoubleCheck.
     * navigator and skinPackageDao follow the same pattern.
     */
    private LoadingView2 dialogQueue;

    /** The box's key controller (remote and panel keys). */
    public KeyCtrlManager keyCtrlManager() {
        // Public so code outside the graph gets the cached key controller that dialogs also
        // receive.
        return keyCtrlManagerProvider.get();
    }

    /** The page navigator. */
    public synchronized AppConfig3 navigator() {
        // Synchronized on this component, so two threads asking together get one AppConfig3.
        // Building it first builds the SkinPackageStore under the same lock, which Java lets the
        // same thread take again.
        if (navigator == null) {
            navigator = new AppConfig3(skinPackageDao());
        }
        return navigator;
    }

    /** The page chrome and dialog queue the pages share. */
    public synchronized LoadingView2 dialogQueue() {
        if (dialogQueue == null) {
            // navigator() is called while this lock is held. Both methods lock the same object, so
            // that nested call does not block, and the dialog queue holds the same navigator the
            // fragments receive.
            dialogQueue = new LoadingView2(application, databaseProvider.get(), navigator(),
                    lightControllerProvider.get(), viewModelFactoryProvider.get());
        }
        return dialogQueue;
    }

    private SkinPackageDao skinPackageDao;

    public synchronized SkinPackageDao skinPackageDao() {
        if (skinPackageDao == null) {
            // The one SkinPackageStore. Recipes reach it through this::skinPackageDao and
            // navigator() through a direct call; every access goes through this synchronized
            // check.
            skinPackageDao = new SkinPackageStore(application, jsonParserProvider.get());
        }
        return skinPackageDao;
    }

    /** The second screen's presentations (MainActivity starts it). */
    public Provider<PresentationManager> presentationManagerProvider() {
        // Returns the cached provider itself, so a caller that keeps it and calls get() later
        // still receives the single instance.
        return presentationManagerProvider;
    }

    /** The TV video and its panel. */
    public Provider<VideoController> videoControllerProvider() {
        return videoControllerProvider;
    }

    public Provider<Database> databaseProvider() {
        return databaseProvider;
    }

    public Provider<DeviceRepository> deviceRepositoryProvider() {
        return deviceRepositoryProvider;
    }

    /** The cloud API client (main server, song server and local calls). */
    public Provider<MuseHttpService> museHttpServiceProvider() {
        return museHttpServiceProvider;
    }

    /** The box's login, update and info calls. */
    public Provider<BoxApiClient> boxApiClientProvider() {
        return boxApiClientProvider;
    }

    /** The settings the cloud hands out, among them the domain parse (initDomainParser). */
    public Provider<AppSettingsManager> appSettingsManagerProvider() {
        return appSettingsManagerProvider;
    }

    /** The licence the cloud grants and what waits on it. */
    public Provider<SettingsStore> settingsStoreProvider() {
        return settingsStoreProvider;
    }

    /** The voice assistant the main screen attaches. */
    public Provider<AiManager> aiManagerProvider() {
        return aiManagerProvider;
    }

    /** The upgrade check, download and install of this app. */
    public Provider<UpgradeManager> upgradeManagerProvider() {
        return upgradeManagerProvider;
    }

    // ---- injector and view-model maps ----

    private Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>> activityInjectors() {
        // Only MainActivity has a factory. The factory ignores its argument and returns
        // this::inject, which resolves to the inject overload that accepts a MainActivity. For any
        // other activity maybeInject returns false, and ActivityInjection falls back to
        // inject(BaseActivity) if the activity is a BaseActivity.
        Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>> map = new HashMap<>();
        map.put(MainActivity.class, () -> (AndroidInjector.Factory<MainActivity>) activity -> this::inject);
        return map;
    }

    private Map<Class<? extends Service>, Provider<AndroidInjector.Factory<? extends Service>>> serviceInjectors() {
        // Empty, so App's service injector injects no service.
        return new HashMap<>();
    }

    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> fragmentInjectors() {
        // OttLaunchFragment is the only fragment this dispatcher knows. Every other fragment
        // reaches its overload through injectFragment, which FragmentInjection calls when
        // maybeInject returns false.
        Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> map = new HashMap<>();
        map.put(OttLaunchFragment.class, () -> (AndroidInjector.Factory<OttLaunchFragment>) fragment -> this::inject);
        return map;
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModels() {
        // A LinkedHashMap keeps the insertion order below. Each entry's lambda runs once per
        // request, so most entries return a new model every time; the RoomViewModel entry returns
        // the cached instance instead.
        Map<Class<? extends ViewModel>, Provider<ViewModel>> map = new LinkedHashMap<>();
        // Builds a new AudioSyncViewModel per request, separate from the graph-wide one that
        // audioSyncViewModelProvider holds.
        map.put(AudioSyncViewModel.class, () -> AudioSyncViewModelFactory.newInstance(databaseProvider));
        map.put(LocalServerViewModel.class, this::localServerViewModel);
        map.put(RoomViewModel.class, () -> roomViewModelProvider.get());
        map.put(SettingsViewModel.class, this::settingsViewModel);
        map.put(TemplateViewModel.class, this::templateViewModel);
        map.put(DiscoViewModel.class, () -> DiscoViewModel_Factory.provideInstance(mediaProviderProvider,
                playbackControllerProvider));
        map.put(LoginViewModel.class, () -> LoginViewModelProvider.createLoginViewModel(videoDownloaderProvider,
                deviceRepositoryProvider, boxApiClientProvider));
        map.put(PkgViewModel.class, () -> PkgViewModel_Factory.provideInstance(appModuleProvider));
        map.put(HomeViewModel.class, () -> HomeViewModel_Factory.provideInstance(templateManagerProvider,
                skinBannerRepositoryProvider, aiOptionsProvider, appSettingsManagerProvider, databaseProvider));
        map.put(HomeTplViewModel.class, () -> HomeTplViewModel_Factory.newInstance(skinBannerRepositoryProvider,
                appSettingsManagerProvider));
        map.put(ActivateViewModel.class, () -> ActivateViewModelProvider.createActivateViewModel(
                museHttpServiceProvider, deviceRepositoryProvider, jsonParserProvider));
        map.put(DisplayModeViewModel.class, () -> DisplayModeViewModelFactory.buildViewModel(applicationProvider,
                playerManagerProvider));
        map.put(HttpServerViewModel.class, () -> HttpServerViewModelProvider.newInstance(songRepositoryProvider,
                playlistRepositoryProvider, dnsHttpServerProvider));
        map.put(KeywordViewModel.class, () -> KeywordViewModelProvider.newInstance(mobileQrcodeViewModelProvider));
        map.put(LicenseViewModel.class, () -> LicenseViewModelProvider.newInstance(settingsStoreProvider,
                appSettingsManagerProvider));
        map.put(PlaySettingsViewModel.class, () -> PlaySettingsViewModel_Factory.provideInstance(aiOptionsProvider,
                aiManagerProvider, databaseProvider));
        map.put(PlayerViewModel.class, () -> PlayerViewModelFactory.createViewModel(pubPlayServiceProvider,
                songRepositoryProvider, databaseProvider, songRecordStoreProvider, pubPlayQueueProvider,
                playbackControllerProvider));
        map.put(PlaylistViewModel.class, () -> PlaylistViewModelFactory.createViewModel(playlistRepository2Provider,
                songRepositoryProvider));
        map.put(PlaylistViewModel2.class, () -> PlaylistViewModelProvider.newInstance(playlistRepository2Provider));
        map.put(QrPlaybackViewModel.class, () -> QrPlaybackViewModelFactory.newInstance(askStateProvider,
                playbackControllerProvider, playlistRepositoryProvider, videoControllerProvider, databaseProvider));
        map.put(SingerListViewModel.class, () -> SingerListViewModelFactory.createViewModel(songRepositoryProvider,
                singerRepositoryProvider, playlistRepositoryProvider));
        map.put(SingerViewModel.class, () -> SingerViewModel_Factory.newInstance(singerRepositoryProvider));
        map.put(SongRecommendViewModel.class, () -> SongRecommendViewModelFactory.buildViewModel(
                songRepositoryProvider, settingsStoreProvider));
        // The factory builds the model from three providers, then songViewModel sets its remaining
        // four fields before the caller receives it.
        map.put(SongViewModel.class, () -> songViewModel(SongViewModel_Factory.newInstance(songRepositoryProvider,
                playlistRepositoryProvider, dnsHttpServerProvider)));
        map.put(NetworkTestViewModel.class, () -> ServiceFactory3.createService(applicationProvider,
                webSocketManagerProvider, museHttpServiceProvider));
        map.put(MarqueeViewModel.class, () -> ModelFactory.createModel(preferencesProvider));
        // Built directly, with the HTTP service, settings store and AI options fetched when the
        // model is requested.
        map.put(OttRechargeViewModel.class, () -> new OttRechargeViewModel(museHttpServiceProvider.get(),
                settingsStoreProvider.get(), aiOptionsProvider.get()));
        map.put(VolumeSettingsViewModel.class, () -> new VolumeSettingsViewModel(aiOptionsProvider.get(),
                databaseProvider.get(), aiManagerProvider.get()));
        return map;
    }

    /**
     * Each request makes a new model, and every one of its twenty-two dependencies is a
     * DoubleCheck.lazy, so creating the model builds nothing else. A dependency is built when the
     * model first calls get() on its field; later calls, from this model or any other, return the
     * same instance.
     */
    private LocalServerViewModel localServerViewModel() {
        LocalServerViewModel model = new LocalServerViewModel(application);
        model.errorMessenger = DoubleCheck.lazy(configResponseProvider);
        model.appPrefs = DoubleCheck.lazy(playerManagerProvider);
        model.database = DoubleCheck.lazy(databaseProvider);
        model.systemCompat = DoubleCheck.lazy(systemCtrlManagerProvider);
        model.boxApi = DoubleCheck.lazy(deviceRepositoryProvider);
        model.templateRepo = DoubleCheck.lazy(templateManagerProvider);
        model.serverApi = DoubleCheck.lazy(boxApiClientProvider);
        model.serverController = DoubleCheck.lazy(mlsDiscoveryManagerProvider);
        model.networkInfo = DoubleCheck.lazy(appSettingsManagerProvider);
        model.deviceRegistry = DoubleCheck.lazy(deviceRegistryProvider);
        model.volumeStore = DoubleCheck.lazy(cdnSpeedTesterProvider);
        model.deviceInfo = DoubleCheck.lazy(storeMaterialManagerProvider);
        model.cacheStore = DoubleCheck.lazy(skinBannerRepositoryProvider);
        model.eventBus = DoubleCheck.lazy(loginManagerProvider);
        model.httpServerHub = DoubleCheck.lazy(dnsHttpServerProvider);
        model.uiPlayer = DoubleCheck.lazy(configStoreProvider);
        model.storageInfo = DoubleCheck.lazy(playlistRepositoryProvider);
        model.playerController = DoubleCheck.lazy(videoDownloaderProvider);
        model.updateChecker = DoubleCheck.lazy(iMaxCommandReporterProvider);
        model.permissionStore = DoubleCheck.lazy(permissionStoreProvider);
        model.qrCodeStore = DoubleCheck.lazy(mobileQrcodeViewModelProvider);
        model.signatureVerifier = DoubleCheck.lazy(signatureVerifierProvider);
        return model;
    }

    // ---- AndroidInjection for activities and fragments ----

    /**
     * Injects each activity as it is created (through App's activity injector; a BaseActivity
     * missing from it still gets its fragment injector and view-model factory), and registers a
     * fragment callback that injects each fragment before it attaches.
     */
    private static final class ActivityInjection implements Application.ActivityLifecycleCallbacks {
        private final AppComponent component;

        ActivityInjection(AppComponent component) {
            this.component = component;
        }

        @Override
        public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
            // Tries App's dispatcher first, which only MainActivity's class matches. The && chain
            // skips the dispatcher when the Application is not an App or its injector is still
            // null. A BaseActivity the dispatcher did not inject is injected directly, so each
            // activity is injected at most once here.
            Application app = activity.getApplication();
            boolean injected = app instanceof App && ((App) app).activityInjector != null
                    && ((App) app).activityInjector.maybeInject(activity);
            if (!injected && activity instanceof BaseActivity) {
                component.inject((BaseActivity) activity);
            }
            // Passing true makes the callback also see fragments nested inside fragments, so child
            // fragments are injected too. Each created activity registers its own
            // FragmentInjection on that instance's fragment manager.
            if (activity instanceof FragmentActivity) {
                ((FragmentActivity) activity).getSupportFragmentManager()
                        .registerFragmentLifecycleCallbacks(new FragmentInjection(component), true);
            }
        }

        /**
         * The remaining callbacks are required by the interface and do nothing.
         */
        @Override
        public void onActivityStarted(@NonNull Activity activity) {
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
        }
    }

    /**
     * Holds nothing but the component, so one instance per activity's fragment manager is enough.
     */
    private static final class FragmentInjection extends FragmentManager.FragmentLifecycleCallbacks {
        private final AppComponent component;

        FragmentInjection(AppComponent component) {
            this.component = component;
        }

        @Override
        public void onFragmentPreAttached(@NonNull FragmentManager fm, @NonNull Fragment fragment,
                                          @NonNull android.content.Context context) {
            Activity host = fragment.getActivity();
            // Tries the host's own fragment injector first, which dispatches only
            // OttLaunchFragment. If the host has no injector, or its injector is not a
            // DispatchingAndroidInjector, the fragment goes to injectFragment.
            AndroidInjector<Fragment> injector = host instanceof HasFragmentInjector
                    ? ((HasFragmentInjector) host).getFragmentInjector() : null;
            boolean injected = injector instanceof DispatchingAndroidInjector
                    && ((DispatchingAndroidInjector<Fragment>) injector).maybeInject(fragment);
            // Returning here keeps a fragment from being injected twice, since the dispatched
            // injector has already run its full overload.
            if (injected) {
                return;
            }
            // Runs in onFragmentPreAttached, before the fragment's onAttach, so the fields are set
            // before its own lifecycle code can read them.
            component.injectFragment(fragment);
        }
    }
}
