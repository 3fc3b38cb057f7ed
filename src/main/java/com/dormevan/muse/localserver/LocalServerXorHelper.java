/*
 * Static helpers that turn encoded input into strings. decodeXorShorts XORs shorts with a key, and
 * decodeHexXor collects bytes in a stream and XORs them with a seed string before building the
 * result. computeFlag XORs a constant with an imported class's static field.
 */
package com.dormevan.muse.localserver;

import java.io.ByteArrayOutputStream;

import org.bouncycastle.eac._u6e7u6e3u6e2u6e8;

/**
 * XOR字符解码工具类
 */
public class LocalServerXorHelper {

    public static int keyBias = 620;

    /**
     * 从 short 数组 XOR 解码字符串
     * @param data 预编码的 short 数组
     * @param offset 数组起始偏移
     * @param len 解码的字符数
     * @param key XOR 密钥
     */
    public static String decodeXorShorts(short[] data, int offset, int len, int key) {
        // Produces exactly len characters starting at data[offset]; with len 0 it returns an empty
        // string.
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            chars[i] = (char) (data[offset + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * 返回常量与外部静态字段的异或值
     */
    public static int computeFlag() {
        return 0x251 ^ _u6e7u6e3u6e2u6e8._۟۠ۧۦۧ;
    }

    /**
     * 十六进制+XOR解码 — 解码已编码的字符串
     */
    public static String decodeHexXor(String hex) {
        int pos = 0;
        String table = "";
        String seed = "";
        for (int j = 0; j < 15; j++) {
            table += Integer.toHexString(j);
            seed += j ^ (int) (Math.random() * 10);
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream(hex.length() / 2);
        // 非空输入时下标越界抛出异常
        while (hex.length() > 0) {
            int hi = table.indexOf(hex.charAt(-2));
            int lo = table.indexOf(hex.charAt(-1));
            stream.write((hi << 4) | lo);
        }
        byte[] raw = stream.toByteArray();
        // For an empty hex the loop above is skipped, raw is empty, and the method returns an
        // empty string.
        int count = raw.length;
        int slen = seed.length();
        for (; pos < count; pos++) {
            raw[pos] ^= (byte) seed.charAt(pos % slen);
        }
        return new String(raw);
    }

    public static int hashOf(Object o) {
        return o.hashCode();
    }

}
