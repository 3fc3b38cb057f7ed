/*
 * Hosts the tabbed home screen: it loads a TabsTraditionHomePagerFragment into the home container,
 * returns it from both pager getters the parent class asks for, and sends the U-disk view's click
 * to open local movies on that pager. It also fills the shared static AppConfig2.PageSizes entries
 * from the screen height, so code that reads those entries after initPageSizes gets row counts
 * fitted to this layout.
 */
package com.belbevio.muse.desktop.ui.tabsTradition.main;

import android.os.Bundle;

import com.belbevio.muse.desktop.AppConfig2;
import com.belbevio.muse.desktop.AppContextHelper;
import com.belbevio.muse.desktop.ClickBinder;
import com.belbevio.muse.desktop.DensityUtils;
import com.belbevio.muse.desktop.ui.ott.home.OttHomePagerFragment;
import com.belbevio.muse.desktop.ui.tabsTradition.home.TabsTraditionHomePagerFragment;
import com.belbevio.muse.desktop.ui.tradition.home.TraditionHomePagerFragment;
import com.belbevio.muse.desktop.ui.tradition.main.TraditionMainFragment;
import com.huiaichang.sdm.desktoq.R;

public class TabsTraditionMainFragment extends TraditionMainFragment {
    /**
     * Null until addHomeFragment runs; both pager getters and the U-disk click handler use this
     * field as it stands at the time they run.
     */
    private TabsTraditionHomePagerFragment homePagerFragment;

    /**
     * Both pager overrides return the same child, typed as whichever base class the caller needs.
     */
    @Override
    public TraditionHomePagerFragment getTraditionHomePager() {
        return getHomePagerFragment();
    }

    @Override
    public OttHomePagerFragment getHomePager() {
        return getHomePagerFragment();
    }

    /**
     * Creates the fragment with an empty argument bundle, so getArguments() is not null from the
     * start.
     */
    public static TabsTraditionMainFragment newInstance(){
        TabsTraditionMainFragment fragment = new TabsTraditionMainFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    public TabsTraditionHomePagerFragment getHomePagerFragment(){
        return homePagerFragment;
    }



    @Override
    protected int getLayoutId() {
        return R.layout.tabs_tradition_main_fragment;
    }

    @Override
    public void addHomeFragment() {
        // Looks for an existing child first, so a pager already in the fragment manager is reused
        // rather than loaded a second time; the listener is set in both branches so the pager
        // reports to this instance either way.
        if (findFragment(TabsTraditionHomePagerFragment.class) == null) {
            homePagerFragment = TabsTraditionHomePagerFragment.newInstance();
            homePagerFragment.setPagerListener(this);
            loadRootFragment(R.id.home_container, homePagerFragment, false, false);
        } else {
            homePagerFragment = findFragment(TabsTraditionHomePagerFragment.class);
            homePagerFragment.setPagerListener(this);
        }
    }

    @Override
    public void bindUdiskClick() {
        // The lambda reads homePagerFragment at click time, so it uses the pager that
        // addHomeFragment assigned even if binding ran earlier.
        ClickBinder.bind(udiskView, () -> applyHomeLayout());
    }
    private void applyHomeLayout() {
        fragmentWatcher.openLocalMovies(homePagerFragment);
    }




    @Override
    public void initPageSizes(){
        // Every height is converted to dp so it can be compared with the fixed dp offsets and row
        // heights below; a bar turned off in songConfig counts as zero.
        int screenHeight = DensityUtils.pxToDp(application, AppContextHelper.getScreenHeight(application));
        int statusBarHeight = AppConfig2.songConfig.ui.statusBar ? DensityUtils.pxToDp(application, AppContextHelper.getStatusBarHeight(application)) : 0;
        int navigationBarHeight = AppConfig2.songConfig.ui.navigationBar ? DensityUtils.pxToDp(application, AppContextHelper.getNavigationBarHeight(application)) : 0;


        // Multipliers are set before any total is computed because each total is size times
        // multiplier; SizeSetA, B and E are not assigned here and keep whatever multiplier they
        // already hold.
        AppConfig2.PageSizes.SizeSetF.multiplier = 4;
        AppConfig2.PageSizes.SizeSetG.multiplier = 4;
        AppConfig2.PageSizes.SizeSetC.multiplier = 3;
        AppConfig2.PageSizes.SizeSetH.multiplier = 1;
        AppConfig2.PageSizes.SizeSetI.multiplier = 1;
        AppConfig2.PageSizes.SizeSetK.multiplier = 1;
        AppConfig2.PageSizes.SizeSetJ.multiplier = 1;
        AppConfig2.PageSizes.SizeSetL.multiplier = 1;
        AppConfig2.PageSizes.SizeSetD.multiplier = 1;

        //按可用高度计算各页条目数
        int listHeight = screenHeight - 180 - 54
                - statusBarHeight         //扣除状态条高度
                - navigationBarHeight;    //扣除虚拟按键条
        // Integer division drops the remainder: with a 720 dp screen and no bars, listHeight is
        // 720 - 180 - 54 = 486, size is 486 / 60 = 8 and total is 8 * 1 = 8; a listHeight below 60
        // gives a size and total of 0.
        AppConfig2.PageSizes.SizeSetH.size = listHeight / 60;
        AppConfig2.PageSizes.SizeSetH.total = AppConfig2.PageSizes.SizeSetH.size * AppConfig2.PageSizes.SizeSetH.multiplier;

        AppConfig2.PageSizes.SizeSetI.size = listHeight / 60;
        AppConfig2.PageSizes.SizeSetI.total = AppConfig2.PageSizes.SizeSetI.size * AppConfig2.PageSizes.SizeSetI.multiplier;


        AppConfig2.PageSizes.SizeSetK.size = listHeight / 60;
        AppConfig2.PageSizes.SizeSetK.total = AppConfig2.PageSizes.SizeSetK.size * AppConfig2.PageSizes.SizeSetK.multiplier;

        AppConfig2.PageSizes.SizeSetD.size = listHeight / 60;
        AppConfig2.PageSizes.SizeSetD.total = AppConfig2.PageSizes.SizeSetD.size * AppConfig2.PageSizes.SizeSetD.multiplier;

        // SizeSetL reserves 303 dp of top space instead of 180, so the same 720 dp screen gives
        // (720 - 357) / 60 = 6 rows.
        listHeight = screenHeight - 303 - 54
                - statusBarHeight         //扣除状态条高度
                - navigationBarHeight;    //扣除虚拟按键条
        AppConfig2.PageSizes.SizeSetL.size = listHeight / 60;
        AppConfig2.PageSizes.SizeSetL.total = AppConfig2.PageSizes.SizeSetL.size *AppConfig2.PageSizes.SizeSetL.multiplier;

        // listHeight is rebuilt with the 180 offset because the SizeSetL step overwrote it; E uses
        // 102 dp rows and J 50 dp rows, giving 486 / 102 = 4 and 486 / 50 = 9 on a 720 dp screen.
        listHeight = screenHeight - 180 - 54
                - statusBarHeight         //扣除状态条高度
                - navigationBarHeight;    //扣除虚拟按键条
        AppConfig2.PageSizes.SizeSetE.size = listHeight / 102;
        AppConfig2.PageSizes.SizeSetE.total = AppConfig2.PageSizes.SizeSetE.size * AppConfig2.PageSizes.SizeSetE.multiplier;

        AppConfig2.PageSizes.SizeSetJ.size = listHeight / 50;
        AppConfig2.PageSizes.SizeSetJ.total = AppConfig2.PageSizes.SizeSetJ.size * AppConfig2.PageSizes.SizeSetJ.multiplier;

        // B and A both use 52 dp rows under 129 and 179 dp of top space, so a 720 dp screen gives
        // 537 / 52 = 10 and 487 / 52 = 9.
        listHeight = screenHeight - 129 - 54
                - statusBarHeight         //扣除状态条高度
                - navigationBarHeight;    //扣除虚拟按键条
        AppConfig2.PageSizes.SizeSetB.size = listHeight / 52;
        AppConfig2.PageSizes.SizeSetB.total = AppConfig2.PageSizes.SizeSetB.size * AppConfig2.PageSizes.SizeSetB.multiplier;

        listHeight = screenHeight - 179 - 54
                - statusBarHeight         //扣除状态条高度
                - navigationBarHeight;    //扣除虚拟按键条
        AppConfig2.PageSizes.SizeSetA.size = listHeight / 52;
        AppConfig2.PageSizes.SizeSetA.total = AppConfig2.PageSizes.SizeSetA.size * AppConfig2.PageSizes.SizeSetA.multiplier;

        listHeight = screenHeight - 180 - 54
                - statusBarHeight         //扣除状态条高度
                - navigationBarHeight;    //扣除虚拟按键条
        // C and F use tall cells of 148 and 145 dp; with the multipliers set above, a 720 dp
        // screen gives C size 3 and total 9, and F size 3 and total 12.
        AppConfig2.PageSizes.SizeSetC.size = listHeight / 148;
        AppConfig2.PageSizes.SizeSetC.total = AppConfig2.PageSizes.SizeSetC.size * AppConfig2.PageSizes.SizeSetC.multiplier;

        AppConfig2.PageSizes.SizeSetF.size = listHeight / 145;
        AppConfig2.PageSizes.SizeSetF.total = AppConfig2.PageSizes.SizeSetF.size * AppConfig2.PageSizes.SizeSetF.multiplier;
    }

}
