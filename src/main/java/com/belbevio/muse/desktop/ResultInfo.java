/*
 * Carries one song result as public mutable fields, with helpers for lyric presence, percent text
 * and validity.
 */
package com.belbevio.muse.desktop;

import android.text.TextUtils;

public class ResultInfo {
    public String fileName;
    public String coverUrl;
    public String lyricUrl;
    public String title;
    public String subtitle;
    public String artist;
    public float speed;
    public long duration;
    public int level;
    public int score;
    public boolean favorite;
    public float rating;
    public int hitCount;
    public int missCount;
    public int maxCombo;
    public int playCount;
    public int perfectCount;
    public String path;
    public boolean downloaded;

    public boolean hasLyric() {
        return !TextUtils.isEmpty(lyricUrl);
    }

    /**
     * Caps the shown value at 99, e.g. 100 or 120 gives "99%" and 42 gives "42%"; negative values
     * pass through unchanged.
     */
    public static String formatPercent(int percent) {
        if (percent >= 100) {
            percent = 99;
        }
        return percent + "%";
    }

    /**
     * Valid only when both level and score are positive; zero or a negative value in either fails.
     */
    public boolean isValid() {
        return level > 0 && score > 0;
    }
}
