/*
 * Stand-in for the box's system API (TS system service): its power, partition and property
 * part. The real service reboots or powers off the box, remounts /system writable and sets
 * system properties; this one keeps each request in the service's SharedPreferences (a power
 * request with a count, the properties, the feature switch) so it can be read back, and logs it.
 * Nothing is rebooted: the app keeps running.
 */
package com.pelmezo.ktv.tssystemapi.api;

import android.content.SharedPreferences;
import android.util.Log;

public class MiscApi {
    public static final String POWER_REBOOT = "reboot";
    public static final String POWER_OFF = "power_off";

    private static final String TAG = "TSSystemApi";
    private static final String KEY_POWER = "power_request";
    private static final String KEY_POWER_COUNT = "power_request_count";
    private static final String KEY_FEATURE = "feature_enabled";
    private static final String PROPERTY_PREFIX = "property.";

    private final SharedPreferences state;
    /** Like the box after a boot, /system is read-only until remounted; a reboot ends it. */
    private volatile boolean systemWritable;

    public MiscApi(SharedPreferences state) {
        this.state = state;
    }

    public void reboot() {
        requestPower(POWER_REBOOT);
        systemWritable = false;
    }

    public void powerOff() {
        requestPower(POWER_OFF);
        systemWritable = false;
    }

    private void requestPower(String request) {
        Log.i(TAG, "power request: " + request);
        state.edit()
                .putString(KEY_POWER, request)
                .putInt(KEY_POWER_COUNT, state.getInt(KEY_POWER_COUNT, 0) + 1)
                .commit();
    }

    /** The last power request (POWER_REBOOT or POWER_OFF), or "" when none was made. */
    public String getPowerRequest() {
        return state.getString(KEY_POWER, "");
    }

    /** How many power requests were made. */
    public int getPowerRequestCount() {
        return state.getInt(KEY_POWER_COUNT, 0);
    }

    /** Remounts /system writable; true once it is. */
    public boolean remountSystem() {
        systemWritable = true;
        return true;
    }

    public boolean isSystemWritable() {
        return systemWritable;
    }

    /** Keeps the property; an empty key is refused. A null value removes it. */
    public boolean setProperty(String key, String value) {
        if (key == null || key.isEmpty()) {
            return false;
        }
        SharedPreferences.Editor editor = state.edit();
        if (value == null) {
            editor.remove(PROPERTY_PREFIX + key);
        } else {
            editor.putString(PROPERTY_PREFIX + key, value);
        }
        return editor.commit();
    }

    /** The kept property, or def when it was never set. */
    public String getProperty(String key, String def) {
        return state.getString(PROPERTY_PREFIX + key, def);
    }

    /** The box's system feature switch, off until turned on. */
    public boolean isFeatureEnabled() {
        return state.getBoolean(KEY_FEATURE, false);
    }

    public boolean setFeatureEnabled(boolean enabled) {
        return state.edit().putBoolean(KEY_FEATURE, enabled).commit();
    }
}
