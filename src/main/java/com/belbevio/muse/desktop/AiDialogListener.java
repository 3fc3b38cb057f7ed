package com.belbevio.muse.desktop;

/**
 * The voice assistant's dialog on screen: shown with a text, its text updated while the user
 * speaks (updateHint: the hint line changes too), hidden, and finished once a conversation ends.
 */
public interface AiDialogListener {
    void onShow(String text);

    void onTextUpdate(String text, boolean updateHint);

    void onHide();

    void onFinish();
}
