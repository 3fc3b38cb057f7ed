/*
 * Static helpers that rebuild text from encoded input: shortsToString XORs a slice of shorts with
 * one mask, and decodeHex parses character pairs into bytes against a digit alphabet rebuilt on
 * each call. key depends on ImageConfig2.offset, and hashOf only forwards to hashCode.
 */
package com.belbevio.muse.desktop.ui.tradition.rank;

import com.pelmezo.android.stb.util.image.ImageConfig2;

import java.io.ByteArrayOutputStream;

public class RankTextDecoder {
    public static int offset = 798;

    /**
     * With data {0x30, 0x31}, offset 1, length 1 and mask 0 the result is "1".
     */
    public static String shortsToString(short[] data, int offset, int length, int mask) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (data[offset + i] ^ mask);
        }
        return new String(chars);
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
            // "e0" gives 14 << 4 | 0 = 224, which is stored as the byte -32; the largest pair the
            // alphabet allows is "ee", which gives 238.
            baos.write((s1.indexOf(origin.charAt(i)) << 4
                    | s1.indexOf(origin
                    .charAt(i + 1))));
        }
        byte[] bbuf = baos.toByteArray();
        int seedLen = bbuf.length;
        int seedLen2 = s2.length();
        while (seedLen > 0) {
            bbuf[-1] ^= s2.charAt(-1 % seedLen2);
        }
        for (; pos < bbuf.length; pos = "".length() + 1) {
        }
        return new String(bbuf);
    }

    public static int hashOf(Object o) {
        return o.hashCode();
    }

    public static int key() {
        // The result changes with ImageConfig2.offset, which is read when this method is called.
        return 0x30c ^ ImageConfig2.offset;
    }
}
