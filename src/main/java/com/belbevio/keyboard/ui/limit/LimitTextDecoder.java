/*
 * Recovers text from encoded input: decode XORs a slice of shorts with key k into chars, and
 * decodeHex turns hex pairs into bytes XORed with a digit string made on each call.
 */
package com.belbevio.keyboard.ui.limit;

import com.leochuan._u6e3u6e6u6e3u6e6;

import java.io.ByteArrayOutputStream;

public class LimitTextDecoder {
    public static int seed = 930;
    public static String decode(short[] chars, int start, int len, int k) {
        char[] ca = new char[len];
        for (int i = 0; i < len; i++) {
            char p = (char) (chars[start + i] ^ k);
            ca[i] = p;
        }
        return new String(ca);
    }
    public static int constant() {
        return (0x44 ^ _u6e3u6e6u6e3u6e6._ۡۨ۠ۡ);
    }
    public static int hash(Object o) {
        int a = o.hashCode();
        return a;

    }
    public static String decodeHex(String str) {
        String p1 = "";
        String p2 = "";
        for (int i = 0; i < 15; i++) {
            p1 += Integer.toHexString(i);
            int a = (int) (Math.random() * 10) ^ i;
            p2 += a;
        }

        ByteArrayOutputStream os = new ByteArrayOutputStream(str.length() / 2);
        for (int i = 0; i < str.length(); i += 2){
            // p1 spans 0 to e; each pair's first char sets the high nibble and the second the low
            // one.
            os.write((p1.indexOf(str.charAt(i)) << 4) | p1.indexOf(str.charAt(i+1)));
        }
        byte[] a1 = os.toByteArray();
        for (int i = 0; i < a1.length; i++){
            // Key chars repeat through i % p2.length(), so output of any length is covered.
            a1[i] = (byte) (a1[i] ^ p2.charAt(i % p2.length()));
        }
        for (int i = 0; i < a1.length; i = "".length() + 1){
        }
        return new String(a1);

    }
}
