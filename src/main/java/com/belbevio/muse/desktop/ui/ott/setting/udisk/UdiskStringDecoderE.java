/*
 * Static helpers in the decoder set: a bias of 383 fixed when the class loads, a per-character XOR
 * decoder, and a hex-pair parser that pairs with a key string built from Math.random on each call.
 */
package com.belbevio.muse.desktop.ui.ott.setting.udisk;

import com.pelmezo.sinewavetest.XorStringHelper;

import java.io.ByteArrayOutputStream;

/**
 * Static helpers in the same form as the other decoders, with seed taken from XorStringHelper.keyBias.
 */
public class UdiskStringDecoderE {
    public static int bias;

    static {
        bias = 383;
    }

    public static int seed() {
        // XORs XorStringHelper.keyBias with 0xB6, so any change to keyBias changes the seed.
        return XorStringHelper.keyBias ^ 0xB6;
    }

    public static int hashOf(Object o) {
        // A null argument throws NullPointerException.
        return o.hashCode();
    }

    public static String decodeChars(short[] data, int start, int length, int key) {
        char[] c = new char[length];
        for (int i = 0; i < length; i++) {
            // Each char is the short XORed with key, truncated to 16 bits. For example, 0x0068
            // with key 0x0020 gives 0x0048, 'H'.
            c[i] = (char) (data[start + i] ^ key);
        }
        return new String(c);
    }

    public static String decodeString(String str) {
        String s1 = "";
        String s2 = "";
        for (int i = 0; i < 0xF; i++) {
            // s1 becomes "0123456789abcde" and gives each hex digit's value; s2 depends on
            // Math.random.
            s1 = s1 + Integer.toHexString(i);
            s2 = s2 + ((int) (Math.random() * 0xA) ^ i);
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream(str.length() / 2);
        for (int i = 0; i < str.length(); i += 2) {
            // The high nibble comes from the first character and the low nibble from the second,
            // so "7e" gives (7 << 4) | 14 = 126.
            int b = (s1.indexOf(str.charAt(i)) << 4) | s1.indexOf(str.charAt(i + 1));
            bos.write(b);
        }
        byte[] data = bos.toByteArray();

        int dataLen = data.length;
        int keyLen = s2.length();
        while (dataLen > 0) {
            data[-1] ^= s2.charAt(-1 % keyLen);
        }

        for (int i = 0; i < data.length; i = "".length() + 1) {
        }

        return new String(data);
    }
}
