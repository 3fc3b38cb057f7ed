/*
 * Picks working server addresses for the app's HTTP and WebSocket connections. Each parseDomains
 * run does four things in order. It fetches the hosts configuration through the built-in domains,
 * then through a user-set forced IP. It merges the stored configuration with built-in defaults. It
 * then probes connection and WebSocket domains by default DNS, then each custom DNS server, then
 * each fallback IP. Every successful fetch stores the returned configuration and updates global
 * URLs in AppConfig2. The chosen domains become the HTTP and WebSocket base URLs before the HTTP
 * service is re-initialised and the WebSocket connector is created. init must run first, and both
 * callbacks do nothing before it.
 */
package com.belbevio.muse.desktop.network.domain;

import android.content.Context;
import android.text.TextUtils;

import com.belbevio.muse.desktop.AppConfig2;
import com.belbevio.muse.desktop.FileUtils2;
import com.belbevio.muse.desktop.HostUtils;
import io.reactivex.schedulers.Schedulers;
import com.belbevio.muse.desktop.JsonParser;
import com.belbevio.muse.desktop.Logger2;
import com.belbevio.muse.desktop.MuseHttpService;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import com.belbevio.muse.desktop.WebSocketManager;
import com.belbevio.muse.desktop.db.Database;
import com.belbevio.muse.desktop.network.http.response.HostsGetResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 域名优选控制器
 */
public class DomainParserController {

    /**
     * Set in init; used to build every DomainParserClient and the path of the result file.
     */
    private Context context;

    /**
     * Source of fallback lists when a stored list is empty. Its first connection and WebSocket
     * domains also serve as base URLs when no check succeeds.
     */
    private final DefaultHostConfig defaultHostConfig = new DefaultHostConfig();

    //当前使用的域名列表
    private final List<String> connDomains = new ArrayList<>();
    /**
     * Like connDomains, these lists are cleared and refilled by initHostConfig on each run, so
     * nothing accumulates across runs. The checks walk them in order, so list order is probe
     * priority.
     */
    private final List<String> wssDomains = new ArrayList<>();
    private final List<String> dnses = new ArrayList<>();
    private final List<String> ips = new ArrayList<>();

    /**
     * 连通域名
     */
    private DomainParseResult connDomainResult = new DomainParseResult();
    /**
     * Replaced with a fresh instance at the start of each checkWssDomain, so a failed run leaves
     * isSuccess false. The getter always returns the current instance.
     */
    private DomainParseResult wssDomainResult = new DomainParseResult();

    /**
     * 域名解析方式
     */
    public static class DomainParseType {
        /**
         * Stored in DomainParseResult.successType by onCheckSuccess; the same values select the
         * lookup mode in DomainParserDns.
         */
        public static final int DEFAULT_DNS = 0;
        public static final int CUSTOM_DNS = 1;
        public static final int FORCE_IP = 2;
    }

    private MuseHttpService museHttp;
    private WebSocketManager museWebSocket;
    private Database preferencesHelper;
    /**
     * Replaced with a new instance at several steps. checkByDefaultDnsDomain,
     * checkByCustomDnsDomain and checkByForceIpDomain reconfigure this one instance before each
     * getHosts call, so getHosts always uses the mode set last.
     */
    private DomainParserClient httpClient;

    /**
     * Turns true only after the first parseDomains inside init has returned, so callbacks arriving
     * during that run are ignored.
     */
    private boolean initialised = false;
    private boolean isParsing = false;
    /**
     * Serialises configs and results for the logs and the result file, and is handed to each
     * DomainParserClient.
     */
    private final JsonParser gson = new JsonParser();

    /**
     * Lazy holder: the instance is created on the first call, and JVM class initialisation makes
     * that creation happen once even across threads.
     */
    public static DomainParserController getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final DomainParserController INSTANCE = new DomainParserController();
    }

    /**
     * 初始化域名服务
     *
     * @param context             context
     * @param museHttp            musehttp
     * @param museWebSocket       muse socket
     * @param preferencesHelper  pref
     */
    public void init(Context context, MuseHttpService museHttp, WebSocketManager museWebSocket, Database preferencesHelper) {
        // Dependencies must be stored before parseDomains, which uses all of them. The run is
        // synchronous, so init blocks its caller until every probe has finished.
        Logger2.info("DomainParser init");
        this.context = context;
        this.museHttp = museHttp;
        this.museWebSocket = museWebSocket;
        this.preferencesHelper = preferencesHelper;
        httpClient = new DomainParserClient(context, gson);

        parseDomains();
        initialised = true;
    }

    /**
     * network 检查
     */
    public void onNetworkConnected() {
        if(!initialised){
            Logger2.info("DomainParser onNetworkConnected, not initialised");
            return;
        }
        // Skips only when both checks succeeded in the last run; if either failed, the whole
        // pipeline runs again, including the check that already passed.
        if(connDomainResult.isSuccess && wssDomainResult.isSuccess){
            Logger2.info("DomainParser onNetworkConnected, already success");
            return;
        }

       Logger2.info("DomainParser onNetworkConnected, start parseDomains");
        // Runs the pipeline on the RxJava io scheduler, so the caller returns at once. A run
        // already in progress makes this one a no-op through the isParsing guard.
        Observable.fromCallable(() -> {
            parseDomains();
            return true;
        }).subscribeOn(Schedulers.io())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * userHostIp 变更后重新解析域名
     */
    public void onUserHostIpChanged() {
        if(!initialised){
            Logger2.info("DomainParser onUserHostIpChanged, not initialised");
            return;
        }
        Logger2.info("DomainParser onUserHostIpChanged, start parseDomains");
        // Unlike onNetworkConnected, this runs on the calling thread and blocks it for the full
        // pipeline.
        parseDomains();
    }

    /**
     * 启动入口，进行域名解析
     */
    private void parseDomains() {
        // This guard stops a second run from starting while one is in progress. isParsing is
        // checked and set under a lock, and it is cleared after the try/catch so that an Exception
        // cannot leave it set.
        synchronized (this) {
            if (isParsing) {
                Logger2.info("DomainParser parseDomains isParsing, ignore");
                return;
            }
            isParsing = true;
        }

        // Order matters: steps 1 and 2 may overwrite the stored config that step 3 reads, and
        // steps 4 and 5 probe the lists step 3 builds.
        try {
            Logger2.info("DomainParser parseDomains step0 [start]");

            Logger2.info("DomainParser parseDomains step1 [getHostConfigByDefault]");
            long start = System.currentTimeMillis();
            getHostConfigByDefault();
            Logger2.info("DomainParser parseDomains step1 [getHostConfigByDefault] cost: %s", System.currentTimeMillis() - start);

            Logger2.info("DomainParser parseDomains step2 [getHostConfigByUserHostIp]");
            long start2 = System.currentTimeMillis();
            getHostConfigByUserHostIp();
            Logger2.info("DomainParser parseDomains step2 [getHostConfigByUserHostIp] cost: %s", System.currentTimeMillis() - start2);

            Logger2.info("DomainParser parseDomains step3 [initHostConfig]");
            initHostConfig();

            Logger2.info("DomainParser parseDomains step4 [checkConnDomain]");
            long start3 = System.currentTimeMillis();
            handleCheckConnDomain();
            Logger2.info("DomainParser parseDomains step4 [checkConnDomain] cost: %s", System.currentTimeMillis() - start3);

            Logger2.info("DomainParser parseDomains step5 [checkWssDomain]");
            long start4 = System.currentTimeMillis();
            handleCheckWssDomain();
            Logger2.info("DomainParser parseDomains step5 [checkWssDomain] cost: %s", System.currentTimeMillis() - start4);

            // Measured from the start of step 1, so this covers the whole pipeline.
            Logger2.info("DomainParser parseDomains step6 [end], total detect cost: %s", System.currentTimeMillis() - start);
        } catch (Exception e) {
            // Only logged. The remaining steps are skipped, so base URLs, the HTTP service and the
            // WebSocket connector keep their previous state.
            Logger2.error("DomainParser parseDomains error: %s", e.getMessage());
        }

        synchronized (this) {
            isParsing = false;
        }
    }

    /**
     * 使用默认域名配置DNS获取最新hosts
     */
    private void getHostConfigByDefault() {
        // Tries each built-in connection domain through the default resolver and stops at the
        // first successful hosts fetch, which getHosts has already stored. If all fail, the stored
        // config is left as it was.
        httpClient = new DomainParserClient(context, gson);
        //1、default dns
        for (String domain : defaultHostConfig.getConnDomains()) {
            Logger2.info("DomainParser getHostConfigByDefault, connDomain: %s", domain);
            httpClient.createDefaultDnsClient(context, domain);
            boolean isSuccess = getHosts();
            if (isSuccess) {
                Logger2.info("DomainParser getHostConfigByDefault, connDomain: %s, success: %s", domain, isSuccess);
                return;
            }
            Logger2.info("DomainParser getHostConfigByDefault, connDomain: %s, failed", domain);
        }
    }

    /**
     * 使用自定义userHostIp获取最新hosts，获取到域名列表更新到本地
     */
    private void getHostConfigByUserHostIp() {
        // With no user-set IP, step 2 is skipped entirely and the config from step 1 or earlier
        // runs is used.
        String userHostIp = preferencesHelper.getHostUserForceIp();
        if (TextUtils.isEmpty(userHostIp)) {
            Logger2.info("DomainParser getHostConfigByUserHostIp ignore: userHostIp is empty");
            return;
        }

        //1、use local domains
        for (String domain : defaultHostConfig.getConnDomains()) {
            // Empty entries are skipped rather than sent to the client.
            if(TextUtils.isEmpty(domain)){
                continue;
            }
            Logger2.info("DomainParser getHostConfigByUserHostIp, local domain: %s, ip: %s", domain, userHostIp);
            // A new client per attempt, each pinning that domain to the user-set IP.
            httpClient = new DomainParserClient(context, gson);
            httpClient.createForceIpClient(domain, userHostIp);
            boolean isSuccess = getHosts();
            Logger2.info("DomainParser getHostConfigByUserHostIp, local domain: %s, ip: %s, success: %s", domain, userHostIp, isSuccess);

            if (isSuccess) {
                return;
            }
        }

        //2、use cloud domain
        HostConfig oldHostConfig = preferencesHelper.getHostConfig();
        // Reached only when no built-in domain worked. It reads the stored config, which step 1
        // may have just refreshed, and tries its connection domains against the same IP.
        for (String domain : oldHostConfig.mconn_domain_list) {
            if(TextUtils.isEmpty(domain)){
                continue;
            }
            Logger2.info("DomainParser getHostConfigByUserHostIp, cloud domain: %s, ip: %s", domain, userHostIp);
            httpClient = new DomainParserClient(context, gson);
            httpClient.createForceIpClient(domain, userHostIp);
            boolean isSuccess = getHosts();
            Logger2.info("DomainParser getHostConfigByUserHostIp, cloud domain: %s, ip: %s, success: %s", domain, userHostIp, isSuccess);

            if (isSuccess) {
                return;
            }
        }
    }

    /**
     * 如果云端下来的配置为空，就使用本地记录的默认域名
     */
    private void initHostConfig() {
        // Each list falls back to the defaults independently. Example: a stored config with two
        // connection domains but an empty dns_list gives connDomains from the stored config and
        // dnses from the defaults.
        HostConfig hostConfig = preferencesHelper.getHostConfig();
        connDomains.clear();
        wssDomains.clear();
        dnses.clear();
        ips.clear();

        Logger2.info("DomainParser initHostConfig cloud hostConfig: %s", gson.toJson(hostConfig));

        if (hostConfig.mconn_domain_list.isEmpty()) {
            Logger2.info("DomainParser initHostConfig use local domains");
            connDomains.addAll(defaultHostConfig.getConnDomains());
        } else {
            Logger2.info("DomainParser initHostConfig use cloud domains");
            connDomains.addAll(hostConfig.mconn_domain_list);
        }

        if (hostConfig.mws_domain_list.isEmpty()) {
            Logger2.info("DomainParser initHostConfig use local wssDomains");
            wssDomains.addAll(defaultHostConfig.getWssDomains());
        } else {
            Logger2.info("DomainParser initHostConfig use cloud wssDomains");
            wssDomains.addAll(hostConfig.mws_domain_list);
        }

        if (hostConfig.dns_list.isEmpty()) {
            Logger2.info("DomainParser initHostConfig use local dnses");
            dnses.addAll(defaultHostConfig.getDnses());
        } else {
            Logger2.info("DomainParser initHostConfig use cloud dnses");
            dnses.addAll(hostConfig.dns_list);
        }

        if (hostConfig.muse_ip_list.isEmpty()) {
            Logger2.info("DomainParser initHostConfig use local ips");
            ips.addAll(defaultHostConfig.getIps());
        } else {
            Logger2.info("DomainParser initHostConfig use cloud ips");
            ips.addAll(hostConfig.muse_ip_list);
        }

        Logger2.info("DomainParser initHostConfig use, connDomains: %s, wssDomains: %s, dnses: %s, ips: %s",
                connDomains, wssDomains, dnses, ips);
    }

    //////////////////////////////////////////////////////////////
    //
    //
    // 连通域名检查
    //
    //
    //////////////////////////////////////////////////////////////


    /**
     * 检查连通域名，并进行后续的处理
     */
    private void handleCheckConnDomain() {
        // A fresh client for the connection check, discarding any mode left from steps 1 and 2.
        httpClient = new DomainParserClient(context, gson);
        //进行获取host列表的操作
        boolean isCheckSuccess = checkConnDomain();
        if (isCheckSuccess) {
            String resultText = gson.toJson(connDomainResult);
            Logger2.info("DomainParser handleCheckConnDomain success, connDomainResult: %s", resultText);

            // The result JSON is written under the app's files directory only on success; a failed
            // check leaves any earlier file in place.
            String filePath = context.getFilesDir() + "/muse/dp/.dp_result.txt";
            Logger2.info("DomainParser handleCheckConnDomain save to file: %s", filePath);
            FileUtils2.writeText(filePath, resultText);
        } else {
            Logger2.error("DomainParser handleCheckConnDomain failed");
        }

        // Set whether or not the check passed, since getValidConnUrl falls back to the first
        // default domain. museHttp.init is called only after this assignment, so the service is
        // re-initialised once the new URL is in place.
        AppConfig2.httpsBaseUrl = getValidConnUrl();
        Logger2.info("DomainParser handleCheckConnDomain: CONN_HTTP_URL: %s", AppConfig2.httpsBaseUrl);
        museHttp.init();
    }

    /**
     * 检查连通域名
     * 1\ 使用默认域名配置的DNS进行连通性验证
     * 2\ 使用默认域名配置文件的DNS进行连通性验证
     * 3\ 若失败, 使用使用强制的ip地址访问
     *
     * @return true表示连通域名检查成功
     */
    private boolean checkConnDomain() {
        // A fresh result, so fields from an earlier run cannot leak into this one.
        connDomainResult = new DomainParseResult();

        //1、default dns
        Logger2.info("DomainParser checkConnDomain start");
        // For each domain, default DNS is tried and then every custom DNS before moving on.
        // Example: 2 domains and 3 DNS servers give up to 2 × (1 + 3) = 8 probes before the
        // fallback-IP stage. Each probe is a full hosts fetch, and every success also stores the
        // config.
        for (String domain : connDomains) {
            Logger2.info("DomainParser checkConnDomain: [%s], start by default dns", domain);
            long start = System.currentTimeMillis();

            boolean result = checkByDefaultDnsDomain(domain);
            if (result) {
                Logger2.info("DomainParser checkConnDomain: [%s], success by default dns, cost: %s", domain, System.currentTimeMillis() - start);
                onCheckSuccess(connDomainResult, DomainParseType.DEFAULT_DNS, domain, "", "");
                return true;
            } else {
                Logger2.info("DomainParser checkConnDomain: [%s], failed by default dns, cost: %s", domain, System.currentTimeMillis() - start);
            }

            //2、custom dns
            for(String dns : dnses) {
                Logger2.info("DomainParser checkConnDomain: [%s], start by custom dns: [%s]", domain, dns);
                long start2 = System.currentTimeMillis();

                boolean result2 = checkByCustomDnsDomain(domain, dns);
                if (result2) {
                    Logger2.info("DomainParser checkConnDomain: [%s], success by custom dns: [%s], cost: %s", domain, dns, System.currentTimeMillis() - start2);
                    onCheckSuccess(connDomainResult, DomainParseType.CUSTOM_DNS, domain, dns, "");
                    return true;
                } else {
                    Logger2.info("DomainParser checkConnDomain: [%s], failed by custom dns: [%s], cost: %s", domain, dns, System.currentTimeMillis() - start2);
                }
            }
        }

        //3、force ip
        Logger2.info("DomainParser checkConnDomain failed, try force ip ...");
        // The fallback-IP stage pins only the first connection domain, trying it against each IP
        // in order.
        String domain = connDomains.get(0);
        for(String ip : ips) {
            Logger2.info("DomainParser checkConnDomain: [%s], start by force ip: [%s]", domain, ip);
            long start = System.currentTimeMillis();

            boolean result = checkByForceIpDomain(domain, ip);
            if (result) {
                Logger2.info("DomainParser checkConnDomain: [%s], success by force ip: [%s], cost: %s", domain, ip, System.currentTimeMillis() - start);
                onCheckSuccess(connDomainResult, DomainParseType.FORCE_IP, domain, "", ip);
                return true;
            } else {
                Logger2.info("DomainParser checkConnDomain: [%s], failed by force ip: [%s], cost: %s", domain, ip, System.currentTimeMillis() - start);
            }
        }

        Logger2.info("DomainParser checkConnDomain all failed");
        return false;
    }


    //////////////////////////////////////////////////////////////
    //
    //
    // WebSocket域名检查
    //
    //
    //////////////////////////////////////////////////////////////


    /**
     * 检查wss域名，并进行后续的处理
     */
    private void handleCheckWssDomain() {
        // Same pattern as the connection check, with its own fresh client.
        httpClient = new DomainParserClient(context, gson);
        //进行获取host列表的操作
        boolean isCheckSuccess = checkWssDomain();
        if (isCheckSuccess) {
            Logger2.info("DomainParser handleCheckWssDomain success");
        } else {
            Logger2.error("DomainParser handleCheckWssDomain failed");
        }

        // Falls back to the first default WebSocket domain when the check failed; createConnector
        // runs after this assignment.
        AppConfig2.wssBaseUrl = getValidWssUrl();
        Logger2.info("DomainParser handleCheckWssDomain: WEBSOCKET_URL: %s", AppConfig2.wssBaseUrl);
        //websocket 连接
        museWebSocket.createConnector();
    }

    /**
     * 检查wss域名
     * 1\ 使用默认域名配置的DNS进行连通性验证
     * 2\ 使用默认域名配置文件的DNS进行连通性验证
     * 3\ 若失败, 使用使用强制的ip地址访问
     *
     * @return true表示连通域名检查成功
     */
    private boolean checkWssDomain() {
        // WebSocket domains are probed with the same getHosts request used for connection domains.
        // The order is again default DNS, then each custom DNS per domain, then fallback IPs for
        // the first domain.
        wssDomainResult = new DomainParseResult();

        //1、default dns
        Logger2.info("DomainParser checkWssDomain start");
        for (String domain : wssDomains) {
            Logger2.info("DomainParser checkWssDomain: [%s], start by default dns", domain);
            long start = System.currentTimeMillis();

            boolean result = checkByDefaultDnsDomain(domain);
            if (result) {
                Logger2.info("DomainParser checkWssDomain: [%s], success by default dns, cost: %s", domain, System.currentTimeMillis() - start);
                onCheckSuccess(wssDomainResult, DomainParseType.DEFAULT_DNS, domain, "", "");
                return true;
            } else {
                Logger2.info("DomainParser checkWssDomain: [%s], failed by default dns, cost: %s", domain, System.currentTimeMillis() - start);
            }

            //2、custom dns
            for(String dns : dnses) {
                Logger2.info("DomainParser checkWssDomain: [%s], start by custom dns: [%s]", domain, dns);
                long start2 = System.currentTimeMillis();

                boolean result2 = checkByCustomDnsDomain(domain, dns);
                if (result2) {
                    Logger2.info("DomainParser checkWssDomain: [%s], success by custom dns: [%s], cost: %s", domain, dns, System.currentTimeMillis() - start2);
                    onCheckSuccess(wssDomainResult, DomainParseType.CUSTOM_DNS, domain, dns, "");
                    return true;
                } else {
                    Logger2.info("DomainParser checkWssDomain: [%s], failed by custom dns: [%s], cost: %s", domain, dns, System.currentTimeMillis() - start2);
                }
            }
        }

        //3、force ip
        Logger2.info("DomainParser checkWssDomain failed, try force ip ...");
        String domain = wssDomains.get(0);
        for(String ip : ips) {
            Logger2.info("DomainParser checkWssDomain: [%s], start by force ip: [%s]", domain, ip);
            long start = System.currentTimeMillis();

            boolean result = checkByForceIpDomain(domain, ip);
            if (result) {
                Logger2.info("DomainParser checkWssDomain: [%s], success by force ip: [%s], cost: %s", domain, ip, System.currentTimeMillis() - start);
                onCheckSuccess(wssDomainResult, DomainParseType.FORCE_IP, domain, "", ip);
                return true;
            } else {
                Logger2.info("DomainParser checkWssDomain: [%s], failed by force ip: [%s], cost: %s", domain, ip, System.currentTimeMillis() - start);
            }
        }

        Logger2.info("DomainParser checkWssDomain all failed");
        return false;
    }


    /**
     * Each of these three reconfigures the shared httpClient and then does one hosts fetch; the
     * result is true only for an OK response.
     */
    public boolean checkByDefaultDnsDomain(String httpUrl) {
        httpClient.createDefaultDnsClient(context, httpUrl);
        return getHosts();
    }

    public boolean checkByCustomDnsDomain(String httpUrl, String dns) {
        httpClient.createCustomDnsClient(httpUrl, dns);
        return getHosts();
    }

    public boolean checkByForceIpDomain(String httpUrl, String ip) {
        httpClient.createForceIpClient(httpUrl, ip);
        return getHosts();
    }

    /**
     * 是否成功，直接保存配置文件
     */
    private boolean getHosts() {
        try {
            Logger2.info("DomainParser getHosts start");
            // blockingFirst blocks the calling thread until the first response or error. A network
            // error is rethrown here and caught below, giving false.
            HostsGetResponse ret = httpClient.getHosts().blockingFirst();
            // Every OK response stores the config and updates the SDK URL and song URL config.
            // When several probes run, the last successful one determines these values.
            if (ret.isOK()) {
                Logger2.info("DomainParser getHosts success: %s, save to sp", gson.toJson(ret));
                preferencesHelper.setHostConfig(ret.getHostConfig());
                AppConfig2.connectionBaseUrl = getValidSdkUrl(ret.getHostConfig().sdk_host);
                AppConfig2.songUrlDomainConfig = ret.getSongUrlConfig();
                return true;
            } else {
                Logger2.info("DomainParser getHosts failed errmsg error: %s", ret.getErrmsg());
            }
        } catch (Exception e) {
            Logger2.error("DomainParser getHosts failed: %s", e.getMessage());
        }
        return false;
    }

    /**
     * Fills only the fields that belong to the success type. The others keep their values from the
     * fresh instance the caller created; an unknown type sets just isSuccess and successType.
     */
    private void onCheckSuccess(DomainParseResult result, int successType, String domain, String dns, String ip) {
        result.isSuccess = true;
        result.successType = successType;

        switch (successType) {
            case DomainParseType.DEFAULT_DNS:
                Logger2.info("DomainParser onCheckSuccess default dns: %s", domain);
                result.domain = domain;
                break;
            case DomainParseType.CUSTOM_DNS:
                Logger2.info("DomainParser onCheckSuccess custom dns: %s, %s", domain, dns);
                result.domain = domain;
                result.dns = dns;
                break;
            case DomainParseType.FORCE_IP:
                Logger2.info("DomainParser onCheckSuccess force ip: %s, %s", domain, ip);
                result.domain = domain;
                result.ip = ip;
                break;
        }
    }

    /**
     * Exact string match against the list built by the last initHostConfig; an empty list gives
     * false.
     */
    public boolean isConnDomain(String httpUrl) {
        return connDomains.contains(httpUrl);
    }

    /**
     * Returns the live object, which the next check run replaces rather than updates.
     */
    public DomainParseResult getConnDomainResult() {
        return this.connDomainResult;
    }

    public boolean isWssDomain(String wssUrl) {
        return wssDomains.contains(wssUrl);
    }

    public DomainParseResult getWssDomainResult() {
        return this.wssDomainResult;
    }

    private String getValidConnUrl() {
        String domain = connDomainResult.isSuccess ? connDomainResult.domain : defaultHostConfig.getConnDomains().get(0);
        return "https://" + domain;
    }

    private String getValidWssUrl() {
        String domain = wssDomainResult.isSuccess ? wssDomainResult.domain : defaultHostConfig.getWssDomains().get(0);
        return "wss://" + domain;
    }

    /**
     * sdk域名地址
     */
    public static String getValidSdkUrl(String host) {
        if (HostUtils.isValidIp(host) || HostUtils.isDomain(host)) {
            return "https://" + host;
        }
        return "https://conn.example";
    }

}
