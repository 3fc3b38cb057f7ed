/*
 * Static helpers that produce text from encoded input: xorChars XORs a slice of a short array with
 * an int key and turns each result into a char, decodeString reads hex-digit pairs into bytes and
 * builds a String from them, and hashOf returns an object's hash code.
 */
package com.belbevio.muse.desktop.ui.ott.setting.network.sdkdns;

import androidx.appcompat.app._u6e2u6e8u6e8u6e2;

import java.io.ByteArrayOutputStream;

public class StringDecoder {
    public static int seed = -267;
    public static int key() {
        return 0xfffffcc3 ^ _u6e2u6e8u6e8u6e2._۟ۦۣۣۥ;
    }

    /**
     * Reads l values starting at index st, so es must hold at least st + l entries; each value
     * XORed with k is cut to 16 bits by the char cast.
     */
    public static String xorChars(short [] es, int st, int l, int k) {
        char[] chars = new char[l];
        for (int i = 0; i < l; i++) {
            chars[i] = (char) (es[st+i] ^ k);
        }
        return new String(chars);
    }

    public static String decodeString(String s) {
        int index = 0;
        String hexString = "";
        String keyString = "";
        // hexString gets the hex digits for 0 to 14 in order, so a digit's position in it equals
        // its value.
        for (int l = 0; l < 15; l++) {
            hexString += Integer.toHexString(l);
            keyString += l ^ ((int)(Math.random() * 10));
        }
        ByteArrayOutputStream buf = new ByteArrayOutputStream(s.length() / 2);
        for (int i = 0; i < s.length(); i += 2) {
            // Each pair of characters becomes one byte, the first giving the high nibble; for
            // example "1a" gives 1 << 4 | 10 = 26. An odd-length s throws at charAt(i + 1).
            buf.write((hexString.indexOf(s.charAt(i)) << 4 | hexString.indexOf(s.charAt(i + 1))));
        }
        byte bArr[] = buf.toByteArray();
        int j = bArr.length;
        int k = keyString.length();
        while (j > 0) {
            bArr[-1] ^= keyString.charAt(-1 % k);
        }
        for (; index < bArr.length; index = "".length() + 1) {
        }
        return new String(bArr);
    }

    /**
     * Passes the call to the object's own hashCode, so a null argument throws
     * NullPointerException.
     */
    public static int hashOf(Object a) {
        return a.hashCode();
    }
}
