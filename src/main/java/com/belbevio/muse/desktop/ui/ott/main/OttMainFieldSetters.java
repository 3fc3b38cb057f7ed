/*
 * Static one-line setters that each assign one dependency to one field of the OttMainFragment
 * passed in; none of them returns or reads anything. OttMainFragment is used without an import, so
 * it lives in this package, and every target field must be at least package-visible for these
 * assignments to compile. The setters share no state and can run in any order. A field stays unset
 * until its setter runs, and a null argument is stored as is. Many setter and parameter names
 * differ from the field they fill, so trace a field by the name in the body.
 */
package com.belbevio.muse.desktop.ui.ott.main;

import com.belbevio.muse.desktop.AccompReceiverRegistrar;
import com.belbevio.muse.desktop.AccountManager;
import com.belbevio.muse.desktop.AppHelper;
import com.belbevio.muse.desktop.AppModule;
import com.belbevio.muse.desktop.AudioEqManager;
import com.belbevio.muse.desktop.BannerData;
import com.belbevio.muse.desktop.CacheManager;
import com.belbevio.muse.desktop.ChannelData;
import com.belbevio.muse.desktop.FavoriteData;
import com.belbevio.muse.desktop.FragmentPresenter;
import com.belbevio.muse.desktop.HeaderPresenter;
import com.belbevio.muse.desktop.IMaxCommandReporter;
import com.belbevio.muse.desktop.LoadingView2;
import com.belbevio.muse.desktop.InnerAppChecker;
import com.belbevio.muse.desktop.MicSoundDetector;
import com.belbevio.muse.desktop.MuseVolumeManager;
import androidx.viewpager.widget.PagerAdapter;
import com.belbevio.muse.desktop.PlaylistAdvertManager;
import com.belbevio.muse.desktop.PresentationManager;
import com.belbevio.muse.desktop.RecentData;
import com.belbevio.muse.desktop.RecommendAdapter;
import com.belbevio.muse.desktop.RoomViewModel;
import com.belbevio.muse.desktop.Router;
import com.belbevio.muse.desktop.SectionData;
import com.belbevio.muse.desktop.SingerSimilar;
import com.belbevio.muse.desktop.SongRecordManager;
import com.belbevio.muse.desktop.UpgradeManager;
import javax.inject.Provider;
import com.belbevio.muse.desktop.db.Database;
import com.belbevio.muse.desktop.feature.ai.AiManager;
import com.belbevio.muse.desktop.feature.system.SystemCtrlManager;
import com.belbevio.muse.desktop.ui.video.VideoController;

public final class OttMainFieldSetters {
   /**
    * Fills upgradeManager, which is typed UpgradeManager, whatever the method and parameter names
    * suggest.
    */
   public static void setHomeViewModel(OttMainFragment fragment, UpgradeManager homeViewModel) {
      fragment.upgradeManager = homeViewModel;
   }

   /**
    * Stores the Provider itself, not a BannerData, so nothing is resolved here; the fragment gets
    * a value only when it calls get() on bannerLiveData.
    */
   public static void setBannerLiveData(OttMainFragment fragment, Provider<BannerData> bannerLiveData) {
      fragment.bannerLiveData = bannerLiveData;
   }

   public static void setAiService(OttMainFragment fragment, AiManager aiService) {
      fragment.aiManager = aiService;
   }

   public static void setRecommendAdapter(OttMainFragment fragment, RecommendAdapter recommendAdapter) {
      fragment.recommendAdapter = recommendAdapter;
   }

   /**
    * Like bannerLiveData, channelLiveData keeps the unresolved Provider.
    */
   public static void setChannelLiveData(OttMainFragment fragment, Provider<ChannelData> channelLiveData) {
      fragment.channelLiveData = channelLiveData;
   }

   public static void setHeaderPresenter(OttMainFragment fragment, HeaderPresenter headerPresenter) {
      fragment.headerPresenter = headerPresenter;
   }

   /**
    * The value lands in appHelper and has type AppHelper; code in the fragment reads it under that
    * name.
    */
   public static void setGridAdapter(OttMainFragment fragment, AppHelper gridAdapter) {
      fragment.appHelper = gridAdapter;
   }

   public static void setSystemCtrlManager(OttMainFragment fragment, SystemCtrlManager systemCtrlManager) {
      fragment.systemCtrlManager = systemCtrlManager;
   }

   /**
    * Fills presentationManager with a PresentationManager.
    */
   public static void setTabPresenter(OttMainFragment fragment, PresentationManager tabPresenter) {
      fragment.presentationManager = tabPresenter;
   }

   /**
    * The AppModule goes into appModule.
    */
   public static void setCategoryLoader(OttMainFragment fragment, AppModule categoryLoader) {
      fragment.appModule = categoryLoader;
   }

   /**
    * Writes innerAppChecker, typed InnerAppChecker.
    */
   public static void setFocusHelper(OttMainFragment fragment, InnerAppChecker focusHelper) {
      fragment.innerAppChecker = focusHelper;
   }

   public static void setPagerAdapter(OttMainFragment fragment, PagerAdapter pagerAdapter) {
      fragment.pagerAdapter = pagerAdapter;
   }

   /**
    * Takes the same SongRecordManager type as setSceneController but writes songRecordManager;
    * because both accept one type, swapping the two calls still compiles and silently swaps the
    * fields.
    */
   public static void setRowPresenter(OttMainFragment fragment, SongRecordManager rowPresenter) {
      fragment.songRecordManager = rowPresenter;
   }

   /**
    * sectionLiveData holds a Provider, read only through get().
    */
   public static void setSectionLiveData(OttMainFragment fragment, Provider<SectionData> sectionLiveData) {
      fragment.sectionLiveData = sectionLiveData;
   }

   public static void setRouter(OttMainFragment fragment, Router router) {
      fragment.router = router;
   }

   /**
    * Writes singerSimilar, typed SingerSimilar.
    */
   public static void setEventBus(OttMainFragment fragment, SingerSimilar eventBus) {
      fragment.singerSimilar = eventBus;
   }

   /**
    * Fills databaseAccess, so the fragment reaches the Database through that field name.
    */
   public static void setDatabase(OttMainFragment fragment, Database database) {
      fragment.databaseAccess = database;
   }

   /**
    * userManager here holds a MuseVolumeManager; the field name and its type differ.
    */
   public static void setUserManager(OttMainFragment fragment, MuseVolumeManager userManager) {
      fragment.userManager = userManager;
   }

   /**
    * fragmentPresenter receives a FragmentPresenter.
    */
   public static void setPlaybackController(OttMainFragment fragment, FragmentPresenter playbackController) {
      fragment.fragmentPresenter = playbackController;
   }

   /**
    * Stores a PlaylistAdvertManager in playlistAdvertManager.
    */
   public static void setImageLoader(OttMainFragment fragment, PlaylistAdvertManager imageLoader) {
      fragment.playlistAdvertManager = imageLoader;
   }

   /**
    * timerHelper holds an AccompReceiverRegistrar.
    */
   public static void setTimerHelper(OttMainFragment fragment, AccompReceiverRegistrar timerHelper) {
      fragment.timerHelper = timerHelper;
   }

   public static void setCacheManager(OttMainFragment fragment, CacheManager cacheManager) {
      fragment.cacheManager = cacheManager;
   }

   /**
    * networkMonitor holds an IMaxCommandReporter.
    */
   public static void setNetworkMonitor(OttMainFragment fragment, IMaxCommandReporter networkMonitor) {
      fragment.networkMonitor = networkMonitor;
   }

   /**
    * audioEqManager is filled from the parameter named permissionHelper.
    */
   public static void setPermissionHelper(OttMainFragment fragment, AudioEqManager permissionHelper) {
      fragment.audioEqManager = permissionHelper;
   }

   /**
    * micSoundDetector receives a MicSoundDetector.
    */
   public static void setDownloadManager(OttMainFragment fragment, MicSoundDetector downloadManager) {
      fragment.micSoundDetector = downloadManager;
   }

   /**
    * analyticsTracker is typed AccountManager and is a separate field from accountManager, which
    * setAccountManager fills with a UserAccountManager; keep the two apart when wiring account
    * code.
    */
   public static void setAnalyticsTracker(OttMainFragment fragment, AccountManager analyticsTracker) {
      fragment.analyticsTracker = analyticsTracker;
   }

   /**
    * recentLiveData keeps the Provider, not a RecentData.
    */
   public static void setRecentLiveData(OttMainFragment fragment, Provider<RecentData> recentLiveData) {
      fragment.recentLiveData = recentLiveData;
   }

   /**
    * favoriteLiveData likewise stores an unresolved Provider.
    */
   public static void setFavoriteLiveData(OttMainFragment fragment, Provider<FavoriteData> favoriteLiveData) {
      fragment.favoriteLiveData = favoriteLiveData;
   }

   /**
    * songRecord holds a RoomViewModel.
    */
   public static void setSongRecord(OttMainFragment fragment, RoomViewModel songRecord) {
      fragment.songRecord = songRecord;
   }

   /**
    * lyricView holds a VideoController.
    */
   public static void setLyricView(OttMainFragment fragment, VideoController lyricView) {
      fragment.lyricView = lyricView;
   }

   /**
    * routerViewHelper holds a LoadingView2.
    */
   public static void setRouterViewHelper(OttMainFragment fragment, LoadingView2 routerViewHelper) {
      fragment.routerViewHelper = routerViewHelper;
   }

   /**
    * Second SongRecordManager slot: it goes into sceneController, distinct from songRecordManager,
    * so the fragment holds two instances or the same one twice, depending on what the caller
    * passes.
    */
   public static void setSceneController(OttMainFragment fragment, SongRecordManager sceneController) {
      fragment.sceneController = sceneController;
   }

   /**
    * Keeps a dagger.Lazy rather than the PubPlayRepository itself; Dagger's Lazy builds the
    * instance on the first get() and returns that same instance afterwards, so storing it here
    * creates nothing yet.
    */
   public static void setPubPlayQueueProvider(OttMainFragment fragment, dagger.Lazy<com.belbevio.muse.desktop.PubPlayRepository> pubPlayQueueProvider) {
      fragment.pubPlayQueueProvider = pubPlayQueueProvider;
   }

   public static void setSongNameHelper(OttMainFragment fragment, com.belbevio.muse.desktop.AiSongHelper songNameHelper) {
      fragment.songNameHelper = songNameHelper;
   }

   /**
    * Same deferred pattern: playerManagerProvider wraps a DeviceManager in a Lazy.
    */
   public static void setPlayerManagerProvider(OttMainFragment fragment, dagger.Lazy<com.belbevio.muse.desktop.DeviceManager> playerManagerProvider) {
      fragment.playerManagerProvider = playerManagerProvider;
   }

   public static void setSettingsSync(OttMainFragment fragment, com.belbevio.muse.desktop.SettingsSync settingsSync) {
      fragment.settingsSync = settingsSync;
   }

   public static void setTitleBar(OttMainFragment fragment, com.belbevio.muse.desktop.TitleBarController titleBar) {
      fragment.titleBar = titleBar;
   }

   /**
    * scoreUploaderProvider stays a Lazy until the fragment calls get().
    */
   public static void setScoreUploaderProvider(OttMainFragment fragment, dagger.Lazy<com.belbevio.muse.desktop.ScoreUploader> scoreUploaderProvider) {
      fragment.scoreUploaderProvider = scoreUploaderProvider;
   }

   public static void setSongCommentLoader(OttMainFragment fragment, com.belbevio.muse.desktop.SongCommentLoader songCommentLoader) {
      fragment.songCommentLoader = songCommentLoader;
   }

   public static void setMicController(OttMainFragment fragment, com.belbevio.muse.desktop.MicController micController) {
      fragment.micController = micController;
   }

   public static void setFloatWindowManager(OttMainFragment fragment, com.belbevio.muse.desktop.FloatWindowManager floatWindowManager) {
      fragment.floatWindowManager = floatWindowManager;
   }

   public static void setPlayerMonitor(OttMainFragment fragment, com.belbevio.muse.desktop.PlayerMonitor playerMonitor) {
      fragment.playerMonitor = playerMonitor;
   }

   public static void setAccountManager(OttMainFragment fragment, com.belbevio.muse.desktop.UserAccountManager accountManager) {
      fragment.accountManager = accountManager;
   }

   public static void setRoomServiceManager(OttMainFragment fragment, com.belbevio.muse.desktop.RoomServiceController roomServiceManager) {
      fragment.roomServiceManager = roomServiceManager;
   }

   /**
    * songRecordStoreProvider wraps a DeviceReporter in a Lazy, despite its name.
    */
   public static void setSongRecordStoreProvider(OttMainFragment fragment, dagger.Lazy<com.belbevio.muse.desktop.DeviceReporter> songRecordStoreProvider) {
      fragment.songRecordStoreProvider = songRecordStoreProvider;
   }

   /**
    * chargeManagerProvider holds a Lazy ChargeManager, created only on its first get().
    */
   public static void setChargeManagerProvider(OttMainFragment fragment, dagger.Lazy<com.belbevio.muse.desktop.ChargeManager> chargeManagerProvider) {
      fragment.chargeManagerProvider = chargeManagerProvider;
   }

   public static void setScoreModeController(OttMainFragment fragment, com.belbevio.muse.desktop.ScoreModeController scoreModeController) {
      fragment.scoreModeController = scoreModeController;
   }
}
