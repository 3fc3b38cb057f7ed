/*
 * Stand-in for the cloud-storage upload SDK's upload options, bundled into the app under the
 * obfuscated name bui: extra form parameters, MIME type, whether to send a CRC, the progress
 * handler and the cancellation signal. See README "Stand-ins".
 */
package com.belbevio.muse.desktop;

import java.util.Map;

public final class bui {

    /** Progress of one upload: the key and the share sent so far, 0 to 1. */
    public interface a {
        void O000000o(String key, double percent);
    }

    /** Asked between chunks whether the upload should stop. */
    public interface b {
        boolean O000000o();
    }

    final Map<String, String> params;
    final String mimeType;
    final boolean checkCrc;
    final a progressHandler;
    final b cancellationSignal;

    public bui(Map<String, String> params, String mimeType, boolean checkCrc, a progressHandler, b cancellationSignal) {
        this.params = params;
        this.mimeType = mimeType == null ? "application/octet-stream" : mimeType;
        this.checkCrc = checkCrc;
        this.progressHandler = progressHandler;
        this.cancellationSignal = cancellationSignal;
    }
}
