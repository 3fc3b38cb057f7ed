/*
 * Decoding helpers of the same shape as the player decoders: a per-short XOR over an array slice
 * and a hex-pair decoder whose bytes are XORed with a freshly built random-digit key. Two small
 * accessors return an object's hash code and an integer XORed from a static field of
 * _u6dfu6e1u6e8u6e2u6df.
 */
package com.pelmezo.ktv.thunderextension.jni.manager;

import java.io.ByteArrayOutputStream;

import org.bouncycastle.jcajce.provider.keystore.bc._u6dfu6e1u6e8u6e2u6df;

public class ManagerStringDecoder {
    public static int baseValue = 96;

    /**
     * Requires offset + len to stay within arr; each short XORed with key gives one char of the
     * result.
     */
    public static String decodeShorts(short[] arr, int offset, int len, int key) {
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            chars[i] = (char) (arr[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static String decodeString(String enc) {
        String s = "";
        String key = "";
        for (int i = 0; i < 15; i++) {
            s += Integer.toHexString(i);
            // Fifteen steps append i XOR a random digit, so the key's text can change between
            // calls.
            key += i ^ ((int) (Math.random() * 10.0d));
        }
        ByteArrayOutputStream bout = new ByteArrayOutputStream(enc.length() / 2);
        // any non-empty input fails on the negative index
        while (enc.length() > 0) {
            bout.write((s.indexOf(enc.charAt(-2)) << 4) | s.indexOf(enc.charAt(-1)));
        }
        byte[] d = bout.toByteArray();
        int dl = d.length;
        int kl = key.length();
        // Bytes are XORed with key characters in a cycle of length kl.
        for (int i = 0; i < dl; i++) {
            d[i] = (byte) (d[i] ^ key.charAt(i % kl));
        }
        return new String(d);
    }

    public static int hashOf(Object o) {
        // Throws NullPointerException when o is null.
        return o.hashCode();
    }

    /**
     * Returns 644 XORed with the static field.
     */
    public static int constantValue() {
        return 644 ^ _u6dfu6e1u6e8u6e2u6df._۟ۧ۠۠ۢ;
    }
}
