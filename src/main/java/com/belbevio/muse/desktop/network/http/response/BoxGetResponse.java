package com.belbevio.muse.desktop.network.http.response;

/**
 * Answer to the box query of the cloud API.
 * Callers read only the common part (error code and texts).
 */
public class BoxGetResponse extends BaseResponse {
}
