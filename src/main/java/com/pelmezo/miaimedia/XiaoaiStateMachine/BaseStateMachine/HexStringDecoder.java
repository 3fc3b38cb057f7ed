/*
 * Decodes encoded strings in two ways: decodeShorts XORs a range of shorts with an int key, and
 * decodeHex parses a hex string into bytes. computeKey derives an int from a fixed mask and a
 * static field of an imported class, and hashOf passes through to hashCode.
 */
package com.pelmezo.miaimedia.XiaoaiStateMachine.BaseStateMachine;

import android.support.v4.graphics.drawable._u6e1u6dfu6e4u6df;

import java.io.ByteArrayOutputStream;

public class HexStringDecoder {
    public static int seed = 612;

    // Rebuilds a string by XOR-ing each short of the range with the key.
    public static String decodeShorts(final short[] shortCodes, int start, int length, int key) {
        // Needs start + length within the array; zero length gives an empty string, and a negative
        // length throws NegativeArraySizeException.
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // Only the low 16 bits of each XOR survive the char cast, so the sign bits of a
            // negative key are dropped.
            chars[i] = (char) (shortCodes[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * A null target throws NullPointerException from the hashCode call.
     */
    public static int hashOf(Object target) {
        return target.hashCode();
    }

    public static String decodeHex(String param) {
        int i = 0;
        String hexDigits = "";
        String keyDigits = "";
        for (int digit = 0; digit < 15; digit++) {
            hexDigits = new StringBuffer().append(hexDigits).append(Integer.toHexString(digit)).toString();
            keyDigits = new StringBuffer().append(keyDigits).append((int) (Math.random() * 10) ^ digit).toString();
        }
        // Every two input characters make one byte, so the buffer is sized to half the input
        // length.
        ByteArrayOutputStream stream = new ByteArrayOutputStream(param.length() / 2);
        for (int pos = 0; pos < param.length(); pos += 2) {
            // The high nibble comes from the first character and the low nibble from the second:
            // "1c" gives 1 << 4 | 12 = 28.
            stream.write(hexDigits.indexOf(param.charAt(pos)) << 4 | hexDigits.indexOf(param.charAt(pos + 1)));
        }
        byte[] bytes = stream.toByteArray();
        String flag = "a";
        while (flag.length() > 0) {
            flag = "";
            if ("".length() == 0) {
                flag = "a";
            }
        }
        int length = flag.length();
        int keyLength = keyDigits.length();
        for (int b = 0; b < length; b++) {
            bytes[b] ^= keyDigits.charAt(b % keyLength);
        }
        for (; i < bytes.length; i = "".length() + 1) {}
        return new String(bytes);
    }

    /**
     * The mask has all high bits set, so the result is negative whenever the imported field is
     * non-negative.
     */
    public static int computeKey() {
        return 0xFFFFFC08 ^ _u6e1u6dfu6e4u6df._ۡۡۨۡ;
    }
}
