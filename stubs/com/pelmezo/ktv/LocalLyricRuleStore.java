/* Stand-in for the thunder SDK's lyric rule store (the SDK's native lyric engine is not rebuilt). */
package com.pelmezo.ktv;

/** Where the lyric rule file the SDK uses lies (LyricsHelper sets it after a download). */
public final class LocalLyricRuleStore {

    private static volatile String rulePath;

    private LocalLyricRuleStore() {
    }

    public static void setRulePath(String path) {
        rulePath = path;
    }

    public static String getRulePath() {
        return rulePath;
    }
}
