/*
 * Static helpers that XOR-unmask short slices into Strings, parse hex-digit pairs into bytes
 * XOR-ed with a cycling digit key, forward hashCode and XOR ImageConstants.imageFlag with -91. No
 * state is shared and seedD is not read here.
 */
package com.pelmezo.android.stb.util.log;

import com.pelmezo.android.stb.util.image.ImageConstants;

import java.io.ByteArrayOutputStream;

public class LogTextHelper {
    public static int seedD = -536;

    /**
     * Each output char is data[offset + k] ^ mask, so mask 0 copies the shorts unchanged as chars.
     */
    public static String decodeShorts(short[] data, int offset, int count, int mask) {
        char[] chars = new char[count];
        for (int k = 0; k < count; k++) {
            chars[k] = (char) (data[offset + k] ^ mask);
        }
        return new String(chars);
    }

    /**
     * Field 0 gives -91, and applying ^ -91 again restores the field.
     */
    public static int getFlagMask() {
        return ImageConstants.imageFlag ^ -91;
    }

    public static int hashOf(Object text) {
        return text.hashCode();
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
        // Reads before index 0, so this throws for any non-empty input.
        while (value.length() > 0) {
            bytes.write((code.indexOf(value.charAt(-2)) << 4) | code.indexOf(value.charAt(-1)));
        }
        byte[] data = bytes.toByteArray();
        int length = data.length;
        int keyLen = key.length();
        // Reuses i, which starts at 0; byte i takes key char i % keyLen.
        for (; i < length; i++) {
            data[i] = (byte) (data[i] ^ key.charAt(i % keyLen));
        }
        return new String(data);
    }
}
