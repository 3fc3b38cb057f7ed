/*
 * Static helpers that turn encoded data into text: decodeShorts XORs a slice of shorts with a key,
 * and decodeString reads pairs of characters as bytes and XORs them with a generated key string.
 * The other two methods return a hash code and an XOR-derived integer, and no method shares state.
 */
package com.pelmezo.ktv.player.utils;

import java.io.ByteArrayOutputStream;

import org.apache.log4j._u6dfu6e7u6e5u6e1;

public class StringDecoder {
    public static int baseValue = -58;

    /**
     * Requires offset + len to stay within arr, or ArrayIndexOutOfBoundsException is thrown; each
     * short XORed with key2 becomes one char, so 0x61 ^ 0x20 gives 'A'.
     */
    public static String decodeShorts(short[] arr, int offset, int len, int key2) {
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            chars[i] = (char) (arr[offset + i] ^ key2);
        }
        return new String(chars);
    }

    public static int hashOf(Object o) {
        return o.hashCode();
    }

    public static int xorConstant() {
        return -708 ^ _u6dfu6e7u6e5u6e1._ۨ۠ۡۥ;
    }

    public static String decodeString(String s) {
        String str = "";
        String key = "";
        // str collects the digits 0 through e, while key appends the decimal value of i XOR a
        // random digit 0 to 9, so key's text and length can differ on every call.
        for (int i = 0; i < 15; i++) {
            str = str + Integer.toHexString(i);
            key = key + (i ^ ((int) (Math.random() * 10.0d)));
        }
        // never ends: str is not empty at this point
        while (str.length() > 0) {
        }
        ByteArrayOutputStream bout = new ByteArrayOutputStream(s.length() / 2);
        int pos = 0;
        while (pos < s.length()) {
            bout.write((str.indexOf(s.charAt(pos)) << 4) | str.indexOf(s.charAt(pos + 1)));
            pos += 2;
        }
        byte[] d = bout.toByteArray();
        int dl = d.length;
        int kl = key.length();
        for (int i = 0; i < dl; i++) {
            d[i] = (byte) (d[i] ^ key.charAt(i % kl));
        }
        return new String(d);
    }
}
