package com.belbevio.muse.desktop;

/**
 * Posted when the atmosphere light mode was changed in the settings; 0 means off.
 */
public class AtmosphereLightEvent {
    private final int mode;

    public AtmosphereLightEvent(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    public int getState() {
        return mode;
    }
}
