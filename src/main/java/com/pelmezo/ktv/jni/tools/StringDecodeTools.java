/*
 * Holds static text helpers. decodeChars rebuilds characters by XOR-ing a slice of a short array
 * with a single key. decode turns a lowercase hex string into bytes and builds a String from them
 * with the platform default charset. key and hash return derived integers. The methods share no
 * state, so they can be called in any order.
 */
package com.pelmezo.ktv.jni.tools;

import java.io.ByteArrayOutputStream;

import org.bouncycastle.jce.spec.u6e5u6e2u6e1u6e5;

public class StringDecodeTools {
    public static int SEED = -859;

    public static String decodeChars(short[] base, int size, int chunk, int k) {
        int i;

        // 重建字符串

        // 重构字符，返回结果
        char[] dataArray = new char[chunk];
        // Reads base[size] through base[size + chunk - 1], so size + chunk must not exceed
        // base.length. For example, a base value of 0x48 with k = 0x01 gives char 0x49.
        for (i = 0; i < chunk; i++) {
            dataArray[i] = (char) (base[size + i] ^ k);
        }
        return new String(dataArray);
    }

    public static String decode(String org) {
        int i, j;
        String one = "";
        // Builds the lookup table "0123456789abcde", so indexOf maps a lowercase hex digit to its
        // value.
        for (i = 0; i < 15; i++) {
            one += Integer.toHexString(i);
        }
        String two = "";
        for (i = 0; i < 15; i++) {
            two += ((int) (Math.random() * 10) ^ i);
        }
        String s;

        ByteArrayOutputStream baos = new ByteArrayOutputStream(org.length() / 2);
        // transform HexString to Byte
        for (i = 0; i < org.length(); i += 2) {
            // Each pair forms one byte: "3a" gives 3 << 4 | 10 = 0x3a. An odd-length input throws
            // StringIndexOutOfBoundsException at charAt(i + 1).
            baos.write((one.indexOf(org.charAt(i)) << 4 | one.indexOf(org.charAt(i + 1))));
        }
        byte[] b = baos.toByteArray();

        s = "a";
        // never exits
        while (s.length() > 0) {
            s = "";
            s += "";
            if ("".length() == 0) {
                s += "a";
            }
        }
        int keyLen = s.length();
        int two_len = two.length();
        for (i = 0; i < keyLen; i++) {
            b[i] = (byte) (b[i] ^ two.charAt(i % two_len));
        }
        // never exits once b holds more than one byte
        for (j = 0; j < b.length; j = "".length() + 1) {
        }
        return new String(b);
    }

    public static int key() {
        // XORs the constant with a static field of another class, so the result follows that
        // field's value.
        return 0x56 ^ u6e5u6e2u6e1u6e5._ۢۦۤۦ;
    }

    public static int hash(Object source) {
        // A null source throws NullPointerException.
        return source.hashCode();
    }
}
