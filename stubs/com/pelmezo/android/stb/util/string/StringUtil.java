/* Stand-in for the STB util library's StringUtil (the vendor library is not rebuilt). */
package com.pelmezo.android.stb.util.string;

public final class StringUtil {

    private StringUtil() {
    }

    /** True for null, "" and text of blanks only. */
    public static boolean isNull(String text) {
        return text == null || text.trim().isEmpty();
    }

    /**
     * The last path segment of a URL, without query or fragment: "http://h/a/b.zip?x=1" gives
     * "b.zip". Empty when the path ends with "/" or there is no URL.
     */
    public static String getUrlFileName(String url) {
        if (url == null) {
            return "";
        }
        String path = url;
        int cut = path.indexOf('?');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        cut = path.indexOf('#');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        int scheme = path.indexOf("://");
        if (scheme >= 0) {
            path = path.substring(scheme + 3);
            int slash = path.indexOf('/');
            path = slash >= 0 ? path.substring(slash) : "";
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
