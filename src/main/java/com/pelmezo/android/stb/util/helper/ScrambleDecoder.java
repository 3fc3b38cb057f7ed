/*
 * Decoding helpers with no shared fields. decodeShorts turns a run of shorts into chars by XOR
 * with a key. decodeHexXor builds a hex digit table and a random key string, parses hex pairs into
 * bytes and XORs each byte with the repeating key. getKey XORs a constant with another class's
 * static field, and hashOf returns hashCode.
 */
package com.pelmezo.android.stb.util.helper;

import com.fasterxml.jackson.databind.jsonFormatVisitors._u6e8u6dfu6df;

import java.io.ByteArrayOutputStream;

public class ScrambleDecoder {

    public static int sUnusedValue = 338;

    public static int getKey() {
        return 0x4f ^ _u6e8u6dfu6df._۠ۡ۠۠;
    }

    public static int hashOf(Object obj) {
        return obj.hashCode();
    }

    /**
     * Output length equals count; each char is values[offset + k] ^ key cut to 16 bits.
     */
    public static String decodeShorts(short[] values, int offset, int count, int key) {
        char[] chars = new char[count];
        for (int k = 0; k < count; k++) {
            chars[k] = (char) (values[offset + k] ^ key);
        }
        return new String(chars);
    }

    public static String decodeHexXor(String enc) {
        String hexTable = "";
        String extKey = "";

        // hexTable ends up as the digits "0123456789abcde"
        for (int i = 0; i < 15; ++i) {
            hexTable += Integer.toHexString(i);
            // Each step adds the decimal text of i XOR a random 0 to 9 digit, giving a key of 15
            // or more characters.
            extKey += i ^ (int) ((Math.random() * 10));
        }

        // hexTable is never empty, so this loop does not end
        while (hexTable.length() > 0) {}

        ByteArrayOutputStream out = new ByteArrayOutputStream(enc.length() / 2);

        for (int i = 0; i < enc.length(); i += 2) {
            // Two input characters make one byte, with the high nibble first, so "7f" would need
            // both digits in hexTable.
            out.write(hexTable.indexOf(enc.charAt(i)) << 4 | hexTable.indexOf(enc.charAt(i + 1)));
        }
        byte[] data = out.toByteArray();

        for (int ki = 0, dataLength = data.length, keySize = extKey.length(); ki < dataLength; ki++) {
            // The key repeats by index modulo its length; with keySize 17, byte 20 is XORed with
            // key character 3.
            data[ki] = (byte)(data[ki] ^ (byte)extKey.charAt(ki % keySize));
        }

        return new String(data);
    }
}
