package com.belbevio.muse.desktop;

/**
 * Told by the on-screen keyboards when their input changes: the text keyboards report the
 * keyboard type and the text of the bound field, the word-limit keyboard the chosen word count
 * (0 for all).
 */
public interface InputListener {

    void onChanged(int type, String text);

    void onChanged(int wordLimit);
}
