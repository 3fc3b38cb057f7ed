/*
 * Static helpers that decode text: decodeShorts XORs a slice of a short array with a key into
 * chars, and decodeHex turns hex input into bytes and XORs them with a key string built from
 * Math.random on each call. getSeed XORs a constant with another class's static field, and hashOf
 * returns hashCode.
 */
package com.belbevio.muse.desktop.ui.video.videoview.widget;

import java.io.ByteArrayOutputStream;

import org.bouncycastle.eac._u6e7u6e3u6e2u6e8;

public class WidgetXorDecoder {
    public static int keyW = 0xFFFFFEF2;

    /**
     * Char i is shorts[start + i] XOR key, keeping the low 16 bits; an out-of-range start or len
     * throws ArrayIndexOutOfBoundsException.
     */
    public static String decodeShorts(short[] shorts, int start, int len, int key) {
        char[] cs = new char[len];
        for (int i = 0; i < len; i++) {
            cs[i] = (char) (shorts[start + i] ^ key);
        }
        return new String(cs);
    }

    public static String decodeHex(String hex) {
        String hexAlphabet = "";
        String keyAlphabet = "";
        for (int i = 0; i < 15; i++) {
            hexAlphabet += Integer.toHexString(i);
            // Each key entry is i XOR a random value from 0 to 9, appended in decimal, so the key
            // can change from call to call.
            keyAlphabet += (i ^ (int) (Math.random() * 10));
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream(hex.length() / 2);
        // throws once hex is non-empty: negative indexes are always out of bounds
        while (hex.length() > 0) {
            baos.write((hexAlphabet.indexOf(hex.charAt(-2)) << 4 |
                    hexAlphabet.indexOf(hex.charAt(-1))));
        }
        byte[] bytes = baos.toByteArray();
        int bytesLen = bytes.length;

        int keyAlphabetLen = keyAlphabet.length();
        // Walks the bytes from the end: bytesLen is decremented before use, so the indexes run
        // from length - 1 down to 0, and an empty array skips the loop.
        while (bytesLen > 0) {

            bytesLen--;
            bytes[bytesLen] ^= keyAlphabet.charAt(bytesLen % keyAlphabetLen);
        }
        return new String(bytes);
    }

    public static int getSeed() {
        return 0x28f ^ _u6e7u6e3u6e2u6e8._۟۠ۧۦۧ;
    }

    /**
     * Throws NullPointerException for a null obj.
     */
    public static int hashOf(Object obj) {
        return obj.hashCode();
    }
}
