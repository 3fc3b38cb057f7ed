package com.belbevio.muse.desktop;

import java.util.Map;
import java.util.TreeMap;

/**
 * 评分结果
 */
public class ScoreResult {

    public String title;
    public String label;
    public String detail;
    public String extra;
    public String note;

    public int totalNotes;
    public int hitNotes;
    public int sampleCount;
    public float accuracy;

    public String grade;
    public int percent;
    public int perfectCount;
    public int goodCount;
    public int normalCount;
    public int combo;
    public int maxCombo;

    public long timestamp;

    public boolean passed;

    /** Set by ScoreEngine: the running total, the last line's score and its index, and the
     * share of the total reached so far (0..1). */
    public int totalScore;
    public int score;
    public int lineIndex;
    public float levelRate;
    /** The tier the singing has reached, 0 the lowest; set with levelRate. */
    public int level;
    /** The song's comments show before scoring starts (the comment display starts the score). */
    public boolean commentMode;

    /**
     * percent -1 means no result yet. All tier checks are false for it, since -0.01 is below every
     * threshold.
     */
    public ScoreResult() {
        this.grade = "";
        this.percent = -1;
        this.sampleCount = 0;
        this.passed = false;
    }

    public void setTotalNotes(int value) {
        totalNotes = value;
    }

    /**
     * Accuracy is hits over total notes. For example, 45/60 = 0.75 gives grade "A", and a zero
     * total gives 0 and "D". The tier counters follow percent, not accuracy, and at most one
     * increments per call. Below 35 percent none does.
     */
    public void updateResult(int percent, int value) {
        this.hitNotes = value;
        this.percent = percent;
        this.accuracy = totalNotes == 0 ? 0 : (float) value / totalNotes;
        this.grade = gradeOf(accuracy);
        if (isPerfect()) {
            ++this.perfectCount;
        } else if (isGood()) {
            ++this.goodCount;
        } else if (isNormal()) {
            ++this.normalCount;
        }
    }

    public void setCombo(int current) {
        combo = current;
    }

    public void setMaxCombo(int current) {
        maxCombo = current;
    }

    public void reset() {
        title = "";
        label = "";
        detail = "";
        extra = "";
        note = "";
        totalNotes = 0;
        hitNotes = 0;
        sampleCount = 0;
        accuracy = 0;
        grade = gradeOf(accuracy);
        combo = 0;
        maxCombo = 0;
        percent = -1;
        perfectCount = 0;
        goodCount = 0;
        normalCount = 0;
    }

    /**
     * Tier thresholds on percent are 85, 60, 35 and 20.
     */
    public boolean isPerfect() {
        return (float) percent / 100 >= 0.85f;
    }

    public boolean isGood() {
        return (float) percent / 100 >= 0.6f;
    }

    public boolean isNormal() {
        return (float) percent / 100 >= 0.35f;
    }

    public boolean isPassed() {
        return (float) percent / 100 >= 0.2f;
    }

    public float getHitRate() {
        float rate = sampleCount == 0 ? 0 : (float) hitNotes / sampleCount;
        // The rate is capped at 100.
        return Math.min(rate, 100);
    }

    /**
     * floorEntry picks the highest threshold not above the rate. So 0.85 gives "S" and 0.95 gives
     * "SSS", while a negative rate finds no entry and gives "D".
     */
    public static String gradeOf(float rate) {
        Map.Entry<Float, String> entry = gradeTable.floorEntry(rate);
        if (entry == null) {
            return "D";
        }
        return entry.getValue();
    }

    /** The tone for the level reached: the perfect tone from the top level, else the normal one. */
    public int getLevelSound() {
        return level >= 3 ? com.huiaichang.sdm.desktoq.R.raw.score_bgm_perfect : com.huiaichang.sdm.desktoq.R.raw.score_bgm_normal;
    }

    /** Cheers once the score passes, none below. */
    public int getScoreSound() {
        return levelRate >= 0.2f ? com.huiaichang.sdm.desktoq.R.raw.score_bgm_cheers : 0;
    }

    public static TreeMap<Float, String> gradeTable;

    static {
        gradeTable = new TreeMap<>();
        gradeTable.put(0.95f, "SSS");
        gradeTable.put(0.9f, "SS");
        gradeTable.put(0.8f, "S");
        gradeTable.put(0.6f, "A");
        gradeTable.put(0.35f, "B");
        gradeTable.put(0.2f, "C");
        gradeTable.put(0f, "D");
    }
}
