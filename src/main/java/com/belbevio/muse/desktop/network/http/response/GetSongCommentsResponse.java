package com.belbevio.muse.desktop.network.http.response;

/**
 * Answer to the song comments query.
 * Callers read only the common part (error code and texts).
 */
public class GetSongCommentsResponse extends BaseResponse {
}
