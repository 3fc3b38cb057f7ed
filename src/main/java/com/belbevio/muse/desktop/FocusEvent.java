package com.belbevio.muse.desktop;

/**
 * Posted by the banner views when one of them gains or loses focus.
 */
public class FocusEvent {
    private final boolean focus;

    public FocusEvent(boolean focus) {
        this.focus = focus;
    }

    public boolean getFocus() {
        return focus;
    }

    public boolean getValue() {
        return focus;
    }
}
