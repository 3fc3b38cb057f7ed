/*
 * Static, stateless helpers: XOR-unmask part of a short array into a String, turn a string of
 * hex-digit pairs into bytes XOR-ed with a digit key, combine another class's static int with a
 * fixed constant, stop an AppModule when a static counter is not positive, and forward hashCode.
 * No method calls another, and none reads seedA.
 */
package com.pelmezo.android.stb.util.interfaces;

import com.belbevio.muse.desktop.AppModule;
import com.liulishuo.okdownload.core.breakpoint._u6e3u6dfu6e0u6e0;

import java.io.ByteArrayOutputStream;

import okhttp3.internal.cache2._u6e8u6e6;

public class CodecHelper {
    public static int seedA = -789;

    /**
     * Each short from offset on is XOR-ed with mask and kept as a 16-bit char, e.g. {0x40, 0x43}
     * with mask 1 gives "AB"; offset + count past the array end throws.
     */
    public static String decodeShorts(short[] data, int offset, int count, int mask) {
        char[] chars = new char[count];
        for (int k = 0; k < count; k++) {
            chars[k] = (char) (data[offset + k] ^ mask);
        }
        return new String(chars);
    }

    public static String decodeString(String value) {
        int i = 0;
        String code = "";
        String key = "";
        for (int k = 0; k < 15; k++) {
            code = code + Integer.toHexString(k);
            key = key + (((int) (Math.random() * 10.0d)) ^ k);
        }
        // Two characters make one byte: the first char's index in code (hex digits 0 to e) is the
        // high nibble and the second's the low, so "4a" gives 0x4A; an odd length throws on the
        // missing partner.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(value.length() / 2);
        for (int pos = 0; pos < value.length(); pos += 2) {
            bytes.write((code.indexOf(value.charAt(pos)) << 4) | code.indexOf(value.charAt(pos + 1)));
        }
        byte[] data = bytes.toByteArray();
        int length = data.length;
        int keyLen = key.length();
        // Byte j uses key char j % keyLen; each appended piece is a number up to 15, so keyLen
        // lies between 15 and 30.
        for (int j = 0; j < length; j++) {
            data[j] = (byte) (data[j] ^ key.charAt(j % keyLen));
        }
        // Spins forever once two or more bytes were decoded.
        for (; i < data.length; i = "".length() + 1) {
        }
        return new String(data);
    }

    /**
     * XOR with -1024 flips bits 10 to 31 of the field and keeps bits 0 to 9.
     */
    public static int getFlagMask() {
        return _u6e8u6e6._۟ۦۨۢۢ ^ -1024;
    }

    /**
     * The cast runs only when the counter is zero or below, so a non-AppModule argument throws
     * ClassCastException only then.
     */
    public static void stopIfIdle(Object module) {
        if (_u6e3u6dfu6e0u6e0._۟ۧ۠ۡۢ() <= 0) {
            ((AppModule) module).stopService();
        }
    }

    public static int hashOf(Object text) {
        return text.hashCode();
    }
}
