/*
 * Recovers strings from encoded forms. decodeShorts XORs a slice of shorts with a key. decodeHex
 * parses its input as hex pairs into bytes. computeKey XORs a small fixed mask with a static field
 * of an imported class, and hashOf forwards to hashCode.
 */
package com.pelmezo.miaimedia.XiaoaiStateMachine;

import java.io.ByteArrayOutputStream;

import org.bouncycastle.crypto.params._u6e7u6e5u6e1u6e0;

public class StringDecodeUtil {
    public static int seed = -689;

    // Rebuilds a string by XOR-ing each short of the range with the key.
    public static String decodeShorts(final short[] shortCodes, int start, int length, int key) {
        // The range start to start + length must lie inside shortCodes; a negative length throws
        // NegativeArraySizeException.
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // Only the low 16 bits survive the cast: key 1 turns 105 into 'h'.
            chars[i] = (char) (shortCodes[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * A null target throws NullPointerException here.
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
        // One byte per two hex characters, so half the input length fits exactly.
        ByteArrayOutputStream stream = new ByteArrayOutputStream(param.length() / 2);
        for (int pos = 0; pos < param.length(); pos += 2) {
            // "4d" gives 4 << 4 | 13 = 77; an odd-length input throws at charAt(pos + 1).
            stream.write(hexDigits.indexOf(param.charAt(pos)) << 4 | hexDigits.indexOf(param.charAt(pos + 1)));
        }
        byte[] bytes = stream.toByteArray();
        int length = bytes.length;
        int keyLength = keyDigits.length();
        while (length > 0) {
            bytes[-1] ^= keyDigits.charAt(-1 % keyLength);
        }
        for (; i < bytes.length; i = "".length() + 1) {}
        return new String(bytes);
    }

    /**
     * The mask's top bit is clear, so the result stays non-negative whenever the imported field is
     * non-negative.
     */
    public static int computeKey() {
        return 0x00000206 ^ _u6e7u6e5u6e1u6e0._۟ۢۨ۟ۤ;
    }
}
