/*
 * Wraps order, disco-mode and charge data in request objects and passes each request to the
 * injected MuseHttpService. Each method returns the Observable that the service gives back, so
 * subscribing and choosing threads are left to the caller.
 */
package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.common.bean.media.Media;
import com.belbevio.muse.desktop.network.http.request.DiscoModeReportRequest;
import com.belbevio.muse.desktop.network.http.request.ReportBoxOrdersRequest;
import com.belbevio.muse.desktop.network.http.request.ReportCavcaChargeRequest;
import com.belbevio.muse.desktop.network.http.request.UpdateBoxOrdersRequest;
import com.belbevio.muse.desktop.network.http.response.BaseResponse;

import java.util.List;
import io.reactivex.Observable;

public class ReportService {
  /**
   * Set by ReportServiceInjector.injectApi; every method dereferences it, so it must be set before
   * any method runs.
   */
  MuseHttpService api;

  /**
   * Sends the orders with type 1; reportBoxOrdersType2 sends the same request to the same endpoint
   * with type 2.
   */
  public Observable<BaseResponse> reportBoxOrders(List<Media> orders) {
    ReportBoxOrdersRequest request = new ReportBoxOrdersRequest();
    request.setList(orders);
    request.setType(1);
    return api.reportBoxOrders(request);
  }

  public Observable<BaseResponse> reportBoxOrdersType2(List<Media> orders) {
    ReportBoxOrdersRequest request = new ReportBoxOrdersRequest();
    request.setList(orders);
    request.setType(2);
    return api.reportBoxOrders(request);
  }

  /**
   * Goes to the updateBoxOrder endpoint instead of reportBoxOrders, with type fixed at 1.
   */
  public Observable<BaseResponse> updateBoxOrders(List<Media> orders) {
    UpdateBoxOrdersRequest request = new UpdateBoxOrdersRequest();
    request.setList(orders);
    request.setType(1);
    return api.updateBoxOrder(request);
  }

  public Observable<BaseResponse> reportDiscoMode(int discoModeId) {
    DiscoModeReportRequest request = new DiscoModeReportRequest(discoModeId);
    return api.reportDiscoMode(request);
  }

  public Observable<BaseResponse> reportCavcaCharge(String userId, String orderId, int price, String localMediaPath) {
    ReportCavcaChargeRequest request = new ReportCavcaChargeRequest(userId, orderId, price, localMediaPath);
    return api.reportCavcaCharge(request);
  }
}
