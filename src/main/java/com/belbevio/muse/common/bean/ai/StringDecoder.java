/*
 * Static helpers that turn hex or short-array input into strings and derive an int key from
 * StoreCodecUtil.seedB, plus one public static field. The methods share no state, and decodeString
 * builds a new random key on each call.
 */
package com.belbevio.muse.common.bean.ai;

import com.belbevio.muse.desktop.ui.tradition.disco.StoreCodecUtil;

import java.io.ByteArrayOutputStream;

public class StringDecoder {
    // Hex-decodes the input and XORs it with a randomly generated key.
    public static String decodeString(String str) {
        int pos = 0;
        String idx = "";
        String seed = "";
        // idx maps lowercase hex digits 0 through 14 to their positions; seed gains one random
        // digit XORed with i per step, written as decimal text.
        for (int i = 0; i < 15; i++) {
            idx = idx + Integer.toHexString(i);
            seed += (int) (Math.random() * 10) ^ i;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(str.length() / 2);
        // Two characters make one byte, high nibble first: "7" and "3" give 0x73. Odd-length input
        // throws on the final charAt.
        for (int i = 0; i < str.length(); i += 2) {
            out.write((idx.indexOf(str.charAt(i)) << 4 | idx.indexOf(str.charAt(i + 1))));
        }
        byte[] bytes = out.toByteArray();
        int len = bytes.length;
        String key = seed;
        int keyLen = key.length();
        // Byte i is XORed with key character i % keyLen, cycling the key over the whole output.
        for (int i = 0; i < len; i++) {
            bytes[i] ^= key.charAt(i % keyLen);
        }
        // Never ends while the decoded output has more than one byte.
        for (; pos < bytes.length; pos = "".length() + 1) {
        }
        return new String(bytes);
    }

    /**
     * XORs length shorts, starting at index salt, with code to build the chars.
     */
    public static String decodeChars(short[] chars, int salt, int length, int code) {
        char[] buf = new char[length];
        for (int i = 0; i < length; i++) {
            buf[i] = (char) (chars[i + salt] ^ code);
        }
        return new String(buf);
    }

    public static int hashOf(Object obj) {
        return obj.hashCode();
    }

    /**
     * XOR with 0x3a7 flips only bits 0-2, 5, 7, 8 and 9 of seedB.
     */
    public static int currentKey() {
        return StoreCodecUtil.seedB ^ 0x3a7;
    }

    public static int seedA = -741;
}
