package com.belbevio.muse.desktop.network.http.response;

/**
 * Answer to the QR code request of the cloud API.
 * Callers read only the common part (error code and texts).
 */
public class GetQrcodeResponse extends BaseResponse {
}
