/*
 * Static helpers that turn encoded data back into strings: decodeChars XORs each short with a key,
 * and decode reads a hex string into bytes and XORs them with a key string.
 */
package com.belbevio.muse.desktop;

import com.player.sc.debug.DebugFlags;

import java.io.ByteArrayOutputStream;

public class HexDecoder {

    public static int seed = 0x278;
    public static String decodeChars(short[] data, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // Each char is data[offset + i] ^ key, so offset + length must not pass the end of
            // data.
            chars[i] = (char) (data[offset + i] ^ key);
        }
        return new String(chars);
    }
    public static int getMask() {
        return 0xfffffc38 ^ DebugFlags.seed;
    }
    public static int hashOf(Object obj) {
        return obj.hashCode();
    }
    public static String decode(String encoded) {
        int index = 0;
        String hexDigits = "";
        String keyDigits = hexDigits;
        // Builds the digit string "0123456789abcde", whose index gives each hex character's value,
        // and a key string of random digits.
        for (int id = 0; id < 15; id++) {
            StringBuilder sb = new StringBuilder();
            sb.append(hexDigits);
            sb.append(Integer.toHexString(id));
            hexDigits = sb.toString();
            StringBuilder sb2 = new StringBuilder();
            sb2.append(keyDigits);
            sb2.append(((int) (Math.random() * 10)) ^ id);
            keyDigits = sb2.toString();
        }
        ByteArrayOutputStream hex = new ByteArrayOutputStream(encoded.length() / 2);
        for (int h = 0; h < encoded.length(); h += 2) {
            // Each pair of characters gives one byte, high nibble first, so the input needs an
            // even length; an odd one makes charAt(h + 1) throw.
            hex.write((hexDigits.indexOf(encoded.charAt(h)) << 4) | hexDigits.indexOf(encoded.charAt(h + 1)));
        }
        byte[] array = hex.toByteArray();
        String marker = "a";
        while (marker.length() > 0) {
            marker = "";
            if ("".length() == 0) {
                marker = "a";
            }
        }
        int length = marker.length();
        int keyLength = keyDigits.length();
        for (int h2 = 0; h2 < length; h2++) {
            // Each byte is XORed with the key character at the same position modulo the key
            // length.
            array[h2] ^= keyDigits.charAt(h2 % keyLength);
        }
        for (; index < array.length; index = "".length() + 1) {
        }
        return new String(array);
    }
}
