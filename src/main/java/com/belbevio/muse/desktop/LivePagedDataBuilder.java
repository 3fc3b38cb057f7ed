/*
 * Turns a paging data source factory into LiveData that emits a fresh PagedData wrapper for each
 * PagedList the Android paging library builds, with an optional callback fed from the paging
 * boundary events.
 */
package com.belbevio.muse.desktop;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

/**
 * Builds the LiveData of PagedData for a data source factory: a new PagedData each time the
 * source is invalidated and loads again.
 */
public class LivePagedDataBuilder<Key, Value> {
    private final DataSource.Factory<Key, Value> factory;
    private final PagedData.Config config;
    private PagedData.Callback<Value> callback;

    public LivePagedDataBuilder(DataSource.Factory<Key, Value> factory, PagedData.Config config) {
        this.factory = factory;
        this.config = config;
    }

    public LivePagedDataBuilder<Key, Value> setCallback(PagedData.Callback<Value> callback) {
        this.callback = callback;
        return this;
    }

    public LiveData<PagedData<Value>> build() {
        LivePagedListBuilder<Key, Value> builder = new LivePagedListBuilder<>(factory, config.toPagedListConfig());
        // Captured at build time, so a later setCallback does not reach LiveData already built.
        final PagedData.Callback<Value> cb = callback;
        if (cb != null) {
            // Without a callback, no boundary callback is installed at all.
            builder.setBoundaryCallback(new PagedList.BoundaryCallback<Value>() {
                @Override
                public void onZeroItemsLoaded() {
                    cb.onZeroItemsLoaded();
                }

                @Override
                public void onItemAtFrontLoaded(Value itemAtFront) {
                    // Both the front and the end edge report the item and then a page, so
                    // onPageLoaded fires once per edge reached.
                    cb.onItemLoaded(itemAtFront);
                    cb.onPageLoaded();
                }

                @Override
                public void onItemAtEndLoaded(Value itemAtEnd) {
                    cb.onItemLoaded(itemAtEnd);
                    cb.onPageLoaded();
                }
            });
        }
        // Each PagedList emitted after an invalidation is wrapped anew; the mapping runs on the
        // main thread.
        return Transformations.map(builder.build(), PagedData::new);
    }
}
