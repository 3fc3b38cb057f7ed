/*
 * Maps an action to keywords; countMatches returns the count of the first keyword equal to the
 * input, or 0 when none is, which callers read as no match.
 */
package com.belbevio.muse.desktop;

import java.util.List;

public class AiIntentRule {
    private String action;
    private List<AiKeyword> keywords;

    public String getAction() {
        return action;
    }

    public int countMatches(String input) {
        for (AiKeyword keyword : keywords) {
            if (keyword.matches(input)) {
                return keyword.getCount();
            }
        }

        return 0;
    }
}
