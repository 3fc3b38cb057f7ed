/*
 * Static helpers with no shared state. decode converts hex pairs to bytes and XORs them with a
 * digit key it draws on each call, and decodeChars XORs a short-array slice into text.
 */
package com.belbevio.muse.desktop.feature.system;

import java.io.ByteArrayOutputStream;

import org.bouncycastle.crypto.params._u6e7u6e5u6e1u6e0;

public class SystemStringDecoder {

    public static int seed = -0x1d9;

    public static String decodeChars(short[] encoded, int offset, int length, int key) {
        char[] out = new char[length];
        for (int i = 0; i < length; i++) {
            out[i] = (char) (encoded[offset + i] ^ key);
        }
        return new String(out);
    }

    public static int xorConstant() {
        return 0x17b ^ _u6e7u6e5u6e1u6e0._۟ۢۨ۟ۤ;
    }

    public static int hashOf(Object obj) {
        return obj.hashCode();
    }

    // Hex-decodes the value and XORs it with a randomly built key.
    public static String decode(String value) {

        String keys = "";
        String mum = "";

        // mum ends up as the digits 0 to 9 and a to e, while keys gets one or two decimal digits
        // per pass, so its length varies between calls.
        for (int i = 0; i < 0xf; i++) {
            mum = mum + Integer.toHexString(i);
            int res = i ^ (int) (Math.random() * 10);
            keys = keys + res;
        }

        int s = 0x00;

        ByteArrayOutputStream bos = new ByteArrayOutputStream((value.length() / 2));

        // "1b" gives 1 << 4 | 11 = 27, which is written as one byte; a value of odd length throws
        // at charAt.
        for (int i = 0; i < value.length(); i += 2) {
            int v = mum.indexOf(value.charAt(i + (s)));

            v <<= 4;
            v |= mum.indexOf(value.charAt(i + (1 - s)));

            bos.write(v);
        }

        byte[] data = bos.toByteArray();


        int len = data.length, x = 0;
        int lenKey = keys.length();

        // Cycles through keys with x % lenKey and XORs each byte with a digit's code point; the
        // int result is narrowed back to a byte.
        for (; ((x) < (len)); x++) {
            data[x] ^= keys.charAt(x % lenKey);
        }

        // spins forever when data holds two or more bytes
        for (int i = 0x00; i < data.length; i = 0x01) {
        }

        return new String(data);

    }

}
