package com.belbevio.muse.desktop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.belbevio.muse.desktop.db.entity.SkinPackage;
import com.belbevio.muse.desktop.ui.ott.launch.OttLaunchFragment;
import com.belbevio.muse.desktop.ui.tabsTradition.home.TabsTraditionHomePagerFragment;
import com.belbevio.muse.desktop.ui.tabsTradition.main.TabsTraditionMainFragment;
import com.belbevio.muse.desktop.ui.tabsTradition.setting.TabsTraditionSettingsFragment;
import com.belbevio.muse.desktop.ui.tabsTradition.songlist.TabsTraditionSongListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Job 15: a box whose skin package is made for the tabs tradition template starts the tabs main
 * page with its home pager, and the navigator opens the tabs pages (song list, settings) on it.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TabsTraditionTemplateTest {

    @Test
    public void aTabsSkinPackageOpensTheTabsTraditionPages() throws Exception {
        Host.start();
        // the box's default skin package is one made for the tabs tradition template
        SkinPackage skin = AppComponent.get().skinPackageDao().getDefaultSkin();
        skin.isTabsTradition = true;
        AppComponent.get().skinPackageDao().saveSkinPackage(skin);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        AppConfig3 navigator = AppComponent.get().navigator();
        // the launch screen's way on
        navigator.navigate(activity.findFragment(OttLaunchFragment.class));
        ShadowLooper.idleMainLooper();
        TabsTraditionMainFragment main = activity.findFragment(TabsTraditionMainFragment.class);
        assertTrue(shows(main));
        assertTrue(shows(main.findFragment(TabsTraditionHomePagerFragment.class)));
        assertTrue(main.getHomePagerFragment() == main.getTraditionHomePager());

        navigator.openSongs(null);
        ShadowLooper.idleMainLooper();
        assertTrue(shows(main.findFragment(TabsTraditionSongListFragment.class)));
        assertEquals(TabsTraditionSongListFragment.class, navigator.getTopPage().getClass());

        navigator.openSettings(null);
        ShadowLooper.idleMainLooper();
        assertTrue(shows(main.findFragment(TabsTraditionSettingsFragment.class)));
    }

    private static boolean shows(SupportFragment page) {
        return page != null && page.isResumed() && !page.isHidden() && page.getView() != null;
    }
}
