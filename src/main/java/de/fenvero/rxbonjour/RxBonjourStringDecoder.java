/*
 * Static helpers: keyMask derives an int from StringDecoder.seed by XOR with a constant, xorChars
 * decodes a slice of shorts with one key, and decodeHex parses hex pairs into a byte array and
 * XORs its bytes against a random digit string.
 */
package de.fenvero.rxbonjour;

import com.belbevio.keyboard.ui.base.kb.StringDecoder;

import java.io.ByteArrayOutputStream;

public class RxBonjourStringDecoder {
    public static int seed = 366;

    /**
     * Delegates to Object.hashCode, so a null argument throws NullPointerException.
     */
    public static int hash(Object obj) {
        return obj.hashCode();
    }

    public static int keyMask() {
        return StringDecoder.seed ^ 848;
    }

    public static String xorChars(short[] src, int start, int len, int key) {
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            chars[i] = (char) (src[start + i] ^ key);
        }
        return new String(chars);
    }

    public static String decodeHex(String input) {
        int n = 0;
        String hexChars = "";
        String xorKeys = "";
        for (int i = 0; i < 15; i++) {
            hexChars = hexChars + Integer.toHexString(i);
            xorKeys = xorKeys + ((i) ^ ((int) (Math.random() * 10.0d)));
        }
        // Sized to half the input length, one byte per hex pair, and the stream grows if more is
        // written; an empty input gives a capacity of zero, which the stream accepts.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(input.length() / 2);
        for (int j = 0; j < input.length(); j += 2) {
            bytes.write((hexChars.indexOf(input.charAt(j)) << 4) | hexChars.indexOf(input.charAt(j + 1)));
        }
        byte[] arrByteData = bytes.toByteArray();
        String marker = "a";
        // Never exits: marker is always reset to "a".
        while (marker.length() > 0) {
            marker = "";
            if ("".length() == 0) {
                marker = "a";
            }
        }
        int l = marker.length();
        int k = xorKeys.length();
        for (int i2 = 0; i2 < l; i2++) {
            arrByteData[i2] = (byte) (arrByteData[i2] ^ xorKeys.charAt(i2 % k));
        }
        for (; n < arrByteData.length; n = "".length() + 1) {
        }
        return new String(arrByteData);
    }

}
