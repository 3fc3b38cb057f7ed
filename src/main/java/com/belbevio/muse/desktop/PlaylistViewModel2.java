package com.belbevio.muse.desktop;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.belbevio.muse.desktop.common.bean.Playlist;

import java.util.List;

public class PlaylistViewModel2 extends ViewModel {

  PlaylistRepository2      repository;

  private PlaylistDataSourceFactory dataSourceFactory;
  private LiveData<fc<Playlist>> playlistPages;
  private int pageSize;
  private int columnCount;
  private final MutableLiveData<Integer> loadState = new MutableLiveData<>();
  private final MutableLiveData<List<String>> remainKeys = new MutableLiveData<>();
  /**
   * postValue lets the data source report from any thread.
   */
  private final RemainKeysListener remainKeysListener = remainKeys::postValue;

  /**
   * Must run before getPlaylists, getPageCount or search, since all three use the factory and
   * LiveData built here. Each call replaces them, so observers of an earlier getPlaylists() result
   * keep the old list.
   */
  public void loadPlaylists(int type, int pageSize, int columnCount, boolean isRandom) {
    this.pageSize = pageSize;
    this.columnCount = columnCount;
    // Items per screen, e.g. 2 rows × 4 columns = 8. With baseSize 3, the config below gets 24 and
    // 16, and each data-source request asks for 24 items.
    int pageLength = pageSize * columnCount;
    fc.d config = new fc.d.a()
                                  .O000000o(false)
                                  .O00000o0(AppConfig2.PageSizes.baseSize * pageLength)
                                  .O00000Oo((AppConfig2.PageSizes.baseSize-1) * pageLength)
                                  .O000000o(pageLength)
                                  .O000000o();
    // load states: 0 idle, 1 loading, 2 loaded, 3 failed
    loadState.setValue(0);
    this.dataSourceFactory = new PlaylistDataSourceFactory(repository, type, pageSize, columnCount, new LoadCallback() {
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
    // Stored as the search type: 3 when random, 1 otherwise.
    dataSourceFactory.setType(isRandom ? 3 : 1);
    dataSourceFactory.setRemainKeysListener(remainKeysListener);
    playlistPages =
        new ez<>(dataSourceFactory, config)
            .O000000o(new fc.a<Playlist>() {
              @Override
              public void O000000o() {
                super.O000000o();
              }

              @Override
              public void O000000o(Playlist itemAtEnd) {
                super.O000000o(itemAtEnd);
              }
            })
            .O000000o();
  }

  public LiveData<fc<Playlist>> getPlaylists() {
    return playlistPages;
  }

  public LiveData<Integer> getLoadState() {
    return loadState;
  }

  /**
   * Float division rounded up, e.g. 25 items / 8 = 3.125 gives 4 pages, and 0 gives 0. A null
   * count throws on unboxing.
   */
  private static Integer computePageCount(float pageRowCount, Integer integer) {
    return (int)Math.ceil(integer / pageRowCount);
  }

  public LiveData<Integer> getPageCount(float pageRowCount){
    return  Transformations.map(dataSourceFactory.getCount(), integer -> computePageCount(pageRowCount, integer));
  }

  public MutableLiveData<List<String>> getRemainKeys(){
    return remainKeys;
  }

  public boolean search(String keyword, int type) {
    return dataSourceFactory.updateKeyword(keyword, type);
  }

  public int getPageSize() {
    return pageSize;
  }

  public int getColumnCount() {
    return columnCount;
  }
}
