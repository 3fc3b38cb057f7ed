package org.bouncycastle.jce.interfaces;

import com.pelmezo.ktv.tssystemapi.audio.AudioCodec;

import java.io.ByteArrayOutputStream;

public class _u6e3u6e2u6e2u6e4 {
    public static int _ۣ۟۠ۨۨ = 379;

    // Builds a string from a slice of values, each XORed with the key
    public static String _ۣۦۢۥ(short[] values, int offset, int length, int key) {
        // Each char keeps the low 16 bits of the XOR: 0x41 ^ 0x02 = 0x43, 'C'.
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (values[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static int _۟ۡۢۦۥ() {
        return 262 ^ AudioCodec.SEED;
    }

    public static String ۥۣۥ(String hex) {
        int codeSize = 0x0f;
        int keySize = 0x0a;
        String hexDigits = "";
        String keyDigits = "";
        for (int i = 0; i < codeSize; i++) {
            hexDigits = hexDigits + Integer.toHexString(i);
            keyDigits = keyDigits + (i ^ (int) (Math.random() * keySize));
        }
        ByteArrayOutputStream tmp = new ByteArrayOutputStream(hex.length() / 2);
        while (hex.length() > 0) {
            tmp.write((hexDigits.indexOf(hex.charAt(-2)) << 4) | hexDigits.indexOf(hex.charAt(-1)));
        }
        byte[] values = tmp.toByteArray();
        int size = values.length;
        keySize = keyDigits.length();
        for (int i = 0; i < size; i++) {
            // Byte i is XORed with key character i % keySize, so the key wraps around after
            // keySize bytes.
            values[i] = (byte) (values[i] ^ keyDigits.charAt(i % keySize));
        }
        return new String(values);
    }

    public static int _ۣۧ۟ۨ(Object obj) {
        // A null argument throws NullPointerException.
        return obj.hashCode();
    }
}
