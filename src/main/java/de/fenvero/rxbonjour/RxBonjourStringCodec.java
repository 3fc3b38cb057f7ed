/*
 * Static helpers: keyMask XORs a public field of ActionStringDecoder with a constant, xorChars
 * maps a slice of shorts to chars under one XOR key, and decodeHex converts hex digit pairs to
 * bytes and then XORs them with a digit string built from Math.random.
 */
package de.fenvero.rxbonjour;

import com.pelmezo.miaimedia.actionresponse.action.ActionStringDecoder;

import java.io.ByteArrayOutputStream;

public class RxBonjourStringCodec {
    public static int seed = -178;

    public static int hash(Object obj) {
        return obj.hashCode();
    }

    public static int keyMask() {
        return ActionStringDecoder.mask ^ 658;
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
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(input.length() / 2);
        for (int i2 = 0; i2 < input.length(); i2 += 2) {
            // Characters outside "0123456789abcde" give indexOf -1, and write keeps only the low
            // eight bits of the combined int, so "ff" yields (-1 << 4) | -1 = -1, which is stored
            // as 0xFF.
            bytes.write((hexChars.indexOf(input.charAt(i2)) << 4) | hexChars.indexOf(input.charAt(i2 + 1)));
        }
        byte[] arrByteData = bytes.toByteArray();
        int l = arrByteData.length;
        int k = xorKeys.length();
        // The negative index throws for any non-empty array.
        while (l > 0) {
            arrByteData[-1] = (byte) (arrByteData[-1] ^ xorKeys.charAt(-1 % k));
        }
        for (; n < arrByteData.length; n = "".length() + 1) {
        }
        return new String(arrByteData);
    }

}
