/*
 * Provides static helpers for building Strings and ints. xorChars XORs a slice of a short array
 * with one key. decode splits its input into character pairs that become bytes, then XORs those
 * bytes with a digit string. hashOf and constantValue each return an int; the second XORs a
 * literal with a static field from another class.
 */
package com.belbevio.muse.desktop.network.websocket.message;

import java.io.ByteArrayOutputStream;

import org.apache.logging.log4j.core.config.plugins.validation._u6e3u6dfu6e6u6e3;

public class ObfuscatedStringsB {
    public static int seed = 696;

    /**
     * Each element is XORed with key and narrowed to char, which keeps the low 16 bits; offset +
     * length past the array end throws ArrayIndexOutOfBoundsException.
     */
    public static String xorChars(short[] data, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (data[offset + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * A null obj throws NullPointerException, because hashCode is called on it with no check.
     */
    public static int hashOf(Object obj) {
        return obj.hashCode();
    }

    public static int constantValue() {
        return 0xfffffdc5 ^ _u6e3u6dfu6e6u6e3._۟۠ۡۨۤ;
    }

    public static String decode(String input) {
        // key holds the hex digits 0 to e, data a random digit string
        String key = "", data = "";
        for (int i = 0; i < 15; i++) {
            key += Integer.toHexString(i);
            data += ((int) (Math.random() * 10) ^ i);
        }
        // never ends: key is never empty
        for (; key.length() > 0; ) {

        }
        final ByteArrayOutputStream os = new ByteArrayOutputStream(input.length()/2);
        // Pairs are read as high and low nibble by their index in key. For example, "1b" becomes 1
        // << 4 | 11 = 27. An odd-length input throws when the final charAt(i + 1) runs past the
        // end.
        for (int i = 0; i < input.length(); i += 2) {
            int val = (key.indexOf(input.charAt(i)) << 4 | key.indexOf(input.charAt(i + 1)));
            os.write(val);
        }
        byte[] buf = os.toByteArray();
        int tx = buf.length;
        final int kx = data.length();
        for (int i = 0; i < tx; i++) {
            buf[i] ^= data.charAt(i % kx);
        }
        return new String(buf);
    }
}
