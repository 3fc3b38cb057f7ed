package com.belbevio.muse.desktop.network.http.response;

/**
 * Answer to the creation of a payment order.
 * Callers read only the common part (error code and texts).
 */
public class PayOrderCreateResponse extends BaseResponse {
}
