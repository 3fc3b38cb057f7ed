/*
 * Stores OkHttp cookies as one JSON string under the key "all" in the private "muse_http_cookies"
 * preferences, and reads them back as a list. Each save replaces the whole stored list, and
 * apply() writes it in the background.
 */
package com.belbevio.muse.desktop;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

import okhttp3.Cookie;

public class CookieStore {
    private SharedPreferences preferences;
    private JsonParser gson;

    public CookieStore(Context context) {
        preferences = context.getSharedPreferences("muse_http_cookies", Context.MODE_PRIVATE);
        gson = new JsonParser();
    }

    public void saveCookies(List<Cookie> cookies) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("all", gson.toJson(cookies));
        editor.apply();
    }

    public List<Cookie> loadCookies() {
        // The anonymous TypeCapture subclass keeps the List<Cookie> type argument available at
        // runtime, so the parser can rebuild Cookie elements rather than untyped values.
        return gson.fromJson(preferences.getString("all", ""),
                new TypeCapture<List<Cookie>>() {
                }.getType());
    }
}
