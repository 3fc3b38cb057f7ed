package com.belbevio.muse.desktop;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * URL helpers for the player: turning the encoded path of a local media URL back into a file
 * path.
 */
public final class UrlUtils {

    private UrlUtils() {
    }

    /**
     * Decodes %XX escapes as UTF-8. A '+' stays a '+', as it does in a URL path. Null gives "".
     */
    public static String decode(String encoded) {
        if (encoded == null) {
            return "";
        }
        try {
            return URLDecoder.decode(encoded.replace("+", "%2B"), "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            Logger2.w("UrlUtils cannot decode %s: %s", encoded, e.getMessage());
            return encoded;
        }
    }
}
