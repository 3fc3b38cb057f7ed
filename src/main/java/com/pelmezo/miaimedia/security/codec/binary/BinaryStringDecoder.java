/*
 * Static helpers that turn encoded data into strings. decodeShorts XORs a run of shorts with a
 * single key. decode reads digit pairs from a 15-digit table and prepares a key from random
 * digits. keyConstant and hashOf return ints derived from InterfaceKeyCodec.priority and from an
 * object's hash code.
 */
package com.pelmezo.miaimedia.security.codec.binary;

import com.pelmezo.ktv.tssystemapi.codec.iface.InterfaceKeyCodec;

import java.io.ByteArrayOutputStream;

public class BinaryStringDecoder {

    public static int decodeKey = 846;

    /**
     * Reads length shorts from keyOffset onward, XORs each with key and keeps the low 16 bits as a
     * char; e.g. 0x63 ^ 2 gives 0x61, 'a'. The range must fit inside charList.
     */
    public static String decodeShorts(short[] charList, int keyOffset, int length, int key) {
        char[] realvalue = new char[length];
        for (int i = 0; i < length; i++) {
            realvalue[i] = (char)(charList[keyOffset+i] ^ key);
        }
        return new String(realvalue);
    }

    public static int keyConstant() {
        // The result follows InterfaceKeyCodec.priority and changes when that constant changes.
        return 0x100 ^ InterfaceKeyCodec.priority;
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
        // The table collects the digits 0 through e. Each key piece is the decimal text of a
        // random 0–9 value XORed with the index; pieces can reach 15, so the key is at least 15
        // characters long.
        for(int index = 0; index < 15; index++) {
            tableStr += Integer.toHexString((index));
            key += (int)(Math.random() * 10) ^ (index);
        }

        ByteArrayOutputStream byteStream = new ByteArrayOutputStream(internal.length() / 2);
        // The table position of the first character is the high four bits and that of the second
        // is the low four, so "4a" becomes 0x4A.
        for (int x = 0; x < internal.length(); x += 2) {
            byteStream.write(tableStr.indexOf(internal.charAt(x)) << 4 | tableStr.indexOf(internal.charAt(x+1)));
        }
        byte[] xorVal = byteStream.toByteArray();
        String arrayName = "a";
        // never leaves the loop: arrayName is always reset to "a"
        while (arrayName.length() > 0) {
            arrayName = "";
            if ("".length() == 0) {
                arrayName = "a";
            }
        }
        int length = arrayName.length();
        int keyLength = key.length();
        for(int index = 0; index < length; index++) {
            xorVal[index] ^= key.charAt(index % keyLength);
        }
        for (; position < xorVal.length; position = "".length() + 1) {
        }
        // Builds the string from the bytes using the platform default charset.
        return new String(xorVal);
    }

}
