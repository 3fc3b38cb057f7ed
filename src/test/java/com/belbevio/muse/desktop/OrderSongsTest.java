/*
 * Checks the ordered and sung lists of RoomViewModel against a local song server, ordering each
 * song with the same add-then-download pair the main page uses. Before each test, setUp starts the
 * server, binds the device to its address and picks three songs by exact name from two singer
 * queries; tearDown stops the server. Each test then drives the view model directly and compares
 * the names in its lists as a bracketed string.
 */
package com.belbevio.muse.desktop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belbevio.muse.desktop.common.bean.media.Media;
import com.belbevio.muse.desktop.common.bean.media.Song;
import com.belbevio.muse.desktop.network.http.response.BaseResponse;
import com.belbevio.muse.desktop.network.httpserver.request.SongDownloadUpdateRequest;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import standin.SongServer;

/**
 * Ordering songs: two songs of the song-server stand-in are ordered the way the main
 * page orders them (RoomViewModel.addToOrderList, then download), the second is moved to the top,
 * one is deleted; the ordered list follows, and a song sung moves to the sang list.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class OrderSongsTest {

    private HttpServer server;
    private RoomViewModel room;
    /**
     * Each of the three songs is matched by its exact media name in setUp and stays null if the
     * server's data has no song of that name.
     */
    private Song moon;
    private Song sunny;
    private Song cloudSong;

    @Before
    public void setUp() throws Exception {
        // Port 0 picks a free port; the data directory is resolved against the working directory.
        server = SongServer.start(0, new File("stubs/standin/data/songserver"));
        Host.start();
        // Only create() is run, not start or resume: the tests need the activity's view models,
        // not its screens.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
        LocalServerViewModel localServer = activity.getViewModel(LocalServerViewModel.class);
        room = activity.getViewModel(RoomViewModel.class);
        // Bound before any fetch, so fetchSongList queries this server.
        localServer.networkInfo.get().bindDevice("http://127.0.0.1:" + server.getAddress().getPort());
        // blockingFirst holds the test thread until the first result arrives; the results are
        // copied into a new list so that the second singer's songs can be appended.
        List<Song> songs = new ArrayList<>(room.fetchSongList("", "邓丽君", "", false).blockingFirst().getList());
        songs.addAll(room.fetchSongList("", "周杰伦", "", false).blockingFirst().getList());
        for (Song song : songs) {
            if (song.getMediaName().equals("月亮代表我的心")) {
                moon = song;
            } else if (song.getMediaName().equals("晴天")) {
                sunny = song;
            } else if (song.getMediaName().equals("七里香")) {
                cloudSong = song; // the song server has no file of it: it is in the cloud
            }
        }
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private void order(Song song, boolean top) {
        // The download is asked for only after addToOrderList has accepted the song; a failed
        // download's error message becomes the assertion message.
        assertTrue(room.addToOrderList(song, top));
        BaseResponse answer = room.download(song, top, false).blockingFirst();
        assertTrue(answer.getErrmsg(), answer.isOK());
    }

    private static String names(List<Media> medias) {
        List<String> names = new ArrayList<>();
        for (Media media : medias) {
            names.add(media.getMediaName());
        }
        // List.toString gives the bracketed, comma-separated form that the assertions compare, for
        // example [a, b].
        return names.toString();
    }

    @Test
    public void twoSongsAreOrderedMovedToTheTopDeletedAndSung() {
        assertEquals(0, room.getOrderCount());
        order(moon, false);
        order(sunny, false);
        assertEquals("[月亮代表我的心, 晴天]", names(room.getOrderList()));

        room.moveToTop(sunny);
        assertEquals("[晴天, 月亮代表我的心]", names(room.getOrderList()));

        room.deleteOrder(moon);
        assertEquals("[晴天]", names(room.getOrderList()));

        // Removing the song as it is played takes it off the ordered list and puts it on the sang
        // list.
        room.removeMedia(sunny);
        assertEquals("[]", names(room.getOrderList()));
        assertEquals("[晴天]", names(room.getSangList()));
    }

    @Test
    public void aSongSungWhileItDownloadsDoesNotComeBackWhenTheDownloadEnds() {
        order(moon, false);
        room.removeMedia(moon);
        // then the song server tells that its download is complete
        SongDownloadUpdateRequest done = new SongDownloadUpdateRequest();
        done.media_id = moon.getMediaId();
        done.progress = 100;
        // A completion report at progress 100 for a song that has already left the list must not
        // add it back.
        room.updateDownload(done);
        assertEquals("[]", names(room.getOrderList()));
    }

    @Test
    public void aSongOrderedTwiceIsListedOnce() {
        order(sunny, false);
        // The second order of the same song still leaves a single entry.
        order(sunny, false);
        assertEquals("[晴天]", names(room.getOrderList()));
    }

    @Test
    public void aCloudSongIsRefusedWhileTheCloudIsOff() {
        assertTrue(cloudSong.isInCloud());
        // No cloud is set up here, so the cloud song is refused and the list stays empty.
        assertFalse(room.addToOrderList(cloudSong, false));
        assertEquals("[]", names(room.getOrderList()));
    }
}
