package com.belbevio.muse.desktop;

/**
 * A text broadcast the store shows to its rooms: the words and whether it is shown.
 */
public class Broadcast {
    private String text = "";
    private boolean enabled;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
