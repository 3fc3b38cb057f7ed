/*
 * Robolectric tests that drive the room's PlaybackController against a local song server, which
 * setUp starts on a fresh temporary copy of the song data before it builds MainActivity and points
 * the device at that server. setUp also fetches the song lists for two artist queries and keeps
 * three songs picked by name in moon, sunny and sweet. Each test orders songs through the
 * RoomViewModel, calls playFirst and then advances the paused main looper with run before it
 * checks what plays, the listener events, the volume or the order and sang lists.
 */
package com.belbevio.muse.desktop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;

import com.belbevio.muse.desktop.common.bean.media.Song;
import com.belbevio.muse.desktop.network.http.response.BaseResponse;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import standin.SongServer;

/**
 * Playing the ordered songs: two songs of the song-server stand-in are ordered, the first
 * plays, pauses and goes on, switches to the accompaniment, the volume goes up and down, and a
 * skip plays the second.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PlaySongsTest {

    /**
     * Listens on a port the system picks, started in setUp and stopped in tearDown.
     */
    private HttpServer server;
    private RoomViewModel room;
    private PlaybackController player;
    /**
     * A test deletes media files, so each test gets its own fresh directory and the source data
     * under stubs stays whole.
     */
    private File data;
    private Song moon;
    private Song sunny;
    private Song sweet;

    @Before
    public void setUp() throws Exception {
        // a copy of the stand-in's data: a test takes media files away
        data = java.nio.file.Files.createTempDirectory("songserver").toFile();
        copy(new File("stubs/standin/data/songserver"), data);
        // Port 0 lets the system choose a free port, which is read back from the address when the
        // device is bound.
        server = SongServer.start(0, data);
        Host.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
        LocalServerViewModel localServer = activity.getViewModel(LocalServerViewModel.class);
        room = activity.getViewModel(RoomViewModel.class);
        player = room.playbackController;
        // Without this binding the song-list fetches and downloads below would have no server to
        // reach.
        localServer.networkInfo.get().bindDevice("http://127.0.0.1:" + server.getAddress().getPort());
        // blockingFirst waits for the first emitted response, and the two query results are merged
        // into one list before the songs are picked by name.
        List<Song> songs = new ArrayList<>(room.fetchSongList("", "邓丽君", "", false).blockingFirst().getList());
        songs.addAll(room.fetchSongList("", "周杰伦", "", false).blockingFirst().getList());
        for (Song song : songs) {
            if (song.getMediaName().equals("月亮代表我的心")) {
                moon = song;
            } else if (song.getMediaName().equals("晴天")) {
                sunny = song;
            } else if (song.getMediaName().equals("甜蜜蜜")) {
                sweet = song;
            }
        }
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * from must be an existing directory, since listFiles returns null otherwise and the loop
     * would throw NullPointerException; Files.copy also fails if a target file already exists.
     */
    private static void copy(File from, File to) throws java.io.IOException {
        to.mkdirs();
        for (File file : from.listFiles()) {
            if (file.isDirectory()) {
                copy(file, new File(to, file.getName()));
            } else {
                java.nio.file.Files.copy(file.toPath(), new File(to, file.getName()).toPath());
            }
        }
    }

    /**
     * Fails the test if the song cannot be added to the order list or if the download response is
     * not OK, with the server's errmsg as the message.
     */
    private void order(Song song) {
        assertTrue(room.addToOrderList(song, false));
        BaseResponse answer = room.download(song, false, false).blockingFirst();
        assertTrue(answer.getErrmsg(), answer.isOK());
    }

    /**
     * In PAUSED looper mode nothing posted to the main thread runs until the looper is idled, so
     * this moves the clock on by ms and runs every task that has fallen due.
     */
    private static void run(long ms) {
        ShadowLooper.idleMainLooper(ms, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    @Test
    public void twoOrderedSongsPlayPauseSwitchAndSkip() {
        List<String> told = new ArrayList<>();
        player.addListener(new PlayerCallbacks() {
            @Override
            public void onPlayStateChanged(boolean playing) {
                told.add(playing ? "playing" : "paused");
            }

            @Override
            public void onSoundChanged(boolean original) {
                told.add(original ? "original" : "accompaniment");
            }
        });
        order(moon);
        order(sunny);
        player.playFirst();
        run(1000);
        assertEquals("月亮代表我的心", player.getCurrentMedia().getMediaName());
        assertTrue(player.isPlaying());
        // Clears the events from starting playback so the check below sees only the pause, the
        // resume and the voice switch.
        told.clear();

        player.switchPlayStatus();
        assertFalse(player.isPlaying());
        player.switchPlayStatus();
        assertTrue(player.isPlaying());
        player.switchVoice();
        assertEquals("[paused, playing, original]", told.toString());

        int volume = player.getMusicVolume();
        player.volumeUp();
        assertTrue(player.getMusicVolume() > volume);
        player.volumeDown();
        // One step up followed by one step down returns exactly to the starting volume.
        assertEquals(volume, player.getMusicVolume());

        player.skipSong();
        run(1000);
        assertEquals("晴天", player.getCurrentMedia().getMediaName());
        assertTrue(player.isPlaying());
        // After the skip, only the first song is in the sang list.
        assertEquals("[月亮代表我的心]", names(room.getSangList()));
    }

    /**
     * Ordered songs whose files went missing are skipped, each counting once towards the errors in
     * a row that stop playback: the next song with its file plays.
     */
    @Test
    public void songsWhoseMediaIsMissingAreSkipped() {
        order(moon);
        order(sweet);
        order(sunny);
        // Deletes the song's file at its path, and the assertion makes sure the file existed.
        assertTrue(new File(moon.getPath()).delete());
        assertTrue(new File(sweet.getPath()).delete());
        player.playFirst();
        run(1000);
        assertEquals("晴天", player.getCurrentMedia().getMediaName());
        assertTrue(player.isPlaying());
        // Both songs with missing files have left the order list, leaving only the song now
        // playing.
        assertEquals("[晴天]", names(room.getOrderList()));
    }

    /** A box whose volume is the player's own gain: muted, the player stays silent when playback stops. */
    @Test
    public void aMutedPlayerStaysSilentWhenPlaybackStops() {
        // The control mode lives in the static AppConfig2 config, so it is saved here and restored
        // in finally.
        MuseVolumeManager volume = ReflectionHelpers.getField(player, "volumeManager");
        String mode = AppConfig2.songConfig.audio.ctrlMode;
        volume.changeCtrlMode("player");
        try {
            order(moon);
            player.playFirst();
            run(1000);
            assertTrue(player.isPlaying());
            player.mute();
            // the main page releases the volume manager when its view goes
            volume.release();
            MediaPlayer sound = ReflectionHelpers.getField(
                    AppComponent.get().videoControllerProvider().get().getPlayer(), "videoPlayer");
            assertEquals("0.0/0.0", Shadows.shadowOf(sound).getLeftVolume() + "/" + Shadows.shadowOf(sound).getRightVolume());
        } finally {
            volume.changeCtrlMode(mode);
        }
    }

    /**
     * Builds a bracketed, comma-separated list of media names in list order, such as "[a, b]".
     */
    private static String names(List<? extends com.belbevio.muse.desktop.common.bean.media.Media> medias) {
        List<String> names = new ArrayList<>();
        for (com.belbevio.muse.desktop.common.bean.media.Media media : medias) {
            names.add(media.getMediaName());
        }
        return names.toString();
    }
}
