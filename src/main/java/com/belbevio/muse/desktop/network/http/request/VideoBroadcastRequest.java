package com.belbevio.muse.desktop.network.http.request;

/**
 * Asks for all video broadcasts (getAllVideoBroadcast).
 */
public class VideoBroadcastRequest {
}
