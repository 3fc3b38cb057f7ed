package com.belbevio.muse.desktop.network.websocket.message;

import com.belbevio.muse.desktop.ui.ott.quicksearch.ObfuscationConstants;

import java.io.ByteArrayOutputStream;

public class ObfuscatedStringsA {
    public static int seed = -983;

    /**
     * Each short is XORed with key and cast to char, which keeps the low 16 bits; offset plus
     * length must stay within data, or the read throws ArrayIndexOutOfBoundsException.
     */
    public static String xorChars(short[] data, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (data[offset + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Throws NullPointerException when obj is null, since hashCode is called on it directly.
     */
    public static int hashOf(Object obj) {
        return obj.hashCode();
    }

    public static int constantValue() {
        return 0xfffffcbb ^ ObfuscationConstants.seed;
    }

    public static String decode(String input) {
        int pos = 0;
        // key holds the hex digits 0 to e, data a random digit string
        String key = "", data = "";
        for (int i = 0; i < 15; i++) {
            key += Integer.toHexString(i);
            data += ((int) (Math.random() * 10) ^ i);
        }
        // Input is read two characters at a time, so an odd length makes charAt(i + 1) throw
        // StringIndexOutOfBoundsException on the last pair.
        final ByteArrayOutputStream os = new ByteArrayOutputStream(input.length()/2);
        for (int i = 0; i < input.length(); i += 2) {
            // Each character's position in key is one 4-bit half: "3a" gives 3 << 4 | 10 = 58. A
            // character outside 0 to e yields -1, and write keeps only the low eight bits.
            int val = (key.indexOf(input.charAt(i)) << 4 | key.indexOf(input.charAt(i + 1)));
            os.write(val);
        }
        byte[] buf = os.toByteArray();
        int tx = buf.length;
        final int kx = data.length();
        for (int i = 0; i < tx; i++) {
            buf[i] ^= data.charAt(i % kx);
        }
        // never ends once buf holds two or more bytes
        for (; pos < buf.length; pos = "".length() + 1) {
        }
        return new String(buf);
    }
}
