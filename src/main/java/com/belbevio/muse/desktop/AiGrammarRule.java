package com.belbevio.muse.desktop;

import java.util.List;

/**
 * A grammar rule of the Xiaomi voice assistant: the action it gives and the phrases that ask for
 * it.
 */
public class AiGrammarRule {
    private String action;
    private List<String> phrases;

    public AiGrammarRule(String action, List<String> phrases) {
        this.action = action;
        this.phrases = phrases;
    }

    public String getAction() {
        return action;
    }

    /**
     * True when the input equals one of the phrases (exact, case-sensitive). A null input never
     * matches.
     */
    public boolean matches(String input) {
        return input != null && phrases.contains(input);
    }
}
