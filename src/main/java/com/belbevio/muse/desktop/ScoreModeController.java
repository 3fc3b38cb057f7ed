package com.belbevio.muse.desktop;

/**
 * Decides whether a finished song's score is reported, by the score mode (normal, pro, off), and
 * reports each song's score once to its ScoreCallback.
 */
public class ScoreModeController {

    public interface ScoreCallback {
        void onReport(ScoreSummary summary);
    }

    private ScoreCallback scoreCallback;
    private boolean proMode;
    private ScoreSummary lastReported;

    /** Takes the score mode now in force (ScoreSettings and AppConfig2.ScoreConfig). */
    public void init() {
        proMode = ScoreSettings.proMode;
        lastReported = null;
        Logger2.d("ScoreMode init enabled: %s, pro: %s", AppConfig2.ScoreConfig.enabled, proMode);
    }

    public void setScoreCallback(ScoreCallback scoreCallback) {
        this.scoreCallback = scoreCallback;
    }

    public boolean isProMode() {
        return proMode;
    }

    /** Reports the summary unless scoring is off, it has no song or it was reported already. */
    public void report(ScoreSummary summary) {
        if (!AppConfig2.ScoreConfig.enabled || summary == null || summary.songId == null) {
            Logger2.d("ScoreMode report skipped");
            return;
        }
        if (summary == lastReported) {
            return;
        }
        lastReported = summary;
        if (scoreCallback != null) {
            scoreCallback.onReport(summary);
        }
    }
}
