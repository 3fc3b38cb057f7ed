package com.belbevio.muse.desktop.network.http.request;

/**
 * Asks for the state of a pay order (getPayOrderStatus).
 */
public class PayOrderStatusRequest {
}
