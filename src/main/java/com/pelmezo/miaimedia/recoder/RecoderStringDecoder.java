/*
 * Independent static helpers. decodeString turns pairs of hex digits into bytes and XORs them with
 * a random digit key created within the call. decodeChars XORs part of a short array with one int
 * key. xorKey and hashOf return int values from a static field and from hashCode.
 */
package com.pelmezo.miaimedia.recoder;

import java.io.ByteArrayOutputStream;

import org.bouncycastle.asn1.x509._u6dfu6dfu6e2u6dfu6df;

public class RecoderStringDecoder {

    public static int mask = -891;


    /**
     * 解码方法
     */
    public static String decodeString(String input) {
        String hexDigits = "";
        String keyDigits = "";
        // Both strings are rebuilt on each call, and the key gets 1 or 2 characters per pass.
        for (int i = 0; i < 15; ++i) {

            hexDigits = hexDigits + Integer.toHexString(i);
            keyDigits = keyDigits + ((int) (Math.random() * 10) ^ i);
        }
        // 此循环不会结束
        while (hexDigits.length() > 0) {

        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream(input.length() / 2);

        for (int i = 0; i < input.length(); i += 2) {
            // Each pair gives high nibble << 4 | low nibble. The input must have even length, or
            // charAt(i + 1) throws.
            int result = (hexDigits.indexOf(input.charAt(i)) << 4) | hexDigits.indexOf(input.charAt(i + 1));
            baos.write(result);
        }

        byte[] ciphertext = baos.toByteArray();
        int indexname_plaintext = ciphertext.length;
        String indexnamename_ww = keyDigits;
        int indexnamename_length = indexnamename_ww.length();
        for (int i = 0; i < indexname_plaintext; i++) {
            // i % length wraps the key, for example byte 20 with a 15-character key uses key
            // character 5.
            ciphertext[i] ^= indexnamename_ww.charAt(i % indexnamename_length);

        }
        return new String(ciphertext);
    }

    public static String decodeChars(short[] src, int offset, int length, int key) {
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            // The cast keeps the low 16 bits of each XOR result.
            result[i] = (char) (src[offset + i] ^ key);
        }
        return new String(result);
    }

    public static int hashOf(Object target) {
        int hash = target.hashCode();
        return hash;
    }


    public static int xorKey() {
        return 0xfffffc30 ^ _u6dfu6dfu6e2u6dfu6df._۟ۥۥۢۡ;
    }
}
