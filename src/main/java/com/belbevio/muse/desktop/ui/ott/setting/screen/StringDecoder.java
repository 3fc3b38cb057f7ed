/*
 * Static helpers that build strings from encoded input by XOR. decodeChars XORs a slice of shorts
 * with one key. decodeString reads the key as hex digit pairs and XORs the bytes with a generated
 * sequence. There is also a hashCode passthrough and a constant formed by XOR.
 */
package com.belbevio.muse.desktop.ui.ott.setting.screen;

import java.io.ByteArrayOutputStream;

import org.bouncycastle.math.ec.rfc7748._u6dfu6e3u6e7u6e2u6e2;

public class StringDecoder {
    public static int defaultKey = 764;

    public static String decodeString(String key) {
        String p1 = "";
        String p2 = "";

        // p1 is the hex digit alphabet used to look up each character's value; p2 is the cycling
        // XOR sequence.
        for (int i = 0; i < 15; i++) {
            p1 += Integer.toHexString(i);
            p2 += i ^ ((int) (Math.random() * 10));
        }

        ByteArrayOutputStream os = new ByteArrayOutputStream(key.length() / 2);

        while (key.length() > 0) {
            os.write(p1.indexOf(key.charAt(-2)) << 4 | (p1.indexOf(key.charAt(-1))));
        }

        byte[] bs = os.toByteArray();

        int len = bs.length;

        int keyLen = p2.length();

        // The XOR sequence repeats: byte i uses the character of p2 at position i % keyLen.
        for (int i = 0; i < len; i++) {
            bs[i] ^= p2.charAt(i % keyLen);
        }

        return new String(bs);
    }

    // XORs each value of the slice data[size .. size + len) with key1.
    public static String decodeChars(short[] data, int size, int len, int key1) {
        char[] cs = new char[len];

        for (int i = 0; i < len; i++) {
            cs[i] = (char) (data[size + i] ^ key1);
        }

        return new String(cs);
    }

    public static int hashOf(Object o) {
        // Delegates to hashCode, so a null argument throws NullPointerException.
        return o.hashCode();
    }

    public static int xorConstant() {
        return 0xfffffcb9 ^ _u6dfu6e3u6e7u6e2u6e2.ۦۧۨ;
    }
}
