package com.belbevio.muse.desktop.network.http.response;

/**
 * Answer to the CAVCA charge order status query.
 * Callers read only the common part (error code and texts).
 */
public class CavcaOrderStatusGetResponse extends BaseResponse {
}
