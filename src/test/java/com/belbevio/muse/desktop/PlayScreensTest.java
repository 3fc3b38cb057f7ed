/*
 * Runs MainActivity on a TV-sized Robolectric display against a local song server and checks the
 * screens around playback. These are the presentation on a second display, the U-disk page, the
 * disco page, the applause effect and line-by-line scoring. Before each test, setUp starts the
 * server, builds the activity and binds the device. Most tests then move the navigator past the
 * launch fragment and poll the top page's visible texts with waitFor. Playback is watched through
 * listeners added to the room's playbackController, and scoring through ScoreEngine's summary,
 * which is fed PCM frames made by sing.
 */
package com.belbevio.muse.desktop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.Presentation;
import android.os.Environment;
import android.os.Process;
import android.os.storage.StorageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.belbevio.muse.desktop.common.bean.media.Media;
import com.belbevio.muse.desktop.common.bean.media.Song;
import com.belbevio.muse.desktop.ui.ott.launch.OttLaunchFragment;
import com.belbevio.muse.desktop.ui.ott.main.OttMainFragment;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplayManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import standin.SongServer;

/**
 * The play screens around the player: the second screen's presentation, the U-disk play
 * page and the disco page, on the main screen the navigator opens with the song-server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w960dp-h540dp-land-television-xhdpi") // a 1080p TV, as the harness
@LooperMode(LooperMode.Mode.PAUSED)
public class PlayScreensTest {

    /**
     * A new folder for each test, removed afterwards; it holds the files of the simulated U-disk.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private HttpServer server;
    private MainActivity activity;
    private RoomViewModel room;

    @Before
    public void setUp() throws Exception {
        server = SongServer.start(0, new File("stubs/standin/data/songserver"));
        Host.start();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        room = activity.getViewModel(RoomViewModel.class);
        // Bound after setup() has run the launch, so the song fetches that follow go to this
        // server.
        activity.getViewModel(LocalServerViewModel.class).networkInfo.get()
                .bindDevice("http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void aSecondDisplayGetsThePresentationUntilItIsUnplugged() {
        // Adding a display should make the app show its presentation there; one second of looper
        // time lets the display listener run.
        int display = ShadowDisplayManager.addDisplay("w1280dp-h720dp");
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(shown), shown instanceof TvPresentation && shown.isShowing());
        // The presentation must sit on the added display, not on the main one.
        assertEquals(display, ((Presentation) shown).getDisplay().getDisplayId());

        ShadowDisplayManager.removeDisplay(display);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // Removing the display must dismiss that same dialog object.
        assertFalse(shown.isShowing());
    }

    @Test
    public void theUDiskPlayPageListsTheMediaFilesOfAPluggedUDiskAndPlaysOne() throws Exception {
        // Two media files, one of them nested under MV, and a text file that must not be listed.
        File disk = folder.newFolder("udisk");
        new File(disk, "MV").mkdirs();
        Files.write(new File(disk, "MV/歌一.mp4").toPath(), "stand-in video".getBytes());
        Files.write(new File(disk, "歌二.mp3").toPath(), "stand-in audio".getBytes());
        Files.write(new File(disk, "说明.txt").toPath(), "not media".getBytes());
        // Registered as a removable, mounted volume so that the app's storage scan finds it.
        Shadows.shadowOf(activity.getSystemService(StorageManager.class)).addStorageVolume(new StorageVolumeBuilder(
                "udisk", disk, "U盘", Process.myUserHandle(), Environment.MEDIA_MOUNTED).setIsRemovable(true).build());

        AppConfig3 navigator = AppComponent.get().navigator();
        // Moves past the launch fragment first, so the local-movies page opens over the main page.
        navigator.navigate(activity.findFragment(OttLaunchFragment.class));
        ShadowLooper.idleMainLooper();
        navigator.openLocalMovies(null);
        assertTrue(waitFor(navigator, "歌二.mp3"));
        // Only the two media files are listed, the nested one first; the text file is left out.
        assertEquals("[歌一.mp4, 歌二.mp3]", texts(navigator.getTopPage().getView()).toString());

        List<String> played = new ArrayList<>();
        // Records the path of each user-video media that becomes current and ignores every other
        // media change.
        room.playbackController.addListener(new MediaChangeListener() {
            @Override
            public void onMediaChanged(Media lastPlay, boolean focusChanged, boolean play) {
                Media now = room.playbackController.getCurrentMedia();
                if (now != null && now.media_type == Media.TYPE_USER_VIDEO) {
                    played.add(now.getPath());
                }
            }
        });
        ListView list = find(navigator.getTopPage().getView(), ListView.class);
        // Clicking row 1, the second entry, must play exactly that file and nothing else.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals("[" + new File(disk, "歌二.mp3").getPath() + "]", played.toString());
    }

    @Test
    public void theDiscoPagePlaysTheDiscoSongsOneAfterTheOther() throws Exception {
        List<String> played = new ArrayList<>();
        // Records the name of each disco-tagged song that becomes current; the untagged songs
        // played in between are ignored.
        room.playbackController.addListener(new MediaChangeListener() {
            @Override
            public void onMediaChanged(Media lastPlay, boolean focusChanged, boolean play) {
                Media now = room.playbackController.getCurrentMedia();
                // between them the public play goes on while a stand-in file fails to play
                if (now instanceof Song && ((Song) now).tags.contains("disco")) {
                    played.add(now.getMediaName());
                }
            }
        });
        AppConfig3 navigator = AppComponent.get().navigator();
        navigator.navigate(activity.findFragment(OttLaunchFragment.class));
        ShadowLooper.idleMainLooper();
        navigator.openDisco(null);
        // the public play songs tagged disco that lie on the song server's disk: 甜蜜蜜 and 晴天
        assertTrue(waitFor(navigator, "迪斯科 1"));
        // The button with this text steps to the next disco song, and the page then shows the
        // second label.
        find(navigator.getTopPage().getView(), "切歌").performClick();
        assertTrue(waitFor(navigator, "迪斯科 2"));
        // the last one steps on to the first again
        find(navigator.getTopPage().getView(), "切歌").performClick();
        assertTrue(waitFor(navigator, "迪斯科 1"));
        // The third entry shows that stepping on from the last disco song wraps back to the first.
        assertEquals("[甜蜜蜜, 晴天, 甜蜜蜜]", played.toString());
    }

    @Test
    public void theApplauseButtonOfTheMainPagePlaysItsSound() throws Exception {
        AppConfig3 navigator = AppComponent.get().navigator();
        navigator.navigate(activity.findFragment(OttLaunchFragment.class));
        assertTrue(waitFor(navigator, "鼓掌"));
        find(navigator.getTopPage().getView(), "鼓掌").performClick();
        // effectPlayer is a private field, so it is read by reflection; a MediaPlayer that is
        // playing there shows the click started the sound.
        android.media.MediaPlayer effect = org.robolectric.util.ReflectionHelpers.getField(room.playbackController, "effectPlayer");
        assertTrue(effect != null && effect.isPlaying());
    }

    @Test
    public void aSungSongIsScoredLineByLineAndItsResultShownAtTheEnd() throws Exception {
        AppConfig2.songConfig.song.comment = false; // a box without song comments: scoring starts at once
        // An array so the anonymous listener can write to it; -1 means the song has not started,
        // and the start of any other song sets it back to -1.
        long[] started = {-1};
        room.playbackController.addListener(new PlayerCallbacks() {
            @Override
            public void onMediaStarted(Media media) {
                started[0] = "月亮代表我的心".equals(media.getMediaName()) ? android.os.SystemClock.elapsedRealtime() : -1;
            }
        });
        AppConfig3 navigator = AppComponent.get().navigator();
        navigator.navigate(activity.findFragment(OttLaunchFragment.class));
        assertTrue(waitFor(navigator, "歌曲"));
        Song moon = null;
        for (Song song : room.fetchSongList("", "邓丽君", "", false).blockingFirst().getList()) {
            if (song.getMediaName().equals("月亮代表我的心")) {
                moon = song;
            }
        }
        // the public play's first song is this one: the player starts it (PlaybackController tells the
        // main page); its melody, the .mid beside its file, has two lines of four notes
        OttMainFragment main = activity.findFragment(OttMainFragment.class);
        // Polls for at most 50 rounds of 100 ms until the song has started and the score engine
        // holds a summary for a song.
        for (int i = 0; i < 50 && (started[0] < 0 || ScoreEngine.getInstance().getSummary().songId == null); i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        // Two melody lines give a maximum score of 200.
        assertEquals(200, ScoreEngine.getInstance().getSummary().maxScore);
        MidiInfo melody = MidiInfo.read(moon.getMediaId(), new File("stubs/standin/data/songserver/media/s1001.mid"));

        // the microphone hears the first line sung on key and the second a tritone off
        View panel = AppComponent.get().videoControllerProvider().get().getVideoPanel().getLayout();
        // Frames are built in the size the engine reports, so each feed covers one frame of audio.
        int frame = ScoreEngine.getInstance().getFrameSize();
        long start = started[0];
        // Each step advances the clock by one frame's length in whole milliseconds, frame * 1000 /
        // sampleRate; for example, 640 samples at 16000 Hz give 40 ms steps, and then t reaches
        // 4480 on the 112th step.
        for (long t = 0; t < 8000; t += frame * 1000L / ScoreEngine.getInstance().getSampleRate()) {
            ShadowLooper.idleMainLooper(frame * 1000L / ScoreEngine.getInstance().getSampleRate(), java.util.concurrent.TimeUnit.MILLISECONDS);
            MidiInfo.Note note = melody.noteAt(android.os.SystemClock.elapsedRealtime() - start);
            PitchDetector.getInstance().feed(sing(note == null ? 0 : note.line == 0 ? note.pitch : note.pitch + 6, frame));
            // By this time the first line has been scored, so the panel already shows its total
            // before the second line ends.
            if (t == 4480) {
                ShadowLooper.idleMainLooper();
                assertTrue(texts(panel).toString(), texts(panel).contains("总分：100"));
            }
        }
        // Completing the song by hand produces the final result, 100 out of 200, which the panel
        // shows with B after it.
        main.onMediaCompleted(moon);
        ShadowLooper.idleMainLooper();
        assertEquals(100, ScoreEngine.getInstance().getSummary().score);
        assertTrue(texts(panel).toString(), texts(panel).contains("总分：100  B"));
    }

    @Test
    public void aMelodyReadFinishingAfterTheNextSongStartedDoesNotScoreTheOldSong() throws Exception {
        AppConfig3 navigator = AppComponent.get().navigator();
        navigator.navigate(activity.findFragment(OttLaunchFragment.class));
        assertTrue(waitFor(navigator, "歌曲"));
        Song moon = null;
        Song sweet = null;
        for (Song song : room.fetchSongList("", "邓丽君", "", false).blockingFirst().getList()) {
            if (song.getMediaName().equals("月亮代表我的心")) {
                moon = song;
            } else if (song.getMediaName().equals("甜蜜蜜")) {
                sweet = song;
            }
        }
        // 月亮代表我的心 starts and its melody is read on the io scheduler, held here; 甜蜜蜜, which
        // has no melody, starts before that read is done
        OttMainFragment main = activity.findFragment(OttMainFragment.class);
        // The TestScheduler replaces the io scheduler only while the two songs start, so the first
        // song's melody read is queued and runs only at triggerActions.
        TestScheduler io = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        try {
            main.onMediaStarted(moon);
            main.onMediaStarted(sweet);
        } finally {
            // Reset even if a start throws, so that later tests get the real io scheduler.
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        // Running the queued read only now, after the second song has started, must leave no song
        // being scored.
        io.triggerActions();
        assertNull(ScoreEngine.getInstance().getSummary().songId);
    }

    /** One frame of 16-bit PCM: a sine at the MIDI pitch, silence for 0. */
    private static byte[] sing(int pitch, int samples) {
        // Two bytes per sample; each sample is written low byte first, then high byte.
        byte[] pcm = new byte[samples * 2];
        // MIDI note to frequency with note 69 at 440 Hz; for example, note 60 gives 440 *
        // 2^(-9/12), about 261.6 Hz.
        double freq = 440 * Math.pow(2, (pitch - 69) / 12.0);
        // Pitch 0 skips the loop and leaves the frame all zero, which is silence.
        for (int i = 0; pitch > 0 && i < samples; i++) {
            // Amplitude 8000 keeps every sample well inside the short range of ±32767.
            short v = (short) (8000 * Math.sin(2 * Math.PI * freq * i / ScoreEngine.getInstance().getSampleRate()));
            pcm[2 * i] = (byte) v;
            pcm[2 * i + 1] = (byte) (v >> 8);
        }
        return pcm;
    }

    /**
     * Depth-first search that returns the first match in child order; unlike collect, it also
     * finds hidden views.
     */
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

    /**
     * Same depth-first order as the text search, matching on view type instead, so the first
     * ListView found is the outermost one.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lets the app's threads and the main looper run until the top page shows text (or 10 s). */
    private static boolean waitFor(AppConfig3 navigator, String text) throws InterruptedException {
        // 100 rounds of a 100 ms sleep plus a 100 ms looper advance, about 10 s; a null top page
        // just means waiting another round.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            if (navigator.getTopPage() != null && texts(navigator.getTopPage().getView()).contains(text)) {
                return true;
            }
        }
        return false;
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE is skipped along with its whole subtree, so the text of
        // hidden parts of a page is never collected.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, so the list holds only labels a viewer can see.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
