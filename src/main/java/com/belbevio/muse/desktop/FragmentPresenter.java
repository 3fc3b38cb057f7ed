package com.belbevio.muse.desktop;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Injected into the list pages: holds the one RecycledViewPool those pages share, so rows made for
 * one list are reused by the next list page that opens.
 */
public class FragmentPresenter {
    private static FragmentPresenter instance;

    private final RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();

    public static synchronized FragmentPresenter getInstance() {
        if (instance == null) {
            instance = new FragmentPresenter();
        }
        return instance;
    }

    public RecyclerView.RecycledViewPool getRecycledViewPool() {
        return viewPool;
    }

    public RecyclerView.RecycledViewPool getPool() {
        return viewPool;
    }

    public RecyclerView.RecycledViewPool getViewPool() {
        return viewPool;
    }
}
