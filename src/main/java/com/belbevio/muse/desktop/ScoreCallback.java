package com.belbevio.muse.desktop;

/**
 * Told by SingerSimilar which singer the user sounds like (name) and with what average live score
 * (index).
 */
public interface ScoreCallback {

    void onScore(ScoreLabel result);
}
