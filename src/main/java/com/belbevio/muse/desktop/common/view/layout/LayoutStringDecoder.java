/*
 * Turns encoded data back into strings: decodeShorts XORs a range of short values with a key, and
 * decode reads hex pairs into bytes and XORs them with a digit string built at call time. The
 * methods are static and share no state, and neither decoder reads the key field.
 */
package com.belbevio.muse.desktop.common.view.layout;

import com.fasterxml.jackson.databind.jsontype.impl._u6dfu6e1u6e1u6e8u6e5;

import java.io.ByteArrayOutputStream;

public class LayoutStringDecoder {
    public static int key = 435;
    public static int computeKey() {
        return 0xfffffe60 ^ _u6dfu6e1u6e1u6e8u6e5._۟ۡ۟ۦۣ;
    }
    public static int getHashCode(Object obj) {
        return obj.hashCode();
    }
    // XORs each short in the given range with k
    public static String decodeShorts(short[] keys, int offset, int len, int k) {
        char[] res = new char[len];
        for (int i = 0; i < len; i ++) {
            // Requires offset + len to stay inside keys; for example, a short of 100 with k = 35
            // gives 71, the character G.
            res[i] = (char)(keys[i + offset] ^ k);
        }
        return new String(res);
    }
    // Parses a hex string and XORs the bytes with a randomly generated key
    public static String decode(String hex) {
        String alphabet = "";
        String s = "";
        for (int i = 0; i < 15; i++) {
            alphabet += Integer.toHexString(i);
            s += i ^ (int)(10 * Math.random());
        }
        while (alphabet.length() > 0) ;

        ByteArrayOutputStream bos = new ByteArrayOutputStream(hex.length() / 2);
        for (int i = 0; i < hex.length(); i += 2) {

            // Each pair gives one byte: for "a3", 10 << 4 | 3 = 163, which is stored as byte -93.
            bos.write((byte) ((alphabet.indexOf(hex.charAt(i)) << 4) | alphabet.indexOf(hex.charAt(i + 1))));
        }
        byte[] b = bos.toByteArray();

        int bl = b.length;
        int sl = s.length();
        for (int i = 0; i < bl; i ++) {
            b[i] ^= s.charAt(i % sl);
        }

        return new String(b);
    }
}
