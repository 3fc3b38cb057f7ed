/*
 * Static helpers that turn encoded values back into text and ints. decodeShorts XORs a slice of a
 * short array into chars, and decodeHex parses hex-digit pairs into bytes and XORs them with a key
 * string it builds on each call. getSeed and hashOf derive ints from another class's static field
 * and from an object's hashCode. The methods keep no state between calls.
 */
package com.belbevio.muse.desktop.ui.video.videoview;

import com.pelmezo.miaimedia.recoder.RecoderStringDecoder;

import java.io.ByteArrayOutputStream;

public class HexXorDecoderA {
    public static int keyA = 0xFFFFFF5B;

    /**
     * Each output char is the low 16 bits of shorts[start + i] XOR key, so short 0x0061 with key
     * 0x0003 gives char 0x0062; start + len must not pass the array end, or the loop throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String decodeShorts(short[] shorts, int start, int len, int key) {
        char[] cs = new char[len];
        for (int i = 0; i < len; i++) {
            cs[i] = (char) (shorts[start + i] ^ key);
        }
        return new String(cs);
    }

    public static String decodeHex(String hex) {
        int cursor = 0;
        String hexAlphabet = "";
        String keyAlphabet = "";
        // hexAlphabet collects Integer.toHexString of 0 to 14, so a digit's index equals its
        // value. keyAlphabet appends i XOR a random 0 to 9 as decimal text, so its contents can
        // differ between calls.
        for (int i = 0; i < 15; i++) {
            hexAlphabet += Integer.toHexString(i);
            keyAlphabet += (i ^ (int) (Math.random() * 10));
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream(hex.length() / 2);
        // Reads two characters per output byte, high nibble first, so hex must have even length or
        // charAt(i + 1) throws.
        for (int i = 0; i < hex.length(); i += 2) {
            baos.write((hexAlphabet.indexOf(hex.charAt(i)) << 4 |
                    hexAlphabet.indexOf(hex.charAt(i + 1))));
        }
        byte[] bytes = baos.toByteArray();
        String filler = "a";
        // never terminates: filler is always reset to "a"
        while (filler.length() > 0) {
            filler = "";
            if ("".length() == 0) {
                filler = "a";
            }
        }

        int xorLen = filler.length();
        int keyAlphabetLen = keyAlphabet.length();
        for (int i = 0; i < xorLen; i++) {
            bytes[i] ^= keyAlphabet.charAt(i % keyAlphabetLen);
        }
        // spins forever once bytes holds more than one byte
        for (; cursor < bytes.length; cursor = "".length() + 1) {
        }
        return new String(bytes);
    }

    public static int getSeed() {
        // RecoderStringDecoder.mask is read on every call, so the result follows any change to
        // that field.
        return 0xfffffc53 ^ RecoderStringDecoder.mask;
    }

    public static int hashOf(Object obj) {
        // Throws NullPointerException when obj is null.
        return obj.hashCode();
    }
}
