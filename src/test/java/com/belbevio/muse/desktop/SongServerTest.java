package com.belbevio.muse.desktop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.belbevio.muse.desktop.common.bean.media.Song;
import com.belbevio.muse.desktop.network.http.response.BoxUpdateResponse;
import com.belbevio.muse.desktop.network.http.response.SongListResponse;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import standin.SongServer;

/**
 * The LAN song server: the app's own view models, as App's component builds them for
 * MainActivity, reach the song-server stand-in and read its songs. The stand-in runs on a free
 * port, so the app is bound to it with AppSettingsManager.bindDevice, the step that ends
 * LocalServerViewModel.startLocalServer (which always adds the fixed port 8150).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SongServerTest {

    private HttpServer server;
    private LocalServerViewModel localServer;
    private RoomViewModel room;

    @Before
    public void setUp() throws Exception {
        server = SongServer.start(0, new File("stubs/standin/data/songserver"));
        Host.start();
        // Created only: the launch page waits for onStart, so only this test binds the song server.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
        localServer = activity.getViewModel(LocalServerViewModel.class);
        room = activity.getViewModel(RoomViewModel.class);
        localServer.networkInfo.get().bindDevice("http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void theAppFindsTheSongServerAndSearchesItsSongs() {
        BoxUpdateResponse box = localServer.fetchBoxUpdate().blockingFirst();
        assertTrue(box.getErrmsg(), box.isOK());
        assertEquals("测试门店", box.getPlace().getLtName());

        SongListResponse songs = room.fetchSongList("", "周杰伦", "", false).blockingFirst();
        assertTrue(songs.getErrmsg(), songs.isOK());
        List<String> names = new ArrayList<>();
        for (Song song : songs.getList()) {
            names.add(song.getMediaName() + "/" + song.getSingerName());
        }
        assertEquals("[晴天/周杰伦, 七里香/周杰伦]", names.toString());
        assertEquals(2, songs.getTotal());
    }

    @Test
    public void aServerThatIsGoneIsAskedAgainAndNotFound() {
        server.stop(0);
        List<String> messages = new ArrayList<>();
        boolean[] found = {false};
        localServer.addLocalServerListener(messages::add);
        localServer.pingMlsService(new MlsFindCallback() {
            @Override
            public void onMlsFound(boolean nas) {
                found[0] = true;
            }

            @Override
            public void onMlsError(boolean nas, int code, String message) {
            }
        });
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end && !messages.toString().contains("歌曲服务器未响应")) {
            ShadowLooper.idleMainLooper();
            Thread.yield();
        }
        localServer.disposePing();
        assertTrue(messages.toString(), messages.toString().contains("歌曲服务器未响应，3秒后重试"));
        assertFalse(found[0]);
    }
}
