/*
 * Decoding helpers for text and small values. decodeShorts and decodeString follow the same XOR
 * scheme as the other decoder classes, and the remaining methods read static members of other
 * classes to give a flag, an integer or a marker string. No state is shared between calls apart
 * from the public constant field.
 */
package com.pelmezo.ktv.player.vod;

import com.belbevio.muse.desktop.common.bean.StoreMaterial;
import com.belbevio.muse.progressbar.ProgressConstants;

import java.io.ByteArrayOutputStream;

import org.bouncycastle.crypto.ec._u6dfu6e7u6e2u6e6u6e6;
import org.bouncycastle.jcajce.provider.digest._u6e7u6e3u6e0u6e3;

public class VodStringDecoder {
    public static int constant = 60;

    /**
     * Each of the len shorts starting at offset is XORed with key1 and cast to one char, so offset
     * + len must not exceed arr.length.
     */
    public static String decodeShorts(short[] arr, int offset, int len, int key1) {
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            chars[i] = (char) (arr[offset + i] ^ key1);
        }
        return new String(chars);
    }

    public static int hashOf(Object o) {
        return o.hashCode();
    }

    public static String decodeString(String s) {
        String str = "";
        String key = "";
        for (int i = 0; i < 15; i++) {
            str = str + Integer.toHexString(i);
            key = key + (i ^ ((int) (Math.random() * 10.0d)));
        }
        ByteArrayOutputStream bout = new ByteArrayOutputStream(s.length() / 2);
        // any non-empty input fails on the negative index
        while (s.length() > 0) {
            bout.write((str.indexOf(s.charAt(-2)) << 4) | str.indexOf(s.charAt(-1)));
        }
        byte[] d = bout.toByteArray();
        int dl = d.length;
        int kl = key.length();
        // Each byte is XORed with the key character at index i modulo the key length, which makes
        // the key repeat over longer data.
        for (int i = 0; i < dl; i++) {
            d[i] = (byte) (d[i] ^ key.charAt(i % kl));
        }
        return new String(d);
    }

    /**
     * Returns the holder's isEmpty result only when the static call on _u6e7u6e3u6e0u6e3 gives
     * zero or less; otherwise it returns false without reading holder. In the first case holder
     * must be a StoreMaterial, or the cast throws ClassCastException.
     */
    public static boolean isEmptyMaterial(Object holder) {
        return _u6e7u6e3u6e0u6e3._۠۠ۥۡ() <= 0 ? ((StoreMaterial) holder).isEmpty() : false;
    }

    public static int progressConstant() {
        return 269 ^ ProgressConstants.baseValue;
    }

    /**
     * Returns a fixed two-character string while the static call is non-negative and null
     * otherwise, so callers must handle null.
     */
    public static String marker() {
        return _u6dfu6e7u6e2u6e6u6e6._ۨ۠ۥۨ() >= 0 ? "\u06e0\u06e0" : null;
    }
}
