/*
 * One keyword with a count; it matches only input that is exactly equal, case included, and null
 * input never matches.
 */
package com.belbevio.muse.desktop;

public class AiKeyword {
    private String keyword; // 关键字
    private int count;     // 匹配次数

    public boolean matches(String input) {
        return this.keyword.equals(input);
    }

    public int getCount() {
        return count;
    }
}
