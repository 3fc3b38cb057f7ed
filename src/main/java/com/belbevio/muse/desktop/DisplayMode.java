package com.belbevio.muse.desktop;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One HDMI output mode of the box: modeKey is how the system service names it (e.g.
 * "1080p60hz"), name is how the display mode dialog shows it (e.g. "1080P 60Hz").
 */
public class DisplayMode {
    private static final Pattern KEY = Pattern.compile("(\\d+)([pi])(\\d+)hz", Pattern.CASE_INSENSITIVE);

    public final String name;
    public final String modeKey;

    public DisplayMode(String name, String modeKey) {
        this.name = name;
        this.modeKey = modeKey;
    }

    /** The mode with its shown name made from the key; a key of another form shows as it is. */
    public static DisplayMode fromKey(String modeKey) {
        Matcher matcher = KEY.matcher(modeKey);
        if (!matcher.matches()) {
            return new DisplayMode(modeKey, modeKey);
        }
        String name = matcher.group(1) + matcher.group(2).toUpperCase(Locale.US) + " " + matcher.group(3) + "Hz";
        return new DisplayMode(name, modeKey);
    }

    @Override
    public String toString() {
        return name;
    }
}
