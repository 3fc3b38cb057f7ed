/*
 * Points the app at a local SongServer and uses the repositories that SettingsViewModel and
 * SingerViewModel expose. It covers the server-side library sync, initials and singer-id searches
 * read back from the server, and the order table in the box's own database. The activity is only
 * created, never started, because the tests need its view models and not its pages. A second test
 * checks that a SongDataSourceFactory counts as unfiltered until a keyword is set.
 */
package com.belbevio.muse.desktop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belbevio.muse.desktop.common.bean.Singer;
import com.belbevio.muse.desktop.common.bean.SingerSearchParams;
import com.belbevio.muse.desktop.common.bean.SongSearchParams;
import com.belbevio.muse.desktop.common.bean.media.Song;
import com.belbevio.muse.desktop.db.entity.OrderMedia;
import com.belbevio.muse.desktop.network.http.response.BaseResponse;
import com.belbevio.muse.desktop.network.http.response.DbSyncInfoResponse;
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
 * The database. The box keeps no song or singer table of its own: the database sync
 * (DbSyncRepository, /api/v1/db/sync) asks the song server to sync its library, and songs are read
 * back from the server by the same searches the song and singer list pages make. The box's own SQLite
 * database (GreenDaoHelper) holds the ordered songs (order_media, through OrderDao) and the skin
 * banners. The repositories are the ones App's component gives SettingsViewModel.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DatabaseTest {

    private HttpServer server;
    private SettingsViewModel settings;
    private SingerViewModel singers;

    @Before
    public void setUp() throws Exception {
        // Port 0 picks a free port. The songs and singers served come from the songserver data
        // directory.
        server = SongServer.start(0, new File("stubs/standin/data/songserver"));
        Host.start();
        // create() alone is enough: the view models are taken from the activity, and no page has
        // to be shown.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
        // This must run before any repository call, because it gives the song server's base URL
        // that the searches use.
        activity.getViewModel(LocalServerViewModel.class).networkInfo.get()
                .bindDevice("http://127.0.0.1:" + server.getAddress().getPort());
        settings = activity.getViewModel(SettingsViewModel.class);
        singers = activity.getViewModel(SingerViewModel.class);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void theSongServerSyncsAndTwoSongsAreReadBackAndKeptInTheBoxDatabase() {
        BaseResponse sync = settings.dbSyncRepository.startDbSync().blockingFirst();
        assertTrue(sync.getErrmsg(), sync.isOK());
        DbSyncInfoResponse info = settings.fetchDbSyncInfo().blockingFirst();
        // One sync was started above, so the server should report a count of exactly 1.
        assertEquals(1, info.dbSyncCount);

        SongSearchParams byInitials = new SongSearchParams();
        byInitials.setKeyword("Q");
        // Keyword type 1 matches by initials. "Q" finds the two songs whose names begin with a Q
        // syllable, in the server's order.
        byInitials.setKeywordType(1);
        SongListResponse initials = settings.songApi.searchSongs(byInitials, 1, 20).blockingFirst();
        assertEquals("[晴天/周杰伦, 七里香/周杰伦]", names(initials.getList()));

        SingerSearchParams singerInitials = new SingerSearchParams();
        singerInitials.setKeyword("ZJL");
        singerInitials.setKeywordType(1);
        // "ZJL" should match exactly one singer, and the next search depends on that.
        List<Singer> found = singers.repository.fetchSingers(singerInitials, 1, 20).blockingFirst().getList();
        assertEquals(1, found.size());
        assertEquals("周杰伦", found.get(0).getName());

        SongSearchParams bySinger = new SongSearchParams();
        // The singer id comes from the previous search, so a failure there makes this search
        // meaningless.
        bySinger.setSingerId(found.get(0).getId());
        List<Song> songs = settings.songApi.searchSongs(bySinger, 1, 20).blockingFirst().getList();
        assertEquals("[晴天/周杰伦, 七里香/周杰伦]", names(songs));

        // The order table may keep rows from earlier runs. Clearing it makes the positions below
        // start at 1.
        settings.songApi.orderDao.reset();
        for (Song song : songs) {
            // blockingAwait waits for each insert, so the loop order sets the positions: the first
            // song gets 1 and the second gets 2.
            settings.songApi.addToOrder(song).blockingAwait();
        }
        List<String> kept = new ArrayList<>();
        for (OrderMedia order : settings.songApi.orderDao.getAll()) {
            // Each stored order must keep at least one singer, or get(0) throws.
            kept.add(order.position + ":" + order.name + "/" + order.singers.get(0).getName());
        }
        assertEquals("[1:晴天/周杰伦, 2:七里香/周杰伦]", kept.toString());
    }

    @Test
    public void anEmptyKeywordOnTheBoxSongsIsNoFilter() {
        SongDataSourceFactory list = new SongDataSourceFactory(settings.songApi, 0, 4, 2, false, null);
        // A search type set without a keyword still leaves the factory unfiltered.
        list.setSearchType(1);
        assertTrue(list.isNoFilter());
        // Idling the main looper lets work posted by create() run before the keyword is changed.
        list.create();
        ShadowLooper.idleMainLooper();
        // Going from no keyword to "Q" is expected to be accepted, and after that the factory is
        // filtered.
        assertTrue(list.updateKeyword("Q", 1, 0));
        assertFalse(list.isNoFilter());
    }

    /**
     * Formats each song as "name/singer", joined through List.toString, for example "[晴天/周杰伦]".
     */
    private static String names(List<Song> list) {
        List<String> names = new ArrayList<>();
        for (Song song : list) {
            names.add(song.getMediaName() + "/" + song.getSingerName());
        }
        return names.toString();
    }
}
