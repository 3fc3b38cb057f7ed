/*
 * Makes a new PlaylistDataSource each time paging asks for one and hands it the shared search
 * params, count LiveData and first-playlist LiveData, so these outlive invalidation. The latest
 * source is kept and posted to dataSourceLiveData. updateKeyword edits the shared params and
 * invalidates that source, and paging then calls create() again, which picks up the new keyword.
 */
package com.belbevio.muse.desktop;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;

import com.belbevio.muse.desktop.common.bean.Playlist;
import com.belbevio.muse.desktop.common.bean.PlaylistSearchParams;

public class PlaylistDataSourceFactory extends DataSource.Factory<Integer, Playlist> {
  private LoadStateListener callback;
  private PlaylistRepository2 repository;

  private PlaylistSearchParams searchParams;
  private RemainKeysListener remainKeysListener;

  private MutableLiveData<PlaylistDataSource> dataSourceLiveData;
  private MutableLiveData<Integer> countLiveData;
  private MutableLiveData<Playlist> playlistLiveData;

  private PlaylistDataSource dataSource;
  private int type;
  private int pageSize;
  private int columnCount;

  public PlaylistDataSourceFactory(
      PlaylistRepository2 playlistRepository,
      int type,int pageSize,
      int columnCount,
      LoadStateListener callback) {
    this.type = type;
    this.pageSize = pageSize;
    this.columnCount = columnCount;
    this.repository = playlistRepository;
    this.countLiveData = new MutableLiveData<>();
    this.dataSourceLiveData = new MutableLiveData<>();
    this.playlistLiveData = new MutableLiveData<>();
    this.callback = callback;
    this.searchParams = new PlaylistSearchParams();
  }

  public void setRemainKeysListener(RemainKeysListener listener){
    remainKeysListener = listener;
  }

  @Override
  public DataSource<Integer, Playlist> create() {
    dataSource = new PlaylistDataSource(repository, searchParams, countLiveData,playlistLiveData,type, pageSize, columnCount, callback);
    dataSource.setRemainKeysListener(remainKeysListener);
    dataSourceLiveData.postValue(dataSource);
    return dataSource;
  }

  public boolean updateKeyword(String keyword, int type) {
    // Searches are refused with false until create() has posted a source and that post has reached
    // the main thread.
    if (dataSourceLiveData.getValue() == null) return false;

    final String prevKeyword = searchParams.getKeyword();
    final int prevType = searchParams.getKeywordType();

    // TextUtils.equals treats two nulls as equal. For example, "abc" with type 1 after "abc" with
    // type 1 returns false, while "abd" invalidates the source and returns true.
    if (!TextUtils.equals(keyword, prevKeyword) || type != prevType) {
      searchParams.setKeyword(keyword);
      searchParams.setKeywordType(type);
      dataSource.invalidate();

      return true;
    }

    return false;
  }

  /**
   * Only changes the shared params, and nothing is invalidated here, so the new type applies from
   * the next load that reads them.
   */
  public void setType(int type) {
    searchParams.setType(type);
  }

  public LiveData<Integer> getCount(){
    return countLiveData;
  }

  public MutableLiveData<Playlist> getPlaylists() {
    return playlistLiveData;
  }
}
