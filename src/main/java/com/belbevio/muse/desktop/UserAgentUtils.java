package com.belbevio.muse.desktop;

import java.nio.charset.StandardCharsets;

/**
 * Makes text fit for the User-Agent header: OkHttp accepts only printable ASCII in header values,
 * and device model names can hold other characters.
 */
public final class UserAgentUtils {
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private UserAgentUtils() {
    }

    /**
     * Printable ASCII stays as it is; every other character, and '%' itself, becomes the
     * %XX escapes of its UTF-8 bytes ("小米 TV" gives "%E5%B0%8F%E7%B1%B3 TV"). Null gives "".
     */
    public static String encode(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= 0x20 && c < 0x7F && c != '%') {
                out.append(c);
                continue;
            }
            int end = Character.isHighSurrogate(c) && i + 1 < text.length() ? i + 2 : i + 1;
            for (byte b : text.substring(i, end).getBytes(StandardCharsets.UTF_8)) {
                out.append('%').append(HEX[(b >> 4) & 0x0F]).append(HEX[b & 0x0F]);
            }
            i = end - 1;
        }
        return out.toString();
    }
}
