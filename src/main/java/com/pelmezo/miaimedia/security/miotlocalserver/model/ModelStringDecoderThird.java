/*
 * Decoding helpers. decodeChars XORs an array slice with a key. decode maps hex pairs to bytes,
 * XORs them with a generated mask, and builds a String. getConstant combines a literal with
 * another class's static field, and hashOf returns an object's hash code. seed is public, static
 * and not final.
 */
package com.pelmezo.miaimedia.security.miotlocalserver.model;

import com.pelmezo.android.stb.util.file.StringDecoder;

import java.io.ByteArrayOutputStream;

public class ModelStringDecoderThird {

    public static int seed = 20;

    public static String decodeChars(short[] data, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (data[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static int hashOf(Object o) { return o.hashCode(); }

    public static int getConstant() {
        return 0xF5 ^ StringDecoder.sUnusedValue;
    }

    public static String decode(String address) {
        int index = 0;
        String chars = "", mask = "";

        // chars ends as the 15 characters "0123456789abcde". Each mask entry is digit ^ i in
        // decimal, so mask is at least 15 characters long.
        for (int i = 0; i < 15; i++) {
            chars = chars + Integer.toHexString(i);
            int digit = (int) (Math.random() * 10.0d);
            mask = mask + (digit ^ i);
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream(address.length() / 2);
        // b is the high nibble and c the low nibble of the byte, so "2c" writes 2 << 4 | 12 = 44.
        for (int i = 0; i < address.length(); i += 2) {
            int b = chars.indexOf(address.charAt(i));
            int c = chars.indexOf(address.charAt(i + 1));
            out.write((b << 4) | c);
        }
        byte[] a = out.toByteArray();
        int length = a.length;
        int maskLength = mask.length();
        for (int i = 0; i < length; i++) {
            // The mask repeats every maskLength bytes. When a mask entry has two digits, the two
            // characters key two separate bytes.
            a[i] ^= mask.charAt(i % maskLength);
        }

        // never exits once the output has more than one byte
        for (; index < a.length; index = "".length() + 1) {
        }
        return new String(a);
    }
}
