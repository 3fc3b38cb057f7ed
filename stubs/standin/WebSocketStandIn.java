/*
 * Runs a TLS listener that gives each accepted connection its own daemon thread, which reads one
 * HTTP request line and its headers and then takes one of four paths. A web-socket upgrade is
 * completed per RFC 6455, and the box stays in the shared boxes list until its socket ends. Paths
 * under /admin/ are answered with JSON, and /admin/box/ posts are relayed to port 9050 of the
 * earliest-listed connected box. Anything else is forwarded to the cloud server on cloudPort over
 * TLS, trusting the loaded store. The boxes list is shared by the connection threads, send and
 * relay, and send drops any box whose write fails.
 */
package standin;

import standin.SongServer.Json;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Stands in for the box's web-socket server (the room server that WebSocketManager reaches at
 * AppConfig2.wssBaseUrl, "wss://" + a domain of the host config's mws_domain_list): a TLS socket
 * that speaks RFC 6455 (the handshake and frames, JDK only). A box that connects stays connected;
 * pings are answered with pongs. An admin call of its own sends a command to the connected boxes
 * in the app's message shape (network/websocket/message: one flat JSON object whose "cmd" is a
 * WsCommand string), the way the room server does when a phone or the room desk asks:
 *
 *   POST /admin/send   body: the message, e.g. {"cmd":"switchPlayStatus","nickname":"desk"}
 *   GET /admin/boxes   how many boxes are connected
 *   POST /admin/box/PATH   body: JSON; posts it to PATH of the connected box's own HTTP server
 *       (MuseHttpServer, port BOX_PORT of the box's address), as the room's song server (MLS)
 *       sends the room commands: /api/v1/room/open, /api/v1/marquee/update,
 *       /api/v1/fire-warning/open ... A "data" object is sent as Base64 of its JSON
 *       (PayloadEncoder's shape), e.g. {"data":{"ticket_no":"T1"}}.
 *
 * Every other request on this port (the app checks a web-socket domain with the host-config call,
 * DomainParserController.checkWssDomain) is answered by the cloud stand-in it is started with.
 */
public final class WebSocketStandIn {

    private static final String GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";

    private final ServerSocket server;
    private final int cloudPort;
    private final SSLContext trust;
    private final List<Box> boxes = new CopyOnWriteArrayList<>();

    /** Listens on port (0: a free one) with the cloud stand-in's TLS key; the rest goes to cloudPort. */
    public WebSocketStandIn(int port, SSLContext ssl, File tlsDir, int cloudPort) throws Exception {
        this.server = ssl.getServerSocketFactory().createServerSocket(port);
        this.cloudPort = cloudPort;
        KeyStore ks = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(StandInServer.trustStore(tlsDir))) {
            ks.load(in, StandInServer.PASSWORD.toCharArray());
        }
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(ks);
        this.trust = SSLContext.getInstance("TLS");
        this.trust.init(null, tmf.getTrustManagers(), null);
        Thread accept = new Thread(this::accept, "ws-standin");
        accept.setDaemon(true);
        accept.start();
    }

    public int port() {
        return server.getLocalPort();
    }

    /** How many boxes are connected now. */
    public int boxes() {
        return boxes.size();
    }

    /** Sends one message text to every connected box; returns how many got it. */
    public int send(String message) {
        int sent = 0;
        for (Box box : boxes) {
            try {
                box.frame(0x1, message.getBytes(StandardCharsets.UTF_8));
                sent++;
            } catch (IOException e) {
                boxes.remove(box);
            }
        }
        if (sent > 0) {
            System.out.println("ws: sent to " + sent + " box(es): " + message);
        }
        return sent;
    }

    public void stop() {
        try {
            server.close();
        } catch (IOException ignored) {
        }
        for (Box box : boxes) {
            box.close();
        }
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                Thread t = new Thread(() -> serve(socket), "ws-standin-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                if (!server.isClosed()) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void serve(Socket socket) {
        try {
            InputStream in = socket.getInputStream();
            OutputStream out = socket.getOutputStream();
            String[] line = readLine(in).split(" ");
            Map<String, String> headers = new LinkedHashMap<>();
            for (String h = readLine(in); !h.isEmpty(); h = readLine(in)) {
                int colon = h.indexOf(':');
                if (colon > 0) {
                    headers.put(h.substring(0, colon).trim().toLowerCase(Locale.ROOT), h.substring(colon + 1).trim());
                }
            }
            if (line.length < 2) {
                socket.close();
                return;
            }
            if ("websocket".equalsIgnoreCase(headers.get("upgrade")) && headers.containsKey("sec-websocket-key")) {
                open(socket, in, out, headers.get("sec-websocket-key"));
                return;
            }
            byte[] body = in.readNBytes(Integer.parseInt(headers.getOrDefault("content-length", "0")));
            if (line[1].startsWith("/admin/box/")) {
                relay(out, socket, line[1].substring("/admin/box".length()), new String(body, StandardCharsets.UTF_8));
            } else if (line[1].startsWith("/admin/")) {
                answer(out, 200, "application/json; charset=utf-8", admin(line[0], line[1], new String(body, StandardCharsets.UTF_8)));
            } else {
                forward(out, line[0], line[1], headers, body);
            }
            socket.close();
        } catch (Exception e) {
            if (!server.isClosed()) {
                System.out.println("ws stand-in: " + e);
            }
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    // ---- the admin call

    private byte[] admin(String method, String path, String body) {
        Map<String, Object> answer = new LinkedHashMap<>();
        if ("GET".equals(method) && "/admin/boxes".equals(path)) {
            answer.putAll(StandInServer.error(0, ""));
            answer.put("boxes", boxes.size());
            return Json.write(answer).getBytes(StandardCharsets.UTF_8);
        }
        if (!"POST".equals(method) || !"/admin/send".equals(path)) {
            return error(answer, StandInServer.ERR_BAD_REQUEST, "the admin calls are POST /admin/send and GET /admin/boxes");
        }
        Object message;
        try {
            message = Json.parse(body.trim());
        } catch (RuntimeException e) {
            return error(answer, StandInServer.ERR_BAD_REQUEST, "the message is not JSON: " + e.getMessage());
        }
        if (!(message instanceof Map) || !(((Map<?, ?>) message).get("cmd") instanceof String)) {
            return error(answer, StandInServer.ERR_BAD_REQUEST, "a message is a JSON object with a cmd");
        }
        int sent = send(Json.write(message));
        if (sent == 0) {
            return error(answer, 404, "no box is connected");
        }
        answer.put("errcode", 0);
        answer.put("errmsg", "");
        answer.put("boxes", sent);
        return Json.write(answer).getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] error(Map<String, Object> answer, int code, String message) {
        answer.putAll(StandInServer.error(code, message));
        System.out.println("ws admin: " + message);
        return Json.write(answer).getBytes(StandardCharsets.UTF_8);
    }

    /** The port of the box's own HTTP server (MuseHttpServer listens on it). */
    static final int BOX_PORT = 9050;

    private void relay(OutputStream out, Socket admin, String path, String body) throws IOException {
        Map<String, Object> answer = new LinkedHashMap<>();
        if (boxes.isEmpty()) {
            answer(out, 200, "application/json", error(answer, 404, "no box is connected"));
            return;
        }
        Object json;
        try {
            json = body.trim().isEmpty() ? new LinkedHashMap<>() : Json.parse(body.trim());
        } catch (RuntimeException e) {
            answer(out, 200, "application/json", error(answer, StandInServer.ERR_BAD_REQUEST, "the body is not JSON: " + e.getMessage()));
            return;
        }
        if (json instanceof Map && ((Map<?, ?>) json).get("data") instanceof Map) {
            Map<String, Object> sent = Json.object(json);
            sent.put("data", Base64.getEncoder().encodeToString(Json.write(sent.get("data")).getBytes(StandardCharsets.UTF_8)));
            json = sent;
        }
        String host = boxes.get(0).socket.getInetAddress().getHostAddress();
        HttpURLConnection c = (HttpURLConnection) new URL("http://" + (host.contains(":") ? "[" + host + "]" : host)
                + ":" + BOX_PORT + path).openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("Content-Type", "application/json");
        c.setDoOutput(true);
        try {
            c.getOutputStream().write(Json.write(json).getBytes(StandardCharsets.UTF_8));
            int status = c.getResponseCode();
            InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
            byte[] reply = in == null ? new byte[0] : in.readAllBytes();
            System.out.println("box " + host + ": POST " + path + " -> " + status + " " + new String(reply, StandardCharsets.UTF_8));
            answer(out, status, c.getContentType(), reply);
        } catch (IOException e) {
            answer(out, 200, "application/json", error(answer, 502, "the box's server did not answer: " + e));
        }
    }

    // ---- other requests: answered by the cloud stand-in

    private void forward(OutputStream out, String method, String path, Map<String, String> headers, byte[] body) throws IOException {
        HttpsURLConnection c = (HttpsURLConnection) new URL("https://127.0.0.1:" + cloudPort + path).openConnection();
        c.setSSLSocketFactory(trust.getSocketFactory());
        c.setRequestMethod(method);
        if (headers.containsKey("content-type")) {
            c.setRequestProperty("Content-Type", headers.get("content-type"));
        }
        if (body.length > 0) {
            c.setDoOutput(true);
            c.getOutputStream().write(body);
        }
        int status = c.getResponseCode();
        InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
        byte[] answer = in == null ? new byte[0] : in.readAllBytes();
        answer(out, status, c.getContentType(), answer);
    }

    private static void answer(OutputStream out, int status, String type, byte[] body) throws IOException {
        String head = "HTTP/1.1 " + status + (status == HttpURLConnection.HTTP_OK ? " OK" : " Status") + "\r\n"
                + "Content-Type: " + (type == null ? "application/json" : type) + "\r\n"
                + "Content-Length: " + body.length + "\r\nConnection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.ISO_8859_1));
        out.write(body);
        out.flush();
    }

    // ---- the web socket (RFC 6455)

    private void open(Socket socket, InputStream in, OutputStream out, String key) throws Exception {
        String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                .digest((key + GUID).getBytes(StandardCharsets.ISO_8859_1)));
        out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.flush();
        Box box = new Box(socket, out);
        boxes.add(box);
        System.out.println("ws: box connected from " + socket.getRemoteSocketAddress());
        ByteArrayOutputStream message = new ByteArrayOutputStream();
        try {
            while (true) {
                int b0 = in.read();
                int b1 = in.read();
                if (b0 < 0 || b1 < 0) {
                    break;
                }
                long len = b1 & 0x7f;
                if (len == 126) {
                    len = (in.read() << 8) | in.read();
                } else if (len == 127) {
                    len = 0;
                    for (int i = 0; i < 8; i++) {
                        len = (len << 8) | in.read();
                    }
                }
                byte[] mask = (b1 & 0x80) != 0 ? in.readNBytes(4) : null;
                byte[] payload = in.readNBytes((int) len);
                for (int i = 0; mask != null && i < payload.length; i++) {
                    payload[i] ^= mask[i % 4];
                }
                int opcode = b0 & 0x0f;
                if (opcode == 0x8) {
                    box.frame(0x8, payload);
                    break;
                } else if (opcode == 0x9) {
                    box.frame(0xA, payload);
                } else if (opcode == 0x0 || opcode == 0x1 || opcode == 0x2) {
                    message.write(payload);
                    if ((b0 & 0x80) != 0) {
                        System.out.println("ws: box says " + message.toString(StandardCharsets.UTF_8));
                        message.reset();
                    }
                }
            }
        } finally {
            boxes.remove(box);
            box.close();
            System.out.println("ws: box disconnected");
        }
    }

    /** One connected box: frames to it are written whole, one at a time. */
    private static final class Box {
        private final Socket socket;
        private final OutputStream out;

        Box(Socket socket, OutputStream out) {
            this.socket = socket;
            this.out = out;
        }

        synchronized void frame(int opcode, byte[] payload) throws IOException {
            ByteArrayOutputStream f = new ByteArrayOutputStream();
            f.write(0x80 | opcode);
            if (payload.length < 126) {
                f.write(payload.length);
            } else if (payload.length < 65536) {
                f.write(126);
                f.write(payload.length >> 8);
                f.write(payload.length & 0xff);
            } else {
                f.write(127);
                for (int i = 7; i >= 0; i--) {
                    f.write((int) ((long) payload.length >> (8 * i)) & 0xff);
                }
            }
            f.write(payload);
            out.write(f.toByteArray());
            out.flush();
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b = in.read(); b >= 0 && b != '\n'; b = in.read()) {
            if (b != '\r') {
                line.write(b);
            }
        }
        return line.toString(StandardCharsets.ISO_8859_1);
    }
}
