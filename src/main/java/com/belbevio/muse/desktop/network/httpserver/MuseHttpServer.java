/*
 * Serves HTTP on port 9050 and keeps a media player SDK initialised against a chosen DNS server,
 * rotating DNS when setup or URL fetching fails. Every request path goes to one catch-all route
 * that looks up an AbstractHandler in the HandlerRegistry. Player setup goes through initPlayer2
 * for the first init and reInitPlayer2 once the player is ready. The decisions are driven by
 * MuseServerHandler messages for start, user and cloud DNS changes, network reconnects and delayed
 * retries after failure. The flags playerReady, isDoingInit and isDoingReInit, the
 * lastInitCompleteTime timestamp and currentDns are shared state: SDK callbacks set them, and
 * every later init or re-init decision reads them.
 */
package com.belbevio.muse.desktop.network.httpserver;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;

import com.belbevio.muse.desktop.AppConfig2;
import com.belbevio.muse.desktop.AbstractHandler;
import com.belbevio.muse.desktop.ContextInitializer;
import io.reactivex.disposables.Disposable;
import com.belbevio.muse.desktop.HandlerRegistry;
import com.belbevio.muse.desktop.HttpRequest;
import com.belbevio.muse.desktop.HttpResponse;
import com.belbevio.muse.desktop.IHttpServerListener;
import com.belbevio.muse.desktop.Logger2;
import com.belbevio.muse.desktop.NetworkChangeListener;
import com.belbevio.muse.desktop.NetworkInfo;
import io.reactivex.Observable;
import io.reactivex.Observer;
import com.belbevio.muse.desktop.RunningServer;
import com.belbevio.muse.desktop.SdkManager;
import com.belbevio.muse.desktop.WebServer;
import com.belbevio.muse.desktop.ui.ott.setting.network.sdkdns.DnsManager;
import com.pelmezo.ktv.player.mediaplayer.callback.InitPlayerCallback;
import com.pelmezo.ktv.player.mediaplayer.callback.VodCallback;
import com.pelmezo.ktv.player.mediaplayer.config.Config;
import com.pelmezo.ktv.player.mediaplayer.listener.VodListener;
import com.pelmezo.ktv.player.mediaplayer.video.FactoryMediaPlayer;
import com.pelmezo.ktv.player.vod.VodReponseAction;
import com.pelmezo.ktv.player.vod.VodRequestAction;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MuseHttpServer implements NetworkChangeListener, HttpServer {

    private final WebServer webServer;
    private final int thunderPlayerType;
    private RunningServer runningServer;
    private final MuseServerHandler handler;
    /**
     * Minimum gap in milliseconds after a completed init or re-init before another DNS rotation or
     * init may start.
     */
    private final long initIntervalMillis = 60000;

    private final List<IHttpServerListener> listeners = new ArrayList<>();
    private final Context context;
    /**
     * Starts from the configured DNS and is replaced on every init or re-init attempt, including
     * attempts that are then skipped by the interval check.
     */
    private String currentDns = AppConfig2.songConfig.thunder.dns;
    private final HandlerRegistry router = new HandlerRegistry(this, listeners);
    private boolean playerReady = false;
    private boolean isDoingInit = false;
    private boolean isDoingReInit = false;
    /**
     * Zero means no init has completed yet; the first interval check in initPlayer2 then sees a
     * very large elapsed time and passes.
     */
    private long lastInitCompleteTime = 0;

    /**
     * Order matters: the handler is created before the HTTP server starts, and start() queues
     * MESSAGE_START, so the first checkPlayerReady runs as a handler message rather than inside
     * the constructor.
     */
    MuseHttpServer(Context mContext, int thunderPlayerType) {
        this.context = mContext;
        this.thunderPlayerType = thunderPlayerType;
        this.webServer = new WebServer();
        // Any error reported by the web server schedules a restart of listening through
        // onServerError.
        this.webServer.setErrorCallback(this::onServerError);
        this.handler = new MuseServerHandler(this);
        this.handler.start();
        startHttpServer();
        ContextInitializer.register(this);
    }

    /**
     * Waits 5000 ms on an RxJava timer and then calls startHttpServer again; the timer's error
     * path also restarts, so either outcome brings the listener back.
     */
    private void onServerError(Exception error) {
        Logger2.error("MadHttpServer: onCompleted %s", error.getLocalizedMessage());
        // Restart the server after 5 seconds
        Observable.timer(5 * 1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Long aLong) {
                        startHttpServer();
                    }

                    @Override
                    public void onError(Throwable e) {
                        startHttpServer();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public boolean checkPlayerReady() {
        // When the player is not ready this starts an init with the current DNS and reports false
        // at once; the caller learns of success later through onSdkComplete on its listener.
        if (!this.playerReady) {
            initPlayer2(currentDns);
            return false;
        }
        return true;
    }

    @Override
    public boolean isInitializing() {
        // True while either an init or a re-init is waiting for its SDK callback.
        return this.isDoingInit || this.isDoingReInit;
    }

    public void updateDnsByUser(String dns) {
        Logger2.info("MadHttpServer updateThunderSdkByUser, userSelectDns: %s", dns);
        // Handed to the handler so the DNS change is decided on the handler's thread in
        // doUpdateDns.
        this.handler.changeDns(dns);
    }

    void updateDnsByCloud() {
        Logger2.info("MadHttpServer updateThunderSdkByCloud");
        this.handler.updateDnsByCloudRequest();
    }

    @Override
    public void onGetDownloadUrlFail() {
        // Coalesced by the handler into one re-init 2000 ms later, which rotates to the next DNS.
        this.handler.onGetDownloadUrlFailRequest();
    }

    @Override
    public String getVideoResolution() {
        // Drops every "p" from the configured value, so "1080p" becomes "1080".
        return AppConfig2.songConfig.thunder.downloadResolution.replace("p", "");
    }

    @Override
    public boolean isH265() {
        return AppConfig2.songConfig.thunder.isH265;
    }

    @Override
    public void onGetUrlSuccess() {
        Logger2.info("MadHttpServer onGetUrlSuccess, dns: %s", currentDns);
        // Marks the DNS that just worked as selected only when it differs from the configured DNS.
        if (!TextUtils.equals(currentDns, AppConfig2.songConfig.thunder.dns)) {
            DnsManager.getInstance().selectDns(currentDns);
        }
    }

    /**
     * Holds the DNS that hit the init timeout error after rollBackConfig succeeded; the next
     * successful init clears it.
     */
    private String prevDns = "";

    /**
     * An empty preferDns means rotate to the next DNS, which is throttled and blocked by a running
     * re-init; a non-empty one is used directly. Either way, a completed init or re-init less than
     * initIntervalMillis ago cancels the attempt. For example, completion at 100000 ms and a call
     * at 130000 ms gives 30000 < 60000, so the call is ignored.
     */
    private void initPlayer2(String preferDns) {
        if (this.isDoingInit) {
            Logger2.info("MadHttpServer FactoryMediaPlayer initPlayer isDoingInit, ignore");
            return;
        }
        if (TextUtils.isEmpty(preferDns)) {
            long afterLastInitCompleteTime = System.currentTimeMillis() - lastInitCompleteTime;
            if (afterLastInitCompleteTime < initIntervalMillis) {
                Logger2.info("MadHttpServer initPlayer, afterLastInitCompleteTime: %s, ignore", afterLastInitCompleteTime);
                return;
            }
            if (this.isDoingReInit) {
                Logger2.info("MadHttpServer FactoryMediaPlayer initPlayer isDoingReInit, ignore");
                return;
            }
            // getNextDns receives the current DNS, so repeated failures walk through DnsManager's
            // list from wherever the last attempt stopped.
            currentDns = DnsManager.getInstance().getNextDns(currentDns);
        } else {
            currentDns = preferDns;
        }
        // This second check also covers an explicit preferDns, which skipped the first check; the
        // lastInitCompleteTime > 0 test lets the very first init through.
        if ((lastInitCompleteTime > 0)
                && (System.currentTimeMillis() - lastInitCompleteTime < initIntervalMillis)) {
            Logger2.info("MadHttpServer initPlayer, lastInitCompleteTime: %s, ignore", lastInitCompleteTime);
            return;
        }
        Logger2.info("DomainParser MadHttpServer FactoryMediaPlayer initPlayer, thunderPlayerType: %s, dns: %s, mac: %s, host: %s",
                playerTypeName(thunderPlayerType),
                currentDns,
                AppConfig2.macAddress,
                AppConfig2.connectionBaseUrl);
        // Set before calling the SDK so that overlapping calls return at the first guard; every
        // callback path and the catch block clear it again.
        this.isDoingInit = true;
        try {
            // The SDK configuration is rebuilt on every attempt so the chosen DNS and the
            // configured host are applied before the player is initialised.
            Config.getSdkConfig()
                    .setDeviceType(AppConfig2.deviceType)
                    .setLogLevel(2)
                    .setCurlDnsAddress(currentDns)
                    .setCurlTimeOut(10)
                    .setCurlHostAddress(AppConfig2.connectionBaseUrl)
                    .setHttpTimeout(30, 30, 30);
            FactoryMediaPlayer.getInstance().initPlayer(context,
                    thunderPlayerType,
                    AppConfig2.macAddress,
                    new VodCallback() {
                        @Override
                        public void onStartUpComplete(VodListener vodListener) {

                        }

                        @Override
                        public void onActionComplete(VodReponseAction vodReponseAction) {

                        }

                        @Override
                        public void onAction(VodRequestAction vodRequestAction) {

                        }
                    }, new InitPlayerCallback() {
                        @Override
                        public void onComplete() {
                            isDoingInit = false;
                            Logger2.info("MadHttpServer FactoryMediaPlayer initPlayer onComplete, currentDns: %s, prevDns: %s", currentDns, prevDns);
                            // Screen casting is started only when none of the device or feature
                            // flags and no double-screen mode are set.
                            if (!AppConfig2.isLegacyDevice() && !AppConfig2.isFeatureD() && !AppConfig2.isFeatureN() && !AppConfig2.songConfig.player.doubleScreen) {
                                Logger2.info("MadHttpServer FactoryMediaPlayer initPlayer startScreenCast");
                                FactoryMediaPlayer.getInstance().startScreenCast();
                            }
                            playerReady = true;
                            lastInitCompleteTime = System.currentTimeMillis();
                            String dns = currentDns;
                            // prevDns is cleared here, so the DNS that completed is selected
                            // rather than the one that timed out.
                            if (!TextUtils.isEmpty(prevDns)) {
                                prevDns = "";
                            }
                            DnsManager.getInstance().selectDns(dns);
                            // A RemoteException from one listener is printed and the loop goes on,
                            // so the remaining listeners are still told the SDK is ready.
                            for (IHttpServerListener listener : listeners) {
                                if (listener != null) {
                                    try {
                                        listener.onSdkComplete();
                                    } catch (RemoteException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(int result, int subCode, String message) {
                            isDoingInit = false;
                            Logger2.info("MadHttpServer FactoryMediaPlayer initPlayer onError: %s %s %s", result, subCode, message);
                            playerReady = false;
                            // This error pair with this exact message means the SDK is already
                            // running an auth init, so no retry is scheduled; any other error
                            // schedules one.
                            if (result == -3 && subCode == -31005
                                    && TextUtils.equals("Player is doing auth init now", message)) {
                                Logger2.info("MadHttpServer FactoryMediaPlayer initPlayer is doing init, do not retry initPlayer");
                                return;
                            }

                            // For the timeout-without-local-cache error, the SDK's private
                            // rollBackConfig is called by reflection before the retry, and the
                            // failing DNS is kept in prevDns.
                            if (result == -3 && subCode == -303
                                    && TextUtils.equals("{HTTP code does not return 200, there is no local cache}[[-1][28][Timeout was reached]]", message)) {
                                Logger2.info("MadHttpServer FactoryMediaPlayer initPlayer timeout, no local cache, rollBackConfig then retry initPlayer");
                                try {
                                    Method method = FactoryMediaPlayer.getInstance().getClass().getDeclaredMethod("rollBackConfig");
                                    method.setAccessible(true);
                                    method.invoke(FactoryMediaPlayer.getInstance());
                                    prevDns = currentDns;
                                } catch (Exception e) {
                                    // A reflection failure is rethrown as unchecked, so
                                    // handler.onInitFail is not reached on that path and no retry
                                    // is scheduled.
                                    throw new RuntimeException(e);
                                }
                            }
                            // Schedules initPlayer2("") after 5000 ms, which moves on to the next
                            // DNS if the interval check allows it.
                            handler.onInitFail();
                        }

                        @Override
                        public void reInitComplete() {

                        }
                    });
        } catch (Exception e) {
            // A synchronous SDK exception only clears the flag; no retry is scheduled from here.
            isDoingInit = false;
            Logger2.info("MadHttpServer FactoryMediaPlayer initPlayer Exception: %s", e.toString());
        }
    }

    /**
     * Chooses the DNS the same way as initPlayer2, but it is not blocked by a running first init
     * and has no second interval check, so an explicit DNS is applied at once.
     */
    private void reInitPlayer2(String preferDns) {
        if (TextUtils.isEmpty(preferDns)) {
            long afterLastInitCompleteTime = System.currentTimeMillis() - lastInitCompleteTime;
            if (afterLastInitCompleteTime < initIntervalMillis) {
                Logger2.info("MadHttpServer reInitPlayer, afterLastInitCompleteTime: %s, ignore", afterLastInitCompleteTime);
                return;
            }
            if (this.isDoingReInit) {
                Logger2.info("MadHttpServer FactoryMediaPlayer reInitPlayer isDoingReInit, ignore");
                return;
            }
            currentDns = DnsManager.getInstance().getNextDns(currentDns);
        } else {
            currentDns = preferDns;
        }
        Logger2.info("MadHttpServer FactoryMediaPlayer reInitPlayer, thunderPlayerType: %s, dns: %s",
                playerTypeName(thunderPlayerType),
                currentDns
        );
        // Only onError and reInitComplete clear this flag; onComplete just logs.
        this.isDoingReInit = true;
        try {
            Config.getSdkConfig()
                    .setDeviceType(AppConfig2.deviceType)
                    .setLogLevel(2)
                    .setCurlDnsAddress(currentDns)
                    .setCurlTimeOut(10)
                    .setCurlHostAddress(AppConfig2.connectionBaseUrl)
                    .setHttpTimeout(30, 30, 30);
            FactoryMediaPlayer.getInstance().reInitPlayer(AppConfig2.macAddress, new InitPlayerCallback() {
                @Override
                public void onComplete() {
                    Logger2.info("MadHttpServer FactoryMediaPlayer reInitPlayer onComplete");
                }

                @Override
                public void onError(int i, int i1, String s) {
                    isDoingReInit = false;
                    Logger2.info("MadHttpServer FactoryMediaPlayer reInitPlayer onError: %s %s %s", i, i1, s);
                }

                @Override
                public void reInitComplete() {
                    isDoingReInit = false;
                    Logger2.info("MadHttpServer FactoryMediaPlayer reInitPlayer reInitComplete");
                    // A completed re-init restarts the interval window and selects the DNS it
                    // used.
                    lastInitCompleteTime = System.currentTimeMillis();
                    DnsManager.getInstance().selectDns(currentDns);
                }
            });
        } catch (Exception e) {
            isDoingReInit = false;
            Logger2.info("MadHttpServer FactoryMediaPlayer reInitPlayer Exception: %s", e.toString());
        }
    }

    private void startHttpServer() {
        // Called again after each server error, so the catch-all route is added again before
        // listening on port 9050 is restarted and runningServer is replaced.
        webServer.addRoute(".*", this::handleRequest);
        runningServer = webServer.listen(9050);
    }

    private void handleRequest(HttpRequest request, HttpResponse response) {
        String path = request.getPath();
        // The handler is chosen by the request path alone; an exception from it is only logged,
        // and this method sends no response on that path.
        AbstractHandler handler = router.getHandler(path);
        if (handler != null) {
            try {
                handler.handle(request, response);
            } catch (Exception e) {
                Logger2.error(e, "handleRequest exception");
            }
        } else {
            // Unknown paths get a plain-text reply naming the path.
            response.send("api \"" + path + "\" not implemented");
        }
    }

    /**
     * Releases the SDK manager, stops the running listener and the web server, then unregisters;
     * messages already queued in the handler are left in place.
     */
    void destroy() {
        Logger2.debug("MadHttpServer: onDestroy");
        SdkManager.getInstance().release();
        if (this.runningServer != null) {
            this.runningServer.stop();
        }
        this.webServer.stop();
        ContextInitializer.unregister(this);
    }

    void addListener(IHttpServerListener listener) {
        // Duplicates are skipped by equals, so a listener passed twice is notified once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    void removeListener(IHttpServerListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onNetDisconnected() {
        Logger2.debug("onNetDisconnected");
    }

    @Override
    public void onNetConnected(NetworkInfo networkInfo) {
        Logger2.debug("onNetConnected %s", networkInfo.toString());
        // Reconnect handling runs on the handler thread through doOnNetConnected; a disconnect
        // only logs.
        this.handler.onNetworkChange(networkInfo);
    }

    /**
     * Used only for log output; any type other than 1 or 2 is logged as PLAYER_IJK.
     */
    private String playerTypeName(int type) {
        switch (type) {
            case 1:
                return "PLAYER_HISI";
            case 2:
                return "PLAYER_MEDIA_PLAYER";
            default:
                return "PLAYER_IJK";
        }
    }

    private void doUpdateDns(String preferDns) {
        Logger2.info("MadHttpServer doUpdateDns, dns: %s", preferDns);
        // A ready player is re-initialised with the user's DNS; otherwise a first init is
        // attempted with it.
        if (this.playerReady) {
            reInitPlayer2(preferDns);
        } else {
            initPlayer2(preferDns);
        }
    }

    private void doUpdateDnsByCloud() {
        Logger2.info("MadHttpServer doUpdateDnsByCloud");
        if (this.playerReady) {
            // A ready player switches only when DnsManager reports the current DNS as not
            // selected; an unready one tries an init with the next DNS in the list.
            if (DnsManager.getInstance().isNotSelected(currentDns)) {
                reInitPlayer2(DnsManager.getInstance().getSelectedDns());
            } else {
                Logger2.info("MadHttpServer doUpdateDnsByCloud, currentSdkDns exists");
            }
        } else {
            initPlayer2("");
        }
    }

    private void doOnNetConnected(NetworkInfo networkInfo) {
        Logger2.info("MadHttpServer doOnNetConnected, networkType: %s", networkInfo.toString());
        // The DNS list is reloaded first so the selection checks below see data for the new
        // network.
        DnsManager.getInstance().reload(context);
        if (this.playerReady) {
            if (DnsManager.getInstance().isNotSelected(currentDns)) {
                reInitPlayer2(DnsManager.getInstance().getSelectedDns());
            } else {
                Logger2.info("MadHttpServer doOnNetConnected, currentSdkDns exists");
            }
        } else {
            // currentDns is passed as an explicit choice, so the first interval check is skipped
            // but the second still applies.
            initPlayer2(currentDns);
        }
    }


    /**
     * Created with the no-argument Handler constructor, so its messages run one at a time on the
     * looper of the thread that builds MuseHttpServer; this keeps the init and DNS decisions in
     * order.
     */
    private final static class MuseServerHandler extends Handler {

        private static final int MESSAGE_START = 1;
        private static final int MESSAGE_USER_CHANGE_DNS = 2;
        private static final int MESSAGE_UPDATE_DNS_BY_CLOUD = 3;
        private static final int MESSAGE_NETWORK_CHANGE = 4;
        private static final int MESSAGE_INIT_FAIL = 5;
        private static final int MESSAGE_GET_DOWNLOAD_URL_FAIL = 6;

        /**
         * The weak reference keeps queued messages from holding the server; once the server has
         * been collected, handleMessage drops messages.
         */
        private final WeakReference<MuseHttpServer> ownerRef;

        MuseServerHandler(MuseHttpServer owner) {
            ownerRef = new WeakReference<>(owner);
        }

        public void start() {
            Logger2.info("MadHttpServer MadServerHandler start");
            sendEmptyMessage(MESSAGE_START);
        }

        public void changeDns(String selectDns) {
            Logger2.info("MadHttpServer MadServerHandler changeDns, selectDns: %s", selectDns);
            Message message = Message.obtain();
            message.what = MESSAGE_USER_CHANGE_DNS;
            message.obj = selectDns;
            sendMessage(message);
        }

        public void updateDnsByCloudRequest() {
            Logger2.info("MadHttpServer MadServerHandler updateDnsByCloud, cloudDnsList: %s", String.join(", ", DnsManager.getInstance().getCloudDnsList()));
            Message message = Message.obtain();
            message.what = MESSAGE_UPDATE_DNS_BY_CLOUD;
            sendMessage(message);
        }

        public void onNetworkChange(NetworkInfo networkInfo) {
            Logger2.info("MadHttpServer MadServerHandler networkChange, networkType: %s", networkInfo.toString());
            Message message = Message.obtain();
            message.what = MESSAGE_NETWORK_CHANGE;
            message.obj = networkInfo;
            sendMessage(message);
        }

        public void onInitFail() {
            Logger2.info("MadHttpServer MadServerHandler initFail");
            // Any pending retry is removed before the new one is posted, so several failures
            // within 5000 ms lead to a single initPlayer2 call.
            removeMessages(MESSAGE_INIT_FAIL);
            sendEmptyMessageDelayed(MESSAGE_INIT_FAIL, 5000);
        }

        public void onGetDownloadUrlFailRequest() {
            Logger2.info("MadHttpServer MadServerHandler getDownloadUrlFail");
            removeMessages(MESSAGE_GET_DOWNLOAD_URL_FAIL);
            // Failures within the 2000 ms window are merged the same way into one re-init.
            sendEmptyMessageDelayed(MESSAGE_GET_DOWNLOAD_URL_FAIL, 2000);
        }

        @Override
        public void handleMessage(Message msg) {
            MuseHttpServer owner = ownerRef.get();
            if (owner == null) {
                return;
            }
            switch (msg.what) {
                case MESSAGE_START:
                    Logger2.info("MadHttpServer MadServerHandler MESSAGE_START");
                    owner.checkPlayerReady();
                    break;
                case MESSAGE_USER_CHANGE_DNS:
                    Logger2.info("MadHttpServer MadServerHandler MESSAGE_USER_CHANGE_DNS");
                    String selectDns = (String) msg.obj;
                    owner.doUpdateDns(selectDns);
                    break;
                case MESSAGE_UPDATE_DNS_BY_CLOUD:
                    Logger2.info("MadHttpServer MadServerHandler MESSAGE_UPDATE_DNS_BY_CLOUD");
                    owner.doUpdateDnsByCloud();
                    break;
                case MESSAGE_NETWORK_CHANGE:
                    Logger2.info("MadHttpServer MadServerHandler MESSAGE_NETWORK_CHANGE");
                    NetworkInfo networkInfo = (NetworkInfo) msg.obj;
                    owner.doOnNetConnected(networkInfo);
                    break;
                case MESSAGE_INIT_FAIL:
                    Logger2.info("MadHttpServer MadServerHandler MESSAGE_INIT_FAIL");
                    // The empty DNS makes initPlayer2 rotate to the next DNS, subject to its
                    // interval check and the running re-init check.
                    owner.initPlayer2("");
                    break;
                case MESSAGE_GET_DOWNLOAD_URL_FAIL:
                    Logger2.info("MadHttpServer MadServerHandler MESSAGE_GET_DOWNLOAD_URL_FAIL");
                    // The empty DNS makes reInitPlayer2 rotate as well, but not within
                    // initIntervalMillis of the last completed init.
                    owner.reInitPlayer2("");
                    break;
            }
        }
    }

}
