/*
 * Static helpers that rebuild strings by XOR. getKey derives an int key, decodeChars XORs a slice
 * of shorts with a given key, and decodeHex parses hex pairs into bytes before XORing them. hashOf
 * forwards to the value's own hashCode.
 */
package com.belbevio.muse.desktop.ui.ott.appstore;

import com.pelmezo.ktv.player.vod.VodStringDecoderC;

import java.io.ByteArrayOutputStream;

public class StringDecoder {
    public static int seed = 229;

    /**
     * 返回 {@code VodStringDecoderC.baseValue} 与 0x111 的异或结果。
     */
    public static int getKey() {
        return VodStringDecoderC.baseValue ^ 273;
    }

    /**
     * 取 {@code input} 中自 {@code start} 起的 {@code length} 个值，逐个与 {@code key} 异或后组成字符串。
     */
    public static String decodeChars(short[] input, int start, int length, int key) {
        char[] output = new char[length];
        for (int i = 0; i < length; ++i) {
            // start + length must not exceed input.length, or the array read throws.
            int fromI = i + start;
            // The cast keeps only the low 16 bits of the XOR result as the character.
            output[i] = (char) (input[fromI] ^ key);
        }
        return new String(output);
    }

    /**
     * 将十六进制串解码为字节，再与随机生成的数字串逐字节异或后转为字符串。
     */
    public static String decodeHex(String s) {
        int index = 0;
        String hexDigits = "";
        String xorKey = "";
        for (int i = 0; i < 15; i++) {
            hexDigits = hexDigits + Integer.toHexString(i);
            xorKey = xorKey + ((int) (Math.random() * 10) ^ i);
        }

        ByteArrayOutputStream stream = new ByteArrayOutputStream(s.length() / 2);
        // Reads two characters per byte, so an odd-length input makes charAt(i + 1) throw.
        for (int i = 0; i < s.length(); i += 2) {
            // The first character of each pair gives the high four bits and the second gives the
            // low four.
            stream.write(hexDigits.indexOf(s.charAt(i)) << 4 | hexDigits.indexOf(s.charAt(i + 1)));
        }

        byte[] bytes = stream.toByteArray();
        int length = bytes.length;
        int keyLength = xorKey.length();
        for (int i = 0; i < length; i++) {
            bytes[i] ^= xorKey.charAt(i % keyLength);
        }

        for (; index < bytes.length; index = "".length() + 1) {
        }
        return new String(bytes);
    }

    public static int hashOf(Object value) {
        // A null value throws NullPointerException.
        return value.hashCode();
    }
}
