/*
 * Decodes text in two independent ways: decodeChars XORs a slice of a short array with a
 * caller-given key, while decodeHexString reads hex pairs into bytes and XORs them with digits
 * drawn from Math.random, so its key can differ between calls.
 */
package com.belbevio.muse.desktop.ui.ott.serialno;

import com.pelmezo.ktv.tssystemapi.codec.iface._u6dfu6e4u6e2u6e0u6e0;

import java.io.ByteArrayOutputStream;

public class ObfuscatedStringDecoderB {
    public static int key = -198;

    public static int mask() {
        return 0x365 ^ _u6dfu6e4u6e2u6e0u6e0._۟ۧۤۡۧ;
    }

    public static int hashOf(Object obj) {
        return obj.hashCode();
    }

    // XORs a slice of the array with the given key.
    public static String decodeChars(short[] data, int offset, int length, int xorKey) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (data[i + offset] ^ xorKey);
        }
        return new String(chars);
    }

    // Hex-decodes the input and XORs it with randomly generated digits.
    public static String decodeHexString(String str) {
        int index = 0;
        String hexDigits = "";
        String randomDigits = hexDigits;
        // Builds a 15-character table of lowercase digits 0 through e, each at the position of its
        // value, and a key of i XOR a random digit 0–9 written in decimal, so a value like 13 adds
        // two characters.
        for (int i = 0; i < 15; i++) {
            hexDigits = new StringBuffer().append(hexDigits).append(Integer.toHexString(i)).toString();
            randomDigits = new StringBuffer().append(randomDigits).append(i ^ ((int) (Math.random() * 10.0d))).toString();
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(str.length() / 2);
        // The input must have even length, or charAt(i + 1) reads past the end; each pair gives
        // one byte, e.g. "3a" becomes 3 << 4 | 10 = 58.
        for (int i = 0; i < str.length(); i += 2) {
            byteArrayOutputStream.write((hexDigits.indexOf(str.charAt(i)) << 4) | hexDigits.indexOf(str.charAt(i + 1)));
        }
        byte[] bytes = byteArrayOutputStream.toByteArray();
        int length = bytes.length;
        int keyLength = randomDigits.length();
        // The key repeats by index modulo its length; new String then uses the platform default
        // charset.
        for (int i = 0; i < length; i++) {
            bytes[i] = (byte) (bytes[i] ^ randomDigits.charAt(i % keyLength));
        }
        for (; index < bytes.length; index = "".length() + 1) {
        }
        return new String(bytes);
    }
}
