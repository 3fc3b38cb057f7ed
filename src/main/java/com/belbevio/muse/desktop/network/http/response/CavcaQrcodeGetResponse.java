package com.belbevio.muse.desktop.network.http.response;

/**
 * Answer to the CAVCA charge QR code request.
 * Callers read only the common part (error code and texts).
 */
public class CavcaQrcodeGetResponse extends BaseResponse {
}
