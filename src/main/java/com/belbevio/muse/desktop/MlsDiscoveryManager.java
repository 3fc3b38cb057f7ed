package com.belbevio.muse.desktop;

import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.belbevio.muse.desktop.network.http.response.BaseResponse;
import com.belbevio.muse.localserver.LocalServerListener;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.jmdns.JmDNS;
import javax.jmdns.ServiceEvent;
import javax.jmdns.ServiceInfo;
import javax.jmdns.ServiceListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.HttpUrl;

/**
 * Finds the song server (MLS) on the LAN and keeps the app pointed at it ("zeroconf" in the logs).
 * The address comes from the settings first: LocalServerViewModel.startLocalServer hands the NAS
 * or LAN server IP (or this box itself) with port 8150 to MuseHttpService.switchMlsHost. Where the
 * settings cannot name it (remoteMls: the server runs on another box) or the app runs in a local
 * mode, mDNS (jmdns) looks for servers announcing MLS_SERVICE_TYPE. pingMls asks the server over
 * HTTP (MlsApi, at the MLS host) until it answers OK.
 * <p>
 * Callers use it from the main thread; jmdns is opened and closed on the IO scheduler and its
 * events are handed back to the main thread, as are all listener calls.
 */
@Singleton
public class MlsDiscoveryManager {

    /** The zeroconf service type the song server announces. */
    public static final String MLS_SERVICE_TYPE = "_mls._tcp.local.";

    /** Seconds between two pings while the song server does not answer OK. */
    private static final int PING_RETRY_SECONDS = 3;

    public interface Listener {
        /**
         * A song server was found on the LAN; result is its base URL, "http://ip:port".
         */
        void onMlsFound(String result);

        /** The song server found last left the LAN, or the manager was disconnected. */
        void onMlsLost();
    }

    public interface PingCallback {
        /**
         * The song server at apiPath (the MLS base URL) answered the ping; success is true when
         * the answer was OK, which is the only answer that ends a ping.
         */
        void onPingResult(String apiPath, boolean success);
    }

    private final Application application;
    private final MuseHttpService httpService;

    /** The running pings, by the stream each was given, so cancelPing can find them. */
    private final Map<Observable<?>, Disposable> pings = new HashMap<>();

    private LocalServerListener localServerListener;
    private Listener listener;

    private JmDNS jmdns;
    private WifiManager.MulticastLock multicastLock;
    private boolean discovering;
    /** Counts discovery runs; events of a stopped run carry an older number and are dropped. */
    private int discoveryRun;

    /** The song server found by discovery: its service name, base URL and IP. */
    private String foundName;
    private String foundUrl;
    private String foundIp = "";

    @Inject
    public MlsDiscoveryManager(Application application, MuseHttpService httpService) {
        this.application = application;
        this.httpService = httpService;
    }

    /**
     * Returns to the state before any ping or discovery: pings are cancelled, discovery stops,
     * what it found and the local server listener are forgotten.
     */
    public synchronized void reset() {
        cancelAllPings();
        stopDiscovery();
        clearFound();
        localServerListener = null;
    }

    /** Gets the progress messages of the search, meant for the launch screen. */
    public synchronized void setLocalServerListener(LocalServerListener listener) {
        this.localServerListener = listener;
    }

    public synchronized void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Subscribes ping (a request to the song server) until it answers OK, asking again every few
     * seconds after an error or a not-OK answer, then calls callback with the MLS base URL. In a
     * local mode, or with remoteMls, discovery runs meanwhile. A second call with the same stream
     * restarts its ping.
     */
    public synchronized void pingMls(Observable<? extends BaseResponse> ping, PingCallback callback) {
        cancelPing(ping);
        if (AppConfig2.isLocalMode() || AppConfig2.remoteMls) {
            startDiscovery();
        }
        Logger2.info("zeroconf: pingMls, mls host: %s", httpService.getMlsHost());
        notifyMessage("正在连接歌曲服务器 " + httpService.getMlsHost());

        Disposable disposable = ping
                .subscribeOn(Schedulers.io())
                // Not-OK answers were already reported by the caller's stream; ask again.
                .filter(BaseResponse::isOK)
                .repeatWhen(done -> done.delay(PING_RETRY_SECONDS, TimeUnit.SECONDS))
                .retryWhen(errors -> errors.flatMap(error -> {
                    Logger2.warn("zeroconf: pingMls failed at %s: %s", httpService.getMlsHost(), error.toString());
                    notifyMessage("歌曲服务器未响应，" + PING_RETRY_SECONDS + "秒后重试");
                    return Observable.timer(PING_RETRY_SECONDS, TimeUnit.SECONDS);
                }))
                .take(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onPingAnswered(ping, callback),
                        error -> Logger2.error(error, "zeroconf: pingMls stopped"));
        if (!disposable.isDisposed()) {
            pings.put(ping, disposable);
        }
    }

    /** Stops the ping started with this stream; nothing happens for an unknown stream. */
    public synchronized void cancelPing(Observable<?> ping) {
        Disposable disposable = pings.remove(ping);
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /** Stops looking for song servers; the one found stays the song server. */
    public synchronized void stopDiscovery() {
        if (!discovering) {
            return;
        }
        Logger2.info("zeroconf: stopDiscovery");
        discovering = false;
        discoveryRun++;
        final JmDNS dns = jmdns;
        jmdns = null;
        releaseMulticastLock();
        if (dns != null) {
            Schedulers.io().scheduleDirect(() -> closeQuietly(dns));
        }
    }

    /** Drops the song server: pings and discovery stop, and the listener hears it is lost. */
    public synchronized void disconnect() {
        Logger2.info("zeroconf: disconnect");
        cancelAllPings();
        stopDiscovery();
        boolean hadServer = foundUrl != null;
        clearFound();
        if (hadServer) {
            notifyLost();
        }
    }

    /** Disconnects and forgets both listeners. */
    public synchronized void release() {
        disconnect();
        listener = null;
        localServerListener = null;
    }

    /**
     * The IP of the song server the app talks to: the host of the MLS address, this box's own IP
     * when that is the box itself, or the IP discovery found; "" while none is known.
     */
    public synchronized String getMlsIp() {
        HttpUrl url = HttpUrl.parse(httpService.getMlsHost());
        if (url == null) {
            return foundIp;
        }
        String host = url.host();
        if ("localhost".equalsIgnoreCase(host) || host.startsWith("127.")) {
            return HostUtils.getIpAddress(application);
        }
        return host;
    }

    private void onPingAnswered(Observable<?> ping, PingCallback callback) {
        String apiPath;
        synchronized (this) {
            pings.remove(ping);
            apiPath = httpService.getMlsHost();
        }
        Logger2.info("zeroconf: mls answered at %s", apiPath);
        notifyMessage("歌曲服务器已连接");
        callback.onPingResult(apiPath, true);
    }

    private void cancelAllPings() {
        for (Disposable disposable : pings.values()) {
            disposable.dispose();
        }
        pings.clear();
    }

    private void clearFound() {
        foundName = null;
        foundUrl = null;
        foundIp = "";
    }

    private void startDiscovery() {
        if (discovering) {
            return;
        }
        discovering = true;
        final int run = ++discoveryRun;
        acquireMulticastLock();
        Logger2.info("zeroconf: startDiscovery, type: %s", MLS_SERVICE_TYPE);
        notifyMessage("正在局域网内查找歌曲服务器");
        Schedulers.io().scheduleDirect(() -> openDiscovery(run));
    }

    private void openDiscovery(int run) {
        JmDNS dns;
        try {
            String ip = HostUtils.getIpAddress(application);
            // An IP literal: getByName looks nothing up.
            dns = TextUtils.isEmpty(ip) ? JmDNS.create() : JmDNS.create(InetAddress.getByName(ip));
        } catch (IOException e) {
            Logger2.error(e, "zeroconf: discovery could not start");
            synchronized (this) {
                if (run == discoveryRun) {
                    discovering = false;
                    releaseMulticastLock();
                }
            }
            return;
        }
        synchronized (this) {
            if (run != discoveryRun) {
                // Stopped while opening.
                closeQuietly(dns);
                return;
            }
            jmdns = dns;
        }
        dns.addServiceListener(MLS_SERVICE_TYPE, new MlsServiceListener(run));
    }

    private void onServerFound(int run, String name, String ip, int port) {
        String url = "http://" + ip + ":" + port;
        Listener target;
        synchronized (this) {
            if (run != discoveryRun) {
                return;
            }
            Logger2.info("zeroconf: found mls %s at %s", name, url);
            foundName = name;
            foundUrl = url;
            foundIp = ip;
            // Only with remoteMls do the settings not name the server: use the one found.
            if (AppConfig2.remoteMls) {
                httpService.switchMlsHost(url);
            }
            target = listener;
        }
        notifyMessage("发现歌曲服务器 " + url);
        if (target != null) {
            target.onMlsFound(url);
        }
    }

    private void onServerRemoved(int run, String name) {
        synchronized (this) {
            if (run != discoveryRun || !TextUtils.equals(name, foundName)) {
                return;
            }
            Logger2.info("zeroconf: lost mls %s at %s", name, foundUrl);
            clearFound();
        }
        notifyMessage("歌曲服务器已离开局域网");
        notifyLost();
    }

    private void notifyLost() {
        Listener target;
        synchronized (this) {
            target = listener;
        }
        if (target != null) {
            AndroidSchedulers.mainThread().scheduleDirect(target::onMlsLost);
        }
    }

    private void notifyMessage(String message) {
        LocalServerListener target;
        synchronized (this) {
            target = localServerListener;
        }
        if (target != null) {
            AndroidSchedulers.mainThread().scheduleDirect(() -> target.onLocalServerMessage(message));
        }
    }

    private void acquireMulticastLock() {
        // mDNS answers are multicast; without the lock Wi-Fi may drop them.
        WifiManager wifi = (WifiManager) application.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifi == null) {
            return;
        }
        try {
            multicastLock = wifi.createMulticastLock("mls-discovery");
            multicastLock.setReferenceCounted(false);
            multicastLock.acquire();
        } catch (SecurityException e) {
            Logger2.warn(e, "zeroconf: no multicast lock");
            multicastLock = null;
        }
    }

    private void releaseMulticastLock() {
        if (multicastLock != null && multicastLock.isHeld()) {
            multicastLock.release();
        }
        multicastLock = null;
    }

    private static void closeQuietly(JmDNS dns) {
        try {
            dns.close();
        } catch (IOException e) {
            Logger2.error(e, "zeroconf: close");
        }
    }

    /** Resolves each announced song server and reports it on the main thread. */
    private class MlsServiceListener implements ServiceListener {
        private final int run;

        MlsServiceListener(int run) {
            this.run = run;
        }

        @Override
        public void serviceAdded(ServiceEvent event) {
            // Without a timeout the request is sent and serviceResolved follows.
            event.getDNS().requestServiceInfo(event.getType(), event.getName());
        }

        @Override
        public void serviceRemoved(ServiceEvent event) {
            String name = event.getName();
            AndroidSchedulers.mainThread().scheduleDirect(() -> onServerRemoved(run, name));
        }

        @Override
        public void serviceResolved(ServiceEvent event) {
            ServiceInfo info = event.getInfo();
            Inet4Address[] addresses = info.getInet4Addresses();
            if (addresses.length == 0 || info.getPort() <= 0) {
                return;
            }
            String name = event.getName();
            String ip = addresses[0].getHostAddress();
            int port = info.getPort();
            AndroidSchedulers.mainThread().scheduleDirect(() -> onServerFound(run, name, ip, port));
        }
    }
}
