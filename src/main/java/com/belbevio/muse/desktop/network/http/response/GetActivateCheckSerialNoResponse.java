package com.belbevio.muse.desktop.network.http.response;

/**
 * Answer to the serial number check; status 0 means the number is wrong.
 */
public class GetActivateCheckSerialNoResponse extends BaseResponse {
    // 0-序列号错误
    public int status;
}
