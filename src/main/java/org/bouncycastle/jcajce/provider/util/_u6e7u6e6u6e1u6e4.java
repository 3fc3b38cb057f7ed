package org.bouncycastle.jcajce.provider.util;

import java.io.ByteArrayOutputStream;

import org.bouncycastle.asn1.tsp._u6dfu6e5u6e0u6e2u6e2;

public class _u6e7u6e6u6e1u6e4 {
    public static int _ۤ۠ۢ۟ = -340;

    // Builds a string from a slice of values, each XORed with the key
    public static String _۟ۤۧۡۡ(short[] values, int offset, int length, int key) {
        // offset + length must not pass the end of values; zero length yields an empty string.
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (values[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static int _۟ۡ۠ۥۥ(Object obj) {
        // A null argument throws NullPointerException.
        return obj.hashCode();
    }

    public static int _۟ۧۦۣۡ() {
        return 884 ^ _u6dfu6e5u6e0u6e2u6e2.ۦۣۧ۟;
    }

    public static String ۥۧۡۨ(String hex) {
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
            // Two characters make one byte: "3a" becomes (3 << 4) | 10 = 58. An odd-length input
            // throws.
            tmp.write((hexDigits.indexOf(hex.charAt(i)) << 4) | hexDigits.indexOf(hex.charAt(i + 1)));
        }
        byte[] values = tmp.toByteArray();
        int size = values.length;
        keySize = keyDigits.length();
        for (int i = 0; i < size; i++) {
            // Byte i is XORed with key character i % keySize, so the key repeats once its length
            // is used up.
            values[i] = (byte) (values[i] ^ keyDigits.charAt(i % keySize));
        }
        return new String(values);
    }
}
