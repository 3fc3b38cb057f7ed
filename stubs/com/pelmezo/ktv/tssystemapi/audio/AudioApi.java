/*
 * Stand-in for the box's system API (TS system service): its audio part. The real service loads
 * the EQ into the box's audio effector; this one keeps the last EQ it was given (as the JSON text
 * the app sends) in the service's SharedPreferences.
 */
package com.pelmezo.ktv.tssystemapi.audio;

import android.content.SharedPreferences;

public class AudioApi {
    private static final String KEY_EQ = "audio_eq";

    private final SharedPreferences state;

    public AudioApi(SharedPreferences state) {
        this.state = state;
    }

    /** The kept EQ parameters, or "" while the effector runs its default EQ. */
    public String getEqParams() {
        return state.getString(KEY_EQ, "");
    }

    /** False for null; the kept EQ stays. */
    public boolean setEqParams(String params) {
        if (params == null) {
            return false;
        }
        return state.edit().putString(KEY_EQ, params).commit();
    }

    /** Back to the effector's default EQ. */
    public boolean resetEq() {
        return state.edit().remove(KEY_EQ).commit();
    }
}
