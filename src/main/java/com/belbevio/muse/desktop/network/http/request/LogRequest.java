package com.belbevio.muse.desktop.network.http.request;

/**
 * Uploads one crash log; content is the crash report as JSON text.
 */
public class LogRequest {
    public String content;

    public LogRequest(String content) {
        this.content = content;
    }
}
