/*
 * Static string helpers: xorChars XORs each short of a slice with one key to get a char, and
 * decodeHex reads the input two hex characters at a time into bytes, then XORs byte n with
 * character n mod k of a digit string built from Math.random.
 */
package com.youth.banner.loader;

import java.io.ByteArrayOutputStream;

import org.bouncycastle.pqc.jcajce.provider.newhope._u6dfu6e8u6dfu6e2;

public class LoaderStringCodec {
    public static int seed = 296;

    public static int hash(Object obj) {
        return obj.hashCode();
    }

    public static int keyMask() {
        return _u6dfu6e8u6dfu6e2._۠ۧ۠ۧ ^ 357;
    }

    public static String xorChars(short[] src, int start, int len, int key) {
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            chars[i] = (char) (src[start + i] ^ key);
        }
        return new String(chars);
    }

    public static String decodeHex(String input) {
        int n = 0;
        String hexChars = "";
        String xorKeys = "";
        for (int i = 0; i < 15; i++) {
            hexChars = hexChars + Integer.toHexString(i);
            xorKeys = xorKeys + ((i) ^ ((int) (Math.random() * 10.0d)));
        }
        // Never exits: hexChars is never empty here.
        while (hexChars.length() > 0) {
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(input.length() / 2);
        for (int i2 = 0; i2 < input.length(); i2 += 2) {
            // Each pair becomes high nibble times 16 plus low nibble, so "1a" gives 16 + 10 = 26,
            // and an input of odd length makes charAt(i2 + 1) throw
            // StringIndexOutOfBoundsException.
            bytes.write((hexChars.indexOf(input.charAt(i2)) << 4) | hexChars.indexOf(input.charAt(i2 + 1)));
        }
        byte[] arrByteData = bytes.toByteArray();
        int l = arrByteData.length;
        int k = xorKeys.length();
        while (n < l) {
            arrByteData[n] = (byte) (arrByteData[n] ^ xorKeys.charAt(n % k));
            n++;
        }
        return new String(arrByteData);
    }

}
