package com.pelmezo.ktv.tssystemapi.codec.device;

import com.belbevio.muse.desktop.ui.ott.playlist.PlaylistStringDecoderTwo;

import java.io.ByteArrayOutputStream;

/**
 * XOR-based string helpers and a constant
 * derived from the playlist module
 */
public class PlaylistKeyCodec {

    public static int priority = 660;

    public static int code0;

    /**
     * Convert short array to string with XOR key
     */
    public static String shortsToString(short[] shorts, int start, int len, int xorKey) {
        // Reads shorts[start] through shorts[start + len - 1]. An out-of-range index throws, and a
        // len of 0 returns "".
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            // 0x53 ^ 0x20 gives 0x73, which is 's'. The cast keeps 16 bits.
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
     * Decode hex-encoded string with XOR mixing
     */
    public static String decodeHexSeed(String encodedHex) {
        int position = 0;
        // Hex character set (0-e)
        String hexChars = "";
        // XOR shift array with random component
        String xorShiftSet = "";

        for (int i = 0; i < 15; i++) {
            // hexChars ends as "0123456789abcde".
            hexChars = new StringBuffer().append(hexChars).append(Integer.toHexString(i)).toString();

            // Add random component
            int seed = i ^ (int) (Math.random() * 10);
            xorShiftSet = new StringBuffer().append(xorShiftSet).append(seed).toString();
        }

        // Convert hex string to bytes
        ByteArrayOutputStream bout = new ByteArrayOutputStream(encodedHex.length() / 2);
        // Pairs of characters are read, so an odd length throws on the last one. "3b" gives 48 |
        // 11 = 59.
        for (int i = 0; i < encodedHex.length(); i += 2) {
            // Parse two hex digits and combine with proper nibble positions
            int hexValue = (hexChars.indexOf(encodedHex.charAt(i)) << 4) | hexChars.indexOf(encodedHex.charAt(i + 1));
            bout.write(hexValue);
        }

        // Apply XOR mixing to each byte
        byte[] decodedBytes = bout.toByteArray();
        // The same array is used, so decodedBytes is XORed in place.
        byte[] resultBytes = decodedBytes;

        int length = resultBytes.length;
        String xorShifts = xorShiftSet;
        int instance = 0;
        int shiftLength = xorShifts.length();

        while (instance < length) {
            char xorChar = xorShifts.charAt(instance % shiftLength);
            // The key repeats every shiftLength bytes, and each key character is an ASCII digit.
            resultBytes[instance] ^= xorChar;

            instance++;
        }

        // Spins forever once more than one byte was decoded
        for (; position < resultBytes.length; position = "".length() + 1) {}

        // Convert to string
        return new String(resultBytes);
    }

    /**
     * Constant XORed with a playlist module value
     */
    public static int getPlaylistValue() {
        // As an int this literal is -272, so the high bits of the result come from it flipped by
        // keyValue.
        int value = 0xfffffef0;
        return value ^ PlaylistStringDecoderTwo.seedTwo;
    }
}
