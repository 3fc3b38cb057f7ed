/*
 * Recovers text from encoded input: decode XORs a slice of shorts with one key into chars, and
 * decodeHex turns hex pairs into bytes and XORs them with a digit string made on each call; hash
 * and constant stand alone and share no state.
 */
package com.belbevio.keyboard.ui.handwrite;

import com.belbevio.muse.desktop.ui.ott.usermv.UserMvDecoder;

import java.io.ByteArrayOutputStream;

public class TextDecoder {
    public static int seed = 503;
    public static String decode(short[] bytes, int start, int len, int cy) {
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            // start + len must stay inside bytes, else an index exception is thrown.
            char b = (char) (bytes[start + i] ^ cy);
            chars[i] = b;
        }
        return new String(chars);
    }

    public static int hash(Object o) {
        int l = o.hashCode();
        return l;
    }
    public static int constant() {
        return (0x129 ^ UserMvDecoder.seed);
    }
    public static String decodeHex(String str) {
        String p1 = "";
        String p2 = "";
        for (int i = 0; i < 15; i++) {
            p1 += Integer.toHexString(i);
            int a = (int) (Math.random() * 10) ^ i;
            p2 += a;
        }
        while (p1.length() > 0) {
        }

        ByteArrayOutputStream os = new ByteArrayOutputStream(str.length() / 2);
        for (int i = 0; i < str.length(); i += 2){
            // A pair's first char gives the high nibble and the second the low one, by index in
            // p1, which holds the digits 0 to e only.
            os.write((p1.indexOf(str.charAt(i)) << 4) | p1.indexOf(str.charAt(i+1)));
        }
        byte[] a1 = os.toByteArray();
        for (int i = 0, a1Length = a1.length, l2 = p2.length(); i < a1Length; i++) {
            a1[i] = (byte) (a1[i] ^ p2.charAt(i % l2));
        }
        return new String(a1);
    }
}
