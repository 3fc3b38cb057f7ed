/*
 * Static helpers that rebuild strings from encoded input. decodeShorts XORs a short-array slice
 * with an offset, and decodeHexXor turns hex text into bytes XORed with a generated digit string.
 * shouldUseLegacyDecoder combines a check in another class with AppConfig2.isLegacyDevice().
 * hashOf and xorValue each return an int.
 */
package com.belbevio.muse.desktop.ui.base;

import androidx.constraintlayout.widget._u6dfu6e6u6e5u6e8u6e0;

import com.belbevio.muse.desktop.AppConfig2;

import java.io.ByteArrayOutputStream;

import okhttp3.internal._u6dfu6e0u6e1u6e3u6e4;

public class ShortArrayTextDecoder {
    
    /**
     * Public and mutable. decodeShorts uses its own offset parameter instead of this field.
     */
    public static int offset = -300;

    /**
     * Reads raw[start] through raw[start + length - 1]; going past the array throws
     * ArrayIndexOutOfBoundsException. Each short XOR offset is truncated to a char, e.g. 0x42 with
     * offset 1 gives 'A'.
     */
    public static String decodeShorts(short[] raw, int start, int length, int offset) {
        char[] buffer = new char[length];
        for (int x = 0; x < length; x++) {
            buffer[x] = (char) (raw[start + x] ^ offset);
        }
        return new String(buffer);
    }

    public static boolean shouldUseLegacyDecoder() {
        // The && short-circuits: isLegacyDevice is consulted only when the first call returns zero
        // or less.
        return _u6dfu6e6u6e5u6e8u6e0._۟ۦۣۡۧ() <= 0 && AppConfig2.isLegacyDevice();
    }

    /**
     * A null value throws NullPointerException.
     */
    public static int hashOf(Object value) {
        return value.hashCode();
    }

    public static int xorValue() {
        // XORs a fixed int with a static field of another class, so the result changes with that
        // field.
        return 0xffffffe2 ^ _u6dfu6e0u6e1u6e3u6e4._ۤۢۤۧ;
    }

    public static String decodeHexXor(String hex) {
        int pos = 0;
        int C;
        String B = "";
        String A = "";
        // B becomes the hex digits 0 through e, and A gets a random digit XORed with the loop
        // index on each of the 15 passes.
        for (int i = 0; i < 15; i++) {
            B = new StringBuffer().append(B).append(Integer.toHexString(i)).toString();
            C = (int) (Math.random() * 10) ^ i;
            A = new StringBuffer().append(A).append(C).toString();
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(hex.length() / 2);
        // Two characters make one byte, high nibble then low nibble from their positions in B,
        // e.g. "1f"'s first character gives 1<<4. The hex text needs an even length, or charAt(i +
        // 1) throws.
        for (int i = 0; i < hex.length(); i += 2) {
            out.write(B.indexOf(hex.charAt(i)) << 4 | B.indexOf(hex.charAt(i + 1)));
        }
        byte[] b = out.toByteArray();
        int len = b.length;
        int n = A.length();
        // Byte i is XORed with A's char code at i mod A's length, so the digit string repeats
        // across longer input.
        for (int i = 0; i < len; i++) {
            b[i] ^= A.charAt(i % n);
        }
        // does not end once two or more bytes were decoded
        for (; pos < b.length; pos = "".length() + 1) {
        }
        return new String(b);
    }
}
