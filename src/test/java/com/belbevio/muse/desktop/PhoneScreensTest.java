package com.belbevio.muse.desktop;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belbevio.muse.desktop.ui.ott.launch.OttLaunchFragment;
import com.huiaichang.sdm.desktoq.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import harness.Start;
import standin.SongServer;

/**
 * The way in from the start by touch on a phone of 360 by 740 dp: each control that a touch uses
 * and each text that a screen shows has a size, lies on the screen and is what a touch at its
 * middle reaches.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-port-xhdpi") // a phone, upright
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneScreensTest {

    @Test
    public void theScreensWithinThreeTouchesOfTheStartFitAPhone() throws Exception {
        HttpServer server = SongServer.start(0, new File("stubs/standin/data/songserver"));
        try {
            Host.start();
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            activity.getViewModel(LocalServerViewModel.class).networkInfo.get()
                    .bindDevice("http://127.0.0.1:" + server.getAddress().getPort());
            ShadowLooper.idleMainLooper();

            // the signature dialog's 取消 opens the settings
            touch(activity, withText("取消"));
            fits(activity, withText("无线网络"));
            fits(activity, withText("U盘加歌开关"));
            // 有线网络 lays its controls under the title bar; its check marks show
            touch(activity, withText("有线网络"));
            fits(activity, withText("保存"));
            fits(activity, v -> v.getId() == R.id.check_option_dhcp);
            touch(activity, v -> v.getId() == R.id.image_back);
            touch(activity, v -> v.getId() == R.id.image_back);

            // the launch goes on to the main page, whose own bar takes the settings' place; its tiles open the singers and the playlists
            AppComponent.get().navigator().navigate(activity.findFragment(OttLaunchFragment.class));
            idleUntil(activity, withText("歌星"));
            fits(activity, withText("全部"));
            for (String[] way : new String[][] {{"歌星", "邓丽君", "上一页"}, {"歌单", "怀旧金曲", "下一页"}}) {
                idleUntil(activity, withText(way[0]));
                touch(activity, withText(way[0]));
                idleUntil(activity, withText(way[1]));
                fits(activity, withText(way[1]));
                touch(activity, withText(way[2]));
                touch(activity, v -> v.getId() == R.id.image_back);
            }

            // the licence button opens its dialog, which fits the screen
            idleUntil(activity, withText("未激活"));
            touch(activity, withText("未激活"));
            fits(activity, withText("续费"));
        } finally {
            server.stop(0);
        }
    }

    private static Predicate<View> withText(String text) {
        return v -> v instanceof TextView && text.contentEquals(((TextView) v).getText());
    }

    /** Checks that the first shown view that matches fits, then touches its middle, as a finger does. */
    private static void touch(Activity activity, Predicate<View> matches) {
        View root = Start.topWindow(activity);
        View v = fits(activity, matches);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    /**
     * The first shown view that matches: it and the views that hold it, up to a list that scrolls,
     * have a size and lie on the screen, and a touch at its middle reaches it (or the row or
     * button that holds it) and no other control laid over it.
     */
    private static View fits(Activity activity, Predicate<View> matches) {
        View root = Start.topWindow(activity);
        View v = find(root, matches);
        assertTrue("nothing shown matches on " + texts(root), v != null);
        android.util.DisplayMetrics screen = root.getResources().getDisplayMetrics();
        for (View p = v; p != null && !(p instanceof androidx.recyclerview.widget.RecyclerView); p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            int[] at = new int[2];
            p.getLocationOnScreen(at);
            String name = p.getClass().getSimpleName() + (p == v ? "" : " that holds " + v);
            assertTrue(name + " has no size", p.getWidth() > 0 && p.getHeight() > 0);
            assertTrue(name + " lies off the screen at " + at[0] + "," + at[1] + " " + p.getWidth() + "x" + p.getHeight(),
                    at[0] >= 0 && at[1] >= 0 && at[0] + p.getWidth() <= screen.widthPixels && at[1] + p.getHeight() <= screen.heightPixels);
        }
        assertTrue("a touch on " + v + " reaches " + reached(root, v), reaches(root, v));
        return v;
    }

    private static View reached(View root, View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return Start.hit(root, at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f);
    }

    private static boolean reaches(View root, View v) {
        View reached = reached(root, v);
        return reached == v || reached == null && !v.isClickable() || Start.isAncestor(reached, v) || Start.isAncestor(v, reached);
    }

    private static View find(View v, Predicate<View> matches) {
        return StartTest.find(v, view -> view.isShown() && matches.test(view));
    }

    /** Runs the clocks until a view that matches shows and a touch reaches it (a page that comes up takes touches once laid out). */
    private static void idleUntil(Activity activity, Predicate<View> matches) throws InterruptedException {
        View v;
        for (int i = 0; i < 300 && ((v = find(Start.topWindow(activity), matches)) == null || !reaches(Start.topWindow(activity), v)); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    private static List<String> texts(View v) {
        List<String> texts = new ArrayList<>();
        if (v.isShown() && v instanceof TextView && ((TextView) v).getText().length() > 0) {
            texts.add(((TextView) v).getText().toString());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return texts;
    }
}
