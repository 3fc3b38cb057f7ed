/*
 * Reads skin packages from the HTTP service and combines them with local state. fetchPackage
 * builds a single-package request from the device id, app version code and screen size held by
 * DeviceRepository; fetchPackages fetches the full list on the io scheduler and copies stored
 * fields from SkinPackageDao onto each matching server entry. The selected package is consulted
 * during that merge, so setSelectedPackage must run before fetchPackages is subscribed.
 */
package com.belbevio.muse.desktop;

import android.text.TextUtils;

import com.belbevio.muse.desktop.db.entity.SkinPackage;
import com.belbevio.muse.desktop.network.http.request.SkinPackageGetRequest;
import com.belbevio.muse.desktop.network.http.response.SkinPackageGetAllResponse;
import com.belbevio.muse.desktop.network.http.response.SkinPackageGetResponse;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class SkinPackageRepository {
  MuseHttpService api;
  DeviceRepository deviceInfo;

  SkinPackageDao localStore;
  private SkinPackage selectedPackage;

  public Observable<SkinPackageGetResponse> fetchPackage(String packageId) {
    SkinPackageGetRequest request = new SkinPackageGetRequest.Builder()
      .deviceId(deviceInfo.getDeviceId())
      .appVC(deviceInfo.getDeviceInfo().getAppVersionCode())
      .width(deviceInfo.getDeviceInfo().getWidth())
      .height(deviceInfo.getDeviceInfo().getHeight())
      .skinGroupId(packageId)
      .create();

    // No scheduler is applied to this stream here, unlike fetchPackages.
    return api.getSkinPackage(request);
  }

  public Observable<List<SkinPackage>> fetchPackages() {
    return api.getAllSkinPackage()
      .subscribeOn(Schedulers.io())
      .flatMap(this::mergeLocalState);
  }

  // Copies locally stored state (paths, md5, flags) onto the packages returned by the server.
  private Observable<List<SkinPackage>> mergeLocalState(SkinPackageGetAllResponse response) {
    ArrayList<SkinPackage> list = new ArrayList<>();
    // A failed or empty response yields an empty list; otherwise the server list itself is
    // returned, with its items changed in place.
    if (response.isOK() && !response.list.isEmpty()) {
      List<SkinPackage> storedPackages = localStore.getSkinPackages();
      for (SkinPackage sp : response.list) {
        sp.setUserSelected(TextUtils.equals(sp.getId(), selectedPackage.getId()));
        // Stored packages are matched by id in a linear scan that stops at the first hit; a server
        // package with no stored copy keeps its own values for these fields.
        for (SkinPackage spLocal : storedPackages) {
          if (TextUtils.equals(sp.getId(), spLocal.getId())) {
            sp.setDirPath(spLocal.getDirPath());
            sp.setSkinPath(spLocal.getSkinPath());
            sp.setMd5(spLocal.getMd5());
            sp.setStoreConfig(spLocal.isStoreConfig());
            sp.setDefault(spLocal.isDefault());
            sp.isTradition =spLocal.isTradition;
            sp.isTabsTradition =spLocal.isTabsTradition;
            break;
          }
        }
        if(AppConfig2.isMobile()){
          sp.setAvatarUrl(sp.getAvatarPortUrl());
        }
      }
      return Observable.just(response.list);
    }
    return Observable.just(list);
  }

  public void setSelectedPackage(SkinPackage sp){
    this.selectedPackage = sp;
  }

  public SkinPackage getSelectedPackage(){
    return selectedPackage;
  }
}
