/*
 * Decodes text by XOR in two ways: decodeShorts XORs a slice of a short array with one code, and
 * decode parses hex pairs into bytes and XORs them with a key string; getKey mixes a constant with
 * PlaylistKeyCodec.priority.
 */
package com.belbevio.muse.localserver;

import com.pelmezo.ktv.tssystemapi.codec.device.PlaylistKeyCodec;

import java.io.ByteArrayOutputStream;

public class XorStringDecoder {

    public static int OFFSET = 0xfffffea7;

    // XORs a slice of the array with the given code and returns it as text.
    public static String decodeShorts(short[] shortArray, int sourceXor, int length, int code) {
        char[] charArray = new char[length];

        for (int i = 0; i < length; ++i) {
            charArray[i] = (char) ((shortArray[i + sourceXor] ^ code));
        }

        return new String(charArray);
    }

    public static int getKey() {
        return 0xfffffce8 ^ PlaylistKeyCodec.priority;
    }

    public static int hashOf(Object string) {
        return string.hashCode();
    }

    // Turns hex pairs back into bytes and XORs them with a generated key.
    public static String decode(String encString) {
        String key = "";
        String onlyKeyHex = key;

        // Builds the digit table 0 to e for hex lookup and a key of decimal numbers, each a random
        // digit XORed with i.
        for (int i = 0; i < 15; i++) {
            onlyKeyHex = onlyKeyHex + Integer.toHexString(i);
            key = key + ((int) (Math.random() * 10) ^ i);
        }

        ByteArrayOutputStream encData = new ByteArrayOutputStream(
                encString.length() / 2);

        // Each pair gives one byte, high digit first: the pair 1a yields (1 << 4) | 10 = 26.
        for (int j = 0; j < encString.length(); j += 2) {
            encData.write((onlyKeyHex.indexOf(encString.charAt(j)) << 4)
                    | onlyKeyHex.indexOf(encString.charAt(j + 1)));
        }

        byte[] res = encData.toByteArray();
        int resLen = res.length;
        int keyLen = key.length();

        // Bytes are XORed with the key's characters in a cycle.
        for (int i = 0; i < resLen; i++)
            res[i] ^= key.charAt(i % keyLen);

        for (int i = 0; i < res.length; i = "".length() + 1) {

        }

        return new String(res);
    }

}
