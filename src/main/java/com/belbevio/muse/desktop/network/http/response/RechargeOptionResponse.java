package com.belbevio.muse.desktop.network.http.response;

/**
 * Answer to the recharge option query.
 * Callers read only the common part (error code and texts).
 */
public class RechargeOptionResponse extends BaseResponse {
}
