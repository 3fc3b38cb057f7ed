package com.belbevio.muse.desktop.network.http.request;

import java.util.ArrayList;
import java.util.List;

/**
 * Cancels room services that were called, by their service names.
 */
public class CancelRoomServiceRequest {
    private List<String> call_types = new ArrayList<>();

    public CancelRoomServiceRequest(String serviceName) {
        call_types.add(serviceName);
    }

    /**
     * The names are copied; a null list cancels nothing.
     */
    public CancelRoomServiceRequest(List<String> serviceNames) {
        if (serviceNames != null) {
            call_types.addAll(serviceNames);
        }
    }

    public List<String> getCallTypes() {
        return call_types;
    }

    public boolean isEmpty() {
        return call_types.isEmpty();
    }
}
