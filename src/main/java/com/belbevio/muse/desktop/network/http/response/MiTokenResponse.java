package com.belbevio.muse.desktop.network.http.response;

/**
 * Answer to the Xiaomi token request.
 * Callers read only the common part (error code and texts).
 */
public class MiTokenResponse extends BaseResponse {
}
