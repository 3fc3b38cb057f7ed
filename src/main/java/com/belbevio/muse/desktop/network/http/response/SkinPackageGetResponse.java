package com.belbevio.muse.desktop.network.http.response;

/**
 * Answer of the song server to the query for one skin package.
 * Callers read only the common part (error code and texts).
 */
public class SkinPackageGetResponse extends BaseResponse {
}
