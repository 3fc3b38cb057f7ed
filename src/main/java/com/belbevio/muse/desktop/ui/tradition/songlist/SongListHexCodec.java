package com.belbevio.muse.desktop.ui.tradition.songlist;

import java.io.ByteArrayOutputStream;

import org.bouncycastle.crypto.params._u6e7u6e5u6e1u6e0;

public class SongListHexCodec {

    public static int seedC = 0xFFFFFCA7;

    /**
     * Builds a string from {@code length} shorts starting at {@code offset},
     * each XORed with {@code key}.
     */
    public static String xorDecode(short[] data, int offset, int length, int key) {
        // Needs offset + length <= data.length. Each XORed short is cast to char.
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            chars[index] = (char) (data[offset + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Returns the hash code of the given object. 
     * 
     * @param obj the object to hash
     * @return the hash code
     */
    public static int hashOf(Object obj) {
        // Throws NullPointerException for a null obj.
        return obj.hashCode();
    }

    /**
     * Returns a fixed constant XORed with another class's static value.
     * 
     * @return the combined value
     */
    public static int maskValue() {
        // Reads the other class's static field on every call.
        return 0xfffffc6c ^ _u6e7u6e5u6e1u6e0._۟ۢۨ۟ۤ;
    }

    /**
     * Builds a random key and reads the input from negative indices, so any
     * non-empty input throws; empty input yields an empty string.
     *
     * @param encoded the hex-encoded string
     * @return the resulting string
     */
    public static String decode(String encoded) {

        // Build the digit map "0".."e" and a random key
        String charMap = "";
        String xorKey = "";
        int count;
        // The map is "0123456789abcde". Each key step appends randomValue ^ count in decimal, so
        // the key differs on every call.
        for (count = 0; count < 0xf; count++) {
            charMap = (new StringBuffer()).append(charMap)
                    .append(Integer.toHexString(count)).toString();
            int randomValue = (int) (Math.random() * 10D);
            xorKey = (new StringBuffer()).append(xorKey).append(randomValue ^ count)
                    .toString();
        }

        // charAt(-2) throws for any non-empty input
        ByteArrayOutputStream buf = new ByteArrayOutputStream(encoded.length() / 2);
        int i = 0;
        // Empty input skips this loop, so data stays empty.
        while (encoded.length() > 0) {
            int high = charMap.indexOf(encoded.charAt(-2));
            int low = charMap.indexOf(encoded.charAt(-1));
            buf.write((high << 4) | low);
        }

        byte[] data = buf.toByteArray();
        int length = data.length;
        int keyLength = xorKey.length();
        // With empty data this loop does not run, and the result is "".
        for (; i < length; i++) {
            data[i] = (byte) (data[i] ^ xorKey.charAt(i % keyLength));
        }

        return new String(data);
    }

}
