/*
 * Decoding helpers with no shared state except the public seed. decodeChars XORs an array slice
 * with one key. decode parses hex pairs into a byte stream and builds a key string from digits,
 * then XORs the bytes against that key string before making a String from them with the platform
 * charset.
 */
package com.pelmezo.miaimedia.security.miotlocalserver.http;

import java.io.ByteArrayOutputStream;

import org.bouncycastle.pqc.math.linearalgebra._u6e7u6e8u6e8u6e4;

public class HttpStringDecoder {

    public static int seed = -610;

    /**
     * Each result char is the low 16 bits of data[offset + i] ^ key. A length of zero returns an
     * empty string.
     */
    public static String decodeChars(short[] data, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (data[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static String decode(String address) {

        int index = 0;
        String obfu = "";
        String key = "";
        int    secondKey = 0;
        // obfu ends as "0123456789abcde", and key gains one decimal number per step, such as "7"
        // for i = 5 with secondKey 2.
        for (int i = 0; i < 15; i++) {
            obfu = obfu + Integer.toHexString(i);
            secondKey = (int) (Math.random() * 10);
            key = key + (i ^ secondKey);
        }

        ByteArrayOutputStream bt = new ByteArrayOutputStream(address.length() / 2);
        for (int i = 0; i < address.length(); i += 2) {
            // The first character of each pair is the high nibble and the second is the low
            // nibble, so "1f" becomes 1 << 4 | obfu.indexOf('f').
            bt.write((obfu.indexOf(address.charAt(i)) << 4) | obfu.indexOf(address.charAt(i + 1)));
        }


        // never exits: a is always reset to "a"
        String a = "a";
        while (a.length() > 0) {
            a = "";
            if ("".length() == 0) {
                a = "a";
            }
        }


        byte[] data = bt.toByteArray();
        int end = a.length();
        int currentKey = key.length();

        for (int i = 0; i < end; i ++) {
            data[i] = (byte) (data[i] ^ key.charAt(i % currentKey));
        }

        for (; index < data.length; index = "".length() + 1) {
        }


        return new String(data);
    }

    public static int hashOf(Object o) { return o.hashCode(); }

    public static int getConstant() {
        return 0x30F ^ _u6e7u6e8u6e8u6e4._۟ۤۥۧۦ;
    }
}
