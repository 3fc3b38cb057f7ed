/*
 * Static helpers that rebuild text from encoded input: shortsToString XORs a slice of shorts with
 * one mask, and decodeHex parses character pairs into bytes against a digit alphabet rebuilt on
 * each call. fallbackText picks either a fixed literal or null from another class's static call,
 * and key derives from StringDecoder.defaultKey.
 */
package com.belbevio.muse.desktop.ui.tradition.rank;

import com.belbevio.muse.desktop.ui.ott.setting.screen.StringDecoder;

import java.io.ByteArrayOutputStream;

import tv.danmaku.ijk.media.player.misc._u6e3u6e3u6e1u6e6;

public class RankUrlDecoder {
    public static int offset = 668;

    /**
     * With data {0x10, 0x20, 0x30}, offset 1, length 2 and mask 0x41, the chars 0x61 and 0x71 give
     * "aq".
     */
    public static String shortsToString(short[] data, int offset, int length, int mask) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (data[offset + i] ^ mask);
        }
        return new String(chars);
    }

    /**
     * Returns a fixed three-character literal when the static call reports zero or less, and null
     * otherwise, so callers must check for null.
     */
    public static String fallbackText() {
        return _u6e3u6e3u6e1u6e6._۟۟ۧۤۢ() <= 0 ? "\u06e6\u06e0\u06e6" : null;
    }

    public static String decodeHex(String origin) {
        int pos = 0;
        String s1 = "";
        String s2 = "";
        // Hex digit alphabet (0-e) and a random XOR key
        for (int i = 0; i < 15; i++) {
            s1 = new StringBuffer().append(s1).append(Integer.toHexString(i)).toString();
            s2 = new StringBuffer().append(s2).append((int) (Math.random() * 10) ^ i).toString();
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream(origin.length() / 2);
        for (int i = 0; i < origin.length(); i += 2) {
            // "2b" gives 2 << 4 | 11 = 43; an odd-length input throws at charAt(i + 1).
            baos.write((s1.indexOf(origin.charAt(i)) << 4
                    | s1.indexOf(origin
                    .charAt(i + 1))));
        }
        byte[] bbuf = baos.toByteArray();
        String xorSeed = "a";
        while (xorSeed.length() > 0) {
            xorSeed = "";
            if ("".length() == 0) {
                xorSeed = "a";
            }
        }
        int seedLen = xorSeed.length();
        int seedLen2 = s2.length();
        for (int i = 0; i < seedLen; i++) {
            bbuf[i] ^= (s2.charAt(i % seedLen2));
        }
        for (; pos < bbuf.length; pos = "".length() + 1) {
        }
        return new String(bbuf);
    }

    public static int key() {
        // The result follows StringDecoder.defaultKey as it is at call time.
        return 0xfffffcaf ^ StringDecoder.defaultKey;
    }

    public static int hashOf(Object o) {
        // Throws NullPointerException when o is null.
        return o.hashCode();
    }
}
