package com.belbevio.muse.desktop.network.http.request;

/**
 * Opens the room on the server (openRoom). status is the state the room is opened in (0 the
 * normal open state).
 */
public class RoomOpenRequest {
    public int status;

    public RoomOpenRequest() {
    }

    public RoomOpenRequest(int status) {
        this.status = status;
    }
}
