/*
 * Keeps the current skin banner list in memory, backed by BannerCache: refreshBanners reloads it
 * from the cache, and a successful fetchBanners replaces both memory and cache with the server
 * list. It also reports banner actions to the server and supplies keywords from the database's
 * selected banner links or from a caller-set list.
 */
package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.db.Database;
import com.belbevio.muse.desktop.db.entity.SkinBanner;
import com.belbevio.muse.desktop.network.http.request.SkinBannerActionRequest;
import com.belbevio.muse.desktop.network.http.request.SkinBannerRequest;
import com.belbevio.muse.desktop.network.http.response.BaseResponse;
import com.belbevio.muse.desktop.network.http.response.SkinBannerResponse;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SkinBannerRepository {
  MuseHttpService api;
  Database database;
  BannerCache cache;

  private List<SkinBanner> banners;
  private List<String> keywords;

  public void refreshBanners(){
    this.banners = cache.load();
  }

  public List<SkinBanner> getBanners() {
    return banners;
  }

  public Observable<List<SkinBanner>> fetchBanners(int width,int height) {
    SkinBannerRequest request = new SkinBannerRequest();
    request.width = width;
    request.height = height;
    return api.getSkinBanners(request)
        .subscribeOn(Schedulers.io())
        .map(this::saveBanners);
  }

  private List<SkinBanner> saveBanners(SkinBannerResponse response){
    List<SkinBanner> banners = new ArrayList<>();
    // On a failed response the caller gets an empty list while the in-memory list and the cache
    // stay as they were.
    if(response.isOK()){
      banners = response.list;
      this.banners = banners;
      // Clearing before saving leaves the cache holding only the latest server list.
      cache.clear();
      cache.save(banners);
    }
    return banners;
  }

  public List<String> getKeywords() {
    return keywords;
  }

  public void setKeywords(List<String> keywords) {
    this.keywords = keywords;
  }

  public List<String> loadKeywords(){
    List<String> list = database.getSelectedBannerHref();
    // Database links win when there are any; otherwise the caller-set keywords are returned, which
    // stay null until setKeywords runs.
    if(list.isEmpty()){
      return keywords;
    }
    return list;
  }

  public Observable<BaseResponse> sendBannerAction(String id, boolean isClick){
    // A click is sent as action code 3 and anything else as 1, while dismissBanner sends 2;
    // results arrive on the main thread.
    SkinBannerActionRequest request = new SkinBannerActionRequest(id,
        isClick?3:1);
    return api.reportSkinBannerAction(request)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  public Observable<BaseResponse> dismissBanner(String id){
    SkinBannerActionRequest request = new SkinBannerActionRequest(id,
        2);
    return api.reportSkinBannerAction(request)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());

  }
}
