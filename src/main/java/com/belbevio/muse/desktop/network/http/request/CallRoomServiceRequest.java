package com.belbevio.muse.desktop.network.http.request;

/**
 * Calls one room service (pay the bill, cups, ...) by its service name, one of the store's
 * call_types.
 */
public class CallRoomServiceRequest {
    public String call_type;

    public CallRoomServiceRequest(String serviceName) {
        this.call_type = serviceName;
    }
}
