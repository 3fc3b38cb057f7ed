/*
 * Runs the input methods under Robolectric with a paused main looper, so posted main-thread work
 * runs only when a test idles the looper. pinyin() binds the pinyin manager's service on a
 * separate thread, waits for it, then clears the manager. Each test then registers a Reports
 * callback under a field key and checks what the service reports after addKey, deleteKey or
 * selectCandidate. The main test puts one search field and three keyboards in one activity and
 * feeds that field through pinyin, then handwriting, then the word-limit keys. Each step's
 * assertions depend on the text the step before it left in the field. Changes records keyboard
 * reports as strings, so a test can compare the whole report sequence with one list.
 */
package com.belbevio.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belbevio.keyboard.recognize.pinyin.PinyinManager;
import com.belbevio.keyboard.ui.base.kb.RecyclerKeyboard;
import com.belbevio.keyboard.ui.handwrite.HandwriteKeyboard;
import com.belbevio.keyboard.ui.limit.WordLimitKeyboard;
import com.belbevio.muse.desktop.IPinyinCallback;
import com.belbevio.muse.desktop.InputListener;
import com.huiaichang.sdm.desktoq.R;

import harness.BoundServices;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The input methods: the pinyin input service (through KeyboardManager and PinyinManager, as the
 * app binds it) on a search field, the handwriting keyboard and the word-limit keyboard.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = BoundServices.class)
public class InputMethodTest {

    /** What the pinyin service reports to one client. */
    static class Reports extends IPinyinCallback.Stub {
        /**
         * Starts as an empty list, so isEmpty() holds before any report arrives; each
         * onCandidateChange replaces the list instead of adding to it.
         */
        List<String> candidates = new ArrayList<>();
        /**
         * Starts empty rather than null, so printing or comparing it before the first report is
         * harmless.
         */
        String input = "";
        /**
         * Stays null until onInputFinish runs, which lets a test tell "finished with an empty
         * string" apart from "never finished".
         */
        String finished;

        @Override
        public void onCandidateChange(List<String> candidates) {
            // Keeps the list object the service passes in, so later checks see that report's
            // candidates exactly as sent.
            this.candidates = candidates;
        }

        @Override
        public void onInputChange(String input) {
            this.input = input;
        }

        @Override
        public void onInputFinish(String text) {
            finished = text;
        }
    }

    /** What a keyboard reports to its InputListener. */
    static class Changes implements InputListener {
        /**
         * Reports are appended in arrival order, so comparing with a whole list checks both how
         * many reports came and what each one was.
         */
        final List<String> reports = new ArrayList<>();

        @Override
        public void onChanged(int type, String text) {
            // Joins type and text with a colon, e.g. type 3 and text "ab" are recorded as "3:ab".
            reports.add(type + ":" + text);
        }

        @Override
        public void onChanged(int wordLimit) {
            // A limit report is recorded as the bare number, e.g. 8 becomes "8", which keeps it
            // distinct from the type:text form.
            reports.add(String.valueOf(wordLimit));
        }
    }

    /**
     * The app binds the pinyin service at launch, off the main thread (KeyboardManager.init in the
     * launch's lazy init); the host (Android) creates the service and hands its binder on.
     */
    private static PinyinManager pinyin() throws InterruptedException {
        BoundServices.reset(); // the service a test before bound went with its process
        // clear() runs only after the bind below finishes, so each test starts from a cleared
        // manager no matter what an earlier test fed it.
        PinyinManager manager = PinyinManager.getInstance(RuntimeEnvironment.getApplication());
        // bindService runs on its own thread, so the bind call itself happens off the main thread.
        Thread lazyInit = new Thread(manager::bindService);
        lazyInit.start();
        // join waits until bindService has returned before the main thread goes on.
        lazyInit.join();
        // The main looper is paused, so anything the bind posted to it runs only here, before the
        // manager is used.
        ShadowLooper.idleMainLooper();
        manager.clear();
        return manager;
    }

    /**
     * Sleeps in real time and advances the paused main looper by the same 50 ms each round, so
     * background work and delayed main-thread posts both make progress. For example, 1500 gives 30
     * rounds; 120 also runs 3 rounds (150 ms) because the loop rounds up to whole steps.
     */
    private static void waitFor(long ms) throws InterruptedException {
        for (long left = ms; left > 0; left -= 50) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Walks the view depth-first and collects the text of every TextView in child order; a view
     * that is neither a TextView nor a ViewGroup adds nothing.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    @Test
    public void pinyinHandwritingAndWordLimit() throws Exception {
        // setup() takes the activity through create, start and resume, so it can take content
        // views and focus.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditText search = new EditText(activity);
        RecyclerKeyboard letters = new RecyclerKeyboard(activity, null);
        HandwriteKeyboard handwrite = new HandwriteKeyboard(activity, null);
        WordLimitKeyboard wordLimit = new WordLimitKeyboard(activity, null);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        // Fixed pixel sizes give each keyboard a nonzero area to lay out in, without needing a
        // measured screen.
        root.addView(search, new LinearLayout.LayoutParams(800, 80));
        root.addView(letters, new LinearLayout.LayoutParams(700, 400));
        root.addView(handwrite, new LinearLayout.LayoutParams(800, 400));
        root.addView(wordLimit, new LinearLayout.LayoutParams(1000, 400));
        activity.setContentView(root);
        // Idling lets the layout pass and any posted initialization run before keys are looked up.
        ShadowLooper.idleMainLooper();

        // pinyin: "ni" "hao" typed on the letter keyboard of the search field; each letter goes
        // to the pinyin service, the first candidate is picked
        PinyinManager manager = pinyin();
        Reports reports = new Reports();
        // The key "search" ties this callback to the addKey and selectCandidate calls below that
        // use the same key.
        manager.registerCallback("search", reports);
        letters.bindEditText(search, 0);
        // Forwards only the last character of the reported text, e.g. "NI" sends "I". Empty text
        // sends nothing, which avoids substring(-1) throwing.
        letters.setInputListener(new Changes() {
            @Override
            public void onChanged(int type, String text) {
                if (!text.isEmpty()) {
                    manager.addKey("search", text.substring(text.length() - 1));
                }
            }
        });
        ShadowLooper.idleMainLooper();
        ViewGroup letterKeys = letters.findViewById(R.id.keyboard_abc_view);
        // Every child whose texts contain the letter is clicked, because the inner loop has no
        // break; a key shown twice would be clicked twice.
        for (String key : new String[] {"N", "I", "H", "A", "O"}) {
            for (int i = 0; i < letterKeys.getChildCount(); i++) {
                if (texts(letterKeys.getChildAt(i)).contains(key)) {
                    letterKeys.getChildAt(i).performClick();
                }
            }
        }
        System.out.println("search field: " + search.getText());
        // The field gets the upper-case letters, while the service reports the syllables split as
        // "ni'hao".
        assertEquals("NIHAO", search.getText().toString());
        System.out.println("pinyin input: " + reports.input + ", candidates: " + reports.candidates);
        assertEquals("ni'hao", reports.input);
        assertEquals("你好", reports.candidates.get(0));
        // Picking candidate 0 ends the input with "你好", and that text then replaces "NIHAO" in the
        // field.
        manager.selectCandidate("search", 0);
        System.out.println("pinyin finished: " + reports.finished + ", then: " + reports.candidates);
        assertEquals("你好", reports.finished);
        search.setText(reports.finished);

        // handwriting: one horizontal stroke on the board of the keyboard bound to the field
        Changes handwriteChanges = new Changes();
        handwrite.setInputListener(handwriteChanges);
        // The field is bound and recognition is started before drawing, so the stroke below goes
        // to recognition.
        handwrite.bindInputText(search);
        handwrite.recognize();
        View board = handwrite.findViewById(R.id.drawing_board);
        long t = SystemClock.uptimeMillis();
        // Four points running left to right with y rising from 100 to 105; the events are 20 ms
        // apart: DOWN at index 0, MOVE at 1 and 2, UP at 3.
        float[][] stroke = {{100, 100}, {150, 102}, {200, 104}, {250, 105}};
        for (int i = 0; i < stroke.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == stroke.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            board.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, stroke[i][0], stroke[i][1], 0));
        }
        // Gives recognition 1500 ms to finish; it runs as 30 rounds of sleeping and idling the
        // looper.
        waitFor(1500);
        ViewGroup candidateList = handwrite.findViewById(R.id.candidate_list);
        List<String> written = texts(candidateList);
        System.out.println("handwriting candidates: " + written + ", field: " + search.getText());
        assertEquals("一", written.get(0));
        // The first candidate is already appended to "你好" before anything is picked.
        assertEquals("你好一", search.getText().toString());
        // picking the second candidate replaces the first one appended
        ((ViewGroup) candidateList.getChildAt(0)).getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        System.out.println("picked: " + search.getText() + ", reports: " + handwriteChanges.reports);
        assertEquals("你好" + written.get(1), search.getText().toString());

        // word limit: the keys are "字数", "全部" and 1 to 8; 8 is picked, then past it
        Changes limitChanges = new Changes();
        wordLimit.setInputListener(limitChanges);
        wordLimit.show();
        ShadowLooper.idleMainLooper();
        ViewGroup keys = wordLimit.findViewById(R.id.key_list_view);
        System.out.println("word-limit keys: " + texts(keys));
        // The last child is the "8" key, since the keys run "字数", "全部", then 1 to 8.
        View eight = keys.getChildAt(keys.getChildCount() - 1);
        eight.performClick();
        // Focus must land on 8 so that the DPAD key below starts from it.
        assertTrue(eight.requestFocus());
        long k = SystemClock.uptimeMillis();
        // Down and up go through the activity, so the normal key dispatch and focus search both
        // run.
        activity.dispatchKeyEvent(new KeyEvent(k, k, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT, 0));
        activity.dispatchKeyEvent(new KeyEvent(k, k, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT, 0));
        ShadowLooper.idleMainLooper();
        View focused = activity.getWindow().getDecorView().findFocus();
        System.out.println("word-limit reports: " + limitChanges.reports + ", focus after right of 8: "
                + (focused == null ? null : texts(focused)));
        // Only the click on 8 produced a report; moving right past 8 adds none.
        assertEquals(List.of("8"), limitChanges.reports);
        // 8 is the last key: the keyboard keeps the focus and the choice on it
        assertTrue(focused == eight);
    }

    @Test
    public void letterOfNoSyllableHasNoCandidates() throws Exception {
        PinyinManager manager = pinyin();
        Reports reports = new Reports();
        manager.registerCallback("field", reports);
        // A lone "i" gives no candidates, yet it still shows as the input.
        manager.addKey("field", "i");
        System.out.println("pinyin \"i\": input " + reports.input + ", candidates " + reports.candidates);
        assertEquals("i", reports.input);
        assertTrue(reports.candidates.isEmpty());
        // deleting the letter leaves nothing: the input is reported finished, empty
        manager.deleteKey("field");
        // The finished text is "" rather than the initial null, which proves the finish report
        // really came.
        assertEquals("", reports.finished);
    }

    @Test
    public void wordLimitTitleIsNoChoice() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WordLimitKeyboard wordLimit = new WordLimitKeyboard(activity, null);
        activity.setContentView(wordLimit, new ViewGroup.LayoutParams(1000, 400));
        Changes changes = new Changes();
        wordLimit.setInputListener(changes);
        wordLimit.show();
        ShadowLooper.idleMainLooper();
        ViewGroup keys = wordLimit.findViewById(R.id.key_list_view);
        // Child 0 is the title key; clicking it must report nothing.
        keys.getChildAt(0).performClick();
        assertTrue(changes.reports.isEmpty());
        keys.getChildAt(1).performClick();
        // Child 1 reports a limit of 0, recorded as "0".
        assertEquals(List.of("0"), changes.reports);
    }
}
