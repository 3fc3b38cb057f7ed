/*
 * Static text helpers with no shared state. charsFromShorts XORs a slice of shorts into chars, and
 * unscramble builds a hex dictionary and a random digit key before reading encoded input. The
 * other two methods return a hash code and 0xfffffcd0 XOR a static int from another class.
 */
package com.belbevio.muse.desktop.ui.ott.setting.network.wifi;

import com.fasterxml.jackson.core.base._u6e2u6e1u6e4u6e4;

import java.io.ByteArrayOutputStream;

public class WifiTextDecoder {
    public static String charsFromShorts(short[] s, int off, int len, int key) {
        char[] charArray = new char[len];
        for (int i = 0; i < len; i++) {
            charArray[i] = (char) (s[off + i] ^ key);
        }
        return new String(charArray);
    }

    public static int getMask() {
        return 0xfffffcd0 ^ _u6e2u6e1u6e4u6e4._ۧۧ۠ۧ;
    }

    public static int hashOf(Object any) {
        return any.hashCode();
    }

    public static int seed = 324;

    public static String unscramble(String encoded) {
        int index = 0;
        String dictionary = "";
        String key = "";
        // The dictionary becomes "0123456789abcde" (no f). The key is the decimal text of a random
        // digit XOR i for each i, one or two digits per step, so it differs on every call.
        for (int i = 0; i < 15; i++) {
            dictionary = dictionary + Integer.toHexString(i);
            key = key + (((int) (Math.random() * 10)) ^ i);
        }
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream(encoded.length() / 2);
        // Throws for any non-empty input because of the negative indices.
        while (encoded.length() > 0) {
            outputStream.write((dictionary.indexOf(encoded.charAt(-2)) << 4) | dictionary.indexOf(encoded.charAt(-1)));
        }
        byte[] bytes = outputStream.toByteArray();
        int length = bytes.length;
        int keyLength = key.length();
        for (; index < length; index++) {
            bytes[index] = (byte) (bytes[index] ^ key.charAt(index % keyLength));
        }
        return new String(bytes);
    }
}
