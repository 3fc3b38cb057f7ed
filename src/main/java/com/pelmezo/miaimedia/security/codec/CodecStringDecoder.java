/*
 * Static helpers that turn encoded data into strings. decodeShorts XORs a run of shorts with a
 * single key. decode reads hex-like digit pairs and XORs every resulting byte with a key made of
 * random digits. modeConstant and hashOf return ints derived from another class's field and from
 * an object's hash code.
 */
package com.pelmezo.miaimedia.security.codec;

import java.io.ByteArrayOutputStream;

import org.bouncycastle.crypto.modes._u6e7u6e2u6e4u6e4;

public class CodecStringDecoder {

    public static int decodeKey = 383;

    /**
     * XORs length shorts starting at keyOffset with key and keeps each result as a char; e.g. 0x63
     * ^ 2 gives 'a'. The range must lie within charList.
     */
    public static String decodeShorts(short[] charList, int keyOffset, int length, int key) {
        char[] realvalue = new char[length];
        for (int i = 0; i < length; i++) {
            realvalue[i] = (char)(charList[keyOffset+i] ^ key);
        }
        return new String(realvalue);
    }

    public static int modeConstant() {
        return 0xDC ^ _u6e7u6e2u6e4u6e4._ۣۧۤۢ;
    }

    /**
     * Throws NullPointerException when o is null.
     */
    public static int hashOf(Object o) {
        return o.hashCode();
    }

    // Hex-decodes the input with the digit table 0-e, then XORs it with a random digit key
    public static String decode(String internal) {
        int position = 0;
        String tableStr = "";
        String key = "";
        // The key is built from decimal text, one random 0–9 value XORed with the index at each
        // step, so it has at least 15 characters.
        for(int index = 0; index < 15; index++) {
            tableStr += Integer.toHexString((index));
            key += (int)(Math.random() * 10) ^ (index);
        }

        ByteArrayOutputStream byteStream = new ByteArrayOutputStream(internal.length() / 2);
        // The first character of each pair gives the high four bits and the second the low four,
        // so "4a" becomes 0x4A.
        for (int x = 0; x < internal.length(); x += 2) {
            byteStream.write(tableStr.indexOf(internal.charAt(x)) << 4 | tableStr.indexOf(internal.charAt(x+1)));
        }
        byte[] xorVal = byteStream.toByteArray();
        // Each byte is XORed with the key character at its position modulo the key length; e.g.
        // byte 0x41 with key character '3' (0x33) becomes 0x72.
        for(int index = 0; index < xorVal.length; index++) {
            xorVal[index] ^= key.charAt(index % key.length());
        }
        for (; position < xorVal.length; position = "".length() + 1) {
        }
        // Turns the bytes into text using the platform default charset.
        return new String(xorVal);
    }

}
