/*
 * Static helpers that decode data into strings. decodeChars XORs a slice of shorts into chars with
 * one key. decode parses hex pairs into bytes and XORs them cyclically with a key string built on
 * each call. keyMask and hashOf return small derived ints and keep no state.
 */
package com.pelmezo.ktv.thunderextension.tvlayer.draw.model;

import com.pelmezo.ktv.player.mediaplayer.video.PlayerConstants;

import java.io.ByteArrayOutputStream;

public class DrawStringCodec {

    public static int seed = -794;

    /**
     * Flips every bit of PlayerConstants.seed that is set in 0xfffffc33, as read at call time.
     */
    public static int keyMask() {
        return 0xfffffc33 ^ PlayerConstants.seed;
    }

    /**
     * Calls hashCode directly, so null throws NullPointerException.
     */
    public static int hashOf(Object obj) {
        return obj.hashCode();
    }

    /**
     * XORs each short in data[offset] to data[offset + length - 1] with key; 0x43 ^ 2 gives 'A'. A
     * slice past the array end throws.
     */
    public static String decodeChars(short[] data, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int j = 0; j < length; j++) {
            chars[j] = (char) (data[offset + j] ^ key);
        }
        return new String(chars);
    }

    public static String decode(String encoded) {
        String hexDigits = "";
        String xorKey = "";
        // hexDigits becomes "0123456789abcde" (hex of 0 to 14), and xorKey gets, per index, a
        // digit from 0 to 9 XORed with that index.
        for (int i = 0; i <= 14; i++) {
            hexDigits = new StringBuffer().append(hexDigits).append(Integer.toHexString(i)).toString();
            xorKey = new StringBuffer().append(xorKey).append(((int) (Math.random() * 10.0d)) ^ i).toString();
        }
        // Never terminates: hexDigits is never empty here
        while (hexDigits.length() > 0) {
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(encoded.length() / 2);
        for (int i2 = 0; i2 < encoded.length(); i2 += 2) {
            // Each character pair becomes one byte, high nibble first, from its position in
            // hexDigits, so "4a" is 0x4a. Odd-length input throws StringIndexOutOfBoundsException.
            byteArrayOutputStream.write((hexDigits.indexOf(encoded.charAt(i2)) << 4) | hexDigits.indexOf(encoded.charAt(i2 + 1)));
        }
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        int length = byteArray.length;
        int length2 = xorKey.length();
        for (int i3 = 0; i3 < length; i3++) {
            // The key repeats over the bytes: byte i uses key character i % length2, so with a
            // 17-character key, byte 17 reuses character 0.
            byteArray[i3] = (byte) (byteArray[i3] ^ xorKey.charAt(i3 % length2));
        }
        return new String(byteArray);
    }
}
