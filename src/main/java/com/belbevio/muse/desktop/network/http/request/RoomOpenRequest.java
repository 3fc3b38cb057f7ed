package com.belbevio.muse.desktop.network.http.request;

/**
 * Opens the room on the server (openRoom).
 */
public class RoomOpenRequest {
}
