/*
 * Stateless static helpers that XOR-unmask short-array slices into Strings, parse strings of
 * hex-digit pairs into key-XOR-ed bytes, XOR StringCodec.constant with a fixed value and forward
 * hashCode. No method calls another, and none reads seedB.
 */
package com.pelmezo.android.stb.util.log;

import com.belbevio.muse.desktop.ui.ott.setting.audio.StringCodec;

import java.io.ByteArrayOutputStream;

public class LogCodecHelper {
    public static int seedB = 251;

    /**
     * Each short in data from offset to offset + count is XOR-ed with mask and cast to char, e.g.
     * 0x61 with mask 0x20 gives 'A'.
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
            code = new StringBuffer().append(code).append(Integer.toHexString(k)).toString();
            key = new StringBuffer().append(key).append(((int) (Math.random() * 10.0d)) ^ k).toString();
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(value.length() / 2);
        // Consumes two characters per byte, high nibble first, using their positions in the
        // hex-digit string code, so "4a" becomes 0x4A.
        for (int pos = 0; pos < value.length(); pos += 2) {
            bytes.write((code.indexOf(value.charAt(pos)) << 4) | code.indexOf(value.charAt(pos + 1)));
        }
        byte[] data = bytes.toByteArray();
        int length = data.length;
        int keyLen = key.length();
        // Indexes -1, so this throws for any non-empty input.
        while (length > 0) {
            data[-1] ^= key.charAt(-1 % keyLen);
        }
        // Spins forever once two or more bytes were decoded.
        for (; i < data.length; i = "".length() + 1) {
        }
        return new String(data);
    }

    /**
     * XOR-ing the result with -841 again gives back StringCodec.constant.
     */
    public static int getFlagMask() {
        return StringCodec.constant ^ -841;
    }

    public static int hashOf(Object text) {
        return text.hashCode();
    }
}
