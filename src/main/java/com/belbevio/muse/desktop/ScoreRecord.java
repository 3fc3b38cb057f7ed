package com.belbevio.muse.desktop;

/**
 * A song's score as uploaded and saved with the song record.
 */
public class ScoreRecord {
    public String songId;
    public int score;
    public int level;
    public int[] lineScores;
    public String pitchData;
    public long time;

    public ScoreRecord(String songId, int score, int level) {
        this.songId = songId;
        this.score = score;
        this.level = level;
        this.time = System.currentTimeMillis();
    }
}
