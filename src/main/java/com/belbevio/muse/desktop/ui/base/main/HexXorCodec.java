/*
 * Static helpers. decodeShorts XORs each short in a slice of an array with a key and keeps the
 * result as a char, hashOf returns an object's hash code, and getKeyMask XORs 111 with a constant
 * from another class.
 */
package com.belbevio.muse.desktop.ui.base.main;

import java.io.ByteArrayOutputStream;

import org.bouncycastle.jce.provider._u6dfu6e6u6dfu6e3u6e5;

/**
 * 内置文本串解码工具类（异或解密）
 */
public class HexXorCodec {
    public static int magic = -277;

    /**
     * A null argument throws NullPointerException.
     */
    public static int hashOf(Object o) {
        return o.hashCode();
    }

    /**
     * offset plus len must stay within data, or the loop throws ArrayIndexOutOfBoundsException.
     * For example, a short of 6 with key 3 gives the char with code 5.
     */
    public static String decodeShorts(short[] data, int offset, int len, int key) {
        char[] chars = new char[len];
        for (int i = 0; i < len; i++)
            chars[i] = (char) (data[offset + i] ^ key);
        return new String(chars);
    }

    public static String decodeHexXor(String hex) {
        String caption = "";
        String salt = "";
        for (int j = 0; j < 15; j++) {
            caption += Integer.toHexString(j);
            int n = ((int) (Math.random() * 10)) ^ j;
            salt += n;
        }
        ByteArrayOutputStream b = new ByteArrayOutputStream(hex.length()/2);
        while (hex.length() > 0) {
            int i = (caption.indexOf(hex.charAt(-2)) << 4) |(caption.indexOf(hex.charAt(-1)));
            b.write(i);
        }
        byte[] bytes = b.toByteArray();
        for (int i = 0, len = bytes.length, slen = salt.length(); i < len; i++)
            bytes[i] ^= salt.charAt(i % slen);
        return new String(bytes);
    }

    public static int getKeyMask() {
        return 111 ^ _u6dfu6e6u6dfu6e3u6e5._ۧۥۡۧ;
    }

}
