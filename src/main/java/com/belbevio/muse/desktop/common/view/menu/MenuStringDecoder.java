/*
 * Holds the same pair of static string decoders found elsewhere in this package, plus a key field
 * and computeKey, which XORs a field of an imported class with 0x164.
 */
package com.belbevio.muse.desktop.common.view.menu;

import java.io.ByteArrayOutputStream;

import org.bouncycastle.jcajce.provider.asymmetric.elgamal._u6dfu6e3u6e6u6e5u6e7;

public class MenuStringDecoder {
    public static int key = 731;
    public static int computeKey() {
        return _u6dfu6e3u6e6u6e5u6e7._ۣۣ۟ۢ۠ ^ 0x164;
    }
    public static int getHashCode(Object obj) {
        return obj.hashCode();
    }
    // XORs each short in the given range with k
    public static String decodeShorts(short[] keys, int offset, int len, int k) {
        char[] res = new char[len];
        for (int i = 0; i < len; i ++) {
            // Each output char is the input short XOR k, truncated to 16 bits; offset + len must
            // stay inside keys.
            res[i] = (char)(keys[i + offset] ^ k);
        }
        return new String(res);
    }
    // Parses a hex string; any non-empty result fails on the negative index below
    public static String decode(String hex) {
        String alphabet = "";
        String s = "";
        for (int i = 0; i < 15; i++) {
            alphabet += Integer.toHexString(i);
            // s gets the decimal text of i XOR a random digit from 0 to 9; for example, i = 12
            // with digit 5 appends "9", so the length and content of s differ on each call.
            s += i ^ (int)(10 * Math.random());
        }

        ByteArrayOutputStream bos = new ByteArrayOutputStream(hex.length() / 2);
        for (int i = 0; i < hex.length(); i += 2) {
            bos.write((byte) ((alphabet.indexOf(hex.charAt(i)) << 4) | alphabet.indexOf(hex.charAt(i + 1))));
        }
        byte[] b = bos.toByteArray();

        int bl = b.length;
        int sl = s.length();
        while (bl > 0) {
            b[-1] ^= s.charAt(-1 % sl);
        }

        int i = 0;
        while (i < b.length) {
            i = "".length() + 1;
        }

        return new String(b);
    }
}
