package com.belbevio.muse.desktop;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.fragment.app.Fragment;

import com.belbevio.muse.desktop.ui.ott.launch.OttLaunchFragment;
import com.belbevio.muse.desktop.ui.ott.main.OttMainFragment;
import com.huiaichang.sdm.desktoq.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

/** Job 1: the manifest's App starts, MainActivity shows the launch screen, then the main page. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StartTest {

    @Test
    public void mainActivityShowsTheLaunchScreen() throws Exception {
        Application app = Host.start();
        assertTrue(app instanceof App);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        assertTrue(String.valueOf(shown), shown instanceof OttLaunchFragment);

        // the launch screen's way on: the main page on the page stack
        activity.start(OttMainFragment.newInstance());
        ShadowLooper.idleMainLooper();
        OttMainFragment main = activity.findFragment(OttMainFragment.class);
        assertTrue(main != null && main.isResumed() && main.getView() != null);
    }
}
