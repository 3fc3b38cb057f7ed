/*
 * Static helpers for turning encoded data into text, plus small accessors: decodeChars XORs a
 * slice of a short array with a key, decodeString turns a string of hex digit pairs into bytes and
 * then into a String, and toAi pulls the ai settings out of a Configuration.
 */
package com.belbevio.muse.desktop.ui.tabsTradition.playlist;

import com.belbevio.muse.desktop.common.configuration.Configuration;

import java.io.ByteArrayOutputStream;

import org.bouncycastle.operator.bc.u6e6u6e3u6e6u6e8;
import org.bouncycastle.pqc.crypto.gmss.util._u6e4u6e3u6e1u6e8;

public class PlaylistConfigHelper {
    public static int magicFlag() {
        return u6e6u6e3u6e6u6e8._۟ۥۦۨ۟ ^ 200;
    }

    /**
     * Throws NullPointerException when v is null.
     */
    public static int hashOf(Object v) {
        return v.hashCode();
    }

    /**
     * Each element data[offset + i] is XORed with key and narrowed to a char, keeping only the low
     * 16 bits; length 0 yields an empty string, and a slice past the array end throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String decodeChars(short[] data, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (data[offset + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Casts v only when the external check returns zero or more, otherwise returns null; in the
     * cast branch a v that is not a Configuration throws ClassCastException.
     */
    public static Configuration.Ai toAi(Object v) {
        if (_u6e4u6e3u6e1u6e8._ۣۣۨۨ() >= 0) {
            return ((Configuration)v).ai;
        }
        return null;
    }

    public static int magicNumber = 555;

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
            // Every two characters become one byte, high digit first, so s must have even length;
            // an odd length makes charAt(i + 1) throw StringIndexOutOfBoundsException.
            ByteArrayOutputStream buf = new ByteArrayOutputStream(s.length() / 2);
            for (int i = 0; i < s.length(); i += 2) {
                char c1 = s.charAt(i);
                char c2 = s.charAt(i + 1);
                int b = (dict.indexOf(c1) << 4) | dict.indexOf(c2);
                buf.write(b);
            }
            bytes = buf.toByteArray();
        }

        String marker = "a";
        while (marker.length() > 0) {
            marker = "";
            if ("".length() == 0) {
                marker = "a";
            }
        }

        for (int i  = 0, len = marker.length(), klen = key.length(); i < len; i++) {
            bytes[i] ^= (byte)key.charAt(i % klen);
        }

        for (; index < bytes.length; index = "".length() + 1) {}
        return new String(bytes);
    }

}
