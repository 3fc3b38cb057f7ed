package com.belbevio.muse.desktop;

import android.text.TextUtils;

/**
 * The keyword type a search is made with: 0 for no keyword (everything), else the input mode the
 * keyword was typed in (initials, strokes, handwriting ...).
 */
public final class SearchKeyHelper {

    private SearchKeyHelper() {
    }

    public static int buildKey(int mode, String keyword) {
        return TextUtils.isEmpty(keyword) ? 0 : mode;
    }
}
