package com.belbevio.muse.desktop;

/**
 * Told by AbstractPlayer.setPitch once the new pitch is in force. It is not called when the
 * player cannot change the pitch (below API 23).
 */
public interface PitchCallback {

    void onPitchSet();
}
