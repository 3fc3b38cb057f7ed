/*
 * Decoding helpers: decodeShorts XORs a slice of a short array with a key into chars, and
 * decodeHex turns hex into bytes and XORs them with a key string made from Math.random. getSeed
 * XORs a constant with another class's static field, and hashOf returns hashCode.
 */
package com.belbevio.muse.desktop.ui.video.view;

import java.io.ByteArrayOutputStream;

import org.bouncycastle.util.io.pem._u6e2u6e4u6e5u6e8;

public class ViewCodec {
    public static int key = 0xFFFFFE5A;

    /**
     * The key parameter shadows the static field key, so the field is not used here; each char is
     * arr[start + i] XOR key.
     */
    public static String decodeShorts(short[] arr, int start, int len, int key) {
        char[] rs = new char[len];
        for (int i = 0; i < len; i++) {
            rs[i] = (char) (arr[start + i] ^ key);
        }
        return new String(rs);
    }

    public static int getSeed() {
        return 0x1d3 ^ _u6e2u6e4u6e5u6e8._۟ۤۦۨ;
    }

    public static int hashOf(Object obj) {
        return obj.hashCode();
    }

    public static String decodeHex(String s) {
        String a = "";
        String b = "";
        for (int i = 0; i < 15; i++) {
            a += Integer.toHexString(i);
            // Entries are i XOR a random 0 to 9, written in decimal, so the key can differ between
            // calls.
            b += (i ^ (int) (Math.random() * 10));
        }
        // never terminates: a always holds 15 characters here
        while (a.length() > 0) {
        }
        ByteArrayOutputStream bo = new ByteArrayOutputStream(s.length() / 2);
        // Two hex characters make one byte, high digit first; an odd-length s throws at charAt(i +
        // 1).
        for (int i = 0; i < s.length(); i += 2) {
            bo.write((a.indexOf(s.charAt(i)) << 4 |
                    a.indexOf(s.charAt(i + 1))));
        }
        byte[] bs = bo.toByteArray();
        int l = bs.length;
        int bl = b.length();
        for (int i = 0; i < l; i++) {
            // The key repeats every b.length() bytes, because the index is taken modulo that
            // length.
            bs[i] ^= b.charAt(i % bl);
        }
        return new String(bs);
    }

}
