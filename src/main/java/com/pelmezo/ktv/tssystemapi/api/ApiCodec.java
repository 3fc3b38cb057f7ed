/*
 * Rebuilds strings from encoded input. decodeChars XORs each short in a slice with one key, while
 * decode reads hex digit pairs into bytes and XORs them with a key string built fresh on each
 * call. getCode and hashOf return plain ints.
 */
package com.pelmezo.ktv.tssystemapi.api;

import java.io.ByteArrayOutputStream;

import org.bouncycastle.i18n._u6dfu6e4u6e6u6e2u6e5;

/**
 * 字符串解码器
 */
public class ApiCodec {

    public static int SEED = 0x14B;

    /**
     * 将short数组的每个元素通过XOR密钥转换为char，组装成String
     */
    public static String decodeChars(short[] data, int offset, int len, int key) {
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            // Casting to char keeps the low 16 bits, so 0x61 ^ 0x01 gives '`' (0x60); offset + len
            // past the array end throws ArrayIndexOutOfBoundsException.
            chars[i] = (char) (data[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static int hashOf(Object obj) {
        return obj.hashCode();
    }

    public static int getCode() {
        return 0xfffffce2 ^ _u6dfu6e4u6e6u6e2u6e5._ۣۣ۟ۡۤ;
    }

    /**
     * 解码十六进制加密字符串
     */
    public static String decode(String input) {
        String alphabet = "";
        String stream = "";

        // Fifteen passes give the alphabet "0123456789abcde"; each key piece is a random 0–9 XORed
        // with i, so i = 10 with 5 yields "15" and the key length varies between calls.
        for (int i = 0; i < 15; i++) {
            alphabet = alphabet + Integer.toHexString(i);
            stream = stream + ((int) (Math.random() * 10) ^ i);
        }
        // alphabet 恒不为空，此循环不会结束
        while (alphabet.length() > 0) {

        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream(input.length() / 2);
        for (int i = 0; i < input.length(); i += 2) {
            baos.write((alphabet.indexOf(input.charAt(i)) << 4) | alphabet.indexOf(input.charAt(i + 1)));
        }

        byte[] decoded = baos.toByteArray();
        for (int i = 0, n = decoded.length, m = stream.length(); i < n; i++) {
            decoded[i] ^= stream.charAt(i % m);
        }

        return new String(decoded);
    }
}
