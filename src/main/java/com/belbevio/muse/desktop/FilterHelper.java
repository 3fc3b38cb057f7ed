package com.belbevio.muse.desktop;

import android.text.TextUtils;

/**
 * Builds the key of a song list filter choice: the chosen tab's position joined to the key of the
 * option, so "2:pop" for the option "pop" on the third tab.
 */
public final class FilterHelper {

    private FilterHelper() {
    }

    public static String getFilterKey(int position, String optionKey) {
        return TextUtils.isEmpty(optionKey) ? String.valueOf(position) : position + ":" + optionKey;
    }
}
