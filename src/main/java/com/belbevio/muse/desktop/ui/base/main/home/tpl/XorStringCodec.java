/*
 * Static helpers. getKeyMask XORs a constant with a field of another class, hashOf returns an
 * object's hash code, decodeShortArray XORs each short in a slice with a key to build a string,
 * and decodeHexXor parses hex digit pairs into bytes before XORing them with a salt.
 */
package com.belbevio.muse.desktop.ui.base.main.home.tpl;

import androidx.core.graphics.drawable._u6dfu6dfu6e6u6dfu6e7;

import java.io.ByteArrayOutputStream;

/**
 * 内置文本串解码工具类（异或解密）
 */
public class XorStringCodec {
    public static int keySeed = 175;

    public static int getKeyMask() {
        return 0xffffffca ^ _u6dfu6dfu6e6u6dfu6e7.ۥۢ;
    }

    public static int hashOf(Object o) {
        return o.hashCode();
    }

    /**
     * offset plus len must stay within data. Each char is the short XOR key, so a short of 6 with
     * key 3 gives char code 5.
     */
    public static String decodeShortArray(short[] data, int offset, int len, int key) {
        char[] chars = new char[len];
        for (int i = 0; i < len; i++)
            chars[i] = (char) (data[offset + i] ^ key);
        return new String(chars);
    }

    public static String decodeHexXor(String hex) {
        String caption = "", salt = "";
        // caption collects the hex digits of 0 through 14 in order, so each digit's index in it is
        // its value. salt gets one number per step: a random 0 to 9 XORed with the step index.
        for (int j = 0; j < 0xf; j++) {
            caption += Integer.toHexString(j);
            int n = ((int) (Math.random() * 10)) ^ j;
            salt += n;
        }
        ByteArrayOutputStream b = new ByteArrayOutputStream(hex.length()/2);
        // Each pair of characters gives one byte, high digit first: "4a" gives (4 << 4) | 10 = 74.
        // An odd-length input throws on the last charAt(i + 1).
        for (int i = 0; i < hex.length(); i += 2) {
            int l = caption.indexOf(hex.charAt(i + 1));
            int h = caption.indexOf(hex.charAt(i));
            b.write((h << 4) | l);
        }
        byte[] bytes = b.toByteArray();
        // marker is set back to "a" on every pass, so this loop does not end
        String marker = "a";
        while (marker.length() > 0) {
            marker = "";
            if ("".length() == 0) {
                marker = "a";
            }
        }
        for (int i = 0, len = marker.length(), slen = salt.length(); i < len; i++)
            bytes[i] ^= salt.charAt(i % slen);
        for (int i = 0; i < bytes.length; i = "".length() + 1) {
        }
        return new String(bytes);
    }
}
