package com.belbevio.muse.desktop.network.http.request;

/**
 * Creates a video broadcast (createVideoBroadcast).
 */
public class VideoBroadcastCreateRequest {
    public String name;
    public String url;
}
