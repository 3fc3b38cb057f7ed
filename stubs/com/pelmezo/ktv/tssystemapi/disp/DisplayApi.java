/*
 * Stand-in for the box's system API (TS system service): its display part. The real service
 * turns and places the picture and switches the output mode; this one keeps what it is set to in
 * the service's SharedPreferences, so the values survive a restart of the app as on the box.
 */
package com.pelmezo.ktv.tssystemapi.disp;

import android.content.SharedPreferences;

/**
 * Rotation (default LANDSCAPE), output bounds (default all 0), the output mode number (default 1;
 * the app uses 0 and 1 of it for the hardware mute, HardwareMuteController) and the HDMI output
 * mode (resolution and refresh rate, e.g. "1080p60hz"; default "1080p60hz").
 */
public class DisplayApi {
    private static final String KEY_ROTATION = "display_rotation";
    private static final String KEY_LEFT = "display_bounds_left";
    private static final String KEY_TOP = "display_bounds_top";
    private static final String KEY_RIGHT = "display_bounds_right";
    private static final String KEY_BOTTOM = "display_bounds_bottom";
    private static final String KEY_MODE = "display_mode";
    private static final String KEY_OUTPUT_MODE = "display_output_mode";
    private static final String DEFAULT_OUTPUT_MODE = "1080p60hz";
    /** The HDMI modes this output offers, highest first. */
    private static final String[] OUTPUT_MODES = {
            "2160p60hz", "2160p50hz", "2160p30hz", "1080p60hz", "1080p50hz", "1080i60hz", "1080i50hz",
            "720p60hz", "720p50hz", "576p50hz", "480p60hz"};

    private final SharedPreferences state;

    public DisplayApi(SharedPreferences state) {
        this.state = state;
    }

    /** The kept rotation; a value that is no longer a rotation reads as LANDSCAPE. */
    public DisplayRotation getRotation() {
        String name = state.getString(KEY_ROTATION, DisplayRotation.LANDSCAPE.name());
        try {
            return DisplayRotation.valueOf(name);
        } catch (IllegalArgumentException e) {
            return DisplayRotation.LANDSCAPE;
        }
    }

    /** False for null, which is not a rotation; the kept one stays. */
    public boolean setRotation(DisplayRotation rotation) {
        if (rotation == null) {
            return false;
        }
        return state.edit().putString(KEY_ROTATION, rotation.name()).commit();
    }

    /** A new copy of the kept bounds. */
    public DisplayBounds getBounds() {
        return new DisplayBounds(state.getInt(KEY_LEFT, 0), state.getInt(KEY_TOP, 0),
                state.getInt(KEY_RIGHT, 0), state.getInt(KEY_BOTTOM, 0));
    }

    /** Keeps the four edges of the given bounds; false for null. */
    public boolean setBounds(DisplayBounds bounds) {
        if (bounds == null) {
            return false;
        }
        return state.edit()
                .putInt(KEY_LEFT, bounds.getLeft())
                .putInt(KEY_TOP, bounds.getTop())
                .putInt(KEY_RIGHT, bounds.getRight())
                .putInt(KEY_BOTTOM, bounds.getBottom())
                .commit();
    }

    /** Back to the default bounds, all four edges 0. */
    public boolean resetBounds() {
        return setBounds(new DisplayBounds());
    }

    public int getDisplayMode() {
        return state.getInt(KEY_MODE, 1);
    }

    /** Modes are 0 or more; a negative one is refused and the kept mode stays. */
    public boolean setDisplayMode(int mode) {
        if (mode < 0) {
            return false;
        }
        return state.edit().putInt(KEY_MODE, mode).commit();
    }

    /** The HDMI modes the output offers, highest first. */
    public String[] getOutputModes() {
        return OUTPUT_MODES.clone();
    }

    public String getOutputMode() {
        return state.getString(KEY_OUTPUT_MODE, DEFAULT_OUTPUT_MODE);
    }

    /** Only a mode of getOutputModes() is taken; anything else is refused and the kept one stays. */
    public boolean setOutputMode(String mode) {
        for (String offered : OUTPUT_MODES) {
            if (offered.equals(mode)) {
                return state.edit().putString(KEY_OUTPUT_MODE, mode).commit();
            }
        }
        return false;
    }
}
