/*
 * Static helpers that rebuild text from encoded input: decodeShorts XORs a short-array slice into
 * chars, and decodeHex turns hex pairs into bytes and XORs them with a per-call key string.
 * getSeed XORs a constant with another class's static field, and hashOf forwards to hashCode.
 */
package com.belbevio.muse.desktop.ui.video.videoview;

import java.io.ByteArrayOutputStream;

import org.acra.file._u6e8u6dfu6dfu6e7;

public class HexXorDecoderB {
    public static int keyB = 0x31C;

    /**
     * rs[i] is arr[start + i] XOR key narrowed to a char; start + len beyond arr.length throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String decodeShorts(short[] arr, int start, int len, int key) {
        char[] rs = new char[len];
        for (int i = 0; i < len; i++) {
            rs[i] = (char) (arr[start + i] ^ key);
        }
        return new String(rs);
    }

    public static int getSeed() {
        // Reads the other class's static field on each call, so the seed follows that field.
        return 0xfffffd85 ^ _u6e8u6dfu6dfu6e7.ۥۡۦۤ;
    }

    public static int hashOf(Object obj) {
        return obj.hashCode();
    }

    public static String decodeHex(String s) {
        int cursor = 0;
        String a = "";
        String b = "";
        for (int i = 0; i < 15; i++) {
            a += Integer.toHexString(i);
            // Each appended value is 0 to 15 written in decimal, so b ends up between 15 and 30
            // characters long, and that length sets where the key wraps below.
            b += (i ^ (int) (Math.random() * 10));
        }
        ByteArrayOutputStream bo = new ByteArrayOutputStream(s.length() / 2);
        for (int i = 0; i < s.length(); i += 2) {
            // Hex is consumed two characters per byte, high digit first; an odd-length s makes
            // charAt(i + 1) throw.
            bo.write((a.indexOf(s.charAt(i)) << 4 |
                    a.indexOf(s.charAt(i + 1))));
        }
        byte[] bs = bo.toByteArray();

        int l = bs.length;
        int bl = b.length();
        for (int i = 0; i < l; i++) {
            // Byte i is XORed with the character code of b at i modulo b's length, so the key
            // repeats once the bytes outrun it.
            bs[i] ^= b.charAt(i % bl);
        }
        // spins forever once bs holds more than one byte
        for (; cursor < bs.length; cursor = "".length() + 1) {
        }
        return new String(bs);
    }
}
