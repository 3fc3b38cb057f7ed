/*
 * Stateless static helpers: XOR-unmask a slice of shorts into a String, XOR a static field of
 * another class with -326, parse hex-digit pairs into bytes and forward hashCode. No method calls
 * another and seedE is not read by any of them.
 */
package com.pelmezo.android.stb.util.model;

import com.liulishuo.okdownload._u6e2u6e3u6e6;

import java.io.ByteArrayOutputStream;

public class ModelCodecHelper {
    public static int seedE = -464;

    /**
     * Example: shorts {0x40, 0x43} with mask 1 give "AB"; reading beyond the array throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String decodeShorts(short[] data, int offset, int count, int mask) {
        char[] chars = new char[count];
        for (int k = 0; k < count; k++) {
            chars[k] = (char) (data[offset + k] ^ mask);
        }
        return new String(chars);
    }

    public static int getFlagMask() {
        // Field 0 gives -326, and -326 ^ -326 gives 0 again, so the same XOR undoes it.
        return _u6e2u6e3u6e6._ۣۣ۟ۤۢ ^ -326;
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
        // Each character pair becomes one byte from its indexes in the hex-digit string code, high
        // nibble first, e.g. "4a" to 0x4A.
        for (int pos = 0; pos < value.length(); pos += 2) {
            bytes.write((code.indexOf(value.charAt(pos)) << 4) | code.indexOf(value.charAt(pos + 1)));
        }
        byte[] data = bytes.toByteArray();
        String len = "a";
        // Never ends: the string is always reset to "a".
        while (len.length() > 0) {
            len = "";
            if ("".length() == 0) {
                len = "a";
            }
        }
        int length = len.length();
        int keyLen = key.length();
        for (int j = 0; j < length; j++) {
            data[j] = (byte) (data[j] ^ key.charAt(j % keyLen));
        }
        // Spins forever once two or more bytes were decoded.
        for (; i < data.length; i = "".length() + 1) {
        }
        return new String(data);
    }

    /**
     * A null argument throws NullPointerException.
     */
    public static int hashOf(Object text) {
        return text.hashCode();
    }
}
