package com.belbevio.muse.desktop;

/**
 * The singer the user sounds like: the singer's name (with the place, when known), the text to
 * show (title and remark) and the average live score that found the likeness.
 */
public class SingerSimilarity {
    public String singerName;
    public String text;
    public int score;

    public SingerSimilarity(ScoreLabel label) {
        this.singerName = label.text;
        this.text = label.name;
        this.score = label.index;
    }
}
