/*
 * Loads singers two ways: fetchSingers sends a paged search request to the HTTP service on the io
 * scheduler and rewrites each singer's image URL, while getSingers exposes a LiveData of singer
 * options that is filled, on first read, from the lazily created SingerOptions source. The api and
 * dataSource fields are assigned from outside after construction, so both must be set before any
 * method runs.
 */
package com.belbevio.muse.desktop;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.belbevio.muse.desktop.common.bean.Singer;
import com.belbevio.muse.desktop.common.bean.SingerSearchParams;
import com.belbevio.muse.desktop.network.http.request.SingerListRequest;
import com.belbevio.muse.desktop.network.http.response.SingerListResponse;

import java.io.File;
import java.util.List;
import dagger.Lazy;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SingerRepository {
  MuseHttpService api;

  Lazy<SingerOptions> dataSource;
  private MutableLiveData<List<SingerOption>> singersLiveData = new MutableLiveData<>();

  public Observable<SingerListResponse> fetchSingers(SingerSearchParams params, int pageIndex,
                                                     int pageCount) {
    SingerListRequest request = new SingerListRequest.Builder()
        .searchParams(params)
        .pageIndex(pageIndex)
        .pageCount(pageCount)
        .create();

    return fetchSingersFromServer(request, pageIndex);
  }
  private Observable<SingerListResponse> fetchSingersFromServer(SingerListRequest request, int pageIndex){
    return api.getSingers(request)
        .subscribeOn(Schedulers.io())
        .map(SingerRepository::generateSingerImageUrl);
  }

  // Prefers a local copy of the singer image, otherwise builds the remote thumbnail URL.
  private static SingerListResponse generateSingerImageUrl(SingerListResponse response) {
    Logger2.log("getSingersFromServer start");
    long st = System.currentTimeMillis();
    if (response.isOK()) {
      List<Singer> list = response.getList();
      // Image URLs are rewritten only in the core edition and only for a non-null list; otherwise
      // each singer keeps the URL the server sent.
      if (list != null && AppConfig2.isCoreEdition()) {
        for (Singer singer : list) {
          String url = "";
          if (!TextUtils.isEmpty(singer.getImage())) {
            if (!TextUtils.isEmpty(AppConfig2.imageDir)) {
              // Lookup order is imageDir, then fallbackImageDir, then the CDN, and a directory is
              // skipped when its setting is empty; for image "a.png" with no file in either
              // directory the result is cdnPath + "a.png" plus the 100x100 webp thumbnail query. A
              // singer with an empty image gets an empty URL.
              url = AppConfig2.imageDir + "/" + singer.getImage();
              if (!new File(url).exists()) {
                url = "";
              }
            }
            if (!TextUtils.isEmpty(AppConfig2.fallbackImageDir)) {
              if (TextUtils.isEmpty(url)) {
                url = AppConfig2.fallbackImageDir + "/" + singer.getImage();
                if (!new File(url).exists()) {
                  url = "";
                }
              }
            }
            if(TextUtils.isEmpty(url)){
              url = AppConfig2.cdnPath + singer.getImage() + "?imageView2/1/w/100/h/100/q/95!/format/webp";
            }
          }
          singer.setImageUrl(url);
        }
      }
      Logger2.log("getSingersFromServer end %s", System.currentTimeMillis()-st);
    }
    return response;
  }

  public Observable<List<SingerOption>> loadLocalSingers() {
    // subscribeOn(io) puts the map step, and so the LiveData post, on an io thread.
    return Observable.just(dataSource.get().getOptions())
        .map(this::postSingers)
        .subscribeOn(Schedulers.io());
  }
  private List<SingerOption> postSingers(List<SingerOption> list) {
    singersLiveData.postValue(list);
    return list;
  }

  public LiveData<List<SingerOption>> getSingers() {
    // The observer ignores every callback because postSingers has already pushed the list into the
    // LiveData inside the stream. Since postValue lands later, the value can still be null right
    // after this returns, and a second call before then starts another load.
    if(singersLiveData.getValue()==null){
      loadLocalSingers().subscribe(new Observer<List<SingerOption>>() {
        @Override
        public void onSubscribe(Disposable d) {}
        @Override
        public void onNext(List<SingerOption> list) {
          onSingers(list);
        }
        public void onSingers(List<SingerOption> list){
        }
        @Override
        public void onError(Throwable e) {}
        @Override
        public void onComplete() {}
      });
    }
    return singersLiveData;
  }
}
