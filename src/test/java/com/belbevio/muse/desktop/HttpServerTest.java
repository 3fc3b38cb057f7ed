package com.belbevio.muse.desktop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.belbevio.muse.desktop.common.bean.media.Media;
import com.belbevio.muse.desktop.common.bean.media.Song;
import com.belbevio.muse.desktop.common.view.textview.ScrollTextView;
import com.belbevio.muse.desktop.ui.ott.main.OttMainFragment;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import harness.BoundServices;
import standin.SongServer;

/**
 * The app's own HTTP server: MainActivity's pages bind HttpServerService (through
 * DnsHttpServer), which runs MuseHttpServer on port 9050; the song server's notices, posted to it
 * from this machine, reach the main page and the app's order records.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = BoundServices.class)
public class HttpServerTest {

    private HttpServer server;
    private RoomViewModel room;
    private final List<Song> songs = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = SongServer.start(0, new File("stubs/standin/data/songserver"));
        Host.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.start(OttMainFragment.newInstance());
        ShadowLooper.idleMainLooper();
        room = activity.getViewModel(RoomViewModel.class);
        activity.getViewModel(LocalServerViewModel.class).networkInfo.get()
                .bindDevice("http://127.0.0.1:" + server.getAddress().getPort());
        songs.addAll(room.fetchSongList("", "邓丽君", "", false).blockingFirst().getList());
        songs.addAll(room.fetchSongList("", "周杰伦", "", false).blockingFirst().getList());
    }

    @After
    public void tearDown() {
        server.stop(0);
        BoundServices.reset(); // the app's process ends: its services stop and free port 9050
    }

    private Song song(String name) {
        for (Song song : songs) {
            if (song.getMediaName().equals(name)) {
                return song;
            }
        }
        throw new AssertionError(name);
    }

    /** POSTs body to the app's server on this machine; its answer (null if none came in 3 s). */
    private static String post(String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:9050" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setReadTimeout(3000);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            in.transferTo(text);
            return text.toString(StandardCharsets.UTF_8);
        } catch (SocketTimeoutException e) {
            return null;
        }
    }

    private String downloads() {
        List<String> list = new ArrayList<>();
        for (Media media : room.getDownloadList()) {
            list.add(media.getMediaName() + ":" + media.getDownloadStatus() + "/" + media.getDownloadProgress()
                    + "/" + media.getDownloadErrcode());
        }
        return list.toString();
    }

    private static String names(List<Media> medias) {
        List<String> names = new ArrayList<>();
        for (Media media : medias) {
            names.add(media.getMediaName());
        }
        return names.toString();
    }

    @Test
    public void twoOrderedSongsDownloadNoticesReachTheOrderRecords() throws Exception {
        Song moon = song("月亮代表我的心");
        Song sunny = song("晴天");
        for (Song song : new Song[] {moon, sunny}) {
            assertTrue(room.addToOrderList(song, false));
            assertTrue(room.download(song, false, false).blockingFirst().isOK());
        }
        int running = Media.DOWNLOAD_RUNNING;
        assertEquals("[月亮代表我的心:" + running + "/0/0, 晴天:" + running + "/0/0]", downloads());

        String ok = "{\"errcode\":0,\"errmsg\":\"OK\"}";
        assertEquals(ok, post("/api/v1/song/download/update", "{\"media_id\":\"" + moon.getMediaId() + "\",\"progress\":50}"));
        assertEquals(ok, post("/api/v1/song/download/update",
                "{\"media_id\":\"" + sunny.getMediaId() + "\",\"progress\":-1,\"errcode\":20010101}"));

        assertEquals("[月亮代表我的心:" + running + "/50/0, 晴天:" + Media.DOWNLOAD_FAILED + "/0/20010101]", downloads());
        assertEquals("[月亮代表我的心, 晴天]", names(room.getOrderList()));
    }

    /** The ScrollTextView in view, the marquee of the TV panel. */
    private static ScrollTextView marqueeView(View view) {
        if (view instanceof ScrollTextView) {
            return (ScrollTextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ScrollTextView found = marqueeView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void marqueeNoticeReachesTheMainPage() throws Exception {
        assertEquals("{\"errcode\":0,\"errmsg\":\"OK\"}", post("/api/v1/marquee/update", "{\"marquee\":\"欢迎光临\"}"));
        ShadowLooper.idleMainLooper();
        assertEquals("欢迎光临", room.getMarqueeText().getValue());
        // the TV panel's marquee scrolls it (drawn on its surface: its text is read here)
        ScrollTextView marquee = marqueeView(AppComponent.get().videoControllerProvider().get().getVideoPanel().getLayout());
        Field text = ScrollTextView.class.getDeclaredField("text");
        text.setAccessible(true);
        assertEquals("欢迎光临", text.get(marquee));
    }

    @Test
    public void publicPlayOfAMovieReachesTheMainPageWithItsUrl() throws Exception {
        List<Media> changed = new ArrayList<>();
        room.setPlayChangeListener(changed::add); // as the main page joins it in room-server mode
        assertEquals("{\"errcode\":0,\"errmsg\":\"OK\"}", post("/api/v1/pub-play/update",
                "{\"pub_plays\":[{\"id\":\"m1\",\"type\":2,\"room_state\":0,\"url\":\"http://127.0.0.1/movie.mp4\"}]}"));
        ShadowLooper.idleMainLooper();
        assertEquals("http://127.0.0.1/movie.mp4", changed.get(changed.size() - 1).getPath());
    }

    @Test
    public void requestsTheServerDoesNotTake() throws Exception {
        Song sunny = song("晴天");
        room.addToOrderList(sunny, false);
        room.download(sunny, false, false).blockingFirst();
        String before = downloads();

        // no handler for the path: the router's plain notice
        assertEquals("api \"/api/v1/song/pause\" not implemented", post("/api/v1/song/pause", "{}"));
        // a download notice without media_id is answered and changes nothing
        assertEquals("{\"errcode\":0,\"errmsg\":\"OK\"}", post("/api/v1/song/download/update", "{\"progress\":100}"));
        assertEquals(before, downloads());
        // a song URL asked for with an empty tid: the song SDK's refusal, as the handler maps it
        assertEquals("{\"errcode\":20000013,\"errmsg\":\"musicno is empty\"}",
                post("/api/v1/song/url/get", "{\"tid\":\"\",\"song_id\":\"" + sunny.getMediaId() + "\"}"));
        // one asked for without tid: an error answer too, not silence
        assertEquals("{\"errcode\":0,\"errmsg\":\"No value for tid\"}",
                post("/api/v1/song/url/get", "{\"song_id\":\"" + sunny.getMediaId() + "\"}"));
        // a remind without its time: the handler fails, MuseHttpServer logs it, and no answer comes
        assertEquals(null, post("/api/v1/remind", "{\"type\":1}"));
        assertEquals(before, downloads());
    }
}
