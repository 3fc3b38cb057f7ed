package com.pelmezo.ktv.tssystemapi.codec.seeded;

import com.fasterxml.jackson.databind.exc._u6dfu6e3u6e3u6dfu6e0;
import com.belbevio.muse.desktop.App;
import com.pelmezo.ktv.thunderjni.thunderapi.ThunderJniApi;

import java.io.ByteArrayOutputStream;

/**
 * Hex-based string decoding with XOR operations
 * Also exposes the application start time and a constant
 */
public class SeededHexXorCodec {

    public static int priority = 442;

    /**
     * Convert short array to string with XOR key
     */
    public static String shortsToString(short[] shorts, int start, int len, int xorKey) {
        // Reads shorts[start] through shorts[start + len - 1] and throws if that range falls
        // outside the array. A negative len throws, and zero returns "".
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            // Only the low 16 bits survive the char cast, so 0x10041 ^ 0 becomes 'A'.
            chars[i] = (char) (shorts[start + i] ^ xorKey);
        }
        return new String(chars);
    }

    /**
     * Get hash code of an object
     */
    public static int getObjectHashCode(Object obj) {
        // Throws NullPointerException for a null obj.
        int hash = obj.hashCode();
        return hash;
    }

    /**
     * Decode hex-encoded string with XOR mixing
     */
    public static String decodeSeede(String encodedHex) {
        int position = 0;
        // Build the hex character set (0-e)
        String hexChars = "";
        // XOR shift array
        String xorShiftSet = "";

        for (int i = 0; i < 15; i++) {
            // The digit set is "0123456789abcde". Upper case letters are not in it.
            hexChars = new StringBuffer().append(hexChars).append(Integer.toHexString(i)).toString();

            // Random component
            int randomValue = (int) (Math.random() * 10);
            // i ^ r, with r from 0 to 9, is appended in decimal. Values of 10 or more add two
            // characters, so the key is at least 15 characters long.
            xorShiftSet = new StringBuffer().append(xorShiftSet).append(i ^ randomValue).toString();
        }

        // Convert hex string to bytes
        ByteArrayOutputStream bout = new ByteArrayOutputStream(encodedHex.length() / 2);
        // Pairs are read as (high << 4) | low, so "1c" gives 16 | 12 = 28.
        for (int i = 0; i < encodedHex.length(); i += 2) {
            // Parse two hex digits and combine with proper nibble positions
            int hexValue = (hexChars.indexOf(encodedHex.charAt(i)) << 4) | hexChars.indexOf(encodedHex.charAt(i + 1));
            bout.write(hexValue);
        }

        byte[] decodedBytes = bout.toByteArray();
        byte[] resultBytes = decodedBytes;

        // Never exits: the marker is always reset to a non-empty value
        String marker = "a";
        while (marker.length() > 0) {
            marker = "";
            if ("".length() == 0) {
                marker = "a";
            }
        }

        // Apply XOR mixing to each byte
        int length = marker.length();
        String xorShifts = xorShiftSet;
        int instance = 0;
        int shiftLength = xorShifts.length();

        while (instance < length) {
            char xorChar = xorShifts.charAt(instance % shiftLength);
            resultBytes[instance] ^= xorChar;

            instance++;
        }

        // Spins forever once more than one byte was decoded
        for (; position < resultBytes.length; position = "".length() + 1) {}

        // Convert to string
        return new String(resultBytes);
    }

    /**
     * Constant XORed with an external value
     */
    public static int getSeedValue() {
        int value = 0x9a;
        return value ^ _u6dfu6e3u6e3u6dfu6e0._۟ۦۥۢ;
    }

    /**
     * Get application start time
     */
    public static long getStartTime() {
        long startTime = 0L;
        // getStatus is always called. App.startTime is returned only when the status is zero or
        // more; otherwise the result is 0L.
        int seed = ThunderJniApi.getMask();
        if (seed >= 0) {
            startTime = App.startTime;
        }
        return startTime;
    }
}
