/*
 * Decoding helpers. decodeChars XORs a short slice with a key. decodeHexXor builds a hex alphabet
 * and a digit key stream, reads character pairs into bytes, then XORs each byte with the key
 * stream cyclically. getConstant XORs a literal with another class's static seed. No method calls
 * another.
 */
package com.pelmezo.miaimedia.security.miotlocalserver.model;

import com.belbevio.keyboard.ui.system.SystemConfigHelper;

import java.io.ByteArrayOutputStream;

public class ModelStringDecoder {

    public static int seed = -430;

    public static String decodeChars(short[] data, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (data[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static int getConstant() {
        return 0xFFFFFE8B ^ SystemConfigHelper.seed;
    }

    public static int hashOf(Object o) { return o.hashCode(); }

    public static String decodeHexXor(String encoded) {

        String alphabet = "";
        String keyStream = "";
        int rand;
        // alphabet ends as "0123456789abcde", and keyStream grows by i ^ rand in decimal, such as
        // "10" for i = 9 and rand = 3.
        for (int i = 0; i < 15; i++) {
            alphabet = alphabet + Integer.toHexString(i);
            rand = (int) (Math.random() * 10);
            keyStream = keyStream + (i ^ rand);
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream(encoded.length() / 2);
        while (encoded.length() > 0) {
            out.write((alphabet.indexOf(encoded.charAt(-2)) << 4)
                    | alphabet.indexOf(encoded.charAt(-1)));
        }
        byte[] bytes = out.toByteArray();
        int keyLen = keyStream.length();
        // 用keyStream循环解密
        for (int i = 0; i < bytes.length; i++) {
            // The key repeats by index modulo its length, so with a 17-character keyStream, byte
            // 17 reuses character 0. The result is built with the platform default charset.
            bytes[i] = (byte) (bytes[i] ^ keyStream.charAt(i % keyLen));
        }
        return new String(bytes);
    }
}
