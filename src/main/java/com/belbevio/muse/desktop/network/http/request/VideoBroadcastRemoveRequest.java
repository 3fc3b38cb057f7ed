package com.belbevio.muse.desktop.network.http.request;

/**
 * Removes a video broadcast (removeVideoBroadcast).
 */
public class VideoBroadcastRemoveRequest {
    public String id;
}
