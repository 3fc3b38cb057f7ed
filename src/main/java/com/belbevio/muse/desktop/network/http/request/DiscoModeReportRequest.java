package com.belbevio.muse.desktop.network.http.request;

/**
 * Reports the disco mode the room switched to.
 */
public class DiscoModeReportRequest {
    public int disco_mode_id;

    public DiscoModeReportRequest(int discoModeId) {
        this.disco_mode_id = discoModeId;
    }
}
