package com.belbevio.muse.desktop.network.http.response;

/**
 * Answer to the third-party cache query.
 * Callers read only the common part (error code and texts).
 */
public class ThirdCacheResponse extends BaseResponse {
}
