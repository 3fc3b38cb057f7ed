/*
 * Static helpers that turn encoded data into strings. decodeShorts XORs a run of shorts with a
 * single key. decode reads its input as pairs of table digits, builds a key from random digits,
 * and XORs bytes with it. constantKey and hashOf return ints derived from another class's constant
 * and from an object's hash code.
 */
package com.pelmezo.miaimedia.security;

import com.belbevio.muse.desktop.ui.ott.setting.network.wifi.WifiTextDecoder;

import java.io.ByteArrayOutputStream;

public class SecurityStringDecoder {

    public static int decodeKey = 481;

    /**
     * Reads length shorts starting at keyOffset and XORs each with key, keeping the low 16 bits as
     * a char; e.g. 0x63 ^ 2 gives 0x61, 'a'. keyOffset + length must stay within charList.
     */
    public static String decodeShorts(short[] charList, int keyOffset, int length, int key) {
        char[] realvalue = new char[length];
        for (int i = 0; i < length; i++) {
            realvalue[i] = (char)(charList[keyOffset+i] ^ key);
        }
        return new String(realvalue);
    }

    public static int constantKey() {
        // The result changes whenever WifiTextDecoder.seed changes.
        return 0x398 ^ WifiTextDecoder.seed;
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
        // Each step adds one table digit and, for the key, the decimal text of a random 0–9 value
        // XORed with the index; values can reach 15, so the key has at least 15 characters.
        for(int index = 0; index < 15; index++) {
            tableStr += Integer.toHexString((index));
            key += (int)(Math.random() * 10) ^ (index);
        }

        ByteArrayOutputStream byteStream = new ByteArrayOutputStream(internal.length() / 2);
        for (int x = 0; x < internal.length(); x += 2) {
            // Each character pair becomes one byte: the first character's table position is the
            // high four bits and the second's is the low four, so "4a" becomes 0x4A.
            byteStream.write(tableStr.indexOf(internal.charAt(x)) << 4 | tableStr.indexOf(internal.charAt(x+1)));
        }
        byte[] xorVal = byteStream.toByteArray();
        String lengthTest = "a";
        // never leaves the loop: lengthTest is always reset to "a"
        while (lengthTest.length() > 0) {
            lengthTest = "";
            if ("".length() == 0) {
                lengthTest = "a";
            }
        }
        int length = lengthTest.length();
        int keyLength = key.length();
        for(int index = 0; index < length; index++) {
            xorVal[index] ^= key.charAt(index % keyLength);
        }
        for (; position < xorVal.length; position = "".length() + 1) {
        }
        return new String(xorVal);
    }

}
