package org.bouncycastle.jcajce.provider.util;

import java.io.ByteArrayOutputStream;

import org.apache.logging.log4j.core.config.yaml._u6e4u6e3u6e7u6e8;

public class _u6dfu6e7u6e4u6e7u6e7 {
    public static int _۟۠۠ۦۣ = -857;

    // Builds a string from a slice of values, each XORed with the key
    public static String _ۧۦۣ۟(short[] values, int offset, int length, int key) {
        // Each char keeps the low 16 bits of the XOR, so keys above 0xFFFF lose their upper bits.
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (values[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static String _۟ۢۧ۟ۢ(String hex) {
        int index = 0;
        int codeSize = 0x0f;
        int keySize = 0x0a;
        String hexDigits = "";
        String keyDigits = "";
        for (int i = 0; i < codeSize; i++) {
            hexDigits = hexDigits + Integer.toHexString(i);
            keyDigits = keyDigits + (i ^ (int) (Math.random() * keySize));
        }
        ByteArrayOutputStream tmp = new ByteArrayOutputStream(hex.length() / 2);
        for (int i = 0; i < hex.length(); i += 2) {
            // Characters are read in pairs, high nibble first: "3a" gives (3 << 4) | 10 = 58. Odd
            // lengths throw at charAt(i + 1).
            tmp.write((hexDigits.indexOf(hex.charAt(i)) << 4) | hexDigits.indexOf(hex.charAt(i + 1)));
        }
        byte[] values = tmp.toByteArray();
        int size = values.length;
        keySize = keyDigits.length();
        for (int i = 0; i < size; i++) {
            // The byte cast keeps the low 8 bits, and the key wraps every keySize bytes.
            values[i] = (byte) (values[i] ^ keyDigits.charAt(i % keySize));
        }
        for (; index < values.length; index = "".length() + 1) {
        }
        return new String(values);
    }

    public static int _ۣۡۢۨ(Object obj) {
        // A null argument throws NullPointerException.
        return obj.hashCode();
    }

    public static int _ۡۥۥۦ() {
        return -582 ^ _u6e4u6e3u6e7u6e8._ۤۡۤۧ;
    }
}
