package com.belbevio.muse.desktop;

/**
 * The end result of scoring one song: its id, total score, level, the score of every line and the
 * sung pitch as "time:pitch" pairs joined by ';'.
 */
public class ScoreSummary {
    public String songId;
    public int score;
    public int maxScore;
    public int level;
    public int[] lineScores;
    public String pitchData;
}
