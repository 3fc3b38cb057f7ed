/*
 * Groups phrases under one action name. matchesPrimary and matchesSecondary return true at the
 * first phrase of their kind that equals the hint, and the parser then uses getName as the action.
 */
package com.belbevio.muse.desktop;

import java.util.List;

public class GrammarRule {
    private String name;
    private List<GrammarPhrase> phrases;

    public GrammarRule(String name, List<GrammarPhrase> phrases) {
        this.name = name;
        this.phrases = phrases;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns false for an empty phrase list. The comparison is exact, with no trimming or case
     * folding.
     */
    public boolean matchesPrimary(String hint) {
        for (GrammarPhrase phrase : phrases) {
            if (phrase.isPrimary() && phrase.matches(hint)) {
                return true;
            }
        }
        return false;
    }

    public boolean matchesSecondary(String hint) {
        for (GrammarPhrase phrase : phrases) {
            if (phrase.isSecondary() && phrase.matches(hint)) {
                return true;
            }
        }
        return false;
    }
}
