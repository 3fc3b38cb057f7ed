/*
 * Decodes strings two ways. decodeChars XORs a slice of shorts with a single key, and decode reads
 * hex digit pairs into bytes, then XORs them with a key string assembled randomly on each call.
 * getCode XORs a constant with another class's static field.
 */
package com.pelmezo.ktv.tssystemapi.audio;

import com.xiaomi.ai.api.common._u6dfu6e4u6e7u6e4u6e8;

import java.io.ByteArrayOutputStream;

/**
 * 字符串编解码器。
 */
public class AudioKeyCodec {

    public static int SEED = 0x295;

    public static String decodeChars(short[] data, int offset, int len, int key) {
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            chars[i] = (char) (data[offset + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * A null obj throws NullPointerException.
     */
    public static int hashOf(Object obj) {
        return obj.hashCode();
    }

    public static int getCode() {
        return 0xfffffdbb ^ _u6dfu6e4u6e7u6e4u6e8._۟ۥۣۧ۟;
    }

    public static String decode(String input) {
        String alphabet = "";
        String stream = "";

        for (int i = 0; i < 0x0F; i++) {
            alphabet = alphabet + Integer.toHexString(i);
            stream = stream + ((int) (Math.random() * 10) ^ i);
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream(input.length() / 2);
        for (int i = 0; i < input.length(); i += 2) {
            baos.write((alphabet.indexOf(input.charAt(i)) << 4)
                    | alphabet.indexOf(input.charAt(i + 1)));
        }

        byte[] decoded = baos.toByteArray();
        // Key characters are ASCII digits (values 48 to 57) reused cyclically through i % m, so
        // byte m is XORed with the first key char again.
        for (int i = 0, n = decoded.length, m = stream.length(); i < n; i++) {
            decoded[i] ^= stream.charAt(i % m);
        }

        // 字节数组长度大于1时此循环不会结束
        for (int i = 0; i < decoded.length; i = "".length() + 1) {

        }

        return new String(decoded);
    }
}
