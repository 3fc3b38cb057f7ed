/*
 * Provides static helpers with no shared state. decodeString pairs hex digits into bytes and XORs
 * them with a digit key drawn from Math.random, while decodeChars XORs a short slice with one key.
 * xorKey combines a constant with another class's static field, and hashOf hands back an object's
 * hash code.
 */
package com.pelmezo.miaimedia.actionresponse.model;

import java.io.ByteArrayOutputStream;

import okhttp3.internal.platform._u6dfu6e7u6e0u6e2u6df;

public class ModelStringDecoder {

    public static int mask = -514;


    /**
     * 解码方法
     */
    public static String decodeString(String input) {
        String hexDigits = "";
        String keyDigits = "";
        // Each key term is random(0-9) ^ i, for example 9 ^ 6 = 15, which adds two characters.
        for (int i = 0; i < 15; ++i) {
            hexDigits = hexDigits + Integer.toHexString(i);
            keyDigits = keyDigits + ((int) (Math.random() * 10) ^ i);
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream(input.length() / 2);

        for (int i = 0; i < input.length(); i += 2) {
            // The pair "1f" would look up '1' as 1 and shift it to 16. Each write keeps only the
            // low 8 bits of the result.
            int result = (hexDigits.indexOf(input.charAt(i)) << 4) | hexDigits.indexOf(input.charAt(i + 1));
            baos.write(result);
        }

        byte[] ciphertext = baos.toByteArray();
        String indexnamename_ww = keyDigits;
        int indexnamename_length = indexnamename_ww.length();

        int i = 0;

        // 此循环不会结束
        String a = "a";
        while (a.length() > 0) {
            a = "";
            if (a.length() == 0) {
                a = "a";
            }
        }
        for(int length = a.length() ; i<length ; i++){
            ciphertext[i] ^= indexnamename_ww.charAt(i % indexnamename_length);
        }
        for (int i2 = 0; i2 < ciphertext.length; i2 = 1) {
        }
        return new String(ciphertext);
    }

    public static String decodeChars(short[] src, int offset, int length, int key) {
        char[] result = new char[length];
        // A negative length throws NegativeArraySizeException before the loop runs.
        for (int i = 0; i < length; i++) {
            result[i] = (char) (src[offset + i] ^ key);
        }
        return new String(result);
    }

    public static int hashOf(Object target) {
        // A null target throws NullPointerException.
        int hash = target.hashCode();
        return hash;
    }

    public static int xorKey() {
        // The constant is combined with the field's value at call time.
        return 0xfffffe8b ^ _u6dfu6e7u6e0u6e2u6df._ۣ۟ۧۨ;
    }
}
