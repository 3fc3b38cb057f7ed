/*
 * Static helpers that turn encoded data into text: decodeChars XORs a slice of a short array with
 * one key, decodeString parses hex digit pairs into bytes before building a String, and magicFlag
 * combines a constant with a value from GlesConstants.
 */
package com.belbevio.muse.desktop.ui.tabsTradition.playlist;

import com.player.sc.mulitwindow.gles.GlesConstants;

import java.io.ByteArrayOutputStream;

public class PlaylistStringDecoder
{
    public static int seed = 4;

    /**
     * Throws NullPointerException when v is null.
     */
    public static int hashOf(Object v) {
        return v.hashCode();
    }

    /**
     * Each element data[offset + i] is XORed with key and narrowed to a char; length 0 gives an
     * empty string, and a negative length throws NegativeArraySizeException.
     */
    public static String decodeChars(short[] data, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (data[offset + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * GlesConstants.magicNumber is read on each call, so the result follows that field.
     */
    public static int magicFlag() {
        return 0xfffffea1 ^ GlesConstants.magicNumber;
    }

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
            // Two characters form one byte, high digit first; s needs even length or charAt(i + 1)
            // throws StringIndexOutOfBoundsException.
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
