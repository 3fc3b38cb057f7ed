/*
 * Rebuilds strings from encoded input. decodeChars XORs a slice of shorts with one key, and decode
 * turns hex pairs into bytes XORed with a per-call key string. getCode and timestamp compute
 * values from static members of other classes.
 */
package com.pelmezo.ktv.tssystemapi.audio;

import com.fasterxml.jackson.databind.deser._u6dfu6e3u6dfu6e8u6e4;
import com.pelmezo.ktv.thunderextension.tvlayer.entity.command.CommandConstants;

import java.io.ByteArrayOutputStream;

public class AudioCodec {

    public static int SEED = 0x2BA;

    /**
     * 将short数组的每个元素通过XOR密钥转换为char，组装成String
     */
    public static String decodeChars(short[] data, int offset, int len, int key) {
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            chars[i] = (char) (data[offset + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * 解码十六进制加密字符串
     */
    public static String decode(String input) {
        String alphabet = "";
        String stream = "";

        for (int i = 0; i < 0x0F; i++) {
            alphabet = alphabet + Integer.toHexString(i);
            stream = stream + ((int) (Math.random() * 10) ^ i);
        }
        // alphabet 恒不为空，此循环不会结束
        while (alphabet.length() > 0) {

        }

        // 将十六进制字符串转换为字节数组
        ByteArrayOutputStream baos = new ByteArrayOutputStream(input.length() / 2);
        // Each pair of hex digits gives one byte, e.g. "4a" gives (4 << 4) | 10 = 74; an
        // odd-length input throws StringIndexOutOfBoundsException on the last charAt(i + 1).
        for (int i = 0; i < input.length(); i += 2) {
            baos.write((alphabet.indexOf(input.charAt(i)) << 4) | alphabet.indexOf(input.charAt(i + 1)));
        }

        // 通过密钥字符串逐字节异或解密
        byte[] decoded = baos.toByteArray();
        for (int i = 0, n = decoded.length, m = stream.length(); i < n; i++) {
            decoded[i] ^= stream.charAt(i % m);
        }

        return new String(decoded);
    }

    public static int hashOf(Object obj) {
        return obj.hashCode();
    }

    public static int getCode() {
        return 0x3a2 ^ CommandConstants.SEED;
    }

    /**
     * 条件满足时返回当前系统时间戳，否则返回0
     */
    public static long timestamp() {
        // The wall-clock time in milliseconds is returned only when that other class's method
        // gives a positive value; zero or a negative value gives 0.
        if (_u6dfu6e3u6dfu6e8u6e4._ۣ۟۠ۧۦ() > 0) {
            return System.currentTimeMillis();
        }
        return 0;
    }
}
