package standin;

import standin.SongServer.Json;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stands in for the box's cloud API (the main server of ApiService at AppConfig2.httpsBaseUrl, and
 * the host-config call of DomainParserService): an HTTPS server on the JDK's HttpsServer that
 * answers each call in the app's own request and response shapes (JSON keys are the request and
 * response classes' field names; "data" and "encrypted_data" fields carry Base64 of a JSON map, as
 * PayloadEncoder writes them), computed from the request and from the JSON files under
 * DATA/cloud/; the packages that the app lists and the upgrade pack name are small APK-like files
 * it makes (/apps/PACKAGE-VERSIONCODE.apk). The login and box-info calls answer from what the box
 * sends; the licence and activation calls always refuse (the app's licence error codes); payment orders stay unpaid.
 * It also starts standin.SongServer (the LAN song server) when that class is there.
 *
 * Start: java stubs/standin/StandInServer.java --port 8443 --data stubs/standin/data
 * Options: --port N (HTTPS, 8443), --data DIR (stubs/standin/data), --tls DIR (target/standin:
 * its key and the trust store a client needs, made with the JDK's keytool on first start),
 * --song-port N (8150, the song server's port), --ws-port N (8444, the web-socket stand-in,
 * WebSocketStandIn).
 */
public final class StandInServer {

    /** The app's licence error codes (SettingsStore): missing, refused. */
    static final int ERR_LICENSE_MISSING = 10000904;
    static final int ERR_LICENSE_REFUSED = 10000905;
    /** A request the stand-in cannot read or that lacks what the call needs. */
    static final int ERR_BAD_REQUEST = 400;
    /** PayOrderStatusResponse.status of an order nobody paid. */
    static final int ORDER_UNPAID = 0;

    private final File cloudDir;
    private final Map<String, BiFunction<Map<String, Object>, HttpExchange, Map<String, Object>>> calls = new LinkedHashMap<>();
    private final Map<String, Integer> orders = new LinkedHashMap<>();
    private HttpsServer server;
    private SSLContext ssl;
    private WebSocketStandIn webSocket;

    public StandInServer(File dataDir) {
        this.cloudDir = new File(dataDir, "cloud");
        route();
    }

    public static void main(String[] args) throws Exception {
        int port = 8443;
        int songPort = 8150;
        int wsPort = 8444;
        File data = new File("stubs/standin/data");
        File tls = new File("target/standin");
        for (int i = 0; i + 1 < args.length; i += 2) {
            switch (args[i]) {
                case "--port": port = Integer.parseInt(args[i + 1]); break;
                case "--data": data = new File(args[i + 1]); break;
                case "--tls": tls = new File(args[i + 1]); break;
                case "--song-port": songPort = Integer.parseInt(args[i + 1]); break;
                case "--ws-port": wsPort = Integer.parseInt(args[i + 1]); break;
                default: throw new IllegalArgumentException("unknown option " + args[i]);
            }
        }
        StandInServer standIn = new StandInServer(data);
        standIn.start(port, tls);
        System.out.println("cloud API stand-in: https://127.0.0.1:" + standIn.port() + " (data " + data + ")");
        System.out.println("trust store for the box: " + trustStore(tls).getPath());
        System.out.println("web-socket stand-in: wss://127.0.0.1:" + standIn.startWebSocket(wsPort, tls).port()
                + " (admin: POST /admin/send on it)");
        SongServer.start(songPort, new File(data, "songserver"));
        System.out.println("song server stand-in: http://127.0.0.1:" + songPort);
    }

    /** Listens on port (0: a free one) with the key in tlsDir, made there if missing. */
    public void start(int port, File tlsDir) throws Exception {
        File keys = ensureKeys(tlsDir);
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keys)) {
            ks.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        this.ssl = ssl;
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /**
     * Starts the web-socket stand-in on port (0: a free one) with this server's key; the host
     * config this server answers then names it as the web-socket domain.
     */
    public WebSocketStandIn startWebSocket(int port, File tlsDir) throws Exception {
        webSocket = new WebSocketStandIn(port, ssl, tlsDir, port());
        return webSocket;
    }

    public void stop() {
        if (webSocket != null) {
            webSocket.stop();
        }
        server.stop(0);
    }

    // ---- TLS: a self-signed key for 127.0.0.1/localhost and a trust store holding its certificate

    static final String PASSWORD = "standin";

    /** The trust store (JKS, certificate only) that a client of this stand-in trusts. */
    public static File trustStore(File tlsDir) {
        return new File(tlsDir, "trust.jks");
    }

    static synchronized File ensureKeys(File tlsDir) throws IOException, InterruptedException {
        File keys = new File(tlsDir, "standin.p12");
        File trust = trustStore(tlsDir);
        if (keys.isFile() && trust.isFile()) {
            return keys;
        }
        tlsDir.mkdirs();
        keys.delete();
        trust.delete();
        File cert = new File(tlsDir, "standin.cer");
        keytool("-genkeypair", "-alias", "standin", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=localhost", "-ext", "SAN=ip:127.0.0.1,dns:localhost",
                "-storetype", "PKCS12", "-keystore", keys.getPath(), "-storepass", PASSWORD, "-keypass", PASSWORD);
        keytool("-exportcert", "-alias", "standin", "-keystore", keys.getPath(), "-storepass", PASSWORD,
                "-file", cert.getPath());
        keytool("-importcert", "-noprompt", "-alias", "standin", "-file", cert.getPath(),
                "-storetype", "JKS", "-keystore", trust.getPath(), "-storepass", PASSWORD);
        return keys;
    }

    private static void keytool(String... args) throws IOException, InterruptedException {
        List<String> command = new ArrayList<>();
        command.add(new File(System.getProperty("java.home"), "bin/keytool").getPath());
        command.addAll(List.of(args));
        Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) {
            throw new IOException("keytool failed: " + out);
        }
    }

    // ---- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith(CDN)) {
                sendPicture(ex, path);
                return;
            }
            if (path.startsWith("/apps/") && (path.endsWith(".apk") || new File(cloudDir, path.substring(1)).isFile())) {
                sendApk(ex, path.substring("/apps/".length()));
                return;
            }
            BiFunction<Map<String, Object>, HttpExchange, Map<String, Object>> call = calls.get(path);
            if (call == null) {
                send(ex, 404, error(404, "no such call: " + path));
                return;
            }
            Map<String, Object> request = readRequest(ex);
            Map<String, Object> answer = call.apply(request, ex);
            System.out.println(ex.getRequestMethod() + " " + path + " -> " + answer.get("errcode"));
            send(ex, 200, answer);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 200, error(ERR_BAD_REQUEST, String.valueOf(e.getMessage())));
        }
    }

    /** The JSON body, or the form fields, or the query parameters, as one map. */
    private static Map<String, Object> readRequest(HttpExchange ex) throws IOException {
        Map<String, Object> request = new LinkedHashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            request.putAll(form(query));
        }
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        if (body.startsWith("{")) {
            request.putAll(Json.object(Json.parse(body)));
        } else if (!body.isEmpty()) {
            request.putAll(form(body));
        }
        return request;
    }

    private static Map<String, Object> form(String text) {
        Map<String, Object> fields = new LinkedHashMap<>();
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private static void send(HttpExchange ex, int status, Map<String, Object> answer) throws IOException {
        byte[] bytes = Json.write(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The public CDN's path here: pictures (singer pictures, icons) by their relative path. */
    static final String CDN = "/cdn/";

    /**
     * A picture of the CDN: the file of that path under cloud/cdn/ if there is one, else a small
     * placeholder PNG made for the path. The CDN's image-processing query (size, format) is
     * ignored.
     */
    private void sendPicture(HttpExchange ex, String path) throws IOException {
        String name = path.substring(CDN.length());
        File file = new File(new File(cloudDir, "cdn"), name);
        byte[] bytes = file.isFile() && file.getCanonicalPath().startsWith(new File(cloudDir, "cdn").getCanonicalPath())
                ? Files.readAllBytes(file.toPath()) : SongServer.picture(name);
        System.out.println(ex.getRequestMethod() + " " + path + " -> " + bytes.length + " bytes");
        ex.getResponseHeaders().set("Content-Type", file.isFile() ? "application/octet-stream" : "image/png");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- the calls

    private void route() {
        calls.put("/mad-api/v2/muse/conf/get", this::hostConfig);
        calls.put("/mad-api/v1/ping", (r, ex) -> ok());
        calls.put("/mad-api/v1/box/login", this::login);
        calls.put("/mad-api/v1/box-info/check", this::checkBoxInfo);
        calls.put("/mad-api/v1/box-info/report", this::reportBoxInfo);
        calls.put("/mad-api/v1/sys-config/get", this::sysConfig);
        calls.put("/mad-api/v1/store/get", (r, ex) -> ok(file("store.json")));
        calls.put("/mad-api/v1/box-upgrade/get", this::upgrade);
        calls.put("/mad-api/v1/mls-db/upgrade/check", (r, ex) -> ok());
        calls.put("/mad-api/v1/skin-banner/list", this::banners);
        calls.put("/mad-api/v1/app-store/list", this::appStore);
        calls.put("/mad-api/v1/song-comment/list", this::songComments);
        calls.put("/mad-api/v1/song-record/create", this::songRecord);
        calls.put("/mad-api/v1/song-rating/get", this::songRating);
        calls.put("/mad-api/v1/qrcode/get", this::qrcode);
        calls.put("/mad-api/v1/upload-token/get", this::uploadToken);
        calls.put("/mad-api/v1/third-cache/get", (r, ex) -> ok());
        calls.put("/mad-api/v1/mpck-info/get", (r, ex) -> ok());
        // the licence and activation calls always refuse
        calls.put("/mad-api/v1/license/get", (r, ex) -> error(ERR_LICENSE_MISSING, "no licence for this box"));
        calls.put("/mad-api/v1/license/activate", (r, ex) -> error(ERR_LICENSE_REFUSED, "activation refused"));
        calls.put("/mad-api/v1/activate/qrcode/get", (r, ex) -> error(ERR_LICENSE_REFUSED, "activation refused"));
        calls.put("/mad-api/v1/activate/status/get", (r, ex) -> error(ERR_LICENSE_REFUSED, "activation refused"));
        calls.put("/mad-api/v1/activate/serial-no/check", (r, ex) -> error(ERR_LICENSE_REFUSED, "serial number refused"));
        calls.put("/mad-api/v1/gift-code/exchange", (r, ex) -> error(ERR_LICENSE_REFUSED, "gift code refused"));
        calls.put("/mad-api/v1/mi-token/get", (r, ex) -> error(ERR_LICENSE_REFUSED, "no token for this box"));
        // payment: options are listed, orders are made and stay unpaid
        calls.put("/mad-api/v1/recharge-option/list", (r, ex) -> ok(file("recharge-options.json")));
        calls.put("/mad-api/v1/paysing/recharge-option/get", this::paysingOption);
        calls.put("/mad-api/v1/pay-order/create", this::createOrder);
        calls.put("/mad-api/v1/pay-order/status/get", this::orderStatus);
        calls.put("/mad-api/v1/cavca/qrcode/get", this::createOrder);
        calls.put("/mad-api/v1/cavca/order-status/get", this::orderStatus);
        // reports: taken and acknowledged
        for (String report : new String[] {"box-order/report", "skin-banner/action/report", "song-score/report",
                "op/report", "box-scene/report", "file/report", "disco-mode/report", "signature/report",
                "cavca/charge/report", "box-crash-log/create"}) {
            calls.put("/mad-api/v1/" + report, (r, ex) -> ok());
        }
    }

    /**
     * The host config: the host the box reached this stand-in at is its API and web-socket
     * domain, and the address it came in on is the forced IP for that domain.
     */
    private Map<String, Object> hostConfig(Map<String, Object> r, HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null || host.isEmpty()) {
            host = ex.getLocalAddress().getAddress().getHostAddress() + ":" + ex.getLocalAddress().getPort();
        }
        String name = host.startsWith("[") ? host.substring(0, host.indexOf(']') + 1) : host.replaceAll(":\\d+$", "");
        Map<String, Object> config = new LinkedHashMap<>();
        config.put("mconn_domain_list", List.of(host));
        config.put("mws_domain_list", List.of(webSocket != null ? name + ":" + webSocket.port() : host));
        config.put("dns_list", List.of());
        config.put("muse_ip_list", List.of(ex.getLocalAddress().getAddress().getHostAddress()));
        config.put("sdk_host", name);
        // song files come from the song server, not from here: no song URL domain of its own
        Map<String, Object> songUrls = new LinkedHashMap<>();
        songUrls.put("song_url_domain_list", List.of());
        songUrls.put("song_url_dns_list", List.of());
        Map<String, Object> answer = ok();
        answer.put("host_config", config);
        answer.put("song_url_config", songUrls);
        return answer;
    }

    /** Logs a box in when it names itself: encrypted_data carries its device_id. */
    private Map<String, Object> login(Map<String, Object> r, HttpExchange ex) {
        Map<String, Object> device = payload(r.get("encrypted_data"));
        if (isEmpty(device.get("device_id"))) {
            return error(ERR_BAD_REQUEST, "the box sent no device id");
        }
        System.out.println("login: device " + device.get("device_id") + ", model " + device.get("model")
                + ", sn " + r.get("sn") + ", mode " + r.get("mode"));
        return ok();
    }

    /** The box info is in order when it names the device and its model. */
    private Map<String, Object> checkBoxInfo(Map<String, Object> r, HttpExchange ex) {
        Map<String, Object> info = payload(r.get("data"));
        if (isEmpty(info.get("device_id")) || isEmpty(info.get("model"))) {
            return error(ERR_BAD_REQUEST, "box info without device id or model");
        }
        return ok();
    }

    private Map<String, Object> reportBoxInfo(Map<String, Object> r, HttpExchange ex) {
        if (isEmpty(r.get("sn")) && payload(r.get("data")).isEmpty()) {
            return error(ERR_BAD_REQUEST, "box report without serial number or data");
        }
        return ok();
    }

    /**
     * The config of sys-config.json, for the model and channel the request names. An empty
     * cdn_path (the public CDN the box reads relative picture paths under) is this stand-in's
     * /cdn/, at the host the box reached it at.
     */
    private Map<String, Object> sysConfig(Map<String, Object> r, HttpExchange ex) {
        Map<String, Object> params = payload(r.get("data"));
        Map<String, Object> config = file("sys-config.json");
        if (isEmpty(config.get("cdn_path"))) {
            String host = ex.getRequestHeaders().getFirst("Host");
            if (host == null || host.isEmpty()) {
                host = ex.getLocalAddress().getAddress().getHostAddress() + ":" + ex.getLocalAddress().getPort();
            }
            config.put("cdn_path", "https://" + host + CDN);
        }
        Object byModel = config.remove("by_model");
        if (byModel instanceof Map && params.get("model") != null) {
            Object own = ((Map<?, ?>) byModel).get(String.valueOf(params.get("model")));
            if (own instanceof Map) {
                config.putAll(Json.object(own));
            }
        }
        return ok(config);
    }

    /**
     * The pack of upgrade.json (as a Base64 payload) when its version code is higher than the
     * box's app_vc; none otherwise. Its packages are served here (see download).
     */
    private Map<String, Object> upgrade(Map<String, Object> r, HttpExchange ex) {
        Map<String, Object> params = payload(r.get("data"));
        Map<String, Object> upgrade = file("upgrade.json");
        long boxVc = number(params.get("app_vc"));
        long newVc = number(upgrade.get("vc"));
        Map<String, Object> answer = ok();
        List<Object> pkgs = new ArrayList<>();
        for (Object p : Json.array(upgrade.get("pkgs"))) {
            Map<String, Object> pkg = Json.object(p);
            pkg.putIfAbsent("vc", upgrade.get("vc"));
            pkg.putIfAbsent("vn", upgrade.get("vn"));
            pkgs.add(download(pkg, ex));
        }
        upgrade.put("pkgs", pkgs);
        answer.put("result", params.containsKey("app_vc") && newVc > boxVc ? Base64.getEncoder().encodeToString(
                Json.write(upgrade).getBytes(StandardCharsets.UTF_8)) : "");
        return answer;
    }

    /** The banners made for the requested screen size; all of them when none is. */
    private Map<String, Object> banners(Map<String, Object> r, HttpExchange ex) {
        List<Object> all = Json.array(file("banners.json").get("list"));
        List<Object> sized = new ArrayList<>();
        for (Object b : all) {
            Map<String, Object> banner = Json.object(b);
            if (number(banner.get("width")) == number(r.get("width")) && number(banner.get("height")) == number(r.get("height"))) {
                sized.add(banner);
            }
        }
        return ok(Map.of("list", sized.isEmpty() ? all : sized));
    }

    /** The apps of the requested type, the desktop ones only when is_desktop is set. */
    private Map<String, Object> appStore(Map<String, Object> r, HttpExchange ex) {
        List<Object> list = new ArrayList<>();
        for (Object a : Json.array(file("apps.json").get("list"))) {
            Map<String, Object> app = Json.object(a);
            boolean typeFits = isEmpty(r.get("type")) || String.valueOf(r.get("type")).equals(app.get("type"));
            boolean desktopFits = !Boolean.TRUE.equals(r.get("is_desktop")) || Boolean.TRUE.equals(app.get("desktop"));
            if (typeFits && desktopFits) {
                list.add(download(app, ex));
            }
        }
        return ok(Map.of("list", list));
    }

    /** The comments of the requested song. */
    private Map<String, Object> songComments(Map<String, Object> r, HttpExchange ex) {
        if (isEmpty(r.get("song_id"))) {
            return error(ERR_BAD_REQUEST, "no song_id");
        }
        Object list = file("song-comments.json").get(String.valueOf(r.get("song_id")));
        return ok(Map.of("list", list == null ? List.of() : list));
    }

    /** A record of the sung media: its id is the media and file, its QR code points at it. */
    private Map<String, Object> songRecord(Map<String, Object> r, HttpExchange ex) {
        if (isEmpty(r.get("media_id"))) {
            return error(ERR_BAD_REQUEST, "no media_id");
        }
        String id = isEmpty(r.get("record_id")) ? r.get("media_id") + "-" + Math.abs(String.valueOf(r.get("fid")).hashCode()) : String.valueOf(r.get("record_id"));
        Map<String, Object> answer = ok();
        answer.put("record_id", id);
        answer.put("qrcode", base(ex) + "/record/" + id);
        return answer;
    }

    private Map<String, Object> songRating(Map<String, Object> r, HttpExchange ex) {
        if (isEmpty(r.get("qr_code"))) {
            return error(ERR_BAD_REQUEST, "no qr_code");
        }
        Map<String, Object> answer = ok();
        answer.put("qr_code", r.get("qr_code"));
        answer.put("rating", 0);
        return answer;
    }

    private Map<String, Object> qrcode(Map<String, Object> r, HttpExchange ex) {
        Map<String, Object> answer = ok();
        answer.put("qrcode", base(ex) + "/box");
        return answer;
    }

    /** An upload token that names the requesting address, and the form-upload URL. */
    private Map<String, Object> uploadToken(Map<String, Object> r, HttpExchange ex) {
        Map<String, Object> answer = ok();
        answer.put("uptoken", Base64.getEncoder().encodeToString(
                ("upload:" + ex.getRemoteAddress().getAddress().getHostAddress()).getBytes(StandardCharsets.UTF_8)));
        answer.put("upload_url", base(ex) + "/upload");
        return answer;
    }

    private Map<String, Object> paysingOption(Map<String, Object> r, HttpExchange ex) {
        Map<String, Object> option = file("paysing-option.json");
        option.put("code_url", base(ex) + "/pay/paysing");
        return ok(Map.of("option", option));
    }

    /** A new order for a listed option; nobody ever pays it. */
    private synchronized Map<String, Object> createOrder(Map<String, Object> r, HttpExchange ex) {
        String option = String.valueOf(r.getOrDefault("option_id", ""));
        boolean listed = option.isEmpty();
        for (Object o : Json.array(file("recharge-options.json").get("list"))) {
            listed |= option.equals(Json.object(o).get("id"));
        }
        if (!listed) {
            return error(ERR_BAD_REQUEST, "no such option: " + option);
        }
        String id = "order-" + (orders.size() + 1);
        orders.put(id, ORDER_UNPAID);
        Map<String, Object> answer = ok();
        answer.put("order_id", id);
        answer.put("code_url", base(ex) + "/pay/" + id);
        return answer;
    }

    private synchronized Map<String, Object> orderStatus(Map<String, Object> r, HttpExchange ex) {
        Object id = r.get("order_id");
        if (id != null && !orders.containsKey(String.valueOf(id))) {
            return error(ERR_BAD_REQUEST, "no such order: " + id);
        }
        Map<String, Object> answer = ok();
        answer.put("status", ORDER_UNPAID);
        return answer;
    }

    // ---- packages: small APK-like files made from their names, served under /apps/

    /**
     * The package as the box reads it: its url ("apps/NAME.apk") on this stand-in's address as the
     * box reached it ("apps/PACKAGE-VERSIONCODE.apk" when the data names none), its size, and its
     * MD5 unless the data names one (a data file may describe a broken package).
     */
    private Map<String, Object> download(Map<String, Object> pkg, HttpExchange ex) {
        Object url = isEmpty(pkg.get("url")) ? "apps/" + pkg.get("pkg") + "-" + number(pkg.get("vc")) + ".apk" : pkg.get("url");
        String name = String.valueOf(url).substring(String.valueOf(url).lastIndexOf('/') + 1);
        byte[] apk = apk(name);
        pkg.put("url", base(ex) + "/apps/" + name);
        pkg.put("size", apk.length);
        if (isEmpty(pkg.get("md5"))) {
            pkg.put("md5", md5(apk));
        }
        List<Object> patches = new ArrayList<>();
        for (Object p : Json.array(pkg.get("patches"))) {
            Map<String, Object> patch = Json.object(p);
            String patchName = String.valueOf(patch.get("url")).substring(String.valueOf(patch.get("url")).lastIndexOf('/') + 1);
            patch.put("url", base(ex) + "/apps/" + patchName);
            if (isEmpty(patch.get("md5"))) {
                patch.put("md5", md5(apk(patchName)));
            }
            patches.add(patch);
        }
        if (!patches.isEmpty()) {
            pkg.put("patches", patches);
        }
        return pkg;
    }

    /**
     * The file NAME of DATA/cloud/apps/ when the data has one (such as a patch); else NAME.apk
     * ("PACKAGE-VERSIONCODE.apk"): a zip whose manifest entry names the package and its version,
     * the same bytes on every call.
     */
    byte[] apk(String name) {
        File shipped = new File(cloudDir, "apps/" + name);
        if (shipped.isFile()) {
            try {
                return Files.readAllBytes(shipped.toPath());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        String base = name.endsWith(".apk") ? name.substring(0, name.length() - 4) : name;
        int dash = base.lastIndexOf('-');
        String manifest = "package=" + (dash > 0 ? base.substring(0, dash) : base) + "\n"
                + "versionCode=" + (dash > 0 ? base.substring(dash + 1) : "1") + "\n";
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
            java.util.zip.ZipEntry entry = new java.util.zip.ZipEntry("AndroidManifest.txt");
            entry.setTime(0);
            zip.putNextEntry(entry);
            zip.write(manifest.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    private void sendApk(HttpExchange ex, String name) throws IOException {
        byte[] apk = apk(name);
        System.out.println(ex.getRequestMethod() + " /apps/" + name + " -> " + apk.length + " bytes");
        ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        if (ex.getRequestMethod().equals("HEAD")) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(apk.length));
            ex.sendResponseHeaders(200, -1);
            ex.close();
            return;
        }
        ex.sendResponseHeaders(200, apk.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(apk);
        }
    }

    static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- helpers

    private static String base(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return "https://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort());
    }

    private Map<String, Object> file(String name) {
        try {
            return Json.object(Json.parse(new String(Files.readAllBytes(new File(cloudDir, name).toPath()), StandardCharsets.UTF_8)));
        } catch (IOException e) {
            throw new IllegalStateException("data file " + name + ": " + e.getMessage());
        }
    }

    /** The JSON map a Base64 payload carries; empty when there is none or it is not one. */
    static Map<String, Object> payload(Object data) {
        if (isEmpty(data)) {
            return new LinkedHashMap<>();
        }
        try {
            Object json = Json.parse(new String(Base64.getDecoder().decode(String.valueOf(data).trim()), StandardCharsets.UTF_8));
            return json instanceof Map ? Json.object(json) : new LinkedHashMap<>();
        } catch (IllegalArgumentException e) {
            return new LinkedHashMap<>();
        }
    }

    private static boolean isEmpty(Object value) {
        return value == null || String.valueOf(value).isEmpty();
    }

    private static long number(Object value) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            return value == null ? 0 : Long.parseLong(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Map<String, Object> ok() {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("errcode", 0);
        answer.put("errmsg", "");
        return answer;
    }

    private static Map<String, Object> ok(Map<String, ?> fields) {
        Map<String, Object> answer = ok();
        answer.putAll(fields);
        return answer;
    }

    static Map<String, Object> error(int code, String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("errcode", code);
        answer.put("errmsg", message);
        answer.put("errdetail", message);
        return answer;
    }
}
