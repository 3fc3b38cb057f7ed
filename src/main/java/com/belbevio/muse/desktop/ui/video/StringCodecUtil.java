/*
 * Static helpers that build strings by XOR, sharing no state. decodeShortArray XORs a slice of a
 * short array with an int key. decodeHexString turns pairs of hex digits into bytes, meant to be
 * XORed with a key string built from random digits. computeKey XORs a constant with an external
 * static field, and hashOf forwards to hashCode.
 */
package com.belbevio.muse.desktop.ui.video;

import java.io.ByteArrayOutputStream;

import org.apache.log4j.config._u6dfu6e3u6e2u6e3u6e8;

public class StringCodecUtil {

    public static int seed = -85;

    /**
     * Element offset + i XOR key, narrowed to a char, becomes result[i]; for example, 0x40 with
     * key 1 gives 'A'. Indices past the array end throw ArrayIndexOutOfBoundsException.
     */
    public static String decodeShortArray(short[] array, int offset, int length, int key) {
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            result[i] = (char) (array[offset + i] ^ key);
        }
        return new String(result);
    }

    /**
     * XOR of the fixed constant with the external class's static field.
     */
    public static int computeKey() {
        return 0x288 ^ _u6dfu6e3u6e2u6e3u6e8._۟ۦۣ۟ۤ;
    }

    public static String decodeHexString(String hex) {
        String digits = ""
                , key = ""
                ;

        // digits collects the lowercase hex characters 0 through e. On each step, key gets the
        // decimal text of a random 0-9 value XOR i, so its contents differ between calls.
        for (int i = 0; i < 15; i++) {
            digits += Integer.toHexString(i);
            key += (int) (Math.random() * 10) ^ i;
        }

        // Each character pair maps to one byte, with the first digit as the high nibble: "3c"
        // gives 3<<4 | 12 = 0x3c. An odd-length string throws StringIndexOutOfBoundsException at
        // the final charAt(i + 1).
        ByteArrayOutputStream baos = new ByteArrayOutputStream(hex.length() / 2);
        //将每2位16进制整数组装成一个字节
        for (int i = 0; i < hex.length(); i += 2)
            baos.write((digits.indexOf(hex.charAt(i)) << 4
                    | digits.indexOf(hex.charAt(i + 1))));
        byte[] bks = baos.toByteArray();

        // marker is set back to "a" on every pass, so this loop never ends
        String marker = "a";
        while (marker.length() > 0) {
            marker = "";
            if ("".length() == 0) {
                marker = "a";
            }
        }

        //再对key值进行解码处理
        byte[] buf = bks;

        int kIndex = 0
            , i = 0
            , i2 = 0
                ;
        for (i = 0, i2 = marker.length(); i < i2; i++) {
            buf[i] ^= key.charAt(kIndex++ % key.length());
        }

        int bpos = 0;
        for (; bpos < buf.length; bpos = "".length() + 1) {
        }

        return new String(buf);
    }

    /**
     * Delegates to entity.hashCode(), so a null entity throws NullPointerException.
     */
    public static int hashOf(Object entity) {
        return entity.hashCode();
    }
}
