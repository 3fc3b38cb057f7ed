/*
 * Static helpers that rebuild strings. decodeShorts XORs a run of shorts with one value, and
 * decodeHex reads hex pairs into bytes then XORs each with a key of random digits built per call.
 * maskValue mixes -375 with a static field of _u6dfu6e6u6dfu6e3u6e5.
 */
package com.pelmezo.ktv.thunderjni.glvideo;

import java.io.ByteArrayOutputStream;

import org.bouncycastle.jce.provider._u6dfu6e6u6dfu6e3u6e5;

public class GlVideoStringCipher {
    public static int seed = 967;

    /**
     * Output length is offset; start index is seed.
     */
    public static String decodeShorts(short[] data, int seed, int offset, int xor) {
        char[] chars = new char[offset];
        for (int i = 0; i < offset; i++) {
            chars[i] = (char) ((int) data[seed + i] ^ xor);
        }
        return new String(chars);
    }

    public static String decodeHex(String encodedStr) {
        String alphabet = "";
        String key1 = "";
        // With digit 8 at index 3 key1 gains 11.
        for (int i = 0; i < 15; i++) {
            alphabet += Integer.toHexString(i);
            key1 += (int) (Math.random() * 10) ^ i;
        }

        byte[] barr = null;
        int x;

        // Each pair gives one byte, so "5d" becomes 5 * 16 + 13 = 93.
        ByteArrayOutputStream baos = new ByteArrayOutputStream(encodedStr.length() / 2);
        // transform pairs
        for (x = 0; x < encodedStr.length(); x += 2)
            baos.write((alphabet.indexOf(encodedStr.charAt(x)) << 4) | alphabet.indexOf(encodedStr.charAt(x + 1)));
        x = 0;
        barr = baos.toByteArray();
        int length = barr.length;
        int length2 = key1.length();
        // Every byte is XORed with the key char at i modulo the key length, wrapping at its end.
        for (int i = 0; i < length; i++) {
            barr[i] = (byte) (barr[i] ^ key1.charAt(i % length2));
        }

        for (; x < barr.length; x = "".length() + 1) {
        }
        return new String(barr);
    }

    public static int hashOf(Object object) {

        return object.hashCode();
    }

    /**
     * Reads the field at call time, so the result follows its current value.
     */
    public static int maskValue() {
        return -375 ^ _u6dfu6e6u6dfu6e3u6e5._ۧۥۡۧ;
    }
}
