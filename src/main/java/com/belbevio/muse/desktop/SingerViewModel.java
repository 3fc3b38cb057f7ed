/*
 * Holds the singer grid's paged list and the values the page observes: load state, initials, total
 * and the scroll position of the matching area-and-type option. loadSingers must run first; it
 * builds the factory and the paged LiveData, and wires in the search listener that feeds totals,
 * initials and scroll position back from each first page. search reloads only when the keyword or
 * its type changed, selectItem reloads each time, and setGcwEnabled waits for the next reload.
 */
package com.belbevio.muse.desktop;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.belbevio.muse.desktop.common.bean.Singer;

import java.util.List;

public class SingerViewModel extends ViewModel {
    SingerRepository repository;

    private final MutableLiveData<Integer> pageIndex = new MutableLiveData<>();
    private final MutableLiveData<Integer> loadState = new MutableLiveData<>();
    private final MutableLiveData<List<String>> chars = new MutableLiveData<>();
    private final MutableLiveData<Integer> scrollPosition = new MutableLiveData<>();

    private int pageSize;
    private int rowCount;
    private boolean tabVisible;
    private SingerDataSourceFactory dataSourceFactory;

    private LiveData<PagedList<Singer>> singers;
    private boolean filterActive;

    /**
     * Arguments go positionally into the factory as its pageSize, rowCount and pageLimit, and from
     * there into the source as pageType, area and pageLimit. Example: area 0, type 4, len 3 give
     * count 12, the ListPaginator, and a source request of 12 times baseSize, matching the initial
     * load hint below.
     */
    public void loadSingers(int area, int type, int len) {
        pageSize = type;
        rowCount = len;
        int count = type * len;

        PagedList.Config pngCfg = new PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setInitialLoadSizeHint(count * AppConfig2.PageSizes.baseSize)
                .setPrefetchDistance(count * (AppConfig2.PageSizes.baseSize - 1))
                .setPageSize(count)
                .build();

        // Load states: 0 before any load, 1 loading, 2 loaded, 3 failed or empty first page.
        // setValue needs the main thread, where the data source reports them.
        loadState.setValue(0);
        dataSourceFactory = new SingerDataSourceFactory(repository, area, type, len, new LoadStateListener() {
            @Override
            public void onLoading() {
                loadState.setValue(1);
            }

            @Override
            public void onFailed() {
                loadState.setValue(3);
            }

            @Override
            public void onLoaded() {
                loadState.setValue(2);
            }
        });
        // searchListener is a field initializer, so it already exists when this runs.
        dataSourceFactory.setSearchListener(searchListener);

        // Until loadSingers runs, singers is null.
        singers = new LivePagedListBuilder<>(dataSourceFactory, pngCfg)
                .setBoundaryCallback(new PagedList.BoundaryCallback<Singer>() {
                    @Override
                    public void onZeroItemsLoaded() {
                        super.onZeroItemsLoaded();
                    }

                    @Override
                    public void onItemAtEndLoaded(Singer singer) {
                        super.onItemAtEndLoaded(singer);
                    }
                }).build();
    }

    public void setFilterActive(boolean active) {
        filterActive = active;
    }

    public boolean isFilterActive() {
        return filterActive;
    }

    public LiveData<List<SingerOption>> getSingerItems() {
        return repository.getSingers();
    }

    public LiveData<PagedList<Singer>> getSingers() {
        return singers;
    }

    public int getRowCount() {
        return rowCount;
    }

    /**
     * Whether the page shows the area and type tabs above the grid.
     */
    public void setTabVisible(boolean visible) {
        tabVisible = visible;
    }

    public boolean isTabVisible() {
        return tabVisible;
    }

    public LiveData<Integer> getStateLiveData() {
        return getLoadState();
    }

    /**
     * The initials the current search can go on with.
     */
    public LiveData<List<String>> getSingersLiveData() {
        return getChars();
    }

    public LiveData<PagedList<Singer>> getPagedListLiveData() {
        return getSingers();
    }

    public LiveData<Integer> getTotalCountLiveData(float pageSize) {
        return getPageCount(pageSize);
    }

    public LiveData<Integer> getLoadState() {
        return loadState;
    }

    /**
     * Float division rounded up: a total of 50 with pageSize 12 gives 4.17, so 5 pages.
     */
    private static Integer toPageCount(float pageSize, Integer value) {
        return (int) Math.ceil(value / pageSize);
    }

    /**
     * Each call makes a new mapped LiveData over the total that onPageChanged posts into
     * pageIndex.
     */
    public LiveData<Integer> getPageCount(float pageSize) {
        return Transformations.map(pageIndex, index
                -> toPageCount(pageSize, index));
    }

    public MutableLiveData<List<String>> getChars() {
        return chars;
    }

    /**
     * Called from the first page's observer; postValue hands each value to the main thread.
     */
    private SingerSearchListener searchListener = new SingerSearchListener() {
        @Override
        public void onPageChanged(int pageIndex) {
            SingerViewModel.this.pageIndex.postValue(pageIndex);
        }

        @Override
        public void onAreaTypeMatched(String areaVal, String genderVal) {
            // Posts the index of the first option matching both area and type; with no match 0 is
            // posted, and with no options loaded nothing is.
            List<SingerOption> itemInfoList = repository.getSingers().getValue();
            if (itemInfoList != null) {

                int pos = 0;

                for (int i = 0; i < itemInfoList.size(); i++) {
                    SingerOption info = itemInfoList.get(i);
                    if (TextUtils.equals(areaVal, info.getAreaValue()) && TextUtils.equals(genderVal, info.getGenderValue())) {
                        pos = i;
                        break;
                    }
                }

                SingerViewModel.this.scrollPosition.postValue(pos);
            }
        }

        @Override
        public void onCharsLoaded(List<String> keywords) {
            chars.postValue(keywords);
        }
    };

    /**
     * True only when the keyword or its type changed and the list reloads.
     */
    public boolean search(String keyword, int chars) {
        return dataSourceFactory.updateKeyword(keyword, chars);
    }

    /**
     * selected must be a valid index; setArea only stores, then setType invalidates, so one reload
     * picks up both.
     */
    public void selectItem(int selected) {

        List<SingerOption> itemInfoList = repository.getSingers().getValue();
        if (itemInfoList == null || itemInfoList.isEmpty()) {
            return;
        }

        SingerOption info = itemInfoList.get(selected);
        if (info == null) return;

        dataSourceFactory.setArea(info.getAreaValue());
        dataSourceFactory.setType(info.getGenderValue());
    }

    /**
     * Takes effect on the next reload, not at once.
     */
    public void setGcwEnabled(boolean gcw) {
        dataSourceFactory.setGcw(gcw);
    }

    public void resetScrollPosition() {
        scrollPosition.postValue(0);
    }

    public LiveData<Integer> getScrollPosition() {
        return scrollPosition;
    }

    public int getPageSize() {
        return pageSize;
    }
}
