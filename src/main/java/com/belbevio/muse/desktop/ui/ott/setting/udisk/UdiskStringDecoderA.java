/*
 * Static helpers: a bias fixed when the class loads, a seed from another class's field, a
 * per-character XOR decoder and a hex-string decoder that XORs the bytes with a key rebuilt from
 * Math.random on every call.
 */
package com.belbevio.muse.desktop.ui.ott.setting.udisk;

import java.io.ByteArrayOutputStream;

import org.apache.logging.log4j.util._u6dfu6e5u6e5;

public class UdiskStringDecoderA {

    public static int bias;

    static {
        bias = -670;
    }

    public static int seed() {
        // XORs a field of another class with a constant; the result depends on that field's value
        // at call time.
        return _u6dfu6e5u6e5._ۣ۟۠ۥۨ ^ 0xFFFFFF7A;
    }

    public static int hashOf(Object o) {
        // Throws NullPointerException when o is null.
        return o.hashCode();
    }

    public static String decodeChars(short[] data, int start, int length, int key) {
        char[] c = new char[length];
        for (int i = 0; i < length; i++) {
            // Each short is XORed with key and then cut to 16 bits. For example, 0x61 with key
            // 0x20 gives 0x41, 'A'. If start + length runs past data, the call throws
            // ArrayIndexOutOfBoundsException.
            c[i] = (char) (data[start + i] ^ key);
        }
        return new String(c);
    }

    public static String decodeString(String str) {
        String s1 = "";
        String s2 = "";
        for (int i = 0; i < 0xF; i++) {
            // s1 ends as the 15 hex digits "0" to "e", and its indexOf gives each digit's value.
            // s2 gets a new random digit string on every call.
            s1 = s1 + Integer.toHexString(i);
            s2 = s2 + ((int) (Math.random() * 0xA) ^ i);
        }
        while (true) {
            if (s1.length() <= 0) {
                break;
            }
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream(str.length() / 2);
        for (int i = 0; i < str.length(); i += 2) {
            // Reads two hex characters per byte. For example, "4a" gives (4 << 4) | 10 = 74. A
            // character outside s1 gives -1, and an odd-length str throws at charAt(i + 1).
            int b = (s1.indexOf(str.charAt(i)) << 4) | s1.indexOf(str.charAt(i + 1));
            bos.write(b);
        }
        byte[] data = bos.toByteArray();

        int dataLen = data.length;
        int keyLen = s2.length();
        for (int i = 0; i < dataLen; i++) {
            data[i] = (byte) (data[i] ^ s2.charAt(i % keyLen));
        }

        return new String(data);
    }

}
