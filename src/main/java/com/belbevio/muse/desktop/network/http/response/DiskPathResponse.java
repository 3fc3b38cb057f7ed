package com.belbevio.muse.desktop.network.http.response;

/**
 * Answer of the song server to the disk path query.
 * Callers read only the common part (error code and texts).
 */
public class DiskPathResponse extends BaseResponse {
}
