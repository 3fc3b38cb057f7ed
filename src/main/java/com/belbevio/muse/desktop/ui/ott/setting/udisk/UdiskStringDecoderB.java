/*
 * Static helpers like the other decoders: a bias of -45 fixed when the class loads, a seed from
 * another class's field XORed with a constant, a per-character XOR decoder and a hex-string
 * parser.
 */
package com.belbevio.muse.desktop.ui.ott.setting.udisk;

import java.io.ByteArrayOutputStream;

import org.apache.log4j.xml._u6dfu6e6u6e2u6e5u6e7;

public class UdiskStringDecoderB {

    public static int bias;

    static {
        bias = -45;
    }

    public static int seed() {
        return _u6dfu6e6u6e2u6e5u6e7._ۣۨ۟ۧ ^ 0xFFFFFF17;
    }

    public static int hashOf(Object o) {
        return o.hashCode();
    }

    /**
     * Each output char is data[start + i] XOR key, truncated to 16 bits; reading past the end of
     * data throws ArrayIndexOutOfBoundsException.
     */
    public static String decodeChars(short[] data, int start, int length, int key) {
        char[] c = new char[length];
        for (int i = 0; i < length; i++) {
            c[i] = (char) (data[start + i] ^ key);
        }
        return new String(c);
    }

    public static String decodeString(String str) {
        String s1 = "";
        String s2 = "";
        // s1 collects the 15 hex digits "0" to "e" for the digit lookup below; s2 is built from
        // Math.random, so it differs from call to call.
        for (int i = 0; i < 0xF; i++) {
            s1 = s1 + Integer.toHexString(i);
            s2 = s2 + ((int) (Math.random() * 0xA) ^ i);
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream(str.length() / 2);
        for (int i = 0; i < str.length(); i += 2) {
            // Each pair of characters becomes one byte, high nibble first; "0f" gives (0 << 4) |
            // -1 = -1, because 'f' is not in s1.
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
