/*
 * Static helpers with no shared state. decode rebuilds a hex digit table and a digit key on each
 * call and reads hex pairs into a byte buffer, decodeChars XORs a short-array slice into chars,
 * and two helpers return int values.
 */
package com.belbevio.muse.desktop.feature.system;

import com.fasterxml.jackson.core.sym._u6e2u6e2u6e8u6e1;

import java.io.ByteArrayOutputStream;

public class SystemHexXorDecoder {

    public static int seed = 0x2CF;

    /**
     * Reads encoded[offset] through encoded[offset + length - 1] and XORs each with key into a
     * char; a length of zero gives an empty string.
     */
    public static String decodeChars(short[] encoded, int offset, int length, int key) {
        char[] out = new char[length];
        for (int i = 0; i < length; i++) {
            out[i] = (char) (encoded[offset + i] ^ key);
        }
        return new String(out);
    }

    public static int xorConstant() {
        return 0x8f ^ _u6e2u6e2u6e8u6e1._۟ۢۢۡۦ;
    }

    /**
     * Throws NullPointerException when obj is null.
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

        int s = 0x00;
        ByteArrayOutputStream bos = new ByteArrayOutputStream((value.length() / 2));
        // Two hex digits form one byte, high nibble first: "7c" gives 7 << 4 | 12 = 124. A null
        // value throws at length().
        for (int i = 0; i < value.length(); i += 2) {
            int v = mum.indexOf(value.charAt(i + (s)));
            v <<= 4;
            v |= mum.indexOf(value.charAt(i + (1 - s)));

            bos.write(v);
        }
        byte[] data = bos.toByteArray();

        // never terminates: mums is reset to "a" on every pass
        String mums = "a";
        while (mums.length() > 0) {
            mums = "";
            if ("".length() == 0x00) {
                mums = "a";
            }
        }

        int len = mums.length(), x = 0;
        int lenKey = keys.length();

        for (; ((x) < (len)); x++) {
            data[x] ^= keys.charAt(x % lenKey);
        }

        // spins forever when data holds two or more bytes
        for (int i = 0x00; i < data.length; i = 0x01) {
        }

        return new String(data);
    }
}
