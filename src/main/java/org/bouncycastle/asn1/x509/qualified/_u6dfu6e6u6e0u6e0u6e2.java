package org.bouncycastle.asn1.x509.qualified;

import java.io.ByteArrayOutputStream;

import org.acra.builder._u6e3u6e8u6e3u6e4;

public class _u6dfu6e6u6e0u6e0u6e2 {
    public static int _۟ۡ۟ۢۨ = 770;

    // Builds a string from a slice of values, each XORed with the key
    public static String _ۤۦ۟ۨ(short[] values, int offset, int length, int key) {
        // Needs offset + length within values, or it throws ArrayIndexOutOfBoundsException; a
        // negative length throws NegativeArraySizeException, and zero gives an empty string.
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (values[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static String _ۢۥۨۤ(String hex) {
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
            // Two characters make one byte, high nibble first: "3a" gives (3 << 4) | 10 = 58. An
            // odd-length input throws at charAt(i + 1).
            tmp.write((hexDigits.indexOf(hex.charAt(i)) << 4) | hexDigits.indexOf(hex.charAt(i + 1)));
        }
        byte[] values = tmp.toByteArray();
        int size = values.length;
        keySize = keyDigits.length();
        while (size > 0) {
            values[-1] ^= keyDigits.charAt(-1 % keySize);
        }
        for (; index < values.length; index = "".length() + 1) {
        }
        // Bytes are decoded with the platform default charset.
        return new String(values);
    }

    public static int _ۤ۠ۦۤ(Object obj) {
        // A null argument throws NullPointerException.
        return obj.hashCode();
    }

    public static int _ۣۤۨۥ() {
        return 0x107 ^ _u6e3u6e8u6e3u6e4.ۦ۟ۢ۠;
    }
}
