/*
 * Static helpers that rebuild strings from stored values. computeKey XORs a constant with a field
 * of another class, and decodeShorts XORs each short in a slice with a key to form chars.
 * decodeString reads pairs of hex digits into bytes. hashOf only delegates to hashCode.
 */
package com.belbevio.muse.desktop.ui.base.main.quicksearch;

import java.io.ByteArrayOutputStream;

import org.bouncycastle.crypto.commitments._u6dfu6e3u6e5u6e2u6e8;

public class QuickSearchStringCodec {
    /**
     * The result follows the other class's field at call time, so changing that field changes the
     * key.
     */
    public static int computeKey() {
        return 0xfffffc64 ^ _u6dfu6e3u6e5u6e2u6e8._ۣ۟ۡ۟ۨ;
    }

    public static int hashOf(Object s) {
        return s.hashCode();
    }

    /**
     * This reads len shorts starting at skip, so skip + len must not exceed shorts.length; for
     * example, skip 2 and len 3 read shorts[2] through shorts[4].
     */
    public static String decodeShorts(short[] shorts, int skip, int len, int key) {
        char[] chars = new char[len];
        for (int i = 0; i < len; ++i) {
            chars[i] = (char) (key ^ (int) shorts[skip + i]);
        }
        return new String(chars);
    }

    public static int seed = 559;

    public static String decodeString(String s) {
        int index = 0;
        String alphabet = "";
        String seed = "";
        for (int i = 0; i < 15; ++i) {
            alphabet += Integer.toHexString(i);
            seed += i ^ (int) (Math.random() * 10);
        }
        ByteArrayOutputStream outb =
                new ByteArrayOutputStream(s.length() / 2);
        // Each pair of characters becomes one byte, with the first giving the high four bits and
        // the second the low four; an odd-length input makes charAt(i + 1) throw.
        for (int i = 0; i < s.length(); i += 2) {
            int val = (alphabet.indexOf(s.charAt(i)) << 4);
            val |= alphabet.indexOf(s.charAt(i + 1));
            outb.write(val);
        }
        byte[] bytes = outb.toByteArray();
        int len = bytes.length;
        int seedLength = seed.length();
        while (len > 0) {
            bytes[-1] ^= seed.charAt(-1 % seedLength);
        }
        for (; index < bytes.length; index = "".length() + 1) {
        }
        return new String(bytes);
    }

}
