package com.belbevio.muse.desktop;

import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the app's paged list adapters (songs, ranks, playlists): a PagedListAdapter whose
 * subclasses bring their own item comparison and cast the items to their own type.
 */
public abstract class BaseRecyclerAdapter<T> extends PagedListAdapter<T, RecyclerView.ViewHolder> {

    protected BaseRecyclerAdapter(AsyncDifferConfig<T> config) {
        super(config);
    }
}
