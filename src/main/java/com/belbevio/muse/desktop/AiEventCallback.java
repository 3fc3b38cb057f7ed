package com.belbevio.muse.desktop;

/**
 * Told by AiCallbackManager when the state of the box's audio service changes (3: running, the
 * microphone audio flows; any other value: not running).
 */
public interface AiEventCallback {
    void onStatusChanged(int status);
}
