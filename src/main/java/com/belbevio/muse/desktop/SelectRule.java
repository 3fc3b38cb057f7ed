/*
 * A named list of options. findIndex returns the value of the first option whose word equals the
 * hint, and returns 0 when none does.
 */
package com.belbevio.muse.desktop;

import java.util.List;

public class SelectRule {
    private String name;
    private List<SelectOption> options;

    public SelectRule(String name, List<SelectOption> options) {
        this.name = name;
        this.options = options;
    }

    public String getName() {
        return name;
    }

    public int findIndex(String hint) {
        for (SelectOption option : options) {
            if (option.matches(hint)) {
                return option.getValue();
            }
        }
        // 0 is the "no match" result, and parseSelection checks for a value above 0.
        return 0;
    }
}
