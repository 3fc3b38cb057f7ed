/*
 * Wraps one private SharedPreferences file with string reads and writes.
 */
package com.belbevio.muse.desktop;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value settings LoginManager keeps across starts, in the app's "config_store" preferences.
 */
public class ConfigStore {

    private final SharedPreferences prefs;

    public ConfigStore(Application application) {
        this.prefs = application.getSharedPreferences("config_store", Context.MODE_PRIVATE);
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        // apply returns before the value reaches disk, but later reads in this process already see
        // it.
        prefs.edit().putString(key, value).apply();
    }
}
