package com.belbevio.muse.desktop;

/**
 * Shows the voice assistant's text: onText puts up the hint of the action that runs, hide takes
 * it down again when its delay is over.
 */
public interface TextListener {

    void onText(String text);

    void hide();
}
