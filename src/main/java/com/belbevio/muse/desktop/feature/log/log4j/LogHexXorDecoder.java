/*
 * Static helpers that share no state. decode turns hex digit pairs into bytes and XORs them with
 * digits, decodeChars XORs a slice of a short array into chars, and two small helpers return ints.
 */
package com.belbevio.muse.desktop.feature.log.log4j;

import com.fasterxml.jackson.core._u6dfu6e0u6e8u6e4u6e5;

import java.io.ByteArrayOutputStream;

public class LogHexXorDecoder {
    public static int seed = -0x7d;

    /**
     * Each char is the low 16 bits of encoded[offset + i] ^ key; a slice that runs past the end of
     * the array throws.
     */
    public static String decodeChars(short[] encoded, int offset, int length, int key) {
        char[] out = new char[length];
        for (int i = 0; i < length; i++) {
            out[i] = (char) (encoded[offset + i] ^ key);
        }
        return new String(out);
    }

    public static int xorConstant() {
        return 0x251 ^ _u6dfu6e0u6e8u6e4u6e5._۟ۢۢۧۡ;
    }

    public static int hashOf(Object obj) {
        return obj.hashCode();
    }

    // Hex-decodes the value and XORs it with a randomly built key.
    public static String decode(String value) {
        String keys = "";
        String mum = "";
        
        // Builds mum as "0123456789abcde" and builds keys from the decimal form of i XOR a random
        // 0..9, so 14 ^ 1 appends "15".
        for (int i = 0; i < 0xf; i++) {
            mum = mum + Integer.toHexString(i);
            int res = i ^ (int) (Math.random() * 10);
            keys = keys + res;
        }

        int s = 0x00;

        ByteArrayOutputStream bos = new ByteArrayOutputStream((value.length() / 2));

        for (int i = 0; i < value.length(); i += 2) {
            // Each pair gives the high nibble and then the low one, so "4a" becomes 4 << 4 | 10 =
            // 74; a value of odd length throws at charAt.
            int v = mum.indexOf(value.charAt(i + (s)));
            v <<= 4;
            v |= mum.indexOf(value.charAt(i + (1 - s)));
            bos.write(v);
        }

        byte[] data = bos.toByteArray();
        int len = data.length, x = 0;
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
