/*
 * Two static factories for singer-list fragments that reuse TraditionSingerListFragment unchanged;
 * each one makes a fresh instance and attaches an arguments Bundle holding one boolean flag.
 */
package com.belbevio.muse.desktop.ui.tabsTradition.singerlist;

import android.os.Bundle;

import com.belbevio.muse.desktop.ui.tradition.singerlist.TraditionSingerListFragment;
import com.huiaichang.sdm.desktoq.R;

public class TabsTraditionSingerListFragment extends TraditionSingerListFragment {

    /**
     * Returns a new instance with enable_singer_area_and_type set to true and no page resource
     * assigned.
     */
    public static TabsTraditionSingerListFragment initRecyclerView() {
        TabsTraditionSingerListFragment tabsTraditionSingerListFragment = new TabsTraditionSingerListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("enable_singer_area_and_type", true);
        tabsTraditionSingerListFragment.setArguments(bundle);
        return tabsTraditionSingerListFragment;
    }

    /**
     * Sets the singer_gcw flag and also gives the instance the page_gcw string resource through
     * setPageResId.
     */
    public static TabsTraditionSingerListFragment removeObservers2() {
        TabsTraditionSingerListFragment tabsTraditionSingerListFragment = new TabsTraditionSingerListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("singer_gcw", true);
        tabsTraditionSingerListFragment.setPageResId(R.string.page_gcw);
        tabsTraditionSingerListFragment.setArguments(bundle);
        return tabsTraditionSingerListFragment;
    }
}
