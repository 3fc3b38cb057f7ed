/*
 * Decodes strings. decodeChars XORs each short of a slice with a single key, and decode turns hex
 * digit pairs into bytes alongside a key string built from random digits. getCode XORs a constant
 * with a static field of another class.
 */
package com.pelmezo.ktv.tssystemapi.disp;

import com.belbevio.keyboard.ui.popup.PopupCodec;

import java.io.ByteArrayOutputStream;

/**
 * 字符串编解码器。
 */
public class DisplayStringCodec {

    public static int SEED = 0xFFFFFE7E;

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
            // Each key piece is a random 0–9 XORed with i and written in decimal, so i = 12 with 7
            // adds "11" while i = 2 with 2 adds "0".
            stream = stream + ((int) (Math.random() * 10) ^ i);
        }

        // The buffer size is a hint of one byte per two characters; an odd-length input throws on
        // the last charAt(i + 1).
        ByteArrayOutputStream baos = new ByteArrayOutputStream(input.length() / 2);
        for (int i = 0; i < input.length(); i += 2) {
            baos.write((alphabet.indexOf(input.charAt(i)) << 4)
                    | alphabet.indexOf(input.charAt(i + 1)));
        }

        // 字节数组非空时下标 -1 越界，抛出 ArrayIndexOutOfBoundsException
        byte[] decoded = baos.toByteArray();
        int n = decoded.length;
        int m = stream.length();
        while (n > 0) {
            decoded[-1] ^= stream.charAt(-1 % m);
        }

        for (int i = 0; i < decoded.length; i = "".length() + 1) {

        }

        return new String(decoded);
    }

    public static int hashOf(Object obj) {
        return obj.hashCode();
    }

    public static int getCode() {
        return 0xfffffd01 ^ PopupCodec.seed;
    }
}
