package com.belbevio.muse.desktop;

/**
 * A callback of the Xiaomi voice assistant (MiAiManager): it hears when the assistant speaks.
 */
public interface MiAiCallback extends TtsCallback {
}
