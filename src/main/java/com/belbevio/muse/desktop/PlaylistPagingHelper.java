package com.belbevio.muse.desktop;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.ListPreloader;
import com.bumptech.glide.RequestManager;

/**
 * Preloads the images of the rows ahead of a scrolling RecyclerView: a scroll listener that feeds
 * Glide's ListPreloader with the first visible row, the visible row count and the item count, so
 * it loads up to maxPreload images past the screen in the scroll direction.
 */
public class PlaylistPagingHelper<T> extends RecyclerView.OnScrollListener {

    private final ListPreloader<T> preloader;

    public PlaylistPagingHelper(RequestManager requestManager,
                                ListPreloader.PreloadModelProvider<T> modelProvider,
                                ListPreloader.PreloadSizeProvider<T> sizeProvider,
                                int maxPreload) {
        this.preloader = new ListPreloader<>(requestManager, modelProvider, sizeProvider, maxPreload);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager lm = (LinearLayoutManager) layoutManager;
        int firstVisible = lm.findFirstVisibleItemPosition();
        if (firstVisible == RecyclerView.NO_POSITION) {
            return;
        }
        int visibleCount = Math.abs(firstVisible - lm.findLastVisibleItemPosition()) + 1;
        int itemCount = recyclerView.getAdapter() == null ? 0 : recyclerView.getAdapter().getItemCount();
        // The preloader works out the scroll direction from the first visible row itself.
        preloader.onScroll(null, firstVisible, visibleCount, itemCount);
    }
}
