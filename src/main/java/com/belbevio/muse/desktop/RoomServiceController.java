/*
 * Tracks which room-service entries are currently called and keeps the server, a device command
 * channel and a listener in step. User actions enter through makeCallRoomService and
 * makeCancelRoomService, which hold back a repeat within one second by deferring it with a timer.
 * The call and cancel paths can send a raw device command, post a request on the IO scheduler and,
 * on an OK response back on the main thread, update status flags in callTypes. Server-driven
 * changes arrive through setServerCallStatus. statusReporter and api are filled from outside and
 * must be set before these paths run.
 */
package com.belbevio.muse.desktop;

import android.app.Application;
import android.text.TextUtils;

import com.belbevio.muse.desktop.common.bean.CallType;
import com.belbevio.muse.desktop.db.Database;
import com.belbevio.muse.desktop.network.http.request.CallRoomServiceRequest;
import com.belbevio.muse.desktop.network.http.request.CancelRoomServiceRequest;
import com.belbevio.muse.desktop.network.http.response.BaseResponse;
import com.huiaichang.sdm.desktoq.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RoomServiceController {
  /**
   * Receives raw WsCommand strings when a call or cancel did not start here (isMadeCmd false) and
   * on every server status change.
   */
  DeviceManager statusReporter;
  MuseHttpService api;
  Database localDb;

  private final Application application;
  /**
   * Built once in the constructor; afterwards only each entry's status changes, with 1 meaning
   * called and 0 meaning cleared.
   */
  private final List<CallType> callTypes;
  private final JsonParser jsonSerializer;
  /**
   * Allows one request in flight per kind: a new call or cancel disposes the previous
   * subscription, so only the latest response updates state.
   */
  private Disposable callDisposable;
  private Disposable cancelDisposable;
  private Disposable delayCallDisposable;
  private Disposable delayCancelDisposable;
  /**
   * Time of the last immediate call; it starts at 0, so the first call is never treated as recent.
   */
  private long lastCallTime;
  private long lastCancelTime;
  private StateCallback listener;

  public RoomServiceController(Application application) {
    this.application = application;
    jsonSerializer = new JsonParser();
    // createCallTypes reads string resources through application, so application must be assigned
    // before this line.
    callTypes = createCallTypes();
  }

  public void setListener(StateCallback listener) {
    this.listener = listener;
  }

  public void makeCallRoomService() {
    Logger2.info("RoomServiceCtrl madeCallRoomService");
    // Calls made by the user always target the waiter entry.
    String serviceName = getString(R.string.room_service_waiter);
    // Example: a second tap 400 ms after the first is deferred by 1000 ms and lastCallTime is not
    // updated, so further taps in that window keep replacing the pending timer instead of reaching
    // the server.
    if (isRecentlyCalled()) {
      delayCallService(serviceName, true, true);
    } else {
      lastCallTime = System.currentTimeMillis();
      callRoomService(serviceName, true, true);
    }
  }

  public void makeCancelRoomService() {
    Logger2.info("RoomServiceCtrl madeCancelRoomService");
    if (isRecentlyCancelled()) {
      // The service names are collected when the tap happens, not when the timer fires.
      delayCancelService(getCallingServiceNames(), true, true);
    } else {
      lastCancelTime = System.currentTimeMillis();
      cancelRoomServiceList(getCallingServiceNames(), true, true);
    }
  }

  /**
   * With needReport false, the entry is only marked locally and the listener notified; with true,
   * the request goes to the server and the entry is marked only after an OK response. With
   * isMadeCmd false, CALL_SERVICE is first forwarded to the device.
   */
  public void callRoomService(String serviceName, boolean needReport, boolean isMadeCmd) {
    Logger2.info("RoomServiceCtrl callRoomService: %s", serviceName);
    if (!isMadeCmd) statusReporter.sendRawCmd(WsCommand.CALL_SERVICE.toString());

    if (!needReport) {
      updateCallStatus(serviceName, true);
      return;
    }

    if (callDisposable != null && !callDisposable.isDisposed()) {
      callDisposable.dispose();
    }

    callDisposable = api.callRoomService(new CallRoomServiceRequest(serviceName))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> handleCallResponse(serviceName, response), RoomServiceController::logCallError);
  }

  /**
   * Runs on the main thread; on failure the status stays unchanged and the listener gets a
   * localized message through onError.
   */
  private void handleCallResponse(String serviceName, BaseResponse response) {
    if (response.isOK()) {
      Logger2.info("RoomServiceCtrl callRoomService success: %s.", serviceName);
      updateCallStatus(serviceName, true);
    } else {
      Logger2.error("RoomServiceCtrl callRoomService fail: %s, msg: %s", response.getErrcode(), response.getErrdetail());
      notifyListenerMessage(application.getString(R.string.call_service_error));
    }
  }

  private static void logCallError(Throwable error) {
    Logger2.error(error, "RoomServiceCtrl callRoomService error.");
  }

  public void cancelRoomService(String serviceName, boolean needReport, boolean isMadeCmd) {
    CancelRoomServiceRequest request = new CancelRoomServiceRequest(serviceName);
    cancelRoomServiceRequest(request, needReport, isMadeCmd);
  }

  public void cancelRoomServiceList(List<String> serviceNameList, boolean needReport, boolean isMadeCmd) {
    CancelRoomServiceRequest request = new CancelRoomServiceRequest(serviceNameList);
    cancelRoomServiceRequest(request, needReport, isMadeCmd);
  }

  /**
   * Shared by both cancel entry points; with needReport false, the names the request returns are
   * cleared locally without any server call.
   */
  public void cancelRoomServiceRequest(CancelRoomServiceRequest request, boolean needReport, boolean isMadeCmd) {
    Logger2.info("RoomServiceCtrl cancelRoomService: %s, needReport: %s isMadeCmd: %s", jsonSerializer.toJson(request),
        needReport, isMadeCmd);
    if (!isMadeCmd) statusReporter.sendRawCmd(WsCommand.CANCEL_SERVICE.toString());

    if (!needReport) {
      updateCancelStatus(request.getCallTypes());
      return;
    }

    // The empty check applies only when reporting, so an empty request never reaches the server.
    if (request.isEmpty()) {
      Logger2.error("RoomServiceCtrl cancelRoomService empty request");
      return;
    }

    if (cancelDisposable != null && !cancelDisposable.isDisposed()) {
      cancelDisposable.dispose();
    }

    cancelDisposable = api.cancelRoomService(request)
                           .subscribeOn(Schedulers.io())
                           .observeOn(AndroidSchedulers.mainThread())
                           .subscribe(response -> handleCancelResponse(request, response), RoomServiceController::logCancelError);
  }

  /**
   * Unlike the call path, a failed cancel is only logged and the listener is not told.
   */
  private void handleCancelResponse(CancelRoomServiceRequest request, BaseResponse response) {
    if (response.isOK()) {
      Logger2.info("RoomServiceCtrl cancelRoomService success.");
      updateCancelStatus(request.getCallTypes());
    } else {
      Logger2.error("RoomServiceCtrl cancelRoomService fail: %s, msg: %s", response.getErrcode(), response.getErrdetail());
    }
  }

  private static void logCancelError(Throwable error) {
    Logger2.error(error, "RoomServiceCtrl cancelRoomService error.");
  }

  /**
   * Returns the live list rather than a copy, so callers see later status changes.
   */
  public List<CallType> getCallTypes() {
    return callTypes;
  }

  /**
   * When toggle is 1, each listed type is marked called without a notification per item, then
   * CALL_SERVICE is sent and onReset fires once. Any other value sends CANCEL_SERVICE and reports
   * onToggle(false) without clearing any status flag.
   */
  public void setServerCallStatus(int toggle, List<String> types) {
    if (toggle == 1) {
      for (String serviceName : types) {
        updateCallStatus(serviceName, false);
      }
      Logger2.info("RoomServiceCtrl setServerCallStatus onCall");
      statusReporter.sendRawCmd(WsCommand.CALL_SERVICE.toString());
      notifyCallStatusChanged();
    } else {
      Logger2.info("RoomServiceCtrl setServerCallStatus cancel");
      statusReporter.sendRawCmd(WsCommand.CANCEL_SERVICE.toString());
      notifyListenerStatus(false);
    }
  }

  /**
   * Names of entries whose status is 1, in callTypes order; the list is empty when nothing is
   * called.
   */
  private List<String> getCallingServiceNames() {
    List<String> names = new ArrayList<>();
    for (CallType type : callTypes) {
      if (type.getStatus() == 1) {
        names.add(type.getServiceName());
      }
    }
    return names;
  }

  /**
   * The name is normalized first; if it matches no entry nothing is marked, but the listener is
   * still notified when needNotifySelf is true.
   */
  private void updateCallStatus(String serviceName, boolean needNotifySelf) {
    serviceName = normalizeServiceName(serviceName);
    for (CallType callType : callTypes) {
      if (serviceName.equals(callType.getServiceName())) {
        callType.setStatus(1);
        break;
      }
    }

    if (needNotifySelf) notifyCallStatusChanged();
  }

  /**
   * For each name, clears the matching entry and fires one onToggle telling whether another entry
   * is still calling. Example: with waiter and cup called, cancelling [waiter] sets waiter to 0
   * and calls onToggle(true), because cup is still calling.
   */
  private void updateCancelStatus(List<String> paramCancelServiceList) {
    for (String currentService : paramCancelServiceList) {
      currentService = normalizeServiceName(currentService);
      boolean anyCall = false;
      for (CallType type : callTypes) {
        if (currentService.equals(type.getServiceName())) {
          type.setStatus(0);
        } else if (type.isCalling()) {
          anyCall = true;
        }
      }

      notifyListenerStatus(anyCall);
    }
  }

  /**
   * True when less than 1000 ms have passed since lastCallTime.
   */
  private boolean isRecentlyCalled() {
    long currentTimeMillis = System.currentTimeMillis();
    return currentTimeMillis - lastCallTime < 1000L;
  }

  private void delayCallService(String serviceName, boolean needReport, boolean isMadeCmd) {
    Logger2.info("RoomServiceCtrl delayCallService");
    if (delayCallDisposable != null && !delayCallDisposable.isDisposed()) {
      delayCallDisposable.dispose();
    }

    // The timer emits once after 1000 ms on the computation scheduler, and the callback reruns
    // callRoomService on the main thread with the original arguments.
    delayCallDisposable = Observable.timer(1000L, TimeUnit.MILLISECONDS)
                              .subscribeOn(Schedulers.computation())
                              .observeOn(AndroidSchedulers.mainThread())
                              .subscribe((timer) -> delayedCall(serviceName, needReport, isMadeCmd, timer),
                                  RoomServiceController::logDelayCallError);
  }

  private void delayedCall(String serviceName, boolean needReport, boolean isMadeCmd, Long aLong) {
    Logger2.info("RoomServiceCtrl delayCallService onCall");
    callRoomService(serviceName, needReport, isMadeCmd);
  }

  private static void logDelayCallError(Throwable error) {
    Logger2.error(error, "RoomServiceCtrl delayCallService error.");
  }

  private boolean isRecentlyCancelled() {
    long currentTimeMillis = System.currentTimeMillis();
    return currentTimeMillis - lastCancelTime < 1000L;
  }

  private void delayCancelService(List<String> serviceNameList, boolean needReport, boolean isMadeCmd) {
    Logger2.info("RoomServiceCtrl delayCancelService");
    if (delayCancelDisposable != null && !delayCancelDisposable.isDisposed()) {
      delayCancelDisposable.dispose();
    }

    // Same one-shot 1000 ms timer as the call path; a newer deferred cancel replaces the pending
    // one.
    delayCancelDisposable = Observable.timer(1000L, TimeUnit.MILLISECONDS)
                                .subscribeOn(Schedulers.computation())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe((timer) -> delayedCancel(serviceNameList, needReport, isMadeCmd, timer),
                                    RoomServiceController::logDelayCancelError);
  }

  private void delayedCancel(List serviceNameList, boolean needReport, boolean isMadeCmd, Long aLong) {
    Logger2.info("RoomServiceCtrl delayCancelService onCancel");
    cancelRoomServiceList(serviceNameList, needReport, isMadeCmd);
  }

  private static void logDelayCancelError(Throwable error) {
    Logger2.error(error, "RoomServiceCtrl delayCancelService error.");
  }

  /**
   * Every notify helper does nothing when no listener is set.
   */
  private void notifyCallStatusChanged() {
    if (listener != null) listener.onReset();
  }

  private void notifyListenerStatus(boolean toggle) {
    if (listener != null) listener.onToggle(toggle);
  }

  private void notifyListenerMessage(String message) {
    if (listener != null) listener.onError(message);
  }

  /**
   * The list order is the display order; the waiter entry is last and is the default target for
   * empty names.
   */
  private List<CallType> createCallTypes() {
    List<CallType> callTypes = new ArrayList<>();
    callTypes.add(new CallType(getString(R.string.room_service_pay_bill), R.drawable.ic_room_service_pay_bill));
    callTypes.add(new CallType(getString(R.string.room_service_dice), R.drawable.ic_room_service_dice));
    callTypes.add(new CallType(getString(R.string.room_service_cup), R.drawable.ic_room_service_cup));
    callTypes.add(new CallType(getString(R.string.room_service_mic), R.drawable.ic_room_service_mic));
    callTypes.add(new CallType(getString(R.string.room_service_reminder), R.drawable.ic_room_service_reminder));
    callTypes.add(new CallType(getString(R.string.room_service_waiter), R.drawable.ic_room_service_waiter));
    return callTypes;
  }

  /**
   * Maps free text to a known entry. Empty text becomes the waiter, text matching the cup pattern
   * becomes the cup and text matching the dice pattern becomes dice. The cup check runs first, and
   * anything else is returned unchanged, so it only marks an entry if it equals a name exactly.
   * Example: 要两个杯子 matches the cup pattern and returns the cup name.
   */
  private String normalizeServiceName(String serviceName) {
    if (TextUtils.isEmpty(serviceName)) {
      return getString(R.string.room_service_waiter);
    }

    if (Pattern.compile("(拿|要)(.*?)个(.*?)(杯|杯子)").matcher(serviceName).find()) {
      return getString(R.string.room_service_cup);
    }

    if (Pattern.compile("(拿|要)(.*?)个(.*?)(骰子|筛子|筛盅|色子)").matcher(serviceName).find()) {
      return getString(R.string.room_service_dice);
    }

    return serviceName;
  }

  /**
   * Resolves text through ErrorMessages with the application context.
   */
  private String getString(int resId) {
    return ErrorMessages.getString(application, resId);
  }
}
