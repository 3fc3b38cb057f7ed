/*
 * Feeds a paged playlist list from repository searches keyed by page number, starting at page 1,
 * and every request asks for pageLength items. The initial load also publishes the total count,
 * the first playlist and the remaining keys, and it reports loading, loaded or failed to the
 * LoadStateListener; later pages report only failures. A page whose size is not a multiple of
 * pageLength goes through ListPaginator when type is 0 and ShufflePaginator otherwise. Earlier
 * pages are never loaded, so the list only grows forward.
 */
package com.belbevio.muse.desktop;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.PageKeyedDataSource;

import com.belbevio.muse.desktop.common.bean.Playlist;
import com.belbevio.muse.desktop.common.bean.PlaylistSearchParams;
import com.belbevio.muse.desktop.network.http.response.PlaylistResponse;

import java.util.List;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PlaylistDataSource extends PageKeyedDataSource<Integer, Playlist> {
  private int type;
  private PlaylistSearchParams searchParams;
  private PlaylistRepository2 repository;
  private MutableLiveData<Playlist> playlistLiveData;
  private MutableLiveData<Integer> countLiveData;
  /**
   * This is the LoadStateListener; inside the load methods the paging callback parameter shadows
   * it, which is why PlaylistDataSource.this.callback is used there.
   */
  private LoadStateListener callback;
  private int pageSize;
  private int columnCount;
  /**
   * Items per request are pageSize × columnCount × AppConfig2.PageSizes.baseSize; for example,
   * pageSize 2, columnCount 5 and a baseSize of 3 give 30.
   */
  private int pageLength;
  private RemainKeysListener remainKeysListener;

  public PlaylistDataSource(
      PlaylistRepository2 playlistRepository,
      PlaylistSearchParams playlistSearchParams,
      MutableLiveData<Integer> countLiveData,
      MutableLiveData<Playlist> playlistLiveData,
      int type,
      int pageSize,
      int columnCount,
      LoadStateListener callback) {
    this.type = type;
    this.repository = playlistRepository;
    this.searchParams = playlistSearchParams;
    this.countLiveData = countLiveData;
    this.playlistLiveData = playlistLiveData;
    this.pageSize = pageSize;
    this.columnCount = columnCount;
    this.callback = callback;
    this.pageLength = pageSize * columnCount * AppConfig2.PageSizes.baseSize;
  }

  public void setRemainKeysListener(RemainKeysListener listener){
    remainKeysListener = listener;
  }

  // first page
  @Override
  public void loadInitial(LoadInitialParams<Integer> params,
      LoadInitialCallback<Integer, Playlist> callback) {
    // The subscribeOn nearest the source wins, so the search runs on the io scheduler and
    // fillInitialPage runs there too. The later subscribeOn(mainThread) makes the subscription,
    // and so onLoadStart, happen on the main thread, and results are observed on the main thread.
    repository.searchPlaylists(searchParams, 1, pageLength)
        .subscribeOn(Schedulers.io())
        .map(this::fillInitialPage)
        .doOnSubscribe(this::onLoadStart)
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer() {
          @Override
          public void onNext(Object o) {
            onResponse((PlaylistResponse) o);
          }

          public void onResponse(PlaylistResponse response) {
            try {
              if(response.isOK()) {
                // An OK but empty first page sets the load state to failed, but its result is
                // still handed to paging below.
                if(response.getList().isEmpty()){
                  PlaylistDataSource.this.callback.onFailed();
                }else{
                  PlaylistDataSource.this.callback.onLoaded();
                }
                // A full page means more may follow, so the next key is 2, while a short page ends
                // paging. With pageLength 30, 30 items give next key 2 and 25 items give null; the
                // size is checked after fillInitialPage.
                Integer nextPage =
                        response.getList().size() == pageLength ? 2 : null;
                // list, position, total count, previous key, next key
                callback.onResult(response.getList(), 0, response.getTotal(),null, nextPage);

                // The total was raised in fillInitialPage so it is never below the delivered list
                // size.
                PlaylistDataSource.this.countLiveData.postValue(response.getTotal());
                if(!response.getList().isEmpty()) {
                  PlaylistDataSource.this.playlistLiveData.postValue(response.getList().get(0));
                }

                // Optional listener, set by the factory right after construction.
                if(remainKeysListener != null) {
                  remainKeysListener.onRemainKeys(response.getChars());
                }
              }else{
                PlaylistDataSource.this.callback.onFailed();
              }
            } catch (Exception e) {
              Logger2.error(e);
              PlaylistDataSource.this.callback.onFailed();
            }
          }
          @Override
          public void onError(Throwable e) {
            Logger2.error(e);
            PlaylistDataSource.this.callback.onFailed();
          }

          @Override
          public void onComplete() {

          }

          @Override
          public void onSubscribe(Disposable disposable) {

          }
        });
  }

  /**
   * Only when the list length is not a multiple of pageLength is the list passed to paginate. For
   * example, with pageLength 30, 25 items give 25 % 30 = 25 and are paginated, while 30 items pass
   * through unchanged. The total is then raised to at least the resulting list size, so the count
   * given to onResult is never smaller than the items delivered.
   */
  private PlaylistResponse fillInitialPage(PlaylistResponse response) {
    if (response.isOK()) {
      List<Playlist> list = response.getList();
      response.setList(list.size() % pageLength > 0 ? paginate(list) : list);
      response.setTotal(Math.max(response.getList().size(), response.getTotal()));
    }
    return response;
  }

  /**
   * Called when the initial request is subscribed, before any result arrives, to move the load
   * state to loading.
   */
  private void onLoadStart(Disposable disposable) {
    callback.onLoading();
  }

  // next page, keyed by page number
  @Override
  public void loadAfter(LoadParams<Integer> params,
      LoadCallback<Integer, Playlist> callback) {
    // params.key is the page number from the previous load: 2 after a full first page, then one
    // more after each full page.
    repository.searchPlaylists(searchParams, params.key, pageLength)
        .subscribeOn(Schedulers.io())
        .map(this::fillRangePage)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer() {
          @Override
          public void onNext(Object o) {
            onResponse((PlaylistResponse) o);
          }

          public void onResponse(PlaylistResponse response) {
            if(response.isOK()) {
              // A full page gives next key params.key + 1 (3 after page 2), and a short page gives
              // null, which ends forward paging.
              Integer next = response.getList().size() == pageLength ? params.key + 1
                  : null;
              callback.onResult(response.getList(), next);
            }else{
              PlaylistDataSource.this.callback.onFailed();
            }
          }
          @Override
          public void onComplete() {

          }
          @Override
          public void onError(Throwable e) {
            Logger2.error(e);
            PlaylistDataSource.this.callback.onFailed();
          }
          @Override
          public void onSubscribe(Disposable disposable) {

          }
        });
  }

  /**
   * Applies the same multiple-of-pageLength test as fillInitialPage but leaves the total alone,
   * since loadAfter passes no count to paging.
   */
  private PlaylistResponse fillRangePage(PlaylistResponse response) {
    List<Playlist> list = response.getList();
    response.setList(list.size() % pageLength > 0 ? paginate(list) : list);

    return response;
  }

  /**
   * A new paginator is built for each call, using the pageSize and columnCount given at
   * construction.
   */
  private List<Playlist> paginate(List<Playlist> list) {
    if (type == 0) {
      return new ListPaginator<Playlist>(pageSize, columnCount).paginate(list);
    }
    return new ShufflePaginator<Playlist>(pageSize, columnCount).paginate(list);
  }

  // previous pages are not loaded
  @Override
  public void loadBefore(LoadParams<Integer> params, LoadCallback<Integer, Playlist> callback) {
  }

}
