package com.belbevio.muse.desktop.network.http.response;

/**
 * Answer to the creation of a payment order.
 * The order id to poll and the payment address shown as a QR code.
 */
public class PayOrderCreateResponse extends BaseResponse {
    public String order_id;
    public String code_url;
}
