package com.belbevio.muse.desktop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belbevio.muse.desktop.common.bean.media.Song;
import com.belbevio.muse.desktop.network.http.response.BaseResponse;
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
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.SongServer;

/**
 * Issue 8, playing the ordered songs: two songs of the song-server stand-in are ordered, the first
 * plays, pauses and goes on, switches to the accompaniment, the volume goes up and down, and a
 * skip plays the second.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PlaySongsTest {

    private HttpServer server;
    private RoomViewModel room;
    private PlaybackController player;
    private Song moon;
    private Song sunny;

    @Before
    public void setUp() throws Exception {
        server = SongServer.start(0, new File("stubs/standin/data/songserver"));
        Host.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
        LocalServerViewModel localServer = activity.getViewModel(LocalServerViewModel.class);
        room = activity.getViewModel(RoomViewModel.class);
        player = room.playbackController;
        localServer.networkInfo.get().bindDevice("http://127.0.0.1:" + server.getAddress().getPort());
        List<Song> songs = new ArrayList<>(room.fetchSongList("", "邓丽君", "", false).blockingFirst().getList());
        songs.addAll(room.fetchSongList("", "周杰伦", "", false).blockingFirst().getList());
        for (Song song : songs) {
            if (song.getMediaName().equals("月亮代表我的心")) {
                moon = song;
            } else if (song.getMediaName().equals("晴天")) {
                sunny = song;
            }
        }
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private void order(Song song) {
        assertTrue(room.addToOrderList(song, false));
        BaseResponse answer = room.download(song, false, false).blockingFirst();
        assertTrue(answer.getErrmsg(), answer.isOK());
    }

    private static void run(long ms) {
        ShadowLooper.idleMainLooper(ms, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    @Test
    public void twoOrderedSongsPlayPauseSwitchAndSkip() {
        order(moon);
        order(sunny);
        player.playFirst();
        run(1000);
        assertEquals("月亮代表我的心", player.getCurrentMedia().getMediaName());
        assertTrue(player.isPlaying());
        player.switchPlayStatus();
        assertFalse(player.isPlaying());
        player.switchPlayStatus();
        assertTrue(player.isPlaying());
        player.switchVoice();
        player.volumeUp();
        player.volumeDown();
        player.skipSong();
        run(1000);
        assertEquals("晴天", player.getCurrentMedia().getMediaName());
        assertTrue(player.isPlaying());
    }
}
