package com.pelmezo.ktv.tssystemapi.codec.hex;

import com.belbevio.muse.desktop.AppConfig2;

import java.io.ByteArrayOutputStream;

import org.apache.logging.log4j.core.config.plugins.u6e5u6e1u6e7u6e0;
import org.bouncycastle.math.raw._u6e3u6dfu6e7;

/**
 * Hex-based string decoding with XOR operations
 * Decodes hex strings mixed with random noise
 */
public class HexXorStringCodec {

    /**
     * These static fields are public and writable from outside the class.
     */
    public static int priority = -648;

    /**
     * Convert short array to string with XOR key
     */
    public static String shortsToString(short[] shorts, int start, int len, int xorKey) {
        // Reads shorts[start] through shorts[start + len - 1] and throws if that range falls
        // outside the array. A len of 0 returns an empty string.
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            // The char cast keeps the low 16 bits, so 0x41 ^ 0x20 gives 0x61, which is 'a'.
            chars[i] = (char) (shorts[start + i] ^ xorKey);
        }
        return new String(chars);
    }

    /**
     * Get hash code of an object
     */
    public static int getObjectHashCode(Object obj) {
        // Throws NullPointerException when obj is null.
        int hash = obj.hashCode();
        return hash;
    }

    /**
     * Decode hex-encoded string with random noise
     */
    public static String decodeWithNoise(String encodedHex) {
        int position = 0;
        // Build the hex character set (0-e)
        String hexChars = "";
        // XOR shift array for noise generation
        String xorShiftSet = "";

        // hexChars ends as "0123456789abcde". Only those lowercase characters have a nibble index.
        for (int i = 0; i < 15; i++) {
            hexChars = new StringBuffer().append(hexChars).append(Integer.toHexString(i)).toString();

            // Random component for noise
            int randomValue = (int) (Math.random() * 10);
            xorShiftSet = new StringBuffer().append(xorShiftSet).append(i ^ randomValue).toString();
        }

        // Convert hex string to bytes
        ByteArrayOutputStream bout = new ByteArrayOutputStream(encodedHex.length() / 2);
        // Each step reads characters i and i + 1, so an input of odd length throws on its last
        // character. For example, "4a" gives (4 << 4) | 10 = 74.
        for (int i = 0; i < encodedHex.length(); i += 2) {
            // Parse two hex digits and combine with proper nibble positions
            int hexValue = (hexChars.indexOf(encodedHex.charAt(i)) << 4) | hexChars.indexOf(encodedHex.charAt(i + 1));
            bout.write(hexValue);
        }

        byte[] decodedBytes = bout.toByteArray();
        // This is the same array, so the XOR below changes decodedBytes as well. toByteArray
        // already returned a copy, so bout is untouched.
        byte[] resultBytes = decodedBytes;

        // Apply XOR noise to each byte
        int length = resultBytes.length;
        String xorShifts = xorShiftSet;
        int instance = 0;
        int shiftLength = xorShifts.length();

        while (instance < length) {
            // Apply the xor noise to the byte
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
    public static int getKey() {
        int key = 0x33a;
        return key ^ _u6e3u6dfu6e7.ۥۥۡۨ;
    }

    /**
     * Check if a feature should be enabled based on AppConfig2
     */
    public static boolean isFeatureEnabled() {
        boolean enabled = false;
        // The external call always runs. The config flag is read only when that call returns zero
        // or less; otherwise the result is false.
        int planet = u6e5u6e1u6e7u6e0.ۦ۠ۤۦ();
        if (planet <= 0) {
            enabled = AppConfig2.isFeatureC();
        }
        return enabled;
    }
}
