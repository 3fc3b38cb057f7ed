package com.belbevio.muse.desktop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import com.belbevio.muse.desktop.db.entity.SkinPackage;
import com.belbevio.muse.desktop.ui.base.BaseFragment;
import com.belbevio.muse.desktop.ui.ott.launch.OttLaunchFragment;
import com.belbevio.muse.desktop.ui.tradition.home.TraditionHomePagerFragment;
import com.belbevio.muse.desktop.ui.tradition.main.TraditionMainFragment;
import com.belbevio.muse.desktop.ui.tradition.quicksearch.TraditionQuickSearchFragment;
import com.belbevio.muse.desktop.ui.tradition.setting.TraditionSettingsFragment;
import com.belbevio.muse.desktop.ui.tradition.setting.network.ethernet.TraditionEthernetFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Job 14: a box whose skin package is made for the tradition template starts its main page, and
 * the navigator opens the tradition pages on it. The app is started once per sandbox (its
 * component is a process singleton), so this class has its own graphics mode, like the harness.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TraditionTemplateTest {

    @Test
    public void aTraditionSkinPackageOpensTheTraditionPages() throws Exception {
        Host.start();
        // the box's default skin package is one made for the tradition template
        SkinPackage skin = AppComponent.get().skinPackageDao().getDefaultSkin();
        skin.isTradition = true;
        AppComponent.get().skinPackageDao().saveSkinPackage(skin);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        AppConfig3 navigator = AppComponent.get().navigator();
        // the launch screen's way on
        navigator.navigate(activity.findFragment(OttLaunchFragment.class));
        ShadowLooper.idleMainLooper();
        TraditionMainFragment main = activity.findFragment(TraditionMainFragment.class);
        assertTrue(shows(main));
        assertTrue(shows(main.findFragment(TraditionHomePagerFragment.class)));

        navigator.openSearch(null);
        ShadowLooper.idleMainLooper();
        assertTrue(shows(main.findFragment(TraditionQuickSearchFragment.class)));
        assertEquals(TraditionQuickSearchFragment.class, navigator.getTopPage().getClass());

        navigator.openSettings(null);
        ShadowLooper.idleMainLooper();
        navigator.openEthernetSettings(null);
        ShadowLooper.idleMainLooper();
        assertTrue(main.findFragment(TraditionSettingsFragment.class) != null);
        assertTrue(shows(main.findFragment(TraditionEthernetFragment.class)));
        // the page path bar's back arrow leaves the page on screen
        BaseFragment top = navigator.getTopPage();
        top.navigateBack();
        ShadowLooper.idleMainLooper();
        assertNull(main.findFragment(TraditionEthernetFragment.class));
        assertTrue(shows(main.findFragment(TraditionSettingsFragment.class)));
    }

    private static boolean shows(SupportFragment page) {
        return page != null && page.isResumed() && !page.isHidden() && page.getView() != null;
    }
}
