package com.belbevio.muse.desktop;

/**
 * Told by WakeUpHelper each time a full audio frame contains the wake-up word.
 */
public interface WakeUpListener {
    void onWakeUp();
}
