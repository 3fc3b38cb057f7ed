package com.belbevio.muse.desktop;

/**
 * How songs are scored, as chosen in the score-mode setting: proMode shows the pro hit-rate panel
 * instead of the total score (score type 1, or hall mode 1), fastMode scores with the quick
 * evaluator.
 */
public class ScoreSettings {
    public static boolean proMode;
    public static boolean fastMode = true;
}
