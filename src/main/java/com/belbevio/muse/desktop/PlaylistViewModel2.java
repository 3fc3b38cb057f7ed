/*
 * Sets up a paged playlist list and turns the data source's load events into an integer load-state
 * LiveData. loadPlaylists must run before getPlaylists, getPageCount or search, which use the
 * factory it creates. The class also exposes the remaining keys posted by the first page and a
 * page count derived from the total. A second set of names covers the same data, plus a page flag
 * and a per-tag memory of served keys.
 */
package com.belbevio.muse.desktop;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.belbevio.muse.desktop.common.bean.Playlist;

import java.util.List;

public class PlaylistViewModel2 extends ViewModel {

  PlaylistRepository2      repository;

  private PlaylistDataSourceFactory dataSourceFactory;
  private LiveData<PagedList<Playlist>> playlistPages;
  private int pageSize;
  private int columnCount;
  private final MutableLiveData<Integer> loadState = new MutableLiveData<>();
  private final MutableLiveData<List<String>> remainKeys = new MutableLiveData<>();
  /**
   * The method reference posts to remainKeys, so the data source may call it from any thread.
   */
  private final RemainKeysListener remainKeysListener = remainKeys::postValue;

  public void loadPlaylists(int type, int pageSize, int columnCount, boolean isRandom) {
    this.pageSize = pageSize;
    this.columnCount = columnCount;
    // Paging's page size leaves out baseSize, and the data source ignores these hints and always
    // requests pageSize × columnCount × baseSize items. For example, 2 × 5 gives 10 here, and with
    // a baseSize of 3 the initial hint is 30 and the prefetch distance is 20.
    int pageLength = pageSize * columnCount;
    PagedList.Config config = new PagedList.Config.Builder()
                                  .setEnablePlaceholders(false)
                                  .setInitialLoadSizeHint(AppConfig2.PageSizes.baseSize * pageLength)
                                  .setPrefetchDistance((AppConfig2.PageSizes.baseSize-1) * pageLength)
                                  .setPageSize(pageLength)
                                  .build();
    // load states: 0 idle, 1 loading, 2 loaded, 3 failed
    loadState.setValue(0);
    this.dataSourceFactory = new PlaylistDataSourceFactory(repository, type, pageSize, columnCount, new LoadStateListener() {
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
    // isRandom picks search type 3, otherwise 1; this is separate from the paginator type passed
    // to the factory.
    dataSourceFactory.setType(isRandom ? 3 : 1);
    dataSourceFactory.setRemainKeysListener(remainKeysListener);
    playlistPages =
        new LivePagedListBuilder<>(dataSourceFactory, config)
            .setBoundaryCallback(new PagedList.BoundaryCallback<Playlist>() {
              @Override
              public void onZeroItemsLoaded() {
                super.onZeroItemsLoaded();
              }

              @Override
              public void onItemAtEndLoaded(Playlist itemAtEnd) {
                super.onItemAtEndLoaded(itemAtEnd);
              }
            })
            .build();
  }

  public LiveData<PagedList<Playlist>> getPlaylists() {
    return playlistPages;
  }

  public LiveData<Integer> getLoadState() {
    return loadState;
  }

  private static Integer computePageCount(float pageRowCount, Integer integer) {
    // The division is done in float and then rounded up: a total of 25 with 10 per page gives
    // ceil(2.5) = 3.
    return (int)Math.ceil(integer / pageRowCount);
  }

  public LiveData<Integer> getPageCount(float pageRowCount){
    // Each call returns a new mapped LiveData bound to the current factory's count, so results
    // taken before a later loadPlaylists keep following the old factory.
    return  Transformations.map(dataSourceFactory.getCount(), integer -> computePageCount(pageRowCount, integer));
  }

  public MutableLiveData<List<String>> getRemainKeys(){
    return remainKeys;
  }

  public boolean search(String keyword, int type) {
    // True only when the keyword or type changed and the list was invalidated.
    return dataSourceFactory.updateKeyword(keyword, type);
  }

  public int getPageSize() {
    return pageSize;
  }

  public int getColumnCount() {
    return columnCount;
  }

  // The OTT playlist screen names the same data its own way, and pages through it by flags.

  private final MutableLiveData<Integer> pageState = new MutableLiveData<>();
  private final java.util.Map<String, String> servedKeys = new java.util.HashMap<>();

  /** Rows of cards per screen (loadPlaylists' pageSize). */
  public int getRowCount() {
    return pageSize;
  }

  public LiveData<PagedList<Playlist>> getDataLiveData() {
    return getPlaylists();
  }

  public LiveData<List<String>> getTitlesLiveData() {
    return getRemainKeys();
  }

  /** Pages of pageItems cards. */
  public LiveData<Integer> getTotalCount(int pageItems) {
    return getPageCount(pageItems);
  }

  /** The page flag last asked for: 1 first page, 2 next page, 3 previous page. */
  public LiveData<Integer> getPageStateLiveData() {
    return pageState;
  }

  /** Asks for a page of the list tagged tag; pageFlag as in getPageStateLiveData. */
  public void loadPage(String tag, int pageFlag) {
    // Records the key PageKeys.keyOf derives for this flag and tag as the one last served, so a
    // following shouldReload with that same key returns false; setValue requires the main thread.
    servedKeys.put(tag == null ? "" : tag, PageKeys.keyOf(pageFlag, tag));
    pageState.setValue(pageFlag);
  }

  /**
   * True when key differs from the one last served for tag (the list must go back to its first
   * page); the key is then remembered.
   */
  public boolean shouldReload(String tag, String key) {
    // put returns the previous key, so the first call for a tag returns false; for example, "a"
    // then "b" returns true, and "b" again returns false.
    String last = servedKeys.put(tag == null ? "" : tag, key);
    return last != null && !last.equals(key);
  }
}
