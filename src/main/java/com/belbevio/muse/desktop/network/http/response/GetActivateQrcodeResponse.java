package com.belbevio.muse.desktop.network.http.response;

/**
 * Answer to the activation QR code request: the code a pay-to-sing box shows until it is
 * activated.
 */
public class GetActivateQrcodeResponse extends BaseResponse {
    public String qrcode;
}
