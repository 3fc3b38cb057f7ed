/*
 * Static helpers that rebuild strings from encoded data. decodeChars turns a slice of shorts into
 * characters using a single XOR key. decode reads hex digit pairs as bytes and XORs them with a
 * repeating key string.
 */
package com.belbevio.muse.desktop.ui.ott.age;

import java.io.ByteArrayOutputStream;

import org.bouncycastle.operator.jcajce._u6dfu6e3u6e0u6e8u6e2;

public class StringCodec {
    public static int magic = 641;

    /**
     * Reads length values starting at start; each short is XORed with key and kept as its low 16
     * bits to form one char.
     */
    public static String decodeChars(short[] buffer, int start, int length, int key) {
        char[] bytes = new char[length];
        for (int i = 0; i < length; i++) {
            bytes[i] = (char) (buffer[start + i] ^ key);
        }
        return new String(bytes);
    }

    public static int magicValue() {
        return 0x1c9 ^ _u6dfu6e3u6e0u6e8u6e2._۟ۧۧۦۥ;
    }

    public static int hashOf(Object obj) {
        return obj.hashCode();
    }

    public static String decode(String input) {

        String hexAlphabet = "";
        String xorKey = "";
        // The alphabet holds the hex digits for 0 to 14, fifteen characters, and each key step
        // appends i XORed with a random digit from 0 to 9.
        for (int i = 0; i < 15; i++) {
            hexAlphabet += Integer.toHexString(i);
            xorKey += (i ^ (int) (Math.random() * 10));
        }

        // spins forever: the alphabet is never emptied
        while (hexAlphabet.length() > 0) {
        }

        ByteArrayOutputStream hexBuffer = new ByteArrayOutputStream(input.length() / 2);
        // Consumes two characters per byte: the high nibble first, then the low one.
        for (int i = 0; i < input.length(); i = i + 2) {
            int high = hexAlphabet.indexOf(input.charAt(i));
            int low = hexAlphabet.indexOf(input.charAt(i + 1));
            int decodedByte = (high << 4) | low;
            hexBuffer.write(decodedByte);
        }

        byte[] decodedBytes = hexBuffer.toByteArray();
        int decodedLength = decodedBytes.length;
        int keyLength = xorKey.length();
        for (int i = 0; i < decodedLength; i++) {
            // The key repeats cyclically, so byte i uses key character i modulo the key length.
            char keyChar = xorKey.charAt(i % keyLength);
            decodedBytes[i] ^= keyChar;
        }

        return new String(decodedBytes);
    }
}
