package com.belbevio.muse.desktop;

/**
 * Names of the voice assistant's events as they are reported: what woke the assistant up (the
 * remote's voice key) and the main page's own events.
 */
public final class StatsEvent {
    /** Woken up by the voice key of the remote. */
    public static final String KEYEVENT = "keyevent";
    /** The main page came up with the voice assistant ready. */
    public static final String F70 = "f70";

    private StatsEvent() {
    }
}
