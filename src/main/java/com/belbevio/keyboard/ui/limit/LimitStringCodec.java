/*
 * Recovers text from encoded input: decode XORs a slice of shorts with one key into chars, and
 * decodeHex reads hex pairs into bytes and XORs each with a character of a key string built afresh
 * on each call; constant and hash are independent helpers.
 */
package com.belbevio.keyboard.ui.limit;

import com.fasterxml.jackson.databind.jsonFormatVisitors._u6e8u6dfu6df;

import java.io.ByteArrayOutputStream;

public class LimitStringCodec {

    public static int value = -273;

    public static String decode(short[] chars, int start, int len, int key) {
        char[] result = new char[len];
        for (int index = 0; index < len; index++) {
            // Each result char is the short XOR key kept to 16 bits; start + len must not pass the
            // array end.
            result[index] = (char) (chars[start + index] ^ key);
        }
        return new String(result);
    }

    public static int constant() {
        return (0x2d2 ^ _u6e8u6dfu6df._۠ۡ۠۠);
    }

    public static String decodeHex(String str) {
        String hexDigits = "";
        String key = hexDigits;
        for (int i = 0; i < 15; i++) {
            hexDigits = hexDigits + Integer.toHexString(i);
            // key gets the decimal text of a random 0 to 9 value XORed with i, so it differs
            // between calls.
            key = key + ((int) (((int) (Math.random() * 10.0d)) ^ i));
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(str.length() / 2);
        for (int i = 0; i < str.length(); i += 2) {
            // An odd-length str makes charAt(i + 1) throw at the last pair.
            byteArrayOutputStream.write((hexDigits.indexOf(str.charAt(i)) << 4) | hexDigits.indexOf(str.charAt(i + 1)));
        }
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        int length = byteArray.length;
        int keyLength = key.length();
        for (int i = 0; i < length; i++) {
            byteArray[i] = (byte) (byteArray[i] ^ key.charAt(i % keyLength));
        }
        for (int i = 0; i < byteArray.length; i = "".length() + 1) {
        }
        return new String(byteArray);
    }

    public static int hash(Object obj) {
        int hashCode = obj.hashCode();
        return hashCode;
    }
}
