package com.belbevio.muse.desktop;

/**
 * A failed song URL lookup: code is the error code answered to the caller (errcode), the message
 * the SDK's text (errmsg).
 */
public class DownloadException extends Exception {
    public final int code;

    public DownloadException(int code, String message) {
        super(message);
        this.code = code;
    }
}
