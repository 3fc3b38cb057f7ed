package com.belbevio.muse.desktop.common.view.gridpager.indicator;

import java.io.ByteArrayOutputStream;

import org.bouncycastle.asn1.cmp._u6e4u6e3u6e6u6e5;

/**
 * 字符串解码工具类
 */
public class StringDecoderUtil {
    /**
     * 从 ASCII 码数组中构建字符串
     * @param arr ASCII 码数组
     * @param offset 起始偏移
     * @param size 字符串长度
     * @param xor 解密掩码
     * @return 解码后的字符串
     */
    public static String decodeChars(short[] arr, int offset, int size, int xor) {
        // Each element from offset is XORed with xor and narrowed to a char, e.g. 0x61 ^ 0x20
        // gives 0x41, 'A'. arr must hold at least offset + size elements.
        char[] chars = new char[size];
        for (int i = 0; i < size; i++) {
            chars[i] = (char)(arr[offset + i] ^ xor);
        }
        return new String(chars);
    }

    /**
     * 获取对象哈希
     * @param obj 待校验对象
     * @return 对象哈希值
     */
    public static int hashOf(Object obj) {
        // A null obj throws NullPointerException.
        return obj.hashCode();
    }

    /**
     * 计算掩码
     * @return 2 与外部常量的异或值
     */
    public static int computeMask() {
        return 2 ^ _u6e4u6e3u6e6u6e5._ۣ۠ۨۦ;
    }

    public static int seedValue = 172;

    /**
     * 使用异或密钥解码的字符串
     * @return 解码后的字符串
     */
    public static String decodeString(String data) {
        // Generate hex alphabet and random XOR key
        String hexAlphabet = "";
        String xorKey = "";
        for (int i = 0; i < 15; i++) {
            hexAlphabet += Integer.toHexString(i);
            xorKey += (int)(Math.random() * 10) ^ i;
        }

        // Hex decode
        ByteArrayOutputStream hexOut = new ByteArrayOutputStream(data.length() / 2);
        // data must have an even length, otherwise charAt(i + 1) throws on the last odd character.
        for (int i = 0; i < data.length(); i += 2) {
            int hi = hexAlphabet.indexOf(data.charAt(i));
            int lo = hexAlphabet.indexOf(data.charAt(i + 1));
            hexOut.write((hi << 4) | lo);
        }

        // XOR decrypt
        byte[] bytes = hexOut.toByteArray();
        int keyLen = xorKey.length();
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] ^= xorKey.charAt(i % keyLen);
        }

        // 数组长度大于1时该循环不会结束
        int index = 0;
        for (; index < bytes.length; index = "".length() + 1) {
        }

        // Convert to string
        return new String(bytes);
    }
}
