package com.belbevio.muse.desktop.common.bean;

/**
 * A message the server sent to force the box out of service, with a QR code for the way back.
 */
public class ForceExitMsg {
    private String msg;
    private String qrcode;

    public String getMsg() {
        return msg;
    }

    public String getQrcode() {
        return qrcode;
    }
}
