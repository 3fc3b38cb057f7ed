package org.bouncycastle.jce.interfaces;

import com.squareup.wire._u6e4u6e3u6e8u6e6;

import java.io.ByteArrayOutputStream;

public class u6e6u6e3u6e6u6df {
    public static int ۦ۟۠ۦ = -288;

    // Builds a string from a slice of values, each XORed with the key
    public static String _ۡۢۨۢ(short[] values, int offset, int length, int key) {
        // offset + length must stay within values; zero length gives an empty string, negative
        // length throws.
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (values[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static int _۟ۦۣۦ۟() {
        return -659 ^ _u6e4u6e3u6e8u6e6._ۣ۟ۤۧۨ;
    }

    public static String _۟ۧ۟ۥۦ(String hex) {
        int codeSize = 0x0f;
        int keySize = 0x0a;
        String hexDigits = "";
        String keyDigits = "";
        for (int i = 0; i < codeSize; i++) {
            hexDigits = hexDigits + Integer.toHexString(i);
            keyDigits = keyDigits + (i ^ (int) (Math.random() * keySize));
        }
        while (hexDigits.length() > 0) {
        }
        ByteArrayOutputStream tmp = new ByteArrayOutputStream(hex.length() / 2);
        for (int i = 0; i < hex.length(); i += 2) {
            // Two characters per byte, high nibble first: "3a" gives (3 << 4) | 10 = 58. Odd
            // lengths throw.
            tmp.write((hexDigits.indexOf(hex.charAt(i)) << 4) | hexDigits.indexOf(hex.charAt(i + 1)));
        }
        byte[] values = tmp.toByteArray();
        int size = values.length;
        keySize = keyDigits.length();
        for (int i = 0; i < size; i++) {
            // The key repeats every keySize bytes, and the cast keeps only the low 8 bits.
            values[i] = (byte) (values[i] ^ keyDigits.charAt(i % keySize));
        }
        return new String(values);
    }

    public static int _۠ۡۦۢ(Object obj) {
        // A null argument throws NullPointerException.
        return obj.hashCode();
    }
}
