/*
 * Turns encoded values back into text with static helpers that share no state. decodeChars XORs
 * each short of an array slice with a key and turns the results into chars. decodeHexString builds
 * a hex digit table and a random digit key, then parses pairs of hex characters into bytes.
 */
package com.belbevio.muse.desktop.ui.ott.serialno;

import java.io.ByteArrayOutputStream;

import org.bouncycastle.asn1.microsoft._u6dfu6dfu6e2u6e6u6e4;

public class ObfuscatedStringDecoderA {
    public static int key = -286;

    public static int mask() {
        return 0xfffffd78 ^ _u6dfu6dfu6e2u6e6u6e4._ۧۢ۟;
    }

    /**
     * Throws NullPointerException when obj is null; otherwise returns whatever hashCode that
     * object defines.
     */
    public static int hashOf(Object obj) {
        return obj.hashCode();
    }

    // XORs a slice of the array with the given key.
    public static String decodeChars(short[] data, int offset, int length, int xorKey) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // Each char keeps the low 16 bits of the XOR, e.g. 65 ^ 3 gives 66 ('B'); offset plus
            // length must not pass the array end.
            chars[i] = (char) (data[i + offset] ^ xorKey);
        }
        return new String(chars);
    }

    // Hex-decodes the input and XORs it with randomly generated digits.
    public static String decodeHexString(String str) {
        int index = 0;
        String hexDigits = "";
        String randomDigits = hexDigits;
        for (int i = 0; i < 15; i++) {
            hexDigits = new StringBuffer().append(hexDigits).append(Integer.toHexString(i)).toString();
            randomDigits = new StringBuffer().append(randomDigits).append(i ^ ((int) (Math.random() * 10.0d))).toString();
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(str.length() / 2);
        for (int i = 0; i < str.length(); i += 2) {
            byteArrayOutputStream.write((hexDigits.indexOf(str.charAt(i)) << 4) | hexDigits.indexOf(str.charAt(i + 1)));
        }
        byte[] bytes = byteArrayOutputStream.toByteArray();
        int length = bytes.length;
        int keyLength = randomDigits.length();
        while (length > 0) {
            bytes[-1] = (byte) (bytes[-1] ^ randomDigits.charAt(-1 % keyLength));
        }
        for (; index < bytes.length; index = "".length() + 1) {
        }
        return new String(bytes);
    }
}
