package com.belbevio.muse.desktop;

/**
 * EventBus event posted by MuseHttpService for a song-server (MLS) response carrying an error code
 * that the app reacts to (20000009).
 */
public class ErrorCodeEvent {
    public final int errCode;

    public ErrorCodeEvent(int errCode) {
        this.errCode = errCode;
    }
}
