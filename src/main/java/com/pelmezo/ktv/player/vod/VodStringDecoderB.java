/*
 * Another decoder with the same three helpers: a slice XOR for shorts, a hex-pair-plus-key decoder
 * for strings, and a hash accessor. xorConstant depends on the bias field of UdiskStringDecoderA,
 * so its value changes if that field changes.
 */
package com.pelmezo.ktv.player.vod;

import com.belbevio.muse.desktop.ui.ott.setting.udisk.UdiskStringDecoderA;

import java.io.ByteArrayOutputStream;

public class VodStringDecoderB {
    public static int baseValue = -549;

    /**
     * Precondition: offset + len must not exceed arr.length, and len must not be negative, or
     * array creation throws NegativeArraySizeException.
     */
    public static String decodeShorts(short[] arr, int offset, int len, int key3) {
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            chars[i] = (char) (arr[offset + i] ^ key3);
        }
        return new String(chars);
    }

    public static int xorConstant() {
        return -451 ^ UdiskStringDecoderA.bias;
    }

    public static int hashOf(Object o) {
        return o.hashCode();
    }

    public static String decodeString(String enc) {
        String s = "";
        String key = "";
        for (int i = 0; i < 15; i++) {
            s += Integer.toHexString(i);
            key += i ^ ((int) (Math.random() * 10.0d));
        }
        // never ends: s is not empty at this point
        while (s.length() > 0) {
        }
        ByteArrayOutputStream bout = new ByteArrayOutputStream(enc.length() / 2);
        // Each pair of characters becomes one byte, with the first character's index in s as the
        // high four bits and the second's as the low four, so '1' then 'a' give (1 << 4) | 10 =
        // 26. An odd-length enc fails on charAt(j + 1).
        for (int j = 0; j < enc.length(); j += 2) {
            bout.write((s.indexOf(enc.charAt(j)) << 4) | s.indexOf(enc.charAt(j + 1)));
        }
        byte[] d = bout.toByteArray();
        int dl = d.length;
        int kl = key.length();
        for (int k = 0; k < dl; k++) {
            d[k] = (byte) (d[k] ^ key.charAt(k % kl));
        }
        return new String(d);
    }
}
