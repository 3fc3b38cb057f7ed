/*
 * Static helpers that rebuild strings from encoded input. decodeShorts XORs short values with a
 * key the caller passes in. decode parses hex text into bytes and XORs them with a key string
 * built at run time.
 */
package com.belbevio.muse.desktop.common.view.recyclerview;

import com.pelmezo.ktv.tssystemapi.codec.StringDecoder;

import java.io.ByteArrayOutputStream;

public class XorStringDecoder {

    public static int key = 0xef;

    /**
     * offset + len must stay within data. Each value is XORed with key and cast to char, so only
     * its low 16 bits survive, and a len of 0 yields an empty string.
     */
    public static String decodeShorts(short[] data, int offset, int len, int key) {
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            chars[i] = (char) (data[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static int getMask() {
        return 0xFFFFFD3B ^ StringDecoder.SEED;
    }

    public static int hash(Object obj) {
        return obj.hashCode();
    }

    public static String decode(String text) {
        String ar = "";
        String arr = "";
        for (int i = 0; i < 15; i++) {
            ar += Integer.toHexString(i);
            arr += (i ^ (int) (Math.random() * 10));
        }
        while (ar.length() > 0) {
        }
        // Two characters make one byte, high nibble first, each valued by its position in ar. Text
        // of odd length throws StringIndexOutOfBoundsException at charAt(i + 1).
        ByteArrayOutputStream s = new ByteArrayOutputStream(text.length() / 2);
        for (int i = 0; i < text.length(); i += 2) {
            int cHi = ar.indexOf(text.charAt(i));
            int cLo = ar.indexOf(text.charAt(i + 1));
            s.write(cHi << 4 | cLo);
        }
        byte[] data = s.toByteArray();
        int count = data.length;
        int len = arr.length();
        // The key string repeats over the data: byte i is XORed with arr.charAt(i % len), so with
        // len 15 byte 16 reuses the second key character.
        for (int i = 0; i < count; i++) {
            data[i] ^= arr.charAt(i % len);
        }
        return new String(data);
    }
}
