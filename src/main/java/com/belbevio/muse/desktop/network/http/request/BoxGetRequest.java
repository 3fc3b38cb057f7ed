package com.belbevio.muse.desktop.network.http.request;

/**
 * Asks the cloud for the record of a box.
 */
public class BoxGetRequest {
    public String device_id;
}
