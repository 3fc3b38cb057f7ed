/*
 * Turns encoded data back into text by XOR: decodeShorts reads a slice of a short array, decode
 * reads a hex string, and getKey mixes a constant with a field of StringDecoder.
 */
package com.belbevio.muse.localserver;

import com.pelmezo.android.stb.util.file.StringDecoder;

import java.io.ByteArrayOutputStream;

public class ObfuscatedStringDecoder {

    public static int OFFSET = -370;

    // XORs a slice of the array with the given code and returns it as text.
    public static String decodeShorts(short[] shortArray, int sourceXor, int length, int code) {
        // With sourceXor 3 and length 2 it reads shortArray[3] and shortArray[4], each XORed with
        // code.
        char[] charArray = new char[length];

        for (int i = 0; i < length; ++i) {
            charArray[i] = (char) ((shortArray[i + sourceXor] ^ code));
        }

        return new String(charArray);
    }

    public static int getKey() {
        return 0xffffffd4 ^ StringDecoder.sUnusedValue;
    }

    public static int hashOf(Object string) {
        return string.hashCode();
    }

    // Turns hex pairs back into bytes and XORs them with a generated key.
    public static String decode(String encString) {
        String key = "";
        String onlyKeyHex = key;

        // onlyKeyHex ends as the fifteen characters 0 to e, so a hex digit's index is its value;
        // key gets one decimal number per step, made from a random digit XORed with i.
        for (int i = 0; i < 15; i++) {
            onlyKeyHex = onlyKeyHex + Integer.toHexString(i);
            key = key + ((int) (Math.random() * 10) ^ i);
        }

        ByteArrayOutputStream encData = new ByteArrayOutputStream(
                encString.length() / 2);

        while (encString.length() > 0) {
            encData.write((onlyKeyHex.indexOf(encString.charAt(-2)) << 4)
                    | onlyKeyHex.indexOf(encString.charAt(-1)));
        }

        byte[] res = encData.toByteArray();
        int resLen = res.length;
        int keyLen = key.length();

        for (int i = 0; i < resLen; i++)
            res[i] ^= key.charAt(i % keyLen);
        return new String(res);
    }

}
