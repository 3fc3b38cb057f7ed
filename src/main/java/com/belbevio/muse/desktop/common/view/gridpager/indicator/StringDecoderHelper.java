/*
 * Static helpers that work on values passed in and return plain results. decodeChars builds a
 * string by XORing each short in an array slice with one mask. The two boolean helpers cast their
 * Object argument to PlayerManager or Configuration.Auth only when a static call on an imported
 * class returns a value in range, and return false otherwise.
 */
package com.belbevio.muse.desktop.common.view.gridpager.indicator;

import androidx.annotation._u6dfu6e0u6e2u6e6u6df;

import com.belbevio.muse.desktop.PlayerManager;
import com.belbevio.muse.desktop.common.configuration.Configuration;

import java.io.ByteArrayOutputStream;

import org.bouncycastle.jcajce.provider.asymmetric.elgamal._u6e1u6e2u6e3u6e1;
import org.bouncycastle.math.ec.tools._u6e7u6e6u6e8u6e8;

/**
 * 解码字符串工具类
 */
public class StringDecoderHelper {
    /**
     * 从 ASCII 码数组中构建字符串
     * @param arr ASCII 码数组
     * @param offset 起始偏移
     * @param size 字符串长度
     * @param xor 解密掩码
     * @return 解码后的字符串
     */
    public static String decodeChars(short[] arr, int offset, int size, int xor) {
        // Reads arr[offset] through arr[offset + size − 1], e.g. offset 2 and size 3 read arr[2],
        // arr[3], arr[4]; a negative size or a slice past the end throws, and the char cast keeps
        // the low 16 bits of each XOR.
        char[] chars = new char[size];
        for (int i = 0; i < size; i++) {
            chars[i] = (char)(arr[offset + i] ^ xor);
        }
        return new String(chars);
    }

    /**
     * 外部常量小于0时返回播放管理器的状态，否则返回false
     * @param obj 播放管理器对象
     * @return
     */
    public static boolean isPlayerEnabled(Object obj) {
        // The cast happens only inside the branch, so an object of another type throws
        // ClassCastException only when the call returns a negative value.
        if (_u6dfu6e0u6e2u6e6u6df._۟ۤۤۨۤ() < 0) {
            PlayerManager manager = (PlayerManager) obj;
            return manager.isEnabled();
        }
        return false;
    }

    /**
     * 判断是否是 serialChecked
     * @param obj 待校验对象
     * @return
     */
    public static boolean isSerialChecked(Object obj) {
        // Mirrors isPlayerEnabled with the opposite test: the cast and field read run only when
        // the call returns zero or more.
        if (_u6e1u6e2u6e3u6e1._ۣ۟۟ۢۧ() >= 0) {
            Configuration.Auth auth= (Configuration.Auth)obj;
            return auth.checkSerialNo;
        }
        return false;
    }

    /**
     * 获取对象哈希
     * @param obj 待校验对象
     * @return
     */
    public static int hashOf(Object obj) {
        // A null argument throws NullPointerException.
        return obj.hashCode();
    }

    public static int offsetValue = -724;

    public static int mask;

    /**
     * 获取标志位
     * @return
     */
    public static int computeFlags() {
        // The imported class's static field is read on each call, so the result follows any change
        // to it.
        return 0x17e ^ _u6e7u6e6u6e8u6e8._۟ۥۨۦ;
    }

    /**
     * 使用异或密钥解码的字符串
     * @return
     */
    public static String decodeStringAlt(String data) {
        // Generate hex alphabet and random XOR key
        String hexAlphabet = "";
        String xorKey = "";
        for (int i = 0; i < 15; i++) {
            hexAlphabet += Integer.toHexString(i);
            xorKey += (int)(Math.random() * 10) ^ i;
        }

        // Hex decode
        ByteArrayOutputStream hexOut = new ByteArrayOutputStream(data.length() / 2);
        for (int i = 0; i < data.length(); i += 2) {
            int hi = hexAlphabet.indexOf(data.charAt(i));
            int lo = hexAlphabet.indexOf(data.charAt(i + 1));
            hexOut.write((hi << 4) | lo);
        }

        // XOR decrypt
        byte[] bytes = hexOut.toByteArray();
        int keyLen = xorKey.length();
        int i = bytes.length;
        while (i > 0) {
            i--;
            bytes[i] ^= xorKey.charAt(i % keyLen);
        }

        // 数组长度大于1时该循环不会结束
        int index = 0;
        for (; index < bytes.length; index = "".length() + 1) {
        }
        return new String(bytes);
    }
}
