/*
 * Holds one recognizable phrase plus a kind flag that GrammarRule uses to choose which phrases to
 * test; a phrase matches only when its word equals the hint exactly.
 */
package com.belbevio.muse.desktop;

public class GrammarPhrase {
    private static final int KIND_PRIMARY = 0;
    private static final int KIND_SECONDARY = 1;

    private String tag;
    private String word;
    /**
     * Stays primary when the two-argument constructor is used. A kind other than 0 or 1 is neither
     * primary nor secondary, so no rule method will ever match that phrase.
     */
    private int kind = KIND_PRIMARY;

    public GrammarPhrase(String tag, String word) {
        this.tag = tag;
        this.word = word;
    }

    public GrammarPhrase(String tag, String word, int kind) {
        this.kind = kind;
        this.tag = tag;
        this.word = word;
    }

    public boolean isPrimary() {
        return kind == KIND_PRIMARY;
    }

    public boolean isSecondary() {
        return kind == KIND_SECONDARY;
    }

    public boolean matches(String hint) {
        return word.equals(hint);
    }
}
