/*
 * Tests the voice assistant under Robolectric with a paused main looper. Before each test a song
 * server starts on a free port and the app is started; the server stops afterward. One test starts
 * the main page, waits for it to register the AI broadcast receiver, broadcasts a song-order URI
 * and reads the room's order list. The other tests attach AiManager to a merely created activity
 * with a listener that records each action it gets as a string in heard, so assertions compare
 * that list's text.
 */
package com.belbevio.muse.desktop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.belbevio.muse.common.bean.ai.AiSong;
import com.belbevio.muse.desktop.common.bean.media.Media;
import com.belbevio.muse.desktop.feature.ai.AiBroadcastReceiver;
import com.belbevio.muse.desktop.feature.ai.AiManager;
import com.belbevio.muse.desktop.ui.ott.main.OttMainFragment;
import com.belbevio.muse.ifly.bean.AiuiAnswer;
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.SongServer;

/**
 * The voice assistant: the AI broadcast that names a song orders it from the song
 * server on the main screen; a recognised volume phrase or URI call becomes the volume action; a
 * phrase or call that matches no rule runs nothing.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class VoiceAssistantTest {

    /**
     * The receiver check and the broadcast both use this action, so a receiver only counts if its
     * filter contains it.
     */
    private static final String AI_ACTION = "com.belbevio.huiaichang.AI_ACTION";

    private HttpServer server;
    private Application app;
    private MainActivity activity;
    /**
     * JUnit makes a new instance per test, so each test starts with an empty list.
     */
    private final List<String> heard = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = SongServer.start(0, new File("stubs/standin/data/songserver"));
        app = Host.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Returns on timeout without failing, leaving the caller's assertion to report it. Each round
     * sleeps 50 ms and moves the looper clock 50 ms, so a task posted 5 s ahead comes due after
     * about 100 rounds.
     */
    private static void await(BooleanSupplier done, long ms) throws InterruptedException {
        for (long end = System.currentTimeMillis() + ms; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }

    private boolean aiReceiverRegistered() {
        // Matches only an AiBroadcastReceiver registered on the application whose intent filter
        // has AI_ACTION.
        return Shadows.shadowOf(app).getRegisteredReceivers().stream()
                .anyMatch(w -> w.broadcastReceiver instanceof AiBroadcastReceiver && w.intentFilter.hasAction(AI_ACTION));
    }

    /** The assistant as the main screen attaches it, its commands written down. */
    private AiManager attachAssistant() {
        // Only create() runs, so the assistant is attached here directly instead of waiting for
        // the main page's delayed attach.
        activity = Robolectric.buildActivity(MainActivity.class).create().get();
        AiManager ai = AppComponent.get().aiManagerProvider().get();
        ai.attach(activity);
        // Only these three callbacks are overridden; any other action from the adapter leaves
        // heard unchanged.
        ai.setActionListener(new AiActionAdapter() {
            @Override
            public void onVolumeUp() {
                heard.add("volume up");
            }

            @Override
            public void onSetVolume(int volume) {
                heard.add("volume " + volume);
            }

            @Override
            public void onAddMedia(AiSong song) {
                heard.add("order " + song.getSinger() + "/" + song.getSong());
            }
        });
        return ai;
    }

    @Test
    public void theAiBroadcastOrdersTheSongItNames() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RoomViewModel room = activity.getViewModel(RoomViewModel.class);
        // The song server is bound before the main page starts, so the ordered song is looked up
        // there.
        activity.getViewModel(LocalServerViewModel.class).networkInfo.get()
                .bindDevice("http://127.0.0.1:" + server.getAddress().getPort());
        ((me.yokeyword.fragmentation.SupportActivity) activity).start(OttMainFragment.newInstance());
        await(this::aiReceiverRegistered, 30_000); // the main screen attaches the assistant 5 s after its start

        // The URI names only the song, so the expected singer in the order list comes from the
        // song server's data.
        app.sendBroadcast(new Intent(AI_ACTION)
                .putExtra("uri", "huiaichang://?action=order_song&song=晴天"));
        await(() -> room.getOrderCount() > 0, 10_000);

        List<String> names = new ArrayList<>();
        for (Media media : room.getOrderList()) {
            names.add(media.getMediaName() + "/" + media.getSingerName());
        }
        assertEquals("[晴天/周杰伦]", names.toString());
    }

    @Test
    public void aRecognisedVolumePhraseIsTheVolumeActionAndAnUnknownPhraseIsDropped() throws Exception {
        // commit writes the preference at once, so it is stored before attachAssistant runs.
        app.getSharedPreferences("muse_config", 0).edit().putInt("ai_type", 2).commit(); // 讯飞语音
        attachAssistant();
        await(() -> AiuiManager.getInstance().isStarted(), 10_000);

        // Only the second phrase should produce an action, giving heard the single entry "volume
        // up".
        for (String text : new String[] {"jin1 tian1 tian1 qi4", "yin1 liang4 jia1"}) {
            app.sendBroadcast(new Intent("com.iflytek.aiui.standin.RECOGNIZE").putExtra("text", text));
            ShadowLooper.idleMainLooper();
        }
        assertEquals("[volume up]", heard.toString());
        // A phrase that matches no rule parses to an empty answer.
        assertTrue(AiuiIntentParser.getInstance().parse("jin1 tian1 tian1 qi4").isEmpty());
        AiuiAnswer third = AiuiIntentParser.getInstance().parse("di4 san1 shou3");
        // The index phrase parses to the action select_item with index 3.
        assertEquals("select_item 3", third.getAction() + " " + third.getIndex());
    }

    @Test
    public void uriCallsBecomeTheirActionsUnlessUnknownTooSoonOrSwitchedOff() throws Exception {
        AiManager ai = attachAssistant();
        AiCallManager calls = AiCallManager.getInstance();

        // These two calls reach the listener in order, as "volume 30" and then the order entry.
        calls.handleUri("action=set_volume&volume=30");
        calls.handleUri("action=order_song&singer=周杰伦&song=晴天");
        assertEquals("sing_along", calls.handleUri("action=sing_along").getAction()); // no such action: nothing runs
        // A URI with no action gives an empty answer.
        assertTrue(calls.handleUri("song=晴天").isEmpty());
        assertEquals("[volume 30, order 周杰伦/晴天]", heard.toString());

        // The first call resolves; the assertion shows a repeat within 2 s gives null.
        AiManager.resolveUri("action=volume_up");
        assertNull(AiManager.resolveUri("action=volume_up")); // a second call within 2 s is dropped

        // heard is cleared first, so only actions after disable would be counted.
        heard.clear();
        ai.disable(); // the user switches voice control off
        assertTrue(calls.handleUri("action=set_volume&volume=80").isEmpty());
        assertEquals("[]", heard.toString());
    }
}
