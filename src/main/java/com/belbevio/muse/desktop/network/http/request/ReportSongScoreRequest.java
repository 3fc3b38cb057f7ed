package com.belbevio.muse.desktop.network.http.request;

/**
 * Reports the score of a sung song (reportSongScore).
 */
public class ReportSongScoreRequest {
}
