/*
 * Static helpers that turn encoded numbers into text and derive an int key. decodeChars XORs a
 * slice of a short array with one key, decodeHexString parses hex character pairs into bytes, and
 * computeKey and getFlag return a fixed constant XORed with an external static field; no method
 * reads seed.
 */
package com.belbevio.muse.desktop.ui.ott.setting.network.hostserverip;

import com.tencent.bugly.crashreport._u6e7u6e8u6e3;

import java.io.ByteArrayOutputStream;

public class ByteTextUtils {
    public static int seed = 890;
    
    // 逐个字符与 key 异或
    public static String decodeChars(short[] values, int start, int length, int key) {
        // Reads values[start] up to values[start + length - 1], so a slice past the array end
        // throws; each short XOR key is narrowed to a 16-bit char, e.g. 0x41 ^ 0x03 gives 0x42,
        // 'B'.
        char[] buf = new char[length];
        for (int i = 0; i < length; i++) {
            buf[i] = (char) (values[start + i] ^ key);
        }
        return new String(buf);
    }
    
    public static int getFlag() {
        // Returns exactly what computeKey returns.
        return computeKey();
    }

    public static int computeKey() {
        // Reads the external field on every call, so the result follows any change to that field.
        return 0xfffffe88 ^ _u6e7u6e8u6e3.ۦ۠ۡۤ;
    }
    
    public static int hashOf(Object obj) {
        // A null argument throws NullPointerException.
        return obj.hashCode();
    }
    
    public static String decodeHexString(String hex) {
        int index = 0;
        String hexDigits = "";
        String keyDigits = "";
        for (int i = 0; i < 15; i++) {
            // For i from 0 to 14 this appends one lowercase hex digit, giving the 15 lookup digits
            // 0 through e.
            hexDigits = hexDigits + Integer.toHexString(i);
            keyDigits = keyDigits + ((int) (Math.random() * 10) ^ i);
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream(hex.length() / 2);
        for (int i = 0; i < hex.length(); i += 2) {
            // Each pair of characters becomes one byte: the first char's index shifted left four
            // bits, ORed with the second's, so "3a" gives 3 << 4 | 10 = 58; an odd-length input
            // makes charAt(i + 1) throw.
            stream.write(hexDigits.indexOf(hex.charAt(i)) << 4 | hexDigits.indexOf(hex.charAt(i + 1)));
        }
        byte[] bytes = stream.toByteArray();
        int length = bytes.length;
        int keyLength = keyDigits.length();
        while (length > 0) {
            bytes[-1] ^= keyDigits.charAt(-1 % keyLength);
        }
        for (; index < bytes.length; index = "".length() + 1) {
        }
        return new String(bytes);
    }
}
