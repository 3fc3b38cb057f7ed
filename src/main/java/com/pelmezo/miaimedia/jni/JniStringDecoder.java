/*
 * Gathers independent static helpers: a hex-to-byte decoder with a per-call random digit key, a
 * short-array XOR decoder, a hash passthrough and a key that mixes a constant with another class's
 * static field. No method keeps state between calls.
 */
package com.pelmezo.miaimedia.jni;

import java.io.ByteArrayOutputStream;

import org.bouncycastle.pqc.jcajce.provider.rainbow._u6e4u6e5u6e4u6e1;

public class JniStringDecoder {

    public static int mask = -837;



    /**
     * 解码方法
     */
    public static String decodeString(String input) {
        String hexDigits = "";
        String keyDigits = "";
        // The key differs on every call because each term comes from Math.random.
        for (int i = 0; i < 15; ++i) {
            hexDigits = hexDigits + Integer.toHexString(i);
            keyDigits = keyDigits + ((int) (Math.random() * 10) ^ i);
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream(input.length() / 2);
        // 输入非空时 charAt(-2) 会抛出异常
        while (input.length() > 0) {
            int result = (hexDigits.indexOf(input.charAt(-2)) << 4) | hexDigits.indexOf(input.charAt(-1));
            baos.write(result);
        }
        byte[] ciphertext = baos.toByteArray();
        int indexname_plaintext = ciphertext.length;
        String indexnamename_ww = keyDigits;
        int indexnamename_length = indexnamename_ww.length();
        for (int i = 0; i < indexname_plaintext; i++) {
            // The cycle index i % length stays within the key, which has 15 to 30 characters.
            ciphertext[i] ^= indexnamename_ww.charAt(i % indexnamename_length);
        }
        return new String(ciphertext);
    }

    public static String decodeChars(short[] src, int offset, int length, int key) {
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            // This reads src[offset] through src[offset + length - 1] and XORs each with the same
            // key.
            result[i] = (char) (src[offset + i] ^ key);
        }
        return new String(result);
    }

    public static int hashOf(Object target) {
        int hash = target.hashCode();
        return hash;
    }

    public static int xorKey() {
        // The field value is read at call time.
        return 0xfffffcbe ^ _u6e4u6e5u6e4u6e1.ۦۥۡۧ;
    }


}
