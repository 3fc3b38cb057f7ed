/*
 * Drives the box's link to its song server. startServer fixes the NAS and LAN mode flags and binds
 * the server address. pingMlsService sends the box info to updateBox and hands the result to the
 * discovery manager, and registerServerCallbacks routes found or lost servers to the
 * VideoDownloader. Around these it forwards login, HTTP server and permission calls, template and
 * skin loading, cache clearing and app checks. Every dependency is a Dagger Lazy, so each service
 * is created on its first get() and the same instance is returned afterwards; pingSubscription and
 * pingStarted are the only state the class keeps itself.
 */
package com.belbevio.muse.desktop;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.belbevio.muse.desktop.common.bean.Box;
import com.belbevio.muse.desktop.common.bean.Place;
import com.belbevio.muse.desktop.db.Database;
import com.belbevio.muse.desktop.db.entity.SkinPackage;
import com.belbevio.muse.desktop.feature.system.ShellExecutor;
import com.belbevio.muse.desktop.feature.system.SystemHelper;
import com.belbevio.muse.desktop.feature.template.TemplateManager;
import com.belbevio.muse.desktop.feature.template.bean.TemplateBean;
import com.belbevio.muse.desktop.network.domain.DomainParserController;
import com.belbevio.muse.desktop.network.http.response.BoxUpdateResponse;
import com.belbevio.muse.desktop.network.httpserver.DnsHttpServer;
import com.belbevio.muse.desktop.network.httpserver.MlsListener;
import com.belbevio.muse.localserver.LocalServerListener;

import java.io.File;
import java.util.List;
import dagger.Lazy;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LocalServerViewModel extends DisposableViewModel {

    /**
     * Each Lazy defers building its service until the first get(), so a method creates only the
     * services it touches.
     */
    Lazy<TemplateManager> templateRepo;
    Lazy<BoxApiClient> serverApi;
    Lazy<MlsDiscoveryManager> serverController;
    Lazy<AppSettingsManager> networkInfo;
    Lazy<DeviceRegistry> deviceRegistry;
    Lazy<CdnSpeedTester> volumeStore;
    Lazy<ConfigResponse2> errorMessenger;
    Lazy<PlayerManager> appPrefs;
    Lazy<StoreMaterialManager> deviceInfo;
    Lazy<SkinBannerRepository> cacheStore;
    Lazy<LoginManager> eventBus;
    Lazy<Database> database;
    Lazy<DnsHttpServer> httpServerHub;
    Lazy<com.belbevio.muse.desktop.feature.system.SystemCtrlManager> systemCompat;
    Lazy<ConfigStore> uiPlayer;
    Lazy<DeviceRepository> boxApi;
    Lazy<PlaylistRepository> storageInfo;
    Lazy<VideoDownloader> playerController;
    Lazy<IMaxCommandReporter> updateChecker;
    Lazy<PermissionStore> permissionStore;
    Lazy<MobileQrcodeViewModel> qrCodeStore;
    Lazy<SignatureVerifier> signatureVerifier;


    /**
     * The observable built by the last pingMlsService, which disposePing passes back to
     * cancelPing; it stays null until a ping starts.
     */
    private Observable<BoxUpdateResponse> pingSubscription;
    /**
     * Set by pingMlsService and not cleared in this class, so after the first ping disposePing
     * always cancels the latest observable.
     */
    private boolean pingStarted;

    public LocalServerViewModel(Application application) {
        super(application);
    }

    public Observable<Boolean> checkPermission() {
        return permissionStore.get().check();
    }

    /**
     * Order matters: the mode flags must be set before startLocalServer, which reads them to pick
     * the address, and initServerIp runs after that address has been bound.
     */
    public void startServer(Context context){
        networkInfo.get().initDomainParser(context);
        // the mode the app runs in until it restarts: the launch and the main page restart it
        // when the saved store's mode no longer matches (handleNasMode, checkLanSwitch …)
        AppConfig2.nasMode = AppConfig2.songConfig.supportNas && isNasMode();
        // isNasMode needs the store's server off the LAN and isLanMode needs it on the LAN, so for
        // the same store at most one flag is set. Both flags are also gated by the song config's
        // support switches.
        AppConfig2.lanMode = AppConfig2.songConfig.supportLan && isLanMode();
        startLocalServer();
        updateChecker.get().initServerIp();
    }

    // Picks the local server address for the current deployment mode.
    public void startLocalServer() {
        String httpBaseUrl = "";
        if (AppConfig2.nasMode) {
            Logger2.info("启动中: zeroconf: 单机版, nas mode");
            httpBaseUrl = "http://" + networkInfo.get().getTokenValue() + ":8150";
        } else if(AppConfig2.lanMode&&!AppConfig2.remoteMls){
            Logger2.info("启动中: zeroconf: 单机版, lan mode");
            httpBaseUrl = "http://" + networkInfo.get().getLabelText() + ":8150";
        }else {
            httpBaseUrl = "http://" + "localhost" + ":8150";
        }

        Logger2.info("启动中: zeroconf: 单机版, createMlsHttpClient: %s", httpBaseUrl);
        networkInfo.get().bindDevice(httpBaseUrl);
    }

    public void addLocalServerListener(LocalServerListener listener) {
        serverController.get().reset();
        serverController.get().setLocalServerListener(listener);
    }

    public void pingMlsService(MlsFindCallback mlsFindCallback) {
        Logger2.info("启动中: zeroconf: 单机版, do pingMlsService...");
        // The observable is built here but not subscribed; pingMls receives it. Its map step runs
        // on the main thread and reports a failed response to onMlsError, with a message looked up
        // from the error code and arguments. It still passes every response on.
        pingSubscription = fetchBoxUpdate()
                .observeOn(AndroidSchedulers.mainThread())
                .map(it -> {
                    if (!it.isOK()) {
                        mlsFindCallback.onMlsError(true, it.getErrcode(), errorMessenger.get().getErrorMessage(it.getErrcode(), it.getErrmsgArgs()));
                    }
                    return it;
                });

        serverController.get().pingMls(pingSubscription, (apiPath, success) -> {
            Logger2.info("zeroconf: pingMlsService success, apiPath: %s", apiPath);
            mlsFindCallback.onMlsFound(true);
            // After a successful ping discovery stops, unless the box is in local mode without a
            // remote song server; in that case discovery keeps running.
            if(!AppConfig2.isLocalMode()||AppConfig2.remoteMls){
                serverController.get().stopDiscovery();
            }
        });

        pingStarted = true;
    }

    public void cleanDatabases() {
        // Removes the shared database folder and the SQLite backup folder under external storage,
        // then the SQLite backup folder on each disk that getDisks lists; an empty disk list
        // clears only the first two.
        FileUtils2.deleteFile(new File(Environment.getExternalStorageDirectory(), "/MuseLocalServer/__common/db"));
        FileUtils2.deleteFile(new File(Environment.getExternalStorageDirectory(), "/muse/mls/__common/backup/sqlite"));

        for (DiskInfo info : storageInfo.get().getDisks()) {
            FileUtils2.deleteFile(new File(info.getPath() + "/__common/backup/sqlite"));
        }
    }

    public void disconnectServer() {
        serverController.get().disconnect();
    }

    public void disposePing() {
        // Without an earlier ping there is no observable to cancel, so the call does nothing.
        if (pingStarted) {
            serverController.get().cancelPing(pingSubscription);
        }
    }

    public Observable<BoxUpdateResponse> fetchBoxUpdate() {

        // Side effects apply only to OK responses: the QR code is stored, the place is stored as
        // returned (even when null), and the box's name, server IP and port go to reportLog when a
        // box is present. Every response, OK or not, passes on unchanged so that pingMlsService
        // can inspect its error code.
        return serverApi.get().updateBox(boxApi.get().getBoxInfo()).map(it -> {
            if (it.isOK()) {
                qrCodeStore.get().setQrcode(it.getQrcode());

                Place place = it.getPlace();
                networkInfo.get().setCurrentPlace(place);

                Box box = it.getBox();
                if (box != null) {
                    networkInfo.get().reportLog(box.getLtName(),box.getLtServerIp(),box.getLtServerPort());
                }
            }

            return it;
        });
    }

    public void addEventListener(LoginManager.LoginListener loginListener) {
        eventBus.get().addListener(loginListener);
    }

    public void removeEventListener(LoginManager.LoginListener loginListener) {
        eventBus.get().removeListener(loginListener);
    }

    public void clearEvents() {
        eventBus.get().clear();
    }

    public void addHttpHandler(MlsListener mlsListener) {
        httpServerHub.get().addListener(mlsListener);
    }

    public void removeHttpHandler(MlsListener mlsListener) {
        httpServerHub.get().removeListener(mlsListener);
    }

    public Observable<Boolean> observePlayerReady() {
        // The template refresh is both subscribed and observed on the io scheduler, so
        // refreshBanners also runs there, once for each emitted value, which is passed through
        // unchanged.
        Observable<Boolean> observable = templateRepo.get().refreshTemplates().subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
        return observable.map(it -> {
            cacheStore.get().refreshBanners();
            return it;
        });
    }

    public Observable<List<TemplateBean>> loadTemplates() {
        // Reads the current template list only when subscribed, emits it once and completes; it
        // does not refresh the templates.
        return Observable.create(emitter -> {
            emitter.onNext(templateRepo.get().getTemplates());
            emitter.onComplete();
        });
    }

    public String getDeviceName() {
        return deviceRegistry.get().getDeviceName();
    }


    public void resetPlayer() {

        volumeStore.get().reset();

    }

    public void registerServerCallbacks() {

        // Routes the discovery manager's found and lost events to the VideoDownloader's
        // onServerFound and onServerLost.
        serverController.get().setListener(new MlsDiscoveryManager.Listener() {
            @Override
            public void onMlsFound(String result) {
                playerController.get().onServerFound(result);
            }

            @Override
            public void onMlsLost() {
                playerController.get().onServerLost();
            }
        });
    }

    public void stopMediaServer() {
        playerController.get().stop();
    }

    public void addEventListener(VideoDownloader.Listener listener) {
        playerController.get().setListener(listener);
    }

    public void releaseServer() {
        serverController.get().release();
    }

    public boolean isDeviceBound() {
        return networkInfo.get().isBound();
    }

    public boolean isDeviceRegistered() {
        return networkInfo.get().isRegistered();
    }

    public void checkApp(Context context, AppChecker.Callback callback) {
        AppCheckHelper.check(context, callback);
    }

    public void checkAndNotifySystem() {

        // Needs both the enabled setting and system feature support; otherwise nothing is sent.
        if (appPrefs.get().isEnabled()) {

            if (AppConfig2.isSystemFeatureSupported()) {
                systemCompat.get().notifySystem();
            }
        }
    }

    public Observable<Boolean> registerNetworkCallback(Context context) {
        // Each subscription emits once, on the subscribing thread, whether the app runs as a
        // system app, then completes.
        return Observable.create(emitter -> {
            queryIsSystemApp(context, emitter);
        });
    }

    // Emits true when the check is enabled and the app is not a user app; failures emit false.
    private static void queryIsSystemApp(Context context, ObservableEmitter<Boolean> emitter) {
        boolean isSystem = false;

        if (AppConfig2.isSystemBuild()) {
            try {
                // Flag 0 asks getPackageInfo for no extra data; only applicationInfo is read.
                isSystem = !SystemHelper.isUserApp(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo);
            } catch (Exception e) {
            }

        }
        // Every path gives exactly one value and then completion, including non-system builds,
        // which skip the lookup.
        emitter.onNext(isSystem);
        emitter.onComplete();
    }

    public boolean isAutoStartEnabled() {
        return networkInfo.get().isAutoStartEnabled();
    }

    public void notifyNetworkConnected() {
        DomainParserController.getInstance().onNetworkConnected();
    }

    /** Loads the player skin of the package in use; progress and failures go to callback as tips. */
    public void loadSkin(Context context, SkinPackageLoader.SkinLoadCallback callback) {
        templateRepo.get().loadSkin(context, callback);
    }

    /** Starts the box login; the listeners added with addEventListener hear how it went. */
    public void login() {
        eventBus.get().login();
    }

    /** The song server is a NAS: the store's server is not on the LAN but an address is set. */
    public boolean isNasMode() {
        Database db = database.get();
        // getStore is read twice, and a null store makes both this and isLanMode false.
        // TextUtils.isEmpty treats null and empty alike, so a store off the LAN with no forced
        // host IP is neither NAS nor LAN.
        return db.getStore() != null && !db.getStore().isLanServer()
                && !TextUtils.isEmpty(db.getHostUserForceIp());
    }

    /** The store's song server is on the LAN. */
    public boolean isLanMode() {
        Database db = database.get();
        return db.getStore() != null && db.getStore().isLanServer();
    }

    /**
     * The kind of the skin package in use, as reported with operations: 0 ott (also when none is
     * selected), 1 tradition, 2 tabsTradition.
     */
    public int getSkinState() {
        SkinPackage current = templateRepo.get().getCurrentSkin();
        if (current == null) {
            return 0;
        }
        // Tabs tradition is tested first, so a package with both flags set reports 2, not 1.
        if (current.isTabsTradition) {
            return 2;
        }
        return current.isTradition ? 1 : 0;
    }

    /** The store's launch logo file (it may not exist yet). */
    public String getLogoPath() {
        return deviceInfo.get().getLaunchLogoPath();
    }

    /**
     * Asks the server whether the caches of the other apps on the box are to be cleared, and if so
     * trims them through the system shell. Runs in the background; failures are only logged.
     */
    public void clearThirdCache() {
        // The subscription goes to addDisposable; no observeOn is set, so the result is handled on
        // an io thread.
        addDisposable(serverApi.get().getThirdCache()
                .subscribeOn(Schedulers.io())
                .subscribe(it -> {
                    if (it.isOK()) {
                        Logger2.info("clearThirdCache: trim caches");
                        // pm trim-caches takes the wanted free space in bytes, so Long.MAX_VALUE
                        // asks the system to trim as much cache as it can.
                        ShellExecutor.getInstance(getApplication()).execute("pm trim-caches " + Long.MAX_VALUE);
                    } else {
                        Logger2.info("clearThirdCache: %s %s", it.getErrcode(), it.getErrmsg());
                    }
                }, e -> Logger2.error(e, "clearThirdCache")));
    }

    /**
     * For the age test: once the song server is found (after registerServerCallbacks), onFound
     * runs on the main thread. A lost server is only logged.
     */
    public void setAgeTestListener(Runnable onFound) {
        addEventListener(new VideoDownloader.Listener() {
            @Override
            public void onServerFound(String url) {
                // onFound is queued to the main thread rather than run inline, and it runs once
                // per find.
                AndroidSchedulers.mainThread().scheduleDirect(onFound);
            }

            @Override
            public void onServerLost() {
                Logger2.info("age test: song server lost");
            }
        });
    }

    /** Emits once whether this app's signing certificate is one of the allowed ones. */
    public Observable<Boolean> checkSignature() {
        return signatureVerifier.get().observeAllowed();
    }
}
