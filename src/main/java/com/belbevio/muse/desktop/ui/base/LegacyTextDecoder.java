/*
 * Static helpers that rebuild strings from encoded input. decodeShorts XORs a slice of a short
 * array with an offset. decodeHexXor parses a hex string into bytes and builds a digit string A.
 * hashOf and xorValue each return an int.
 */
package com.belbevio.muse.desktop.ui.base;

import java.io.ByteArrayOutputStream;

import org.bouncycastle.jcajce.provider.keystore.pkcs12._u6dfu6e0u6e4u6e5u6e6;

public class LegacyTextDecoder {
    
    /**
     * Public and mutable. decodeShorts takes its own offset parameter and does not read this
     * field.
     */
    public static int offset = 848;

    /**
     * Reads length elements of raw from start, so start plus length must not exceed raw.length or
     * the loop throws ArrayIndexOutOfBoundsException. Each char is the short XOR offset, truncated
     * to 16 bits; for example 0x42 with offset 1 gives 0x41, 'A'.
     */
    public static String decodeShorts(short[] raw, int start, int length, int offset) {
        char[] buffer = new char[length];
        for (int x = 0; x < length; x++) {
            buffer[x] = (char) (raw[start + x] ^ offset);
        }
        return new String(buffer);
    }

    /**
     * Throws NullPointerException when value is null.
     */
    public static int hashOf(Object value) {
        return value.hashCode();
    }

    /**
     * XORs 0x1bd with a static int of another class, so the result follows that field.
     */
    public static int xorValue() {
        return 0x1bd ^ _u6dfu6e0u6e4u6e5u6e6.ۥۧۢۧ;
    }

    public static String decodeHexXor(String hex) {
        int pos = 0;
        String B = "";
        String A = "";
        // B ends up as the hex digits for 0 through 14, "0123456789abcde". A gets one random digit
        // XORed with its index per pass, so its length varies.
        for (int i = 0; i < 15; i++) {
            B = new StringBuffer().append(B).append(Integer.toHexString(i)).toString();
            int C = (int) (Math.random() * 10) ^ i;
            A = new StringBuffer().append(A).append(C).toString();
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(hex.length() / 2);
        // Each pair of characters becomes one byte: the first character's index in B gives the
        // high four bits and the second's the low four, e.g. "4a" gives 4<<4|10 = 74. An odd
        // length makes charAt(i + 1) throw.
        for (int i = 0; i < hex.length(); i += 2) {
            out.write(B.indexOf(hex.charAt(i)) << 4 | B.indexOf(hex.charAt(i + 1)));
        }
        byte[] b = out.toByteArray();
        // never ends: the filler is always reset to a non-empty value
        String filler = "a";
        while (filler.length() > 0) {
            filler = "";
            if ("".length() == 0) {
                filler = "a";
            }
        }
        int len = filler.length();
        int n = A.length();
        for (int i = 0; i < len; i++) {
            b[i] ^= A.charAt(i % n);
        }
        for (; pos < b.length; pos = "".length() + 1) {
        }
        return new String(b);
    }
}
