package com.belbevio.muse.desktop;

import android.app.Application;

import com.belbevio.muse.desktop.network.http.request.RoomOpenRequest;
import com.belbevio.muse.desktop.network.http.response.BaseResponse;

import javax.inject.Inject;

import io.reactivex.Observable;

/**
 * The room's service calls as the main screen and the store service are given them: calling and
 * cancelling the waiter service, on top of RoomServiceController.
 */
public class AccountManager extends RoomServiceController {

    @Inject
    public AccountManager(Application application) {
        super(application);
    }

    /**
     * Opens the room on the server in the given state (the settings' room-open action, state 0).
     */
    public Observable<BaseResponse> setTimeZone(int status) {
        return api.openRoom(new RoomOpenRequest(status));
    }

    /**
     * A service call that came from the song server (MLS): the device command goes out, and the
     * call is reported to the cloud only when needReport.
     */
    public void callService(String serviceName, boolean needReport) {
        callRoomService(serviceName, needReport, false);
    }

    public void cancelService(String serviceName, boolean needReport) {
        cancelRoomService(serviceName, needReport, false);
    }

    /** The call button of the box (device command): the waiter is called. */
    public void callService() {
        makeCallRoomService();
    }

    /** The cancel button of the box (device command): every pending call is cancelled. */
    public void cancelService() {
        makeCancelRoomService();
    }

    /** The call state the room state request returned (1 calling, else cancelled). */
    public void updateCallState(int callStatus, java.util.List<String> callTypes) {
        setServerCallStatus(callStatus, callTypes);
    }
}
