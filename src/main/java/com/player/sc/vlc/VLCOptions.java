package com.player.sc.vlc;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The options the VLC player is created with, kept in the "vlc_options" preferences so they
 * hold across starts: the audio output module and verbose logging.
 */
public final class VLCOptions {

    /** LibVLC's Android audio outputs ("android_audiotrack", "opensles"). */
    public enum Aout {
        AUDIOTRACK,
        OPENSLES
    }

    private static final String PREFS = "vlc_options";
    private static final String KEY_AOUT = "aout";
    private static final String KEY_VERBOSE = "enable_verbose";

    private static final VLCOptions SINGLETON = new VLCOptions();

    private VLCOptions() {
    }

    public static VLCOptions getSingleton() {
        return SINGLETON;
    }

    public void setAout(Context context, Aout aout) {
        prefs(context).edit().putString(KEY_AOUT, aout.name()).apply();
    }

    /** With verbose on, LibVLC logs at its most detailed level ("-vvv"). */
    public void setEnableVerbose(Context context, boolean enable) {
        prefs(context).edit().putBoolean(KEY_VERBOSE, enable).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
