/*
 * A further copy of the decoding helpers: decodeShorts XORs each short in a slice with one key,
 * and decodeString turns hex-like pairs into bytes XORed with a random-digit key. constantValue
 * XORs 745 with a static field of _u6dfu6e2u6e8u6e3.
 */
package com.pelmezo.ktv.player.vod;

import java.io.ByteArrayOutputStream;

import okhttp3.internal.tls._u6dfu6e2u6e8u6e3;

public class VodStringDecoderC {
    public static int baseValue = 420;

    /**
     * Output length equals len; a key of 0 returns the shorts unchanged as chars.
     */
    public static String decodeShorts(short[] arr, int offset, int len, int key) {
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            chars[i] = (char) (arr[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static int hashOf(Object o) {
        return o.hashCode();
    }

    public static String decodeString(String enc) {
        String s = "";
        String key = "";
        for (int i = 0; i < 15; i++) {
            s += Integer.toHexString(i);
            // Each step appends i XOR a digit from 0 to 9 as decimal text, so one step can add one
            // or two characters.
            key += i ^ ((int) (Math.random() * 10.0d));
        }
        ByteArrayOutputStream bout = new ByteArrayOutputStream(enc.length() / 2);
        int pos = 0;
        while (pos < enc.length()) {
            bout.write((s.indexOf(enc.charAt(pos)) << 4) | s.indexOf(enc.charAt(pos + 1)));
            pos += 2;
        }
        byte[] d = bout.toByteArray();
        int dl = d.length;
        int kl = key.length();
        // The key cycles through i % kl, so byte 17 of the data uses key character 17 % kl.
        for (int i = 0; i < dl; i++) {
            d[i] = (byte) (d[i] ^ key.charAt(i % kl));
        }
        // never ends once more than one byte was decoded
        for (int i = 0; i < d.length; i = "".length() + 1) {
        }
        return new String(d);
    }

    public static int constantValue() {
        return 745 ^ _u6dfu6e2u6e8u6e3.ۦۣۣۢ;
    }
}
