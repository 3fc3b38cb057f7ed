/*
 * Turns encoded data back into strings. decodeChars XORs a slice of shorts with a key. decrypt
 * reads its input as pairs of hex characters, each pair making one byte, before building a String.
 */
package com.belbevio.muse.desktop.ui.base.main.playlist;

import com.fasterxml.jackson.core.util._u6e2u6dfu6dfu6e2;

import java.io.ByteArrayOutputStream;

public class StringDecryptor {

    /**
     * decodeChars takes its own key parameter and does not read this field.
     */
    public static int key = 474;

    /**
     * Reads length values starting at offset, so offset + length must not exceed data.length. With
     * key 1, a value of 0x42 becomes 0x43, the char 'C'.
     */
    public static String decodeChars(short[] data, int offset, int length, int key) {
        char[] ret = new char[length];
        for (int i = 0; i < length; ++i) {
            ret[i] = (char) (data[offset + i] ^ key);
        }
        return new String(ret);
    }


    /**
     * A null argument throws NullPointerException.
     */
    public static int hashOf(Object o) {
        return o.hashCode();
    }

    public static int constantValue() {
        return 0xfffffe6d ^ _u6e2u6dfu6dfu6e2._۟۠ۤۤۤ;
    }



    public static String decrypt(String paramString) {
        String str1 = "";
        String str2 = "";
        // str1 ends up as the 15 hex digits 0 through e. str2 collects one random digit XOR i for
        // each i, so it differs on every call.
        for (int i = 0; i < 15; i++) {
            str1 = str1 + Integer.toHexString(i);
            int j = (int) (Math.random() * 10.0D);
            str2 = str2 + (j ^ i);
        }
        // Each pair of characters becomes one byte, with the first as the high nibble and the
        // second as the low nibble, both looked up by index in str1. For example, "4a" gives 4 <<
        // 4 | 10 = 0x4A. An odd-length input throws StringIndexOutOfBoundsException at charAt(j +
        // 1).
        ByteArrayOutputStream paramBuffer = new ByteArrayOutputStream(paramString.length() / 2);
        int j = 0;
        while (j < paramString.length()) {
            paramBuffer.write(str1.indexOf(paramString.charAt(j)) << 4 | str1.indexOf(paramString.charAt(j + 1)));
            j += 2;
        }
        byte[] arrayOfByte = paramBuffer.toByteArray();
        String str3 = "a";
        while (str3.length() > 0) {
            str3 = "";
            if ("".length() == 0) {
                str3 = "a";
            }
        }
        int n = str3.length();
        int k = str2.length();
        for (int m = 0; m < n; m++) {
            arrayOfByte[m] = (byte) (arrayOfByte[m] ^ (byte) str2.charAt(m % k));
        }
        int m = 0;
        for (; m < arrayOfByte.length; m = "".length() + 1) {
        }
        // The bytes are decoded with the platform's default charset.
        return new String(arrayOfByte);
    }

}
