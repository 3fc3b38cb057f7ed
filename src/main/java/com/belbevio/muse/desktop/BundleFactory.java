/*
 * Builds a SettingsViewModel by field injection. The factory holds one javax.inject Provider per
 * dependency. Each get() call creates a fresh view model, calls 31 of the providers at once, and
 * hands each result to a BundleFieldSetter method that writes the matching view-model field. The
 * StoreMaterialManager provider is the exception: it is wrapped in Dagger's DoubleCheck.lazy, so
 * that dependency is not created until the view model first asks its Lazy for it. The constructor,
 * newInstance, createBundle and buildBundle all take or pass the same 32 providers in the same
 * order, so adding or removing a dependency means changing all four lists, the fields and the
 * setter class together.
 */
package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.feature.ai.AiManager;
import com.belbevio.muse.desktop.feature.ai.MiTokenProvider;
import com.belbevio.muse.desktop.feature.template.TemplateManager;
import com.belbevio.muse.desktop.db.Database;
import com.belbevio.muse.desktop.ui.video.VideoController;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Implements the raw dagger Factory interface, so get() is typed Object; callers that want the
 * concrete SettingsViewModel type use createBundle.
 */
public final class BundleFactory implements Factory {
    /**
     * Resolved in buildBundle into the view model's dbSyncRepository field; like every field here
     * it is held uncalled until a bundle is built.
     */
    private final Provider<DbSyncRepository> settingsProvider;

    /**
     * Resolved into the view model's songApi field.
     */
    private final Provider<SongRepository> playerServiceProvider;

    /**
     * Resolved into the view model's deviceInfoProvider field.
     */
    private final Provider<DeviceRepository> cacheProvider;

    /**
     * Resolved into the view model's diskApi field.
     */
    private final Provider<PlaylistRepository> songRepositoryProvider;

    /**
     * Resolved into the view model's systemSettings field.
     */
    private final Provider<MuseVolumeManager> networkProvider;

    /**
     * Resolved into the view model's templateManager field.
     */
    private final Provider<TemplateManager> templateProvider;

    /**
     * Resolved into the view model's aiSettings field.
     */
    private final Provider<AiManager> aiProvider;

    /**
     * Resolved into the view model's settingsDao field.
     */
    private final Provider<Database> databaseProvider;

    /**
     * Resolved into the view model's downloadManager field.
     */
    private final Provider<SongRecordStore> downloadProvider;

    /**
     * Resolved into the view model's videoController field.
     */
    private final Provider<VideoController> videoPlayerProvider;

    /**
     * Resolved into the view model's playerController field.
     */
    private final Provider<SongRecordManager> userProvider;

    /**
     * Resolved into the view model's dbVersionApi field.
     */
    private final Provider<DbVersionApi> loginProvider;

    /**
     * Resolved into the view model's innerAppManager field.
     */
    private final Provider<AppHelper> historyProvider;

    /**
     * Resolved into the view model's networkInfo field.
     */
    private final Provider<Repository> lyricsProvider;

    /**
     * Resolved into the view model's roomInfoProvider field.
     */
    private final Provider<AppSettingsManager> playlistProvider;

    /**
     * Resolved into the view model's bannerRepository field.
     */
    private final Provider<SkinBannerRepository> favoriteProvider;

    /**
     * Resolved into the view model's packageLabelResolver field.
     */
    private final Provider<PlaylistTitles> adProvider;

    /**
     * Resolved into the view model's reportRequestFactory field.
     */
    private final Provider<AppInfoReporter> themeProvider;

    /**
     * Resolved into the view model's roomState field.
     */
    private final Provider<VodStateHolder> eventProvider;

    /**
     * Resolved into the view model's audioEqRepository field.
     */
    private final Provider<MlsDiscoveryManager> qrProvider;

    /**
     * Resolved into the view model's miTokenProvider field.
     */
    private final Provider<MiTokenProvider> aiSessionProvider;

    /**
     * Resolved into the view model's lanInfo field.
     */
    private final Provider<MobileQrcodeViewModel> accountProvider;

    /**
     * Resolved into the view model's storeRepository field.
     */
    private final Provider<StoreRepository> ottProvider;

    /**
     * Resolved into the view model's playCtrlSink field.
     */
    private final Provider<LightController> noticeProvider;

    /**
     * Resolved into the view model's packageRepository field.
     */
    private final Provider<PackageRepository> artistProvider;

    /**
     * Resolved into the view model's mediaStateStore field.
     */
    private final Provider<PlayerManager> displayModeProvider;

    /**
     * Resolved into the view model's broadcastEditApi field.
     */
    private final Provider<DialogState> albumProvider;

    /**
     * Resolved into the view model's sourceRepository field.
     */
    private final Provider<IMaxCommandReporter> recommendProvider;

    /**
     * Resolved into the view model's broadcastApi field.
     */
    private final Provider<PlaybackController> playbackProvider;

    /**
     * Resolved into the view model's toaster field.
     */
    private final Provider<LoadingView2> bannerProvider;

    /**
     * Resolved into the view model's remoteConfigApi field.
     */
    private final Provider<AccountManager> cloudProvider;

    /**
     * Unlike every other field, buildBundle never calls this provider directly. It wraps it in
     * DoubleCheck.lazy and the view model's cacheTask receives the Lazy, so the
     * StoreMaterialManager is created on the first get() and that same instance is returned after
     * that.
     */
    private final Provider<StoreMaterialManager> ottSettingProvider;

    /**
     * Only stores the providers; no dependency is created here, so a failing provider shows up
     * only when get() runs. Every Provider has a distinct type argument, so two arguments swapped
     * in a call fail to compile instead of wiring the wrong object.
     */
    public BundleFactory(
            Provider<DbSyncRepository> settingsProvider,

            Provider<SongRepository> playerServiceProvider,

            Provider<DeviceRepository> cacheProvider,

            Provider<PlaylistRepository> songRepositoryProvider,

            Provider<MuseVolumeManager> networkProvider,

            Provider<TemplateManager> templateProvider,

            Provider<AiManager> aiProvider,

            Provider<Database> databaseProvider,

            Provider<SongRecordStore> downloadProvider,

            Provider<VideoController> videoPlayerProvider,

            Provider<SongRecordManager> userProvider,

            Provider<DbVersionApi> loginProvider,

            Provider<AppHelper> historyProvider,

            Provider<Repository> lyricsProvider,

            Provider<AppSettingsManager> playlistProvider,

            Provider<SkinBannerRepository> favoriteProvider,

            Provider<PlaylistTitles> adProvider,

            Provider<AppInfoReporter> themeProvider,

            Provider<VodStateHolder> eventProvider,

            Provider<MlsDiscoveryManager> qrProvider,

            Provider<MiTokenProvider> aiSessionProvider,

            Provider<MobileQrcodeViewModel> accountProvider,

            Provider<StoreRepository> ottProvider,

            Provider<LightController> noticeProvider,

            Provider<PackageRepository> artistProvider,

            Provider<PlayerManager> displayModeProvider,

            Provider<DialogState> albumProvider,

            Provider<IMaxCommandReporter> recommendProvider,

            Provider<PlaybackController> playbackProvider,

            Provider<LoadingView2> bannerProvider,

            Provider<AccountManager> cloudProvider,

            Provider<StoreMaterialManager> ottSettingProvider) {
        // Assignments follow the parameter order, and no argument is null-checked here.
        this.settingsProvider = settingsProvider;
        this.playerServiceProvider = playerServiceProvider;
        this.cacheProvider = cacheProvider;
        this.songRepositoryProvider = songRepositoryProvider;
        this.networkProvider = networkProvider;
        this.templateProvider = templateProvider;
        this.aiProvider = aiProvider;
        this.databaseProvider = databaseProvider;
        this.downloadProvider = downloadProvider;
        this.videoPlayerProvider = videoPlayerProvider;
        this.userProvider = userProvider;
        this.loginProvider = loginProvider;
        this.historyProvider = historyProvider;
        this.lyricsProvider = lyricsProvider;
        this.playlistProvider = playlistProvider;
        this.favoriteProvider = favoriteProvider;
        this.adProvider = adProvider;
        this.themeProvider = themeProvider;
        this.eventProvider = eventProvider;
        this.qrProvider = qrProvider;
        this.aiSessionProvider = aiSessionProvider;
        this.accountProvider = accountProvider;
        this.ottProvider = ottProvider;
        this.noticeProvider = noticeProvider;
        this.artistProvider = artistProvider;
        this.displayModeProvider = displayModeProvider;
        this.albumProvider = albumProvider;
        this.recommendProvider = recommendProvider;
        this.playbackProvider = playbackProvider;
        this.bannerProvider = bannerProvider;
        this.cloudProvider = cloudProvider;
        this.ottSettingProvider = ottSettingProvider;
    }

    /**
     * Each call builds a new SettingsViewModel and nothing is cached at this level, so whether two
     * bundles share a dependency instance depends only on the providers passed in.
     */
    @Override
    public Object get() {
        return createBundle();
    }

    /**
     * Typed entry point equal to get(); it forwards the stored providers, in declaration order, to
     * the static builder.
     */
    public SettingsViewModel createBundle() {
        return buildBundle(
                settingsProvider,
                playerServiceProvider,
                cacheProvider,
                songRepositoryProvider,
                networkProvider,
                templateProvider,
                aiProvider,
                databaseProvider,
                downloadProvider,
                videoPlayerProvider,
                userProvider,
                loginProvider,
                historyProvider,
                lyricsProvider,
                playlistProvider,
                favoriteProvider,
                adProvider,
                themeProvider,
                eventProvider,
                qrProvider,
                aiSessionProvider,
                accountProvider,
                ottProvider,
                noticeProvider,
                artistProvider,
                displayModeProvider,
                albumProvider,
                recommendProvider,
                playbackProvider,
                bannerProvider,
                cloudProvider,
                ottSettingProvider
        );
    }

    /**
     * Static, so the same wiring can run with providers not held by a factory. Providers are
     * called one after another in the listed order, and if any throws, the exception propagates
     * and the partly filled view model is dropped.
     */
    public static SettingsViewModel buildBundle(
            Provider<DbSyncRepository> settingsProvider,
            Provider<SongRepository> playerServiceProvider,
            Provider<DeviceRepository> cacheProvider,
            Provider<PlaylistRepository> songRepositoryProvider,
            Provider<MuseVolumeManager> networkProvider,
            Provider<TemplateManager> templateProvider,
            Provider<AiManager> aiProvider,
            Provider<Database> databaseProvider,
            Provider<SongRecordStore> downloadProvider,
            Provider<VideoController> videoPlayerProvider,
            Provider<SongRecordManager> userProvider,
            Provider<DbVersionApi> loginProvider,
            Provider<AppHelper> historyProvider,
            Provider<Repository> lyricsProvider,
            Provider<AppSettingsManager> playlistProvider,
            Provider<SkinBannerRepository> favoriteProvider,
            Provider<PlaylistTitles> adProvider,
            Provider<AppInfoReporter> themeProvider,
            Provider<VodStateHolder> eventProvider,
            Provider<MlsDiscoveryManager> qrProvider,
            Provider<MiTokenProvider> aiSessionProvider,
            Provider<MobileQrcodeViewModel> accountProvider,
            Provider<StoreRepository> ottProvider,
            Provider<LightController> noticeProvider,
            Provider<PackageRepository> artistProvider,
            Provider<PlayerManager> displayModeProvider,
            Provider<DialogState> albumProvider,
            Provider<IMaxCommandReporter> recommendProvider,
            Provider<PlaybackController> playbackProvider,
            Provider<LoadingView2> bannerProvider,
            Provider<AccountManager> cloudProvider,
            Provider<StoreMaterialManager> ottSettingProvider) {
        // Created with its no-argument constructor; its dependency fields stay unset until the
        // setter calls below have run.
        SettingsViewModel bundle = new SettingsViewModel();
        // Each direct provider is called once per bundle. The result goes through
        // BundleFieldSetter, and the setters are independent, so this order only decides the order
        // in which dependencies get created.
        BundleFieldSetter.setSettingsProvider(bundle, settingsProvider.get());
        BundleFieldSetter.setPlayerServiceProvider(bundle, playerServiceProvider.get());
        BundleFieldSetter.setCacheProvider(bundle, cacheProvider.get());
        BundleFieldSetter.setSongRepositoryProvider(bundle, songRepositoryProvider.get());
        BundleFieldSetter.setNetworkProvider(bundle, networkProvider.get());
        BundleFieldSetter.setTemplateProvider(bundle, templateProvider.get());
        BundleFieldSetter.setAiProvider(bundle, aiProvider.get());
        BundleFieldSetter.setDatabaseProvider(bundle, databaseProvider.get());
        BundleFieldSetter.setDownloadProvider(bundle, downloadProvider.get());
        BundleFieldSetter.setVideoPlayerProvider(bundle, videoPlayerProvider.get());
        BundleFieldSetter.setUserProvider(bundle, userProvider.get());
        BundleFieldSetter.setLoginProvider(bundle, loginProvider.get());
        BundleFieldSetter.setHistoryProvider(bundle, historyProvider.get());
        BundleFieldSetter.setLyricsProvider(bundle, lyricsProvider.get());
        BundleFieldSetter.setPlaylistProvider(bundle, playlistProvider.get());
        BundleFieldSetter.setFavoriteProvider(bundle, favoriteProvider.get());
        BundleFieldSetter.setAdProvider(bundle, adProvider.get());
        BundleFieldSetter.setThemeProvider(bundle, themeProvider.get());
        BundleFieldSetter.setEventProvider(bundle, eventProvider.get());
        BundleFieldSetter.setQrProvider(bundle, qrProvider.get());
        BundleFieldSetter.setAiSessionProvider(bundle, aiSessionProvider.get());
        BundleFieldSetter.setAccountProvider(bundle, accountProvider.get());
        BundleFieldSetter.setOttProvider(bundle, ottProvider.get());
        BundleFieldSetter.setNoticeProvider(bundle, noticeProvider.get());
        BundleFieldSetter.setArtistProvider(bundle, artistProvider.get());
        BundleFieldSetter.setDisplayModeProvider(bundle, displayModeProvider.get());
        BundleFieldSetter.setAlbumProvider(bundle, albumProvider.get());
        BundleFieldSetter.setRecommendProvider(bundle, recommendProvider.get());
        BundleFieldSetter.setPlaybackProvider(bundle, playbackProvider.get());
        BundleFieldSetter.setBannerProvider(bundle, bannerProvider.get());
        BundleFieldSetter.setCloudProvider(bundle, cloudProvider.get());
        // Passes a Lazy instead of an instance, so the StoreMaterialManager is created only when
        // the view model calls get() on it, and DoubleCheck then keeps that one instance for later
        // calls.
        BundleFieldSetter.setOttSettingProvider(bundle, DoubleCheck.lazy(ottSettingProvider));
        return bundle;
    }

    /**
     * Static equivalent of the constructor with the same 32-provider order; it resolves nothing.
     */
    public static BundleFactory newInstance(
            Provider<DbSyncRepository> settingsProvider,
            Provider<SongRepository> playerServiceProvider,
            Provider<DeviceRepository> cacheProvider,
            Provider<PlaylistRepository> songRepositoryProvider,
            Provider<MuseVolumeManager> networkProvider,
            Provider<TemplateManager> templateProvider,
            Provider<AiManager> aiProvider,
            Provider<Database> databaseProvider,
            Provider<SongRecordStore> downloadProvider,
            Provider<VideoController> videoPlayerProvider,
            Provider<SongRecordManager> userProvider,
            Provider<DbVersionApi> loginProvider,
            Provider<AppHelper> historyProvider,
            Provider<Repository> lyricsProvider,
            Provider<AppSettingsManager> playlistProvider,
            Provider<SkinBannerRepository> favoriteProvider,
            Provider<PlaylistTitles> adProvider,
            Provider<AppInfoReporter> themeProvider,
            Provider<VodStateHolder> eventProvider,
            Provider<MlsDiscoveryManager> qrProvider,
            Provider<MiTokenProvider> aiSessionProvider,
            Provider<MobileQrcodeViewModel> accountProvider,
            Provider<StoreRepository> ottProvider,
            Provider<LightController> noticeProvider,
            Provider<PackageRepository> artistProvider,
            Provider<PlayerManager> displayModeProvider,
            Provider<DialogState> albumProvider,
            Provider<IMaxCommandReporter> recommendProvider,
            Provider<PlaybackController> playbackProvider,
            Provider<LoadingView2> bannerProvider,
            Provider<AccountManager> cloudProvider,
            Provider<StoreMaterialManager> ottSettingProvider) {
        return new BundleFactory(
                settingsProvider,
                playerServiceProvider,
                cacheProvider,
                songRepositoryProvider,
                networkProvider,
                templateProvider,
                aiProvider,
                databaseProvider,
                downloadProvider,
                videoPlayerProvider,
                userProvider,
                loginProvider,
                historyProvider,
                lyricsProvider,
                playlistProvider,
                favoriteProvider,
                adProvider,
                themeProvider,
                eventProvider,
                qrProvider,
                aiSessionProvider,
                accountProvider,
                ottProvider,
                noticeProvider,
                artistProvider,
                displayModeProvider,
                albumProvider,
                recommendProvider,
                playbackProvider,
                bannerProvider,
                cloudProvider,
                ottSettingProvider
        );
    }
}
