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

/**
 * Home screen for the tabs layout. One TabsTraditionHomePagerFragment serves both the traditional
 * and the OTT home-pager lookups.
 */
public class TabsTraditionMainFragment extends TraditionMainFragment {
    private TabsTraditionHomePagerFragment homePagerFragment;

    /**
     * Returns the same instance as getOttHomePagerFragment. It is null until startRoomService has
     * created it.
     */
    @Override
    public TraditionHomePagerFragment getTraditionHomePagerFragment() {
        return getHomePagerFragment();
    }

    @Override
    public OttHomePagerFragment getOttHomePagerFragment() {
        return getHomePagerFragment();
    }

    /**
     * An empty arguments bundle is attached so getArguments() is non-null from the start.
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
    public void startRoomService() {
        // The check goes to the fragment manager, not the field, so a pager that is already
        // attached is not added a second time.
        if (findFragment(TabsTraditionHomePagerFragment.class) == null) {
            homePagerFragment = TabsTraditionHomePagerFragment.newInstance();
            homePagerFragment.setPagerListener(this);
            addFragment(R.id.home_container, homePagerFragment, false, false);
        }
    }

    @Override
    public void attachAiLayout() {
        // The current layout mode is read each time applyHomeLayout runs, not once at bind time.
        ClickBinder.bind(rootView, () -> applyHomeLayout());
    }
    private void applyHomeLayout() {
        layoutController.bindHomePager(homePagerFragment, appState.getLayoutMode());
    }




    /**
     * Sizes each list page from the screen height in dp. Multipliers are set first because every
     * size is count * multiplier. The multipliers of E, B and A are not set here and keep their
     * existing values.
     */
    @Override
    public void scheduleAutoCheck(){
        int screenHeight = DensityUtils.pxToDp(application, AppContextHelper.getScreenHeight(application));
        int statusBarHeight = AppConfig2.songConfig.ui.statusBar ? DensityUtils.pxToDp(application, AppContextHelper.getStatusBarHeight(application)) : 0;
        int navigationBarHeight = AppConfig2.songConfig.ui.navigationBar ? DensityUtils.pxToDp(application, AppContextHelper.getNavigationBarHeight(application)) : 0;


        AppConfig2.pageSizes.sizeSetF.multiplier = 4;
        AppConfig2.pageSizes.sizeSetG.multiplier = 4;
        AppConfig2.pageSizes.sizeSetC.multiplier = 3;
        AppConfig2.pageSizes.sizeSetH.multiplier = 1;
        AppConfig2.pageSizes.sizeSetI.multiplier = 1;
        AppConfig2.pageSizes.sizeSetK.multiplier = 1;
        AppConfig2.pageSizes.sizeSetJ.multiplier = 1;
        AppConfig2.pageSizes.sizeSetL.multiplier = 1;
        AppConfig2.pageSizes.sizeSetD.multiplier = 1;

        //按可用高度计算各页条目数
        int listHeight = screenHeight - 180 - 54
                - statusBarHeight         //扣除状态条高度
                - navigationBarHeight;    //扣除虚拟按键条
        // Integer division rounds down. For example, a screen height of 800 dp with no bars gives
        // 800 - 234 = 566, and 566 / 60 = 9 rows. A listHeight below 60 gives a count of 0 or
        // less.
        AppConfig2.pageSizes.sizeSetH.count = listHeight / 60;
        AppConfig2.pageSizes.sizeSetH.size = AppConfig2.pageSizes.sizeSetH.count * AppConfig2.pageSizes.sizeSetH.multiplier;

        AppConfig2.pageSizes.sizeSetI.count = listHeight / 60;
        AppConfig2.pageSizes.sizeSetI.size = AppConfig2.pageSizes.sizeSetI.count * AppConfig2.pageSizes.sizeSetI.multiplier;


        AppConfig2.pageSizes.sizeSetK.count = listHeight / 60;
        AppConfig2.pageSizes.sizeSetK.size = AppConfig2.pageSizes.sizeSetK.count * AppConfig2.pageSizes.sizeSetK.multiplier;

        AppConfig2.pageSizes.sizeSetD.count = listHeight / 60;
        AppConfig2.pageSizes.sizeSetD.size = AppConfig2.pageSizes.sizeSetD.count * AppConfig2.pageSizes.sizeSetD.multiplier;

        // Page L reserves 303 dp instead of 180. With the same 800 dp screen, 800 - 357 = 443, and
        // 443 / 60 = 7 rows.
        listHeight = screenHeight - 303 - 54
                - statusBarHeight         //扣除状态条高度
                - navigationBarHeight;    //扣除虚拟按键条
        AppConfig2.pageSizes.sizeSetL.count = listHeight / 60;
        AppConfig2.pageSizes.sizeSetL.size = AppConfig2.pageSizes.sizeSetL.count *AppConfig2.pageSizes.sizeSetL.multiplier;

        listHeight = screenHeight - 180 - 54
                - statusBarHeight         //扣除状态条高度
                - navigationBarHeight;    //扣除虚拟按键条
        AppConfig2.pageSizes.sizeSetE.count = listHeight / 102;
        AppConfig2.pageSizes.sizeSetE.size = AppConfig2.pageSizes.sizeSetE.count * AppConfig2.pageSizes.sizeSetE.multiplier;

        AppConfig2.pageSizes.sizeSetJ.count = listHeight / 50;
        AppConfig2.pageSizes.sizeSetJ.size = AppConfig2.pageSizes.sizeSetJ.count * AppConfig2.pageSizes.sizeSetJ.multiplier;

        listHeight = screenHeight - 129 - 54
                - statusBarHeight         //扣除状态条高度
                - navigationBarHeight;    //扣除虚拟按键条
        AppConfig2.pageSizes.sizeSetB.count = listHeight / 52;
        AppConfig2.pageSizes.sizeSetB.size = AppConfig2.pageSizes.sizeSetB.count * AppConfig2.pageSizes.sizeSetB.multiplier;

        listHeight = screenHeight - 179 - 54
                - statusBarHeight         //扣除状态条高度
                - navigationBarHeight;    //扣除虚拟按键条
        AppConfig2.pageSizes.sizeSetA.count = listHeight / 52;
        AppConfig2.pageSizes.sizeSetA.size = AppConfig2.pageSizes.sizeSetA.count * AppConfig2.pageSizes.sizeSetA.multiplier;

        listHeight = screenHeight - 180 - 54
                - statusBarHeight         //扣除状态条高度
                - navigationBarHeight;    //扣除虚拟按键条
        // Tall items: 566 / 148 = 3 rows, times the multiplier 3 gives a size of 9. For F, 566 /
        // 145 = 3, and 3 * 4 gives 12.
        AppConfig2.pageSizes.sizeSetC.count = listHeight / 148;
        AppConfig2.pageSizes.sizeSetC.size = AppConfig2.pageSizes.sizeSetC.count * AppConfig2.pageSizes.sizeSetC.multiplier;

        AppConfig2.pageSizes.sizeSetF.count = listHeight / 145;
        AppConfig2.pageSizes.sizeSetF.size = AppConfig2.pageSizes.sizeSetF.count * AppConfig2.pageSizes.sizeSetF.multiplier;
    }

}
