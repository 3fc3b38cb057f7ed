package com.pelmezo.ktv.thunderjni.thunderapi;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

/**
 * Turns the fixed-size, NUL-padded text fields of the thunder structures into Strings. The text
 * ends at the first 0 byte; what follows it is padding.
 */
public class TDStringHelper {

    /**
     * Decodes with the given charset name; an unknown name throws UnsupportedEncodingException.
     */
    public static String decodeWithCharset(byte[] bytes, String charsetName) throws UnsupportedEncodingException {
        if (bytes == null) {
            return null;
        }
        return new String(bytes, 0, textLength(bytes), charsetName);
    }

    /**
     * Decodes UTF-8 text.
     */
    public static String decodeBytes(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        return new String(bytes, 0, textLength(bytes), StandardCharsets.UTF_8);
    }

    /**
     * Decodes with the charset of a BaseInfo language type: Japanese as SHIFT-JIS, Korean as
     * KSC5601, anything else as GBK. Returns null when the platform lacks the charset.
     */
    public static String decodeWithLanguageType(byte[] bytes, int languageType) {
        String charsetName;
        switch (languageType) {
            case 1:
                charsetName = "SHIFT-JIS";
                break;
            case 2:
                charsetName = "KSC5601";
                break;
            default:
                charsetName = "GBK";
                break;
        }
        try {
            return decodeWithCharset(bytes, charsetName);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static int textLength(byte[] bytes) {
        int length = 0;
        while (length < bytes.length && bytes[length] != 0) {
            length++;
        }
        return length;
    }
}
