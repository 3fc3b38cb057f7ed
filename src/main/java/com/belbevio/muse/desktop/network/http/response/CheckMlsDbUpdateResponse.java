package com.belbevio.muse.desktop.network.http.response;

/**
 * Answer to the check for a newer song-server database.
 * Callers read only the common part (error code and texts).
 */
public class CheckMlsDbUpdateResponse extends BaseResponse {
}
