/*
 * Holds the score report of one sung song; all six fields are private and assigned only in the
 * constructor, with no setters.
 */
package com.belbevio.muse.desktop.network.http.request;

/**
 * Reports the score of a sung song (reportSongScore).
 */
public class ReportSongScoreRequest {
    private String song_id;
    private int score;
    private int level;
    // 每句得分
    private int[] line_scores;
    // 音高数据 "时间:音高;..."
    private String pitch_data;
    private long time;

    public ReportSongScoreRequest(String songId, int score, int level, int[] lineScores, String pitchData, long time) {
        this.song_id = songId;
        this.score = score;
        this.level = level;
        // The caller's array is kept as passed, without a copy, so later writes to that array
        // change this request too.
        this.line_scores = lineScores;
        this.pitch_data = pitchData;
        this.time = time;
    }
}
