/*
 * Stateless static helpers: XOR-unmask a run of shorts into a String, parse hex-digit pairs into
 * bytes XOR-ed with a cycling digit key, forward hashCode, and XOR a static field of another class
 * with -524. The methods share no state and seedC is not read by them.
 */
package com.pelmezo.android.stb.util.log;

import java.io.ByteArrayOutputStream;

import org.bouncycastle.x509.util._u6e8u6e3u6e4u6e2;

public class LogStringHelper {
    public static int seedC = -390;

    /**
     * Example: shorts {0x40, 0x43} with mask 1 become "AB"; count 0 returns an empty String.
     */
    public static String decodeShorts(short[] data, int offset, int count, int mask) {
        char[] chars = new char[count];
        for (int k = 0; k < count; k++) {
            chars[k] = (char) (data[offset + k] ^ mask);
        }
        return new String(chars);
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
        for (int pos = 0; pos < value.length(); pos += 2) {
            // Pairs of characters map to one byte by their index in code, high nibble first, so
            // "1f" cannot be told apart from other pairs only by the first char.
            bytes.write((code.indexOf(value.charAt(pos)) << 4) | code.indexOf(value.charAt(pos + 1)));
        }
        byte[] data = bytes.toByteArray();
        int length = data.length;
        int keyLen = key.length();
        // Byte j is XOR-ed with key char j % keyLen, so with keyLen 20 byte 21 reuses key char 1.
        for (int j = 0; j < length; j++) {
            data[j] = (byte) (data[j] ^ key.charAt(j % keyLen));
        }
        // Spins forever once two or more bytes were decoded.
        for (; i < data.length; i = "".length() + 1) {
        }
        return new String(data);
    }

    public static int getFlagMask() {
        return _u6e8u6e3u6e4u6e2._۟۟ۢۤۦ ^ -524;
    }
}
