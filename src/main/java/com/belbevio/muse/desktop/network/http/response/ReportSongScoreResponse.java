package com.belbevio.muse.desktop.network.http.response;

/**
 * Answer to a song score report.
 * Callers read only the common part (error code and texts).
 */
public class ReportSongScoreResponse extends BaseResponse {
}
