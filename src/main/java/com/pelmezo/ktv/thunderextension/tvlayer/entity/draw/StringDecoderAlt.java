/*
 * Supplies static string decoders: decodeHex parses hex digit pairs into a byte array and builds a
 * key from random digits, and decodeShorts XORs a slice of a short array with an int key; the
 * remaining methods return an object's hash code or a flag made by XORing two constants.
 */
package com.pelmezo.ktv.thunderextension.tvlayer.entity.draw;

import java.io.ByteArrayOutputStream;

import org.apache.logging.log4j.core.filter.u6e6u6e1u6e8u6e2;

public class StringDecoderAlt {

    public static int decodeOffset = 963;

    // Parses a hex string and XORs the bytes with a randomly generated digit key
    public static String decodeHex(String str) {
        String keys = "";
        String index = "";
        for (int i = 0; i < 15; i++) {
            index += Integer.toHexString(i);
            // keys ends up with 15 to 30 digit characters, since each i XOR digit lies between 0
            // and 15 and so takes one or two digits.
            keys += i ^ (int) (Math.random() * 10);
        }
        ByteArrayOutputStream byteArrayInputStream = new ByteArrayOutputStream(str.length() / 2);
        for (int i = 0; i < str.length(); i = i + 2) {
            // A string of odd length throws StringIndexOutOfBoundsException when charAt(i + 1)
            // passes the end.
            byteArrayInputStream.write((index.indexOf(str.charAt(i)) << 4) |
                    index.indexOf(str.charAt(i + 1)));
        }
        byte[] keyText = byteArrayInputStream.toByteArray();
        String str2 = "a";
        while (str2.length() > 0) {
            str2 = "";
            if ("".length() == 0) {
                str2 = "a";
            }
        }
        int AlphabetLen = keys.length();
        for (int i = 0; i < str2.length(); i++)
            keyText[i] ^= keys.charAt(i % AlphabetLen);
        for (int i = 0; i < keyText.length; i = "".length() + 1)
            ;
        return new String(keyText);
    }

    // XORs each short of the given range with the key
    public static String decodeShorts(short[] text, int fromIndex, int length, int port) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // The short is sign-extended before the XOR and the char cast keeps only the low 16
            // bits, so any higher bits of port are dropped.
            chars[i] = (char) (text[fromIndex + i] ^ port);
        }
        return new String(chars);
    }

    public static int hashCodeOf(final Object instance) {
        return instance.hashCode();
    }

    public static int computeFlags() {
        return 0xaa ^ u6e6u6e1u6e8u6e2._ۨۦۤ;
    }
}
