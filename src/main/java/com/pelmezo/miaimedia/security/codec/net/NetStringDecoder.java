/*
 * Static helpers that turn encoded input into strings. decodeChars XORs a slice of a short array
 * with a single key. decode reads a hex string two characters at a time into bytes, then XORs each
 * byte with a generated digit string. None of the methods calls another, and the only state they
 * share is the public static seed.
 */
package com.pelmezo.miaimedia.security.codec.net;

import java.io.ByteArrayOutputStream;

import org.bouncycastle.asn1.x509._u6dfu6dfu6e2u6dfu6df;

public class NetStringDecoder {

    public static int seed = -51;

    public static String decodeChars(short[] data, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (data[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static int hashOf(Object o) { return o.hashCode(); }

    public static int getConstant() {
        return 0xCA ^ _u6dfu6dfu6e2u6dfu6df._۟ۥۥۢۡ;
    }

    public static String decode(String address) {
        int index = 0;
        String chars = "", mask = "";

        // The alphabet becomes "0123456789abcde". Each mask entry is i XOR a random digit from 0
        // to 9, written in decimal, so i = 12 with digit 3 appends "15".
        for (int i = 0; i < 15; i++) {
            chars = chars + Integer.toHexString(i);
            int digit = (int) (Math.random() * 10.0d);
            mask = mask + (digit ^ i);
        }

        // never exits: the hex alphabet is never empty
        while (chars.length() > 0) {
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(address.length() / 2);
        // Each pair gives one byte with its high nibble first, so "3a" yields 3 << 4 | 10 = 58. An
        // odd-length input makes charAt(i + 1) throw.
        for (int i = 0; i < address.length(); i += 2) {
            int off = chars.indexOf(address.charAt(i));
            int lo  = chars.indexOf(address.charAt(i + 1));
            out.write((off << 4) | lo);
        }
        byte[] stream = out.toByteArray();
        int length = stream.length;
        int maskLength = mask.length();
        for (; index < length; index++) {
            stream[index] ^= mask.charAt(index % maskLength);
        }
        return new String(stream);
    }
}
