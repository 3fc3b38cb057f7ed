package com.belbevio.muse.desktop.network.http.response;

/**
 * A song record stored in the cloud, with the QR code that shares it.
 */
public class CreateSongRecordResponse extends BaseResponse {
    private String record_id;
    // 录音分享二维码
    private String qrcode;

    public String getRecordId() {
        return record_id;
    }

    public String getQrcode() {
        return qrcode;
    }
}
