package com.belbevio.muse.desktop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belbevio.muse.desktop.ui.ott.launch.OttLaunchFragment;
import com.belbevio.muse.desktop.ui.ott.recommend.OttSongRecommendFragment;
import com.belbevio.muse.desktop.ui.ott.songlist.OttSongListFragment;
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
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import standin.SongServer;

/**
 * Browsing songs in the ott template: the navigator opens the song list, a singer's songs,
 * the rank page and the quick search (initials typed on its letter keyboard) on the main page, and
 * they show the song-server stand-in's songs (28 songs, 3 singers: the global list has two pages);
 * a click on a song's row orders it.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w960dp-h540dp-land-television-xhdpi") // a 1080p TV, as the harness
@LooperMode(LooperMode.Mode.PAUSED)
public class BrowseSongsTest {

    private HttpServer server;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        server = SongServer.start(0, new File("stubs/standin/data/songserver"));
        Host.start();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.getViewModel(LocalServerViewModel.class).networkInfo.get()
                .bindDevice("http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private AppConfig3 openMainPage() throws InterruptedException {
        AppConfig3 navigator = AppComponent.get().navigator();
        navigator.navigate(activity.findFragment(OttLaunchFragment.class));
        ShadowLooper.idleMainLooper();
        // the main page sizes its lists for the screen in its lazy start, which ends by attaching
        // the voice assistant (its receiver)
        for (int i = 0; i < 300 && org.robolectric.Shadows.shadowOf(activity.getApplication()).getRegisteredReceivers().stream()
                .noneMatch(w -> w.intentFilter.hasAction("com.belbevio.huiaichang.AI_ACTION")); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        return navigator;
    }

    @Test
    public void theSongListsAndTheQuickSearchShowTheServersSongs() throws Exception {
        AppConfig3 navigator = openMainPage();

        navigator.openGlobalSongs(null);
        assertTrue(waitFor("月亮代表我的心"));
        List<String> texts = texts(navigator.getTopPage().getView());
        // the server's 28 songs, hottest first: two pages on this screen
        assertEquals(texts.toString(), "[1, 2]", texts.subList(0, 2).toString());
        assertTrue(texts.toString(), texts.contains("晴天") && !texts.contains("谁伴我闯荡"));
        // a click on a song's row (the remote's OK) orders the song
        View row = find(navigator.getTopPage().getView(), "晴天");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        RoomViewModel room = activity.getViewModel(RoomViewModel.class);
        for (int i = 0; i < 100 && room.getOrderCount() == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        assertEquals(1, room.getOrderCount());
        assertEquals("晴天", room.getOrderList().get(0).getMediaName());
        click(navigator.getTopPage().getView(), "下一页");
        assertTrue(waitFor("谁伴我闯荡"));
        assertEquals("[2, 2]", texts(navigator.getTopPage().getView()).subList(0, 2).toString());
        // the remote's page key turns it back
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_PAGE_UP));
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals("[1, 2]", texts(navigator.getTopPage().getView()).subList(0, 2).toString());

        navigator.openSinger(null, "g03", "周杰伦");
        assertTrue(waitFor("七里香"));
        texts = texts(navigator.getTopPage().getView());
        assertTrue(texts.toString(), texts.contains("晴天"));
        assertFalse(texts.toString(), texts.contains("甜蜜蜜"));

        // the rank page: the server's rank (热歌榜) is chosen first, its songs in their rank order
        navigator.openRank(null);
        assertTrue(waitFor("01"));
        texts = texts(navigator.getTopPage().getView());
        assertEquals(texts.toString(), "[01, 晴天, 周杰伦, 02, 月亮代表我的心, 邓丽君]", texts.subList(0, 6).toString());
        assertFalse(texts.toString(), texts.contains("05"));

        // the quick search: initials typed on the page's letter keyboard
        navigator.openSearch(null);
        assertTrue(waitFor("删除"));
        View search = navigator.getTopPage().getView();
        click(search, "Q");
        assertTrue(waitFor("晴天"));
        click(search, "L");
        assertTrue(waitUntil(shown -> shown.contains("七里香") && !shown.contains("晴天")));
        texts = texts(search);
        assertTrue(texts.toString(), texts.contains("QL") && !texts.contains("邓丽君"));
        // the key of the letter that may follow (QLX) is selected, another one not
        assertTrue(find(search, "X").isSelected());
        assertFalse(find(search, "Z").isSelected());
        // initials that no song or singer has: the lists empty
        click(search, "Z");
        assertTrue(waitUntil(shown -> !shown.contains("七里香")));
        texts = texts(search);
        assertTrue(texts.toString(), texts.contains("QLZ") && !texts.contains("七里香"));
    }

    /** The recommendation dialog shows the server's recommended songs and orders them. */
    @Test
    public void theRecommendedSongsAreShownAndOrdered() throws Exception {
        AppConfig3 navigator = openMainPage();
        navigator.openRecommend(null);
        androidx.fragment.app.Fragment dialog = null;
        for (int i = 0; i < 100 && (dialog == null || !texts(dialog.getView()).contains("3. 海阔天空")); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            dialog = activity.getSupportFragmentManager().findFragmentByTag(OttSongRecommendFragment.class.getName());
        }
        // the server's three hottest songs
        assertEquals("[1. 晴天, 周杰伦, 2. 月亮代表我的心, 邓丽君, 3. 海阔天空, Beyond, 点歌]", texts(dialog.getView()).toString());
        assertTrue(click(dialog.getView(), "点歌"));
        Thread.sleep(2500); // one song every 500 ms
        navigator.openOrderList(null);
        assertTrue(waitUntil(shown -> shown.contains("晴天") && shown.contains("2.") && shown.contains("月亮代表我的心")));
    }

    private static boolean click(View view, String text) {
        View found = find(view, text);
        return found != null && found.performClick();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lets the app's threads and the main looper run until the top page shows text (or 10 s). */
    private boolean waitFor(String text) throws InterruptedException {
        for (int i = 0; i < (text.isEmpty() ? 30 : 100); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            View page = AppComponent.get().navigator().getTopPage().getView();
            if (!text.isEmpty() && texts(page).contains(text)) {
                return waitFor("") || true; // and the rest of the page
            }
        }
        return false;
    }

    /** Lets the app run until the top page's texts pass the check (or 10 s). */
    private boolean waitUntil(Predicate<List<String>> check) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            if (check.test(texts(AppComponent.get().navigator().getTopPage().getView()))) {
                return true;
            }
        }
        return false;
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView) {
            out.add(String.valueOf(((TextView) view).getText()));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
