/*
 * Static helpers that rebuild strings. computeKey XORs a constant with
 * CodecStringHelper.decodeKey, and decodeShorts XORs each short in a slice with a key to form
 * characters. decodeString turns hex-digit pairs into bytes and then XORs each byte with a seed
 * string built from Math.random. hashOf only delegates to hashCode.
 */
package com.belbevio.muse.desktop.ui.base.main.setting;

import com.pelmezo.miaimedia.security.codec.CodecStringHelper;

import java.io.ByteArrayOutputStream;

public class SettingStringDecoder {
    public static int computeKey() {
        // The key follows CodecStringHelper.decodeKey at call time, so changing that field changes
        // every decoded string.
        return 0xfffffd46 ^ CodecStringHelper.decodeKey;
    }

    public static int hashOf(Object s) {
        return s.hashCode();
    }

    /**
     * This reads len shorts starting at skip, so skip + len must not exceed shorts.length; for
     * example, skip 1 and len 2 read shorts[1] and shorts[2].
     */
    public static String decodeShorts(short[] shorts, int skip, int len, int key) {
        char[] chars = new char[len];
        for (int i = 0; i < len; ++i) {
            chars[i] = (char) (key ^ (int) shorts[skip + i]);
        }
        return new String(chars);
    }

    public static int bias = -497;

    public static String decodeString(String s) {
        String alphabet = "";
        String seed = "";
        // Both strings are built from i running 0 to 14, with each seed piece being i XOR a random
        // digit from 0 to 9.
        for (int i = 0; i < 15; ++i) {
            alphabet += Integer.toHexString(i);
            seed += i ^ (int) (Math.random() * 10);
        }
        ByteArrayOutputStream outb =
                new ByteArrayOutputStream(s.length() / 2);
        while (s.length() > 0) {
            int val = (alphabet.indexOf(s.charAt(-2)) << 4);
            val |= alphabet.indexOf(s.charAt(-1));
            outb.write(val);
        }
        byte[] bytes = outb.toByteArray();
        int len = bytes.length;
        // Byte i is XORed with seed character i mod the seed length, so the seed wraps around for
        // inputs longer than the seed.
        for (int i = 0; i < len; ++i) {
            int which = i % seed.length();
            byte second = (byte) seed.charAt(which);
            bytes[i] = (byte) (bytes[i] ^ second);
        }
        return new String(bytes);
    }
}
