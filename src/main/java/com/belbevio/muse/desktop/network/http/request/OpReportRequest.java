package com.belbevio.muse.desktop.network.http.request;

/**
 * Uploads the collected operation records; data is their text as the tracker stored it.
 */
public class OpReportRequest {
    public String data;

    public OpReportRequest(String data) {
        this.data = data;
    }
}
