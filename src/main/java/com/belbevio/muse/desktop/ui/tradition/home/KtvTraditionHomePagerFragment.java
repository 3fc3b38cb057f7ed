package com.belbevio.muse.desktop.ui.tradition.home;

import android.os.Bundle;

/**
 * The tradition home page of the KTV build: it opens on the second tab (the song ordering page)
 * when the template has one.
 */
public class KtvTraditionHomePagerFragment extends TraditionHomePagerFragment {

    public static KtvTraditionHomePagerFragment newKtvInstance() {
        KtvTraditionHomePagerFragment fragment = new KtvTraditionHomePagerFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected int getDefaultPageIndex() {
        return 1;
    }
}
