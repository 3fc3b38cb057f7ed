package com.belbevio.muse.desktop;

import androidx.paging.PagedList;

import java.util.AbstractList;

/**
 * One loaded snapshot of a paged list, as LivePagedDataBuilder hands it out: reads go to the
 * PagedList underneath, and loadAround asks it for the pages near a position.
 */
public class PagedData<T> extends AbstractList<T> {
    private final PagedList<T> list;

    public PagedData(PagedList<T> list) {
        this.list = list;
    }

    @Override
    public T get(int index) {
        return list.get(index);
    }

    @Override
    public int size() {
        return list.size();
    }

    public void loadAround(int index) {
        list.loadAround(index);
    }

    public PagedList<T> getPagedList() {
        return list;
    }

    /**
     * Paging sizes: pages of pageSize items, a first load of initialLoadSize items, and the next
     * page asked for once the screen reaches startPosition inside a page.
     */
    public static class Config {
        final int pageSize;
        final int initialLoadSize;
        final int startPosition;
        final boolean enablePlaceholders;

        Config(int pageSize, int initialLoadSize, int startPosition, boolean enablePlaceholders) {
            this.pageSize = pageSize;
            this.initialLoadSize = initialLoadSize;
            this.startPosition = startPosition;
            this.enablePlaceholders = enablePlaceholders;
        }

        PagedList.Config toPagedListConfig() {
            // PagedList counts the prefetch distance back from the end of the loaded items.
            int prefetch = Math.max(1, pageSize - startPosition);
            return new PagedList.Config.Builder()
                    .setEnablePlaceholders(enablePlaceholders)
                    .setPageSize(pageSize)
                    .setInitialLoadSizeHint(initialLoadSize > 0 ? initialLoadSize : pageSize)
                    .setPrefetchDistance(prefetch)
                    .build();
        }

        public static class Builder {
            private int pageSize = 10;
            private int initialLoadSize;
            private int startPosition;
            private boolean enablePlaceholders = true;

            public Builder setPageSize(int pageSize) {
                this.pageSize = pageSize;
                return this;
            }

            public Builder setInitialLoadSize(int initialLoadSize) {
                this.initialLoadSize = initialLoadSize;
                return this;
            }

            public Builder setStartPosition(int startPosition) {
                this.startPosition = startPosition;
                return this;
            }

            public Builder setEnablePlaceholders(boolean enablePlaceholders) {
                this.enablePlaceholders = enablePlaceholders;
                return this;
            }

            public Config build() {
                if (pageSize < 1) {
                    throw new IllegalArgumentException("Page size must be a positive number");
                }
                return new Config(pageSize, initialLoadSize, startPosition, enablePlaceholders);
            }
        }
    }

    /**
     * Told when a page arrived (onPageLoaded, after onItemLoaded for its last item) and when the
     * first load brought nothing.
     */
    public abstract static class Callback<T> {
        public void onPageLoaded() {
        }

        public void onItemLoaded(T item) {
        }

        public void onZeroItemsLoaded() {
        }
    }
}
