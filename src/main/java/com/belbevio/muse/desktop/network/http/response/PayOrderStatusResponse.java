package com.belbevio.muse.desktop.network.http.response;

/**
 * Answer to the payment order status query.
 * Callers read only the common part (error code and texts).
 */
public class PayOrderStatusResponse extends BaseResponse {
}
