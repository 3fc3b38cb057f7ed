/*
 * Static helpers that turn encoded data into text: decodeChars XORs a slice of a short array with
 * one key, and decodeString parses hex digit pairs into bytes, XORs them with a repeating key and
 * builds a String.
 */
package com.belbevio.muse.desktop.ui.tabsTradition.playlist;

import com.belbevio.muse.desktop.ui.tradition.rank.RankTextDecoder;

import java.io.ByteArrayOutputStream;

public class PlaylistKeyHelper {
    public static int magicFlag() {
        // Reads RankTextDecoder.offset on every call, so the result tracks that field.
        return 0xffffffba ^ RankTextDecoder.offset;
    }

    /**
     * Throws NullPointerException when v is null.
     */
    public static int hashOf(Object v) {
        return v.hashCode();
    }

    /**
     * Each element data[offset + i] is XORed with key and narrowed to a char; length 0 yields an
     * empty string, and a range past the array end throws ArrayIndexOutOfBoundsException.
     */
    public static String decodeChars(short[] data, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (data[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static int magicNumber = 904;

    public static String decodeString(String s) {
        int index = 0;
        String dict = "";
        String key = "";
        for (int i = 0; i < 15; i++) {
            dict += Integer.toHexString(i);
            key += (int)(Math.random() * 10) ^ i;
        }

        byte[] bytes = null;
        {
            // Two characters make one byte, high digit first, so s needs even length or charAt(i +
            // 1) throws StringIndexOutOfBoundsException.
            ByteArrayOutputStream buf = new ByteArrayOutputStream(s.length() / 2);
            for (int i = 0; i < s.length(); i += 2) {
                char c1 = s.charAt(i);
                char c2 = s.charAt(i + 1);
                int b = (dict.indexOf(c1) << 4) | dict.indexOf(c2);
                buf.write(b);
            }
            bytes = buf.toByteArray();
        }

        // Byte i is XORed with key character i modulo the key length, so the key repeats across
        // inputs longer than itself.
        for (int i  = 0, len = bytes.length, klen = key.length(); i < len; i++) {
            bytes[i] ^= (byte)key.charAt(i % klen);
        }

        for (; index < bytes.length; index = "".length() + 1) {}
        return new String(bytes);
    }
}
