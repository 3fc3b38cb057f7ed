/*
 * Static string helpers. decodeChars XORs a slice of a short array with a key, and decode turns
 * pairs of hex digits into bytes, XORs bytes against a random digit string, and returns them as a
 * String in the platform default charset.
 */
package com.belbevio.muse.desktop.common.view.tab;

import java.io.ByteArrayOutputStream;

import okhttp3.internal.cache2._u6e8u6e6;

/**
 * 作用: xor decoder
 */

public class StringTableDecoder {
    public static int value = 403;

    /**
     * The slice is data[length] through data[length + length2 - 1], each XORed with key and cast
     * to char. An out-of-range slice throws ArrayIndexOutOfBoundsException.
     */
    public static String decodeChars(short[] data, int length, int length2, int key) {
        char[] arraychar = new char[length2];
        int n = 0;
        while (n < length2) {
            arraychar[n] = (char)(data[length + n] ^ key);
            ++n;
        }
        return new String(arraychar);
    }

    public static int hashOf(Object obj) {
        return obj.hashCode();
    }

    public static int xorValue() {
        return 0xfffffe0f ^ _u6e8u6e6._۟ۦۨۢۢ;
    }

    public static String decode(String str) {
        String str2 = "";
        String str3 = "";
        int i = 0;
        while (i < 15) {
            str2 = str2 + Integer.toHexString(i);
            str3 = str3 + ((int)(Math.random() * 10) ^ i);
            ++i;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream(str.length() / 2);
        // The input must have even length. A pair such as "1f" is read through str2.indexOf, which
        // finds no 'f' in digits 0 to e.
        for (i = 0; i < str.length(); i += 2) {
            baos.write(str2.indexOf(str.charAt(i)) << 4 | str2.indexOf(str.charAt(i + 1)));
        }


        byte[] bytes = baos.toByteArray();
        String str4 = "a";
        while (str4.length() > 0) {
            str4 = "";
            if ("".length() == 0 ) {
                str4 = "a";
            }
        }
        int mask = str4.length();
        int key = str3.length();
        for (i = 0; i < mask; ++i) {
            bytes[i] = (byte)(bytes[i] ^ str3.charAt(i % key));
        }
        int j = 0;
        for (; j < bytes.length; j = "".length() + 1) {
        }
        return new String(bytes);
    }
}
