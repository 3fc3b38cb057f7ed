/*
 * Maps one spoken word to a number, which SelectRule returns when the hint equals that word
 * exactly.
 */
package com.belbevio.muse.desktop;

public class SelectOption {
    private String tag;
    private String word;
    private int value;
    private int weight = 1;

    public SelectOption(String tag, String word, int value) {
        this.tag = tag;
        this.word = word;
        // parseSelection treats a value of 0 or below as no match, so such an option can never
        // select anything.
        this.value = value;
    }

    public boolean matches(String hint) {
        return word.equals(hint);
    }

    public int getValue() {
        return value;
    }
}
