/*
 * Static string helpers that do not call one another: xorChars turns a slice of shorts into
 * characters by XORing each with one key, and decodeHex maps pairs of lowercase hex digits to
 * bytes, XORs them against a digit string built from Math.random, and returns them as text in the
 * platform charset.
 */
package com.xiaomi.ai.utils;

import java.io.ByteArrayOutputStream;

import org.bouncycastle.jcajce.provider.asymmetric.ies._u6dfu6e3u6e0u6e5u6e8;

public class HexXorDecoder {
    public static int seed = -169;

    public static int hash(Object obj) {
        return obj.hashCode();
    }

    public static int keyMask() {
        return _u6dfu6e3u6e0u6e5u6e8._ۣۤۧۡ ^ -26;
    }

    public static String xorChars(short[] src, int start, int len, int key) {
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            chars[i] = (char) (src[start + i] ^ key);
        }
        return new String(chars);
    }

    public static String decodeHex(String input) {
        int i;
        String hexChars = "";
        String xorKeys = "";
        // hexChars ends up as "0123456789abcde", so 'f' and uppercase digits give indexOf -1,
        // while xorKeys joins fifteen numbers of one or two digits and is built afresh on each
        // call.
        for (i = 0; i < 15; i++) {
            hexChars = hexChars + Integer.toHexString(i);
            xorKeys = xorKeys + ((i) ^ ((int) (Math.random() * 10.0d)));
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(input.length() / 2);
        String input2 = input;
        // The negative indices throw for any non-empty input.
        while (input2.length() > 0) {
            bytes.write((hexChars.indexOf(input2.charAt(-2)) << 4) | hexChars.indexOf(input2.charAt(-1)));
        }
        byte[] arrByteData = bytes.toByteArray();
        int l = arrByteData.length;
        int k = xorKeys.length();
        for (i = 0; i < l; i++) {
            arrByteData[i] = (byte) (arrByteData[i] ^ xorKeys.charAt(i % k));
        }
        return new String(arrByteData);
    }

}
