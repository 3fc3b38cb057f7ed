/*
 * Writes each dependency into its field on a SettingsViewModel, with one static method per field;
 * BundleFactory.buildBundle calls every one of them on a freshly created view model. Each method
 * is a plain assignment with no null check and no result, so calling one twice just overwrites the
 * earlier value. Method and parameter names follow BundleFactory's provider names rather than the
 * target fields, so use the parameter type to trace which field a dependency lands in.
 */
package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.feature.ai.AiManager;
import com.belbevio.muse.desktop.feature.ai.MiTokenProvider;
import com.belbevio.muse.desktop.feature.template.TemplateManager;
import com.belbevio.muse.desktop.db.Database;
import com.belbevio.muse.desktop.ui.video.VideoController;
import dagger.Lazy;

/**
 * Assigns SettingsViewModel fields directly from the same package, so those fields must stay
 * visible to this package; making one private breaks the matching method here.
 */
public final class BundleFieldSetter {
    /**
     * The DbSyncRepository goes to dbSyncRepository. Here, as in the other setters, the value is
     * stored as passed, so whatever the provider returned, including null, becomes the field
     * value.
     */
    public static void setSettingsProvider(SettingsViewModel bundle, DbSyncRepository settingsProvider) {
        bundle.dbSyncRepository = settingsProvider;
    }

    public static void setPlayerServiceProvider(SettingsViewModel bundle, SongRepository playerServiceProvider) {
        bundle.songApi = playerServiceProvider;
    }

    public static void setCacheProvider(SettingsViewModel bundle, DeviceRepository cacheProvider) {
        bundle.deviceInfoProvider = cacheProvider;
    }

    public static void setSongRepositoryProvider(SettingsViewModel bundle, PlaylistRepository songRepositoryProvider) {
        bundle.diskApi = songRepositoryProvider;
    }

    /**
     * The MuseVolumeManager is stored as systemSettings, not under a network-related field.
     */
    public static void setNetworkProvider(SettingsViewModel bundle, MuseVolumeManager networkProvider) {
        bundle.systemSettings = networkProvider;
    }

    public static void setTemplateProvider(SettingsViewModel bundle, TemplateManager templateProvider) {
        bundle.templateManager = templateProvider;
    }

    public static void setAiProvider(SettingsViewModel bundle, AiManager aiProvider) {
        bundle.aiSettings = aiProvider;
    }

    public static void setDatabaseProvider(SettingsViewModel bundle, Database databaseProvider) {
        bundle.settingsDao = databaseProvider;
    }

    public static void setDownloadProvider(SettingsViewModel bundle, SongRecordStore downloadProvider) {
        bundle.downloadManager = downloadProvider;
    }

    public static void setVideoPlayerProvider(SettingsViewModel bundle, VideoController videoPlayerProvider) {
        bundle.videoController = videoPlayerProvider;
    }

    public static void setUserProvider(SettingsViewModel bundle, SongRecordManager userProvider) {
        bundle.playerController = userProvider;
    }

    public static void setLoginProvider(SettingsViewModel bundle, DbVersionApi loginProvider) {
        bundle.dbVersionApi = loginProvider;
    }

    public static void setHistoryProvider(SettingsViewModel bundle, AppHelper historyProvider) {
        bundle.innerAppManager = historyProvider;
    }

    /**
     * The Repository passed here is stored as networkInfo.
     */
    public static void setLyricsProvider(SettingsViewModel bundle, Repository lyricsProvider) {
        bundle.networkInfo = lyricsProvider;
    }

    public static void setPlaylistProvider(SettingsViewModel bundle, AppSettingsManager playlistProvider) {
        bundle.roomInfoProvider = playlistProvider;
    }

    public static void setFavoriteProvider(SettingsViewModel bundle, SkinBannerRepository favoriteProvider) {
        bundle.bannerRepository = favoriteProvider;
    }

    public static void setAdProvider(SettingsViewModel bundle, PlaylistTitles adProvider) {
        bundle.packageLabelResolver = adProvider;
    }

    public static void setThemeProvider(SettingsViewModel bundle, AppInfoReporter themeProvider) {
        bundle.reportRequestFactory = themeProvider;
    }

    public static void setEventProvider(SettingsViewModel bundle, VodStateHolder eventProvider) {
        bundle.roomState = eventProvider;
    }

    public static void setQrProvider(SettingsViewModel bundle, MlsDiscoveryManager qrProvider) {
        bundle.audioEqRepository = qrProvider;
    }

    public static void setAiSessionProvider(SettingsViewModel bundle, MiTokenProvider aiSessionProvider) {
        bundle.miTokenProvider = aiSessionProvider;
    }

    /**
     * The MobileQrcodeViewModel is stored as lanInfo.
     */
    public static void setAccountProvider(SettingsViewModel bundle, MobileQrcodeViewModel accountProvider) {
        bundle.lanInfo = accountProvider;
    }

    public static void setOttProvider(SettingsViewModel bundle, StoreRepository ottProvider) {
        bundle.storeRepository = ottProvider;
    }

    public static void setNoticeProvider(SettingsViewModel bundle, LightController noticeProvider) {
        bundle.playCtrlSink = noticeProvider;
    }

    public static void setArtistProvider(SettingsViewModel bundle, PackageRepository artistProvider) {
        bundle.packageRepository = artistProvider;
    }

    public static void setDisplayModeProvider(SettingsViewModel bundle, PlayerManager displayModeProvider) {
        bundle.mediaStateStore = displayModeProvider;
    }

    public static void setAlbumProvider(SettingsViewModel bundle, DialogState albumProvider) {
        bundle.broadcastEditApi = albumProvider;
    }

    public static void setRecommendProvider(SettingsViewModel bundle, IMaxCommandReporter recommendProvider) {
        bundle.sourceRepository = recommendProvider;
    }

    public static void setPlaybackProvider(SettingsViewModel bundle, PlaybackController playbackProvider) {
        bundle.broadcastApi = playbackProvider;
    }

    public static void setBannerProvider(SettingsViewModel bundle, LoadingView2 bannerProvider) {
        bundle.toaster = bannerProvider;
    }

    public static void setCloudProvider(SettingsViewModel bundle, AccountManager cloudProvider) {
        bundle.remoteConfigApi = cloudProvider;
    }

    /**
     * The only setter that takes a dagger Lazy rather than an instance. cacheTask therefore holds
     * a deferred StoreMaterialManager that is created on its first get().
     */
    public static void setOttSettingProvider(SettingsViewModel bundle,
            Lazy<StoreMaterialManager> ottSettingProvider) {
        bundle.cacheTask = ottSettingProvider;
    }
}
