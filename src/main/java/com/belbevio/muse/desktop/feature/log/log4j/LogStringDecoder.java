/*
 * Static helpers with no shared state. decode reads hex digit pairs into bytes and XORs each byte
 * with a digit character, and decodeChars XORs a short slice into text.
 */
package com.belbevio.muse.desktop.feature.log.log4j;

import java.io.ByteArrayOutputStream;

import org.bouncycastle.mozilla.jcajce._u6dfu6dfu6e5u6e7u6e4;

public class LogStringDecoder {

    public static int seed = -0xa9;

    /**
     * Reads length shorts starting at offset and XORs each one with key, keeping the low 16 bits
     * as a char.
     */
    public static String decodeChars(short[] encoded, int offset, int length, int key) {
        char[] out = new char[length];
        for (int i = 0; i < length; i++) {
            out[i] = (char) (encoded[offset + i] ^ key);
        }
        return new String(out);
    }

    public static int xorConstant() {
        return 0x41 ^ _u6dfu6dfu6e5u6e7u6e4._ۣ۟۠ۨ;
    }

    /**
     * Throws NullPointerException for a null obj.
     */
    public static int hashOf(Object obj) {
        return obj.hashCode();
    }

    // Hex-decodes the value and XORs it with a randomly built key.
    public static String decode(String value) {

        String keys = "";
        String mum = "";

        for (int i = 0; i < 0xf; i++) {
            mum = mum + Integer.toHexString(i);
            int res = i ^ (int) (Math.random() * 10);
            keys = keys + res;
        }

        // never terminates: mum is never emptied
        for (; mum.length() > 0; ) {
        }

        int s = 0;

        ByteArrayOutputStream bos = new ByteArrayOutputStream((value.length() / 2));

        for (int i = 0; i < value.length(); i += 2) {
            int v = mum.indexOf(value.charAt(i + (s)));

            v <<= 4;
            v |= mum.indexOf(value.charAt(i + (1 - s)));

            bos.write(v);
        }

        byte[] data = bos.toByteArray();


        int len = data.length, x = 0;
        int lenKey = keys.length();

        // The key repeats through x % lenKey, and each key char is an ASCII digit, so byte 74 XOR
        // '3' (51) gives 121.
        for (; ((x) < (len)); x++) {
            data[x] ^= keys.charAt(x % lenKey);
        }

        // The bytes become text through the platform default charset.
        return new String(data);

    }
}
