package com.belbevio.muse.desktop.network.http.response;

/**
 * Answer to the activation status query.
 * Callers read only the common part (error code and texts).
 */
public class GetActivateStatusResponse extends BaseResponse {
}
