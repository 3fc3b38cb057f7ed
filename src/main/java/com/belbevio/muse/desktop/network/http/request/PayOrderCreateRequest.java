package com.belbevio.muse.desktop.network.http.request;

/**
 * Creates a pay order for a recharge option (createPayOrder).
 */
public class PayOrderCreateRequest {
}
