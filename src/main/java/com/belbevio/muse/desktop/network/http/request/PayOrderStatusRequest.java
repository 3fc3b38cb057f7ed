package com.belbevio.muse.desktop.network.http.request;

/**
 * Asks for the state of a pay order (getPayOrderStatus).
 */
public class PayOrderStatusRequest {
    public String order_id;

    public PayOrderStatusRequest() {
    }

    public PayOrderStatusRequest(String orderId) {
        this.order_id = orderId;
    }
}
