package com.belbevio.muse.desktop;

/**
 * A key of the word-limit keyboard was pressed: its code, its text and its extra text.
 */
public interface KeyDownListener {

    void onKeyDown(int code, String text, String extraText);
}
