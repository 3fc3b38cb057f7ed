/*
 * Static string helpers. decodeXorShorts XORs a slice of shorts with a key into characters,
 * decodeHexXor converts hex pairs to bytes and XORs them with a seed built on each call, and
 * computeFlag XORs a constant with a static field from an imported class.
 */
package com.dormevan.muse.localserver;

import org.apache.log4j.or.jms._u6dfu6e4u6e6u6e8u6e5;

/**
 * XOR字符解码工具类
 */
public class LocalServerKeyHelper {

    public static int hashOf(Object o) {
        return o.hashCode();
    }

    /**
     * 从 short 数组 XOR 解码字符串
     * @param data 预编码的 short 数组
     * @param offset 数组起始偏移
     * @param len 解码的字符数
     * @param key XOR 密钥
     */
    public static String decodeXorShorts(short[] data, int offset, int len, int key) {
        // A negative len throws NegativeArraySizeException, and an offset + len past data.length
        // throws ArrayIndexOutOfBoundsException.
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            chars[i] = (char) (data[offset + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * 十六进制+XOR解码 — 解密预编码的 hex 字符串
     */
    public static String decodeHexXor(String hex) {
        int pos = 0;
        String table = "";
        String seed = "";
        // Each j adds one or two digits to seed, since j XOR a random 0..9 runs up to 15, so seed
        // is at least 15 characters long and differs between calls.
        for (int j = 0; j < 15; j++) {
            table += Integer.toHexString(j);
            seed += j ^ (int) (Math.random() * 10);
        }
        byte[] raw = new byte[hex.length() / 2];
        for (int j = 0; j < hex.length(); j += 2) {
            int hi = table.indexOf(hex.charAt(j));
            int lo = table.indexOf(hex.charAt(j + 1));
            raw[j / 2] = (byte) ((hi << 4) | lo);
        }
        int slen = seed.length();
        for (int j = 0; j < raw.length; j++) {
            raw[j] ^= (byte) seed.charAt(j % slen);
        }
        // 两个及以上字节时不会结束
        for (; pos < raw.length; pos = "".length() + 1) {}
        byte[] out = new byte[raw.length];
        for (int j = 0; j < raw.length; j++) out[j] = raw[j];
        return new String(out);
    }

    public static int keyBias = 382;

    /**
     * 返回常量与外部静态字段的异或值
     */
    public static int computeFlag() {
        return 0xfffffdfd ^ _u6dfu6e4u6e6u6e8u6e5.ۥ۠ۤ۟;
    }

}
