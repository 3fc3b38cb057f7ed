/*
 * Stand-in for the song server on the LAN (MLS, "http://<host>:8150"), which no registry serves:
 * the box finds it at the address LocalServerViewModel.startLocalServer builds (the store's NAS or
 * LAN address, else this box itself, "localhost") and talks to it through MuseHttpService's MlsApi;
 * VideoDownloader fetches the age-test files from it and the player SDK stand-in's SongDownloader
 * names media files as <host>/media/<musicno>. This copy answers those calls in the app's own shapes
 * (request JSON keys are the request classes' field names, answers the response classes' fields),
 * computing each answer from the request and from the data files of its data directory: songs.json,
 * singers.json, playlists.json, server.json, media/<song id>.<ext> and age-test/ (a playlist's
 * relative image_url is answered as this server's /image/<path>, a placeholder PNG unless the file
 * is there; StandInServer's CDN pictures use the same placeholder). What the app
 * changes (favourites, clicks, downloads, room-service calls, configs, custom public play, video
 * broadcasts, database syncs) is kept in memory for the life of the server. JDK only.
 *
 *   java stubs/standin/SongServer.java --port 8150 --data stubs/standin/data/songserver
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

/**
 * A JDK HttpServer hands every request to handle, which serves files for /media/, /age-test/ and
 * /image/ and otherwise parses a JSON body and dispatches on the path in answer. The song, singer
 * and playlist lists and config are read once in the constructor and are not written after that.
 * The in-memory state below changes only inside answer, which handle calls while holding this
 * object's lock, so concurrent requests see one change at a time.
 */
public final class SongServer {

    /** errcode of a request that lacks what the call needs. */
    static final int ERR_BAD_REQUEST = 10001;
    /** errcode of a song, singer or item that the data does not have. */
    static final int ERR_NOT_FOUND = 10004;

    /**
     * Root of every file the server reads; a file request is served only when the file's canonical
     * path starts with this directory's canonical path.
     */
    private final File dataDir;
    /**
     * Each entry is one JSON object of songs.json; findById compares ids with equals against a
     * String, so ids in the data must be JSON strings to be found.
     */
    private final List<Map<String, Object>> songs;
    private final List<Map<String, Object>> singers;
    private final List<Map<String, Object>> playlists;
    /** The web address of this server's pictures, for the host the request reached it at. */
    private String imageBase = "";
    /**
     * Settings from server.json; the keys read are qrcode, place, box, tag_groups, db_vc and
     * newest_db_vc, and a file that is not a JSON object gives an empty map, so each of them reads
     * as absent.
     */
    private final Map<String, Object> config;

    // What the app changes, kept while the server runs.
    private final Map<String, Long> favs = new LinkedHashMap<>();
    /**
     * Song id to the time in ms of its last song/op/report; click/list ranks and filters by this
     * time.
     */
    private final Map<String, Long> clicks = new LinkedHashMap<>();
    /**
     * Ids that song/download accepted; together with removedFiles it decides isLocal.
     */
    private final Set<String> downloaded = new LinkedHashSet<>();
    /**
     * Ids whose file song/file/remove took away; this mark wins over downloaded and over the media
     * file until a later song/download clears it.
     */
    private final Set<String> removedFiles = new LinkedHashSet<>();
    /**
     * Pending room-service call types in order of first call: call adds one, cancel removes the
     * listed ones, and room/state/get reports call_status 1 while any remain.
     */
    private final Set<String> callTypes = new LinkedHashSet<>();
    /**
     * Entries added by pub-play/custom/add, at most one per song id.
     */
    private final List<Map<String, Object>> customPubPlays = new ArrayList<>();
    /**
     * Broadcasts made by video-broadcast/create, each with an id built from nextId.
     */
    private final List<Map<String, Object>> videoBroadcasts = new ArrayList<>();
    /**
     * The last list sent to box-order/update, replaced as a whole by each call.
     */
    private final List<Object> boxOrders = new ArrayList<>();
    /**
     * Status from room/open; 1 makes box/update and room/state/get give a ticket number, any other
     * value gives "".
     */
    private int roomState;
    private int songRemoveAuto;
    /**
     * The mix_free_space that song-remove/get reports until an update sends a number.
     */
    private double songRemoveMixFreeSpace = 5;
    private int udiskDisable;
    /**
     * Count of accepted db/sync calls, reported by db/sync/info.
     */
    private int dbSyncCount;
    /**
     * Seconds since the epoch of the last accepted db/sync, 0 before any.
     */
    private long lastSyncDate;
    /**
     * Number of the next video broadcast id ("vb1", "vb2", ...); it only grows, so the id of a
     * removed broadcast is not given out again.
     */
    private int nextId = 1;

    /**
     * All four data files are read here; a missing or unreadable file ends construction with an
     * IOException and malformed JSON with an IllegalArgumentException, so start fails before any
     * port is bound.
     */
    private SongServer(File dataDir) throws IOException {
        this.dataDir = dataDir;
        songs = readList("songs.json");
        singers = readList("singers.json");
        playlists = readList("playlists.json");
        config = asMap(Json.parse(read(new File(dataDir, "server.json"))));
    }

    /** Starts the song server on port (0: any free port) with the data files of dataDir. */
    public static HttpServer start(int port, File dataDir) throws IOException {
        SongServer songServer = new SongServer(dataDir);
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", songServer::handle);
        // Handlers run on a cached pool, so requests can be served at the same time; the threads
        // are daemon threads, so they alone do not keep the JVM running.
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "song-server");
            t.setDaemon(true);
            return t;
        }));
        // Returns once the server listens; the caller holds the returned server and is the one to
        // stop it.
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = 8150;
        String data = "stubs/standin/data/songserver";
        // Arguments are read in pairs: an unknown flag is skipped together with its value, and a
        // last argument without a value is ignored.
        for (int i = 0; i + 1 < args.length; i += 2) {
            if ("--port".equals(args[i])) {
                port = Integer.parseInt(args[i + 1]);
            } else if ("--data".equals(args[i])) {
                data = args[i + 1];
            }
        }
        HttpServer server = start(port, new File(data));
        // The port printed is read from the bound address, so with --port 0 it shows the port
        // actually chosen.
        System.out.println("song server on port " + server.getAddress().getPort() + ", data " + new File(data).getAbsolutePath());
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        // The path is matched as it arrives, without the query string; only the /media/ id is
        // URL-decoded, in sendFile.
        String path = exchange.getRequestURI().getPath();
        try {
            // File paths are answered before any body is read, whatever the method.
            if (path.startsWith("/media/") || path.startsWith("/age-test/")) {
                sendFile(exchange, path);
                return;
            }
            if (path.startsWith("/image/")) {
                // a playlist's picture: its file under image/ if there is one, else a placeholder
                File file = new File(dataDir, path.substring(1));
                // The file is used only when it exists and its canonical path lies under the data
                // directory; otherwise, e.g. for /image/covers/a.png with no such file,
                // picture("covers/a.png") makes the placeholder.
                byte[] bytes = file.isFile() && file.getCanonicalPath().startsWith(dataDir.getCanonicalPath())
                        ? Files.readAllBytes(file.toPath()) : picture(path.substring("/image/".length()));
                System.out.println("song server: GET " + path + " -> " + bytes.length + " bytes");
                send(exchange, 200, file.isFile() ? "application/octet-stream" : "image/png", bytes);
                return;
            }
            // A GET or an empty body leaves the request empty, so str gives "" and num 0 for every
            // key; a body that is JSON but not an object also becomes an empty map through asMap.
            Map<String, Object> request = Collections.emptyMap();
            if ("POST".equals(exchange.getRequestMethod())) {
                String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8).trim();
                if (!body.isEmpty()) {
                    request = asMap(Json.parse(body));
                }
            }
            Map<String, Object> answer;
            // imageBase is set and read under the same lock as the call, so a playlist answer
            // always uses the Host of its own request.
            synchronized (this) {
                String host = exchange.getRequestHeaders().getFirst("Host");
                imageBase = "http://" + (host == null || host.isEmpty() ? "127.0.0.1:" + exchange.getLocalAddress().getPort() : host) + "/image/";
                answer = answer(path, request);
            }
            // answer gives null only for a path it does not know, which is answered 404 as text.
            if (answer == null) {
                send(exchange, 404, "text/plain", ("no such call: " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            System.out.println("song server: " + exchange.getRequestMethod() + " " + path + " -> errcode " + answer.get("errcode"));
            send(exchange, 200, "application/json; charset=utf-8", Json.write(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            // JSON syntax errors and any other runtime exception of a call become a 400 carrying
            // the exception's message; IOExceptions go on to the HttpServer.
            send(exchange, 400, "text/plain", String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A 100x100 PNG in a colour of its own for each name, with a lighter square in the middle. */
    static byte[] picture(String name) throws IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(100, 100, java.awt.image.BufferedImage.TYPE_INT_RGB);
        // Each channel keeps 7 bits of the name's hash on top of 0x40, so it lies in 0x40–0x7f;
        // the same name always gives the same hash and so the same picture.
        int rgb = 0x404040 | (name.hashCode() & 0x7f7f7f);
        for (int y = 0; y < 100; y++) {
            for (int x = 0; x < 100; x++) {
                // The inner square spans x and y from 30 to 69, a 40x40 block; OR-ing 0x808080
                // lifts each of its channels into 0xc0–0xff.
                boolean inner = x >= 30 && x < 70 && y >= 30 && y < 70;
                image.setRGB(x, y, inner ? (rgb | 0x808080) : rgb);
            }
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private void sendFile(HttpExchange exchange, String path) throws IOException {
        File file;
        if (path.startsWith("/media/")) {
            // /media/<musicno>: the song's file, whatever its extension.
            String id = URLDecoder.decode(path.substring("/media/".length()), "UTF-8");
            // mediaFile finds the file whatever its extension; an id with no matching file gives
            // null and so a 404 below.
            file = mediaFile(id);
        } else {
            // Age-test files are looked up under the data directory with the request path as it
            // is.
            file = new File(dataDir, path.substring(1));
        }
        if (file == null || !file.isFile() || !file.getCanonicalPath().startsWith(dataDir.getCanonicalPath())) {
            send(exchange, 404, "text/plain", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        System.out.println("song server: GET " + path + " -> " + file.length() + " bytes");
        send(exchange, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        // The content length is sent up front from the body's size; closing the response stream in
        // the try-with-resources ends the exchange.
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    // ---- the calls ----

    private Map<String, Object> answer(String path, Map<String, Object> req) {
        // Runs under the lock taken in handle; calls whose answer needs only errcode return ok()
        // and ignore the request.
        switch (path) {
            case "/api/v1/healthy":
            case "/api/v1/device/refresh":
            case "/api/v1/song/rating/update":
            case "/api/v1/domain/check/notify":
            case "/api/v1/local-movie/list":
            case "/api/v1/marquee/list":
            case "/api/v1/skin-package/get":
                return ok();
            case "/api/v1/song/op/report":
                return reportSongOp(req);
            case "/api/v1/box/update":
                return boxUpdate(req);
            case "/api/v1/box/get":
                return isEmpty(str(req, "device_id")) ? error(ERR_BAD_REQUEST, "device_id is empty") : ok();
            case "/api/v1/song/get":
                return songGet(req);
            case "/api/v1/song/list":
                return songList(req, songs);
            case "/api/v1/song/fav/list":
                // Favourites, newest first; days 0 keeps all of them.
                return songList(req, byTime(favs, 0));
            case "/api/v1/song/click/list":
                // A recent_day of 0 or none lists every reported song; 7 keeps those reported in
                // the last 7 days.
                return songList(req, byTime(clicks, num(req, "recent_day")));
            case "/api/v1/song/ai-search":
                return aiSearch(req);
            case "/api/v1/song/lang-source/list":
                return langSources();
            case "/api/v1/song/download":
                return songDownload(req);
            case "/api/v1/song/download/ctrl":
                // Only checks that the song exists; nothing is recorded.
                return songFound(str(req, "media_id")) ? ok() : error(ERR_NOT_FOUND, "no such song");
            case "/api/v1/song/download-list/ctrl":
                return ok();
            case "/api/v1/song/default/list":
                return defaultSongs(req);
            case "/api/v1/song/recommend/list":
                return recommendSongs();
            case "/api/v1/song/click/remove":
                // Clears every click, whatever the request holds.
                clicks.clear();
                return ok();
            case "/api/v1/song/fav/update":
                return favUpdate(req);
            case "/api/v1/song/file/remove":
                return fileRemove(req);
            case "/api/v1/box-order/update":
                boxOrders.clear();
                // A missing list, or one that is not a JSON array, leaves boxOrders empty.
                boxOrders.addAll(list(req.get("list")));
                return ok();
            case "/api/v1/singer/list":
                return singerList(req);
            case "/api/v1/playlist/list":
                return playlistList(req);
            case "/api/v1/tag-group/list":
                return tagGroups(req);
            case "/api/v1/room-service/call":
                return roomServiceCall(req);
            case "/api/v1/room-service/cancel":
                // Types that are not pending are ignored, and an absent call_types removes
                // nothing.
                callTypes.removeAll(strings(req.get("call_types")));
                return ok();
            case "/api/v1/room/state/get":
                return roomStateGet();
            case "/api/v1/room/open":
                // Any number is stored as is; a missing status gives 0.
                roomState = num(req, "status");
                return ok();
            case "/api/v1/pub-play/list":
                return pubPlays();
            case "/api/v1/pub-play/song/list":
                // Only songs whose default is JSON true count; they come in data order and
                // unpaged.
                return listAnswer(songsOut(filter(songs, s -> Boolean.TRUE.equals(s.get("default")))));
            case "/api/v1/playlist-advert/get":
            case "/api/v1/playlist-advert/song/list":
                // The data has no playlist adverts, so no advert songs either.
                return listAnswer(new ArrayList<>());
            case "/api/v1/pub-play/custom/add":
                return customPubPlayAdd(req);
            case "/api/v1/pub-play/custom/remove":
                return customPubPlayRemove(req);
            case "/api/v1/pub-play/custom/list":
                return listAnswer(new ArrayList<>(customPubPlays));
            case "/api/v1/db/sync/info":
                return with(ok(), "dbSyncCount", dbSyncCount);
            case "/api/v1/db/sync":
                return dbSync(req);
            case "/api/v1/db/version/get":
                return with(ok(), "last_sync_date", lastSyncDate);
            case "/api/v1/db/version/check":
                return dbVersionCheck();
            case "/api/v1/db/upgrade":
                return ok();
            case "/api/v1/disk/search":
            case "/api/v1/disk/path/list":
                // The app reads only errcode of these (DiskPathResponse has no fields of its own).
                return ok();
            case "/api/v1/user-media/list":
                return isEmpty(str(req, "user_media_id")) ? error(ERR_BAD_REQUEST, "user_media_id is empty")
                        : with(ok(), "need_download", 1);
            case "/api/v1/config/song-remove/get":
                return with(with(ok(), "auto", songRemoveAuto), "mix_free_space", songRemoveMixFreeSpace);
            case "/api/v1/config/song-remove/update":
                songRemoveAuto = num(req, "auto");
                // A mix_free_space that is not a JSON number keeps the previous value, while auto
                // always takes the request's value, 0 when absent.
                songRemoveMixFreeSpace = req.get("mix_free_space") instanceof Number
                        ? ((Number) req.get("mix_free_space")).doubleValue() : songRemoveMixFreeSpace;
                return ok();
            case "/api/v1/config/udisk-disable/get":
                return with(ok(), "udisk_disable", udiskDisable);
            case "/api/v1/config/udisk-disable/update":
                // The request's key is u_disk_disable, while the get answer uses udisk_disable.
                udiskDisable = num(req, "u_disk_disable");
                return ok();
            case "/api/v1/udisk/add-song":
                return list(req.get("paths")).isEmpty() ? error(ERR_BAD_REQUEST, "paths is empty") : ok();
            case "/api/v1/skin-package/list":
                return listAnswer(new ArrayList<>());
            case "/api/v1/video-broadcast/list":
                return listAnswer(new ArrayList<>(videoBroadcasts));
            case "/api/v1/video-broadcast/create":
                return videoBroadcastCreate(req);
            case "/api/v1/video-broadcast/remove":
                // Removes by the id create gave, e.g. "vb1"; since ids only grow, at most one
                // broadcast matches.
                return videoBroadcasts.removeIf(b -> b.get("id").equals(str(req, "id")))
                        ? ok() : error(ERR_NOT_FOUND, "no such video broadcast");
            case "/api/v1/host-ip/update":
                return isEmpty(str(req, "host_ip")) ? error(ERR_BAD_REQUEST, "host_ip is empty") : ok();
            default:
                return null;
        }
    }

    private Map<String, Object> boxUpdate(Map<String, Object> req) {
        // A request without device_id is refused before any answer is built.
        String deviceId = str(req, "device_id");
        if (isEmpty(deviceId)) {
            return error(ERR_BAD_REQUEST, "device_id is empty");
        }
        Map<String, Object> answer = ok();
        Map<String, Object> qrcode = new LinkedHashMap<>();
        // The QR code text is server.json's qrcode followed by the device id.
        qrcode.put("qrcode", String.valueOf(config.get("qrcode")) + deviceId);
        answer.put("qrcode", qrcode);
        answer.put("place", config.get("place"));
        // Copied so the ticket number is not written into config; a missing box gives an empty map
        // here.
        Map<String, Object> box = new LinkedHashMap<>(asMap(config.get("box")));
        // E.g. device "A1" in room state 1 gets ticket_no "TA1".
        box.put("ticket_no", roomState == 1 ? "T" + deviceId : "");
        answer.put("box", box);
        return answer;
    }

    private Map<String, Object> songGet(Map<String, Object> req) {
        Map<String, Object> song = findSong(str(req, "song_id"));
        if (song == null) {
            return error(ERR_NOT_FOUND, "no such song: " + str(req, "song_id"));
        }
        Map<String, Object> answer = ok();
        answer.put("song", songOut(song));
        // need_download is 1 when the song has no file on this server's disk by isLocal, 0 when it
        // has.
        answer.put("need_download", isLocal(song) ? 0 : 1);
        return answer;
    }

    /**
     * song/list, fav/list and click/list: search_type 1 keeps the songs on the server's disk;
     * keyword_type 1 matches the keyword against the initials of the name, 0 against the name;
     * name_len, singer_id, playlist_id, lang and source narrow further; sort_type 1 sorts by heat;
     * page_index (from 1) and page_count page the result; chars are the letters that may follow the
     * keyword among the matches.
     */
    private Map<String, Object> songList(Map<String, Object> req, List<Map<String, Object>> from) {
        // Trimmed and upper-cased, as is each key below, so matching ignores letter case.
        String keyword = str(req, "keyword").trim().toUpperCase(Locale.ROOT);
        int keywordType = num(req, "keyword_type");
        int nameLen = num(req, "name_len");
        String singerId = str(req, "singer_id");
        String playlistId = str(req, "playlist_id");
        String lang = str(req, "lang");
        String source = str(req, "source");
        List<Map<String, Object>> matches = new ArrayList<>();
        Set<String> chars = new TreeSet<>();
        List<Object> playlistSongs = null;
        // An unknown playlist id fails the whole call before any song is looked at.
        if (!isEmpty(playlistId)) {
            Map<String, Object> playlist = findById(playlists, playlistId);
            if (playlist == null) {
                return error(ERR_NOT_FOUND, "no such playlist: " + playlistId);
            }
            // The playlist's song ids, in playlist order; they both filter the songs and order the
            // result.
            playlistSongs = list(playlist.get("songs"));
        }
        for (Map<String, Object> song : from) {
            String name = str(song, "name");
            String key = keywordType == 1 ? str(song, "initials").toUpperCase(Locale.ROOT) : name.toUpperCase(Locale.ROOT);
            if (num(req, "search_type") == 1 && !isLocal(song)) continue;
            // Counts code points, so a two-character Chinese name has length 2 whatever its UTF-16
            // length; 0 means any length.
            if (nameLen > 0 && name.codePointCount(0, name.length()) != nameLen) continue;
            if (!isEmpty(singerId) && !list(song.get("singer_ids")).contains(singerId)) continue;
            // contains compares the raw JSON values, so the playlist's ids must have the same JSON
            // type as the songs' ids.
            if (playlistSongs != null && !playlistSongs.contains(song.get("id"))) continue;
            if (!isEmpty(lang) && !lang.equals(str(song, "lang"))) continue;
            if (!isEmpty(source) && !source.equals(str(song, "source"))) continue;
            // An empty keyword matches every song in both modes.
            if (keywordType == 1 ? !key.startsWith(keyword) : !key.contains(keyword)) continue;
            matches.add(song);
            // E.g. keyword "ZJ" with initials "ZJL" adds "L"; initials equal to the keyword add
            // nothing, and the TreeSet keeps the letters sorted and once each.
            if (keywordType == 1 && key.length() > keyword.length()) {
                chars.add(key.substring(keyword.length(), keyword.length() + 1));
            }
        }
        if (playlistSongs != null) {
            List<Object> order = playlistSongs;
            // Playlist order wins over sort_type; every match is in the playlist, so indexOf never
            // gives -1 here.
            matches.sort(Comparator.comparingInt(s -> order.indexOf(s.get("id"))));
        } else if (num(req, "sort_type") == 1) {
            // Highest hot first; List.sort is stable, so songs of equal heat keep their data
            // order.
            matches.sort(Comparator.comparingInt((Map<String, Object> s) -> num(s, "hot")).reversed());
        }
        // total and chars come from all matches, not just the page sent.
        Map<String, Object> answer = page(songsOut(matches), req);
        answer.put("chars", new ArrayList<>(chars));
        answer.put("lang", lang);
        return answer;
    }

    /** The voice assistant's search: song name and singer name, each contained, and tid. */
    private Map<String, Object> aiSearch(Map<String, Object> req) {
        String songName = str(req, "song_name");
        String singerName = str(req, "singer_name");
        String tid = str(req, "tid");
        // With none of the three given, every song would match, so the call is refused.
        if (isEmpty(songName) && isEmpty(singerName) && isEmpty(tid)) {
            return error(ERR_BAD_REQUEST, "nothing to search for");
        }
        List<Map<String, Object>> matches = filter(songs, song -> {
            // tid must match exactly; name and singer are substring tests that keep letter case,
            // unlike songList's keyword.
            if (!isEmpty(tid) && !tid.equals(str(song, "tid"))) return false;
            if (!isEmpty(songName) && !str(song, "name").contains(songName)) return false;
            if (isEmpty(singerName)) return true;
            // A song passes when any one of its singers' names contains singer_name; ids not in
            // singers.json are skipped.
            for (Object id : list(song.get("singer_ids"))) {
                Map<String, Object> singer = findById(singers, String.valueOf(id));
                if (singer != null && str(singer, "name").contains(singerName)) return true;
            }
            return false;
        });
        return page(songsOut(matches), req);
    }

    private Map<String, Object> langSources() {
        Set<String> values = new LinkedHashSet<>();
        for (Map<String, Object> song : songs) {
            // Langs first, then sources, each in data order; a value that is both appears once, at
            // its first place.
            values.add(str(song, "lang"));
        }
        for (Map<String, Object> song : songs) {
            values.add(str(song, "source"));
        }
        // Songs lacking lang or source add "", which is dropped here.
        values.remove("");
        return listAnswer(new ArrayList<>(values));
    }

    private Map<String, Object> songDownload(Map<String, Object> req) {
        String id = str(req, "media_id");
        Map<String, Object> song = findSong(id);
        if (song == null) {
            return error(ERR_NOT_FOUND, "no such song: " + id);
        }
        // Accepted only while a media file exists, so downloaded holds only ids that had a file
        // when they were added.
        if (mediaFile(id) == null) {
            return error(ERR_NOT_FOUND, "no media file for song " + id);
        }
        // A download undoes an earlier file/remove, so the song counts as local again.
        removedFiles.remove(id);
        downloaded.add(id);
        return ok();
    }

    /** The songs flagged default, by heat when status_code is 1, at most count of them. */
    private Map<String, Object> defaultSongs(Map<String, Object> req) {
        // filter returns a new list, so the sort and subList below leave songs as it is.
        List<Map<String, Object>> list = filter(songs, s -> Boolean.TRUE.equals(s.get("default")));
        if (num(req, "status_code") == 1) {
            list.sort(Comparator.comparingInt((Map<String, Object> s) -> num(s, "hot")).reversed());
        }
        int count = num(req, "count");
        // A count of 0 or none keeps all; e.g. 5 default songs with count 3 keep the first 3 after
        // any sort.
        if (count > 0 && list.size() > count) {
            list = list.subList(0, count);
        }
        return listAnswer(songsOut(list));
    }

    private Map<String, Object> recommendSongs() {
        // Copied so sorting leaves songs in data order.
        List<Map<String, Object>> list = new ArrayList<>(songs);
        list.sort(Comparator.comparingInt((Map<String, Object> s) -> num(s, "hot")).reversed());
        // The three hottest songs, or all of them when the data has fewer.
        return listAnswer(songsOut(list.subList(0, Math.min(3, list.size()))));
    }

    private Map<String, Object> reportSongOp(Map<String, Object> req) {
        String id = str(req, "media_id");
        if (findSong(id) == null) {
            return error(ERR_NOT_FOUND, "no such song: " + id);
        }
        // Removing first moves the id to the end of the map's insertion order, so the map stays in
        // report order; byTime sorts by the stored time in any case.
        clicks.remove(id);
        clicks.put(id, System.currentTimeMillis());
        return ok();
    }

    /** op 1 adds the song to the favourites, any other op removes it. */
    private Map<String, Object> favUpdate(Map<String, Object> req) {
        String id = str(req, "media_id");
        if (findSong(id) == null) {
            return error(ERR_NOT_FOUND, "no such song: " + id);
        }
        if (num(req, "op") == 1) {
            // A repeated add keeps the song's place in the map but stores the newer time, which
            // fav/list sorts by.
            favs.put(id, System.currentTimeMillis());
        } else {
            favs.remove(id);
        }
        return ok();
    }

    private Map<String, Object> fileRemove(Map<String, Object> req) {
        String id = str(req, "media_id");
        Map<String, Object> song = findSong(id);
        // Only a song that isLocal can have its file removed, so removing twice gives not found
        // the second time.
        if (song == null || !isLocal(song)) {
            return error(ERR_NOT_FOUND, "no file of song " + id);
        }
        // The removal is kept in memory only: the file in media/ stays, and isLocal reports it
        // gone until a song/download.
        downloaded.remove(id);
        removedFiles.add(id);
        return ok();
    }

    private Map<String, Object> singerList(Map<String, Object> req) {
        String keyword = str(req, "keyword").trim().toUpperCase(Locale.ROOT);
        int keywordType = num(req, "keyword_type");
        String area = str(req, "area");
        String type = str(req, "type");
        List<Map<String, Object>> matches = new ArrayList<>();
        Set<String> chars = new TreeSet<>();
        for (Map<String, Object> singer : singers) {
            String key = keywordType == 1 ? str(singer, "initials").toUpperCase(Locale.ROOT)
                    : str(singer, "name").toUpperCase(Locale.ROOT);
            // area and type are compared as text with the singer's values; empty means any.
            if (!isEmpty(area) && !area.equals(str(singer, "area"))) continue;
            if (!isEmpty(type) && !type.equals(str(singer, "type"))) continue;
            if (keywordType == 1 ? !key.startsWith(keyword) : !key.contains(keyword)) continue;
            matches.add(singer);
            if (keywordType == 1 && key.length() > keyword.length()) {
                chars.add(key.substring(keyword.length(), keyword.length() + 1));
            }
        }
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> singer : matches) {
            out.add(singerOut(singer));
        }
        // Matches keep data order; total and chars cover all of them, not just the page.
        Map<String, Object> answer = page(out, req);
        answer.put("area", area);
        answer.put("type", type);
        answer.put("chars", new ArrayList<>(chars));
        return answer;
    }

    private Map<String, Object> playlistList(Map<String, Object> req) {
        String keyword = str(req, "keyword").trim().toUpperCase(Locale.ROOT);
        int keywordType = num(req, "keyword_type");
        // A request without type reads as 0, so only playlists whose type is 0 or absent are
        // listed.
        int type = num(req, "type");
        List<Object> out = new ArrayList<>();
        Set<String> chars = new TreeSet<>();
        for (Map<String, Object> playlist : playlists) {
            String key = keywordType == 1 ? str(playlist, "initials").toUpperCase(Locale.ROOT)
                    : str(playlist, "name").toUpperCase(Locale.ROOT);
            if (num(playlist, "type") != type) continue;
            if (keywordType == 1 ? !key.startsWith(keyword) : !key.contains(keyword)) continue;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", playlist.get("id"));
            item.put("name", playlist.get("name"));
            // a picture of this server (a relative path of the data) is a web address here
            String image = str(playlist, "image_url");
            item.put("image_url", image.isEmpty() || image.startsWith("http") || image.startsWith("/") ? image : imageBase + image);
            out.add(item);
            if (keywordType == 1 && key.length() > keyword.length()) {
                chars.add(key.substring(keyword.length(), keyword.length() + 1));
            }
        }
        Map<String, Object> answer = page(out, req);
        answer.put("chars", new ArrayList<>(chars));
        return answer;
    }

    /** The tags of the group named in the request (all groups' tags without a name), count at most. */
    private Map<String, Object> tagGroups(Map<String, Object> req) {
        String name = str(req, "name");
        int count = num(req, "count");
        List<Object> out = new ArrayList<>();
        // A server.json without tag_groups gives an empty list; each group becomes an item holding
        // only its tags.
        for (Object o : list(config.get("tag_groups"))) {
            Map<String, Object> group = asMap(o);
            if (!isEmpty(name) && !name.equals(str(group, "name"))) continue;
            // Copied so trimming to count leaves config as it is.
            List<Object> tags = new ArrayList<>(list(group.get("tags")));
            if (count > 0 && tags.size() > count) {
                tags = tags.subList(0, count);
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("tags", tags);
            out.add(item);
        }
        return listAnswer(out);
    }

    private Map<String, Object> roomServiceCall(Map<String, Object> req) {
        String type = str(req, "call_type");
        if (isEmpty(type)) {
            return error(ERR_BAD_REQUEST, "call_type is empty");
        }
        // The set keeps one entry per type, so a repeated call of a type is recorded once.
        callTypes.add(type);
        return ok();
    }

    private Map<String, Object> roomStateGet() {
        Map<String, Object> answer = ok();
        answer.put("room_state", roomState);
        // While roomState is 1 the ticket comes from the box's lt_name in server.json, unlike
        // box/update, which builds "T" plus the device id.
        answer.put("ticket_no", roomState == 1 ? str(asMap(config.get("box")), "lt_name") : "");
        answer.put("call_status", callTypes.isEmpty() ? 0 : 1);
        answer.put("call_types", new ArrayList<>(callTypes));
        // No fire alarm is ever reported.
        answer.put("fire_alarm", 0);
        return answer;
    }

    /** The default songs as public play of the room state the box is in. */
    private Map<String, Object> pubPlays() {
        List<Object> out = new ArrayList<>();
        // Each default song becomes one item with id "pp-" plus the song id, type 1 and the
        // current room state; e.g. song "s1" gives "pp-s1".
        for (Map<String, Object> song : filter(songs, s -> Boolean.TRUE.equals(s.get("default")))) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", "pp-" + song.get("id"));
            item.put("type", 1);
            item.put("room_state", roomState);
            item.put("url", "");
            item.put("song", songOut(song));
            out.add(item);
        }
        return listAnswer(out);
    }

    private Map<String, Object> customPubPlayAdd(Map<String, Object> req) {
        // user_pub_play_id names a song; the entry's id is that same song id, which
        // pub-play/custom/remove then matches.
        String songId = str(req, "user_pub_play_id");
        Map<String, Object> song = findSong(songId);
        if (song == null) {
            return error(ERR_NOT_FOUND, "no such song: " + songId);
        }
        // Re-adding a song replaces its entry and moves it to the end of the list.
        customPubPlays.removeIf(p -> songId.equals(p.get("song_id")));
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", songId);
        item.put("song_id", songId);
        item.put("name", song.get("name"));
        item.put("singers", singersOf(song));
        item.put("is_default", 0);
        customPubPlays.add(item);
        return ok();
    }

    private Map<String, Object> customPubPlayRemove(Map<String, Object> req) {
        String id = str(req, "user_pub_play_id");
        // An id not in the list gives ERR_NOT_FOUND.
        return customPubPlays.removeIf(p -> id.equals(p.get("id")))
                ? ok() : error(ERR_NOT_FOUND, "no such public play: " + id);
    }

    /** run_type 0 syncs, 1 updates the changed part, 2 all of it; each run counts as a sync. */
    private Map<String, Object> dbSync(Map<String, Object> req) {
        int runType = num(req, "run_type");
        // An absent run_type reads as 0 and is accepted; a valid run_type changes nothing beyond
        // the count and date.
        if (runType < 0 || runType > 2) {
            return error(ERR_BAD_REQUEST, "run_type must be 0, 1 or 2");
        }
        dbSyncCount++;
        // Kept in seconds, e.g. a clock of 12,345 ms gives 12.
        lastSyncDate = System.currentTimeMillis() / 1000;
        return ok();
    }

    private Map<String, Object> dbVersionCheck() {
        int dbVc = num(config, "db_vc");
        int newest = num(config, "newest_db_vc");
        Map<String, Object> answer = ok();
        // E.g. db_vc 2 and newest_db_vc 3 give result 1; equal or absent values give 0.
        answer.put("result", newest > dbVc ? 1 : 0);
        answer.put("db_vc", dbVc);
        answer.put("newest_db_vc", newest);
        return answer;
    }

    private Map<String, Object> videoBroadcastCreate(Map<String, Object> req) {
        // Both name and url must be non-empty.
        if (isEmpty(str(req, "name")) || isEmpty(str(req, "url"))) {
            return error(ERR_BAD_REQUEST, "name and url are needed");
        }
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", "vb" + nextId++);
        item.put("name", str(req, "name"));
        item.put("url", str(req, "url"));
        // A new broadcast starts as not playing, and no call here changes that.
        item.put("playing", false);
        videoBroadcasts.add(item);
        return ok();
    }

    // ---- songs in the app's shape ----

    private boolean isLocal(Map<String, Object> song) {
        String id = str(song, "id");
        // A removed file wins over everything; otherwise a song counts as local when downloaded or
        // when media/ holds its file.
        return !removedFiles.contains(id) && (downloaded.contains(id) || mediaFile(id) != null);
    }

    private File mediaFile(String id) {
        // The media directory is listed on every call; without that directory listFiles gives null
        // and every song has no file.
        File[] files = new File(dataDir, "media").listFiles();
        if (files == null || isEmpty(id)) {
            return null;
        }
        for (File f : files) {
            String name = f.getName();
            // <song id>.mid beside it is the song's melody (the box scores against it), not its media
            if ((name.equals(id) || name.startsWith(id + ".")) && !name.endsWith(".mid")) {
                return f;
            }
        }
        return null;
    }

    private List<Object> songsOut(List<Map<String, Object>> list) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> song : list) {
            out.add(songOut(song));
        }
        return out;
    }

    /**
     * A song as the app's Song (Media) reads it. path is the song's file on the server's disk, as
     * the box's own song server gives it ("" while the song is only in the cloud).
     */
    private Map<String, Object> songOut(Map<String, Object> song) {
        String id = str(song, "id");
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", id);
        out.put("name", song.get("name"));
        out.put("singers", singersOf(song));
        // Every song is given media_type 1.
        out.put("media_type", 1);
        out.put("tid", song.get("tid"));
        // num gives 0 for fields the data lacks.
        out.put("accomp", num(song, "accomp"));
        out.put("origin", num(song, "origin"));
        out.put("volume", num(song, "volume"));
        out.put("codec", song.get("codec"));
        // A file is named only for a local song, and path is its absolute path on the machine
        // running this server.
        File file = isLocal(song) ? mediaFile(id) : null;
        out.put("path", file != null ? file.getAbsolutePath() : "");
        out.put("filename", file != null ? file.getName() : "");
        out.put("tags", list(song.get("tags")));
        // The favourite time in ms, 0 when the song is not a favourite.
        out.put("fav_at", favs.containsKey(id) ? favs.get(id) : 0L);
        out.put("from_local", 0);
        return out;
    }

    private List<Object> singersOf(Map<String, Object> song) {
        List<Object> out = new ArrayList<>();
        // Singers follow the song's singer_ids order; String.valueOf lets numeric ids there match
        // string singer ids, and ids not in singers.json are skipped.
        for (Object id : list(song.get("singer_ids"))) {
            Map<String, Object> singer = findById(singers, String.valueOf(id));
            if (singer != null) {
                out.add(singerOut(singer));
            }
        }
        return out;
    }

    private static Map<String, Object> singerOut(Map<String, Object> singer) {
        // Only id, name and image are sent for a singer.
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", singer.get("id"));
        out.put("name", singer.get("name"));
        out.put("image", singer.get("image"));
        return out;
    }

    /** The songs of times, latest first; days above 0 keeps those of the last days days. */
    private List<Map<String, Object>> byTime(Map<String, Long> times, int days) {
        // The 24L makes the product a long, so large day counts do not overflow int; e.g. 7 days
        // reaches back 604,800,000 ms.
        long since = days > 0 ? System.currentTimeMillis() - days * 24L * 3600 * 1000 : 0;
        List<String> ids = new ArrayList<>();
        for (Map.Entry<String, Long> e : times.entrySet()) {
            if (e.getValue() >= since) {
                ids.add(e.getKey());
            }
        }
        // Latest time first, so the songs come out newest first.
        ids.sort(Comparator.comparingLong((String id) -> times.get(id)).reversed());
        List<Map<String, Object>> out = new ArrayList<>();
        for (String id : ids) {
            Map<String, Object> song = findSong(id);
            if (song != null) {
                out.add(song);
            }
        }
        return out;
    }

    private Map<String, Object> findSong(String id) {
        return findById(songs, id);
    }

    private boolean songFound(String id) {
        return findSong(id) != null;
    }

    // ---- answers ----

    private static Map<String, Object> ok() {
        // A new map on every call, so callers can add keys; insertion order fixes the key order of
        // the JSON written.
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("errcode", 0);
        answer.put("errmsg", "");
        answer.put("errdetail", "");
        answer.put("errmsg_args", new ArrayList<>());
        return answer;
    }

    private static Map<String, Object> error(int code, String message) {
        // Keeps ok's keys and their order, overwriting only the three error fields.
        Map<String, Object> answer = ok();
        answer.put("errcode", code);
        answer.put("errmsg", message);
        answer.put("errdetail", message);
        return answer;
    }

    private static Map<String, Object> with(Map<String, Object> answer, String key, Object value) {
        // Adds to and returns the same map, so calls can be chained.
        answer.put(key, value);
        return answer;
    }

    private static Map<String, Object> listAnswer(List<Object> list) {
        return with(ok(), "list", list);
    }

    /** page_index counts from 1; a page_count of 0 or less gives everything. */
    private static Map<String, Object> page(List<Object> all, Map<String, Object> req) {
        // A page_index below 1 reads as 1.
        int index = Math.max(1, num(req, "page_index"));
        int count = num(req, "page_count");
        List<Object> list = all;
        if (count > 0) {
            // E.g. 25 items, page_index 2, page_count 10 give items 10 to 19; page_index 4 starts
            // at 25 and gives an empty page, with total still 25.
            int from = Math.min(all.size(), (index - 1) * count);
            list = all.subList(from, Math.min(all.size(), from + count));
        }
        // Copied so the answer holds its own list rather than a subList view.
        Map<String, Object> answer = listAnswer(new ArrayList<>(list));
        answer.put("total", all.size());
        return answer;
    }

    // ---- data helpers ----

    private List<Map<String, Object>> readList(String name) throws IOException {
        List<Map<String, Object>> out = new ArrayList<>();
        // A file whose top level is not an array gives an empty list, and array items that are not
        // objects become empty maps.
        for (Object o : list(Json.parse(read(new File(dataDir, name))))) {
            out.add(asMap(o));
        }
        return out;
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        // read gives -1 at the end of the stream, which ends the loop.
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static Map<String, Object> findById(List<Map<String, Object>> list, String id) {
        for (Map<String, Object> item : list) {
            // Compared with equals, so an id parsed as a number (a Long) never equals the String
            // asked for.
            if (item.get("id") != null && item.get("id").equals(id)) {
                return item;
            }
        }
        return null;
    }

    private static List<Map<String, Object>> filter(List<Map<String, Object>> list, Predicate<Map<String, Object>> keep) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> item : list) {
            if (keep.test(item)) {
                out.add(item);
            }
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> asMap(Object o) {
        // A value that is not a map gives a new empty mutable map, so readers see every key as
        // absent instead of failing.
        return o instanceof Map ? (Map<String, Object>) o : new HashMap<>();
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Object o) {
        // A value that is not a list gives a new empty list, so loops over it do nothing.
        return o instanceof List ? (List<Object>) o : new ArrayList<>();
    }

    private static List<String> strings(Object o) {
        List<String> out = new ArrayList<>();
        for (Object item : list(o)) {
            // Each item becomes text, numbers included, e.g. 2 gives "2".
            out.add(String.valueOf(item));
        }
        return out;
    }

    private static String str(Map<String, Object> map, String key) {
        Object v = map.get(key);
        // An absent or null value gives "", so callers never see null; a JSON number becomes its
        // text, e.g. 2.5 gives "2.5".
        return v == null ? "" : String.valueOf(v);
    }

    private static int num(Map<String, Object> map, String key) {
        Object v = map.get(key);
        if (v instanceof Number) {
            // Doubles are cut toward zero, e.g. 2.9 gives 2.
            return ((Number) v).intValue();
        }
        if (v instanceof Boolean) {
            return (Boolean) v ? 1 : 0;
        }
        try {
            // Text is parsed after trimming, so " 3 " gives 3; text that is not an integer, "2.5"
            // included, gives 0.
            return v == null ? 0 : Integer.parseInt(String.valueOf(v).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /** A small JSON reader and writer: objects, arrays, strings, numbers, true, false, null. */
    static final class Json {
        /**
         * s is the whole text; i is the index of the next character to read and only moves
         * forward.
         */
        private final String s;
        private int i;

        private Json(String s) {
            this.s = s;
        }

        @SuppressWarnings("unchecked")
        static Map<String, Object> object(Object value) {
            if (!(value instanceof Map)) {
                throw new IllegalArgumentException("not a JSON object");
            }
            return new LinkedHashMap<>((Map<String, Object>) value);
        }

        @SuppressWarnings("unchecked")
        static List<Object> array(Object value) {
            return value instanceof List ? (List<Object>) value : new ArrayList<>();
        }

        static Object parse(String text) {
            Json json = new Json(text);
            Object value = json.value();
            json.space();
            // Anything but whitespace after the value throws, e.g. "{} x".
            if (json.i != text.length()) {
                throw json.fail("trailing text");
            }
            return value;
        }

        private Object value() {
            space();
            if (i >= s.length()) throw fail("unexpected end");
            char c = s.charAt(i);
            // The first character picks the kind; anything unrecognised is tried as a number.
            switch (c) {
                case '{': return object();
                case '[': return array();
                case '"': return string();
                case 't': return literal("true", Boolean.TRUE);
                case 'f': return literal("false", Boolean.FALSE);
                case 'n': return literal("null", null);
                default: return number();
            }
        }

        private Map<String, Object> object() {
            Map<String, Object> map = new LinkedHashMap<>();
            i++;
            space();
            if (peek() == '}') { i++; return map; }
            while (true) {
                space();
                // Keys must be quoted strings.
                if (peek() != '"') throw fail("expected a key");
                String key = string();
                space();
                if (peek() != ':') throw fail("expected ':'");
                i++;
                // A repeated key keeps the last value, at the first key's position in the
                // LinkedHashMap.
                map.put(key, value());
                space();
                // peek gives '\0' past the end, so truncated text fails with "expected ',' or
                // '}'".
                char c = peek();
                i++;
                if (c == '}') return map;
                if (c != ',') throw fail("expected ',' or '}'");
            }
        }

        private List<Object> array() {
            List<Object> list = new ArrayList<>();
            i++;
            space();
            if (peek() == ']') { i++; return list; }
            while (true) {
                list.add(value());
                space();
                // As in object, a missing ']' at the end shows up as '\0' and fails.
                char c = peek();
                i++;
                if (c == ']') return list;
                if (c != ',') throw fail("expected ',' or ']'");
            }
        }

        private String string() {
            StringBuilder b = new StringBuilder();
            i++;
            while (true) {
                if (i >= s.length()) throw fail("unterminated string");
                char c = s.charAt(i++);
                if (c == '"') return b.toString();
                // Unescaped characters, raw control characters included, are taken as they are.
                if (c != '\\') { b.append(c); continue; }
                // A backslash as the last character makes charAt throw
                // StringIndexOutOfBoundsException, a runtime exception that handle answers with
                // 400 like the parse errors.
                char e = s.charAt(i++);
                switch (e) {
                    case 'n': b.append('\n'); break;
                    case 't': b.append('\t'); break;
                    case 'r': b.append('\r'); break;
                    case 'b': b.append('\b'); break;
                    case 'f': b.append('\f'); break;
                    // Reads exactly four hex digits as one UTF-16 unit; a surrogate pair arrives
                    // as two escapes and joins in the builder.
                    case 'u': b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
                    // Any other escaped character stands for itself, so \", \\ and \/ give ", \
                    // and /.
                    default: b.append(e);
                }
            }
        }

        private Object number() {
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            String n = s.substring(start, i);
            if (n.isEmpty()) throw fail("unexpected character");
            // E.g. "5" gives Long 5 while "5.0" and "1e3" give Doubles; a malformed run such as
            // "1-2", or an integer beyond long range, throws NumberFormatException.
            if (n.contains(".") || n.contains("e") || n.contains("E")) return Double.parseDouble(n);
            return Long.parseLong(n);
        }

        private Object literal(String word, Object value) {
            // The whole word must be present, so "tru" fails.
            if (!s.startsWith(word, i)) throw fail("expected " + word);
            i += word.length();
            return value;
        }

        private char peek() {
            return i < s.length() ? s.charAt(i) : '\0';
        }

        private void space() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        }

        /**
         * Returned rather than thrown, so callers write throw fail(...); the message carries the
         * position reached.
         */
        private IllegalArgumentException fail(String why) {
            return new IllegalArgumentException("bad JSON at " + i + ": " + why);
        }

        static String write(Object o) {
            StringBuilder b = new StringBuilder();
            write(b, o);
            return b.toString();
        }

        private static void write(StringBuilder b, Object o) {
            if (o == null) {
                b.append("null");
            } else if (o instanceof Map) {
                b.append('{');
                boolean first = true;
                for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                    if (!first) b.append(',');
                    first = false;
                    // Keys are written as quoted text through String.valueOf.
                    quote(b, String.valueOf(e.getKey()));
                    b.append(':');
                    write(b, e.getValue());
                }
                b.append('}');
            } else if (o instanceof List) {
                b.append('[');
                boolean first = true;
                for (Object item : (List<?>) o) {
                    if (!first) b.append(',');
                    first = false;
                    write(b, item);
                }
                b.append(']');
            } else if (o instanceof Number || o instanceof Boolean) {
                // Numbers and booleans are written by toString, so Long 5 gives 5 and Double 5.0
                // gives 5.0.
                b.append(o);
            } else {
                // Any other object is written as its String.valueOf in quotes.
                quote(b, String.valueOf(o));
            }
        }

        private static void quote(StringBuilder b, String s) {
            b.append('"');
            for (int k = 0; k < s.length(); k++) {
                char c = s.charAt(k);
                switch (c) {
                    case '"': b.append("\\\""); break;
                    case '\\': b.append("\\\\"); break;
                    case '\n': b.append("\\n"); break;
                    case '\r': b.append("\\r"); break;
                    case '\t': b.append("\\t"); break;
                    default:
                        if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                        else b.append(c);
                }
            }
            b.append('"');
        }
    }
}
