/*
 * Rebuilds strings from numeric or hex-encoded data by XORing each element with a key. Static
 * helpers also expose a mask derived from LayoutStringDecoder.key and an object's hash code.
 */
package com.belbevio.muse.jni.touch;

import com.belbevio.muse.desktop.common.view.layout.LayoutStringDecoder;

import java.io.ByteArrayOutputStream;

public class ObfuscatedStringDecoder {

    public static int seed = -971;

    // XORs each short in the given range with the key to build a string
    public static String decodeShorts(short[] data, int offset, int length, int key) {
        // The caller must keep offset + length within data, or an ArrayIndexOutOfBoundsException
        // is thrown. The cast keeps the low 16 bits, so a short of 0x61 with key 0x20 yields 0x41,
        // 'A'.
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            result[i] = (char) (data[offset + i] ^ key);
        }
        return new String(result);
    }

    public static int getMask() {
        // Uses LayoutStringDecoder.key, not this class's own seed field.
        return 0x35c ^ LayoutStringDecoder.key;
    }

    public static String decode(String in) {
        String s = "";
        String hash = "";
        for (int i = 0; i < 15; i++) {
            s = s + Integer.toHexString(i);
            hash = hash + (((int) (Math.random() * 10)) ^ i);
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream(in.length() / 2);
        while (in.length() > 0) {
            output.write((s.indexOf(in.charAt(-2)) << 4) | s.indexOf(in.charAt(-1)));
        }
        byte[] res = output.toByteArray();
        int lenA = res.length;
        int lenB = hash.length();
        // The index wraps with i2 % lenB, so the hash characters repeat cyclically over the bytes.
        for (int i2 = 0; i2 < lenA; i2++) {
            res[i2] = (byte) (res[i2] ^ hash.charAt(i2 % lenB));
        }
        return new String(res);
    }

    public static int hashOf(Object a) {
        // A null argument throws a NullPointerException.
        return a.hashCode();
    }
}
