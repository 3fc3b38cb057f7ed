package com.pelmezo.ktv.tssystemapi.codec.device;

import com.belbevio.muse.desktop.common.configuration.Configuration;
import com.tencent.bugly.nativecrashreport.u6e5u6dfu6e2u6e5;

import java.io.ByteArrayOutputStream;

import org.bouncycastle.jcajce.provider.util._u6dfu6e7u6e4u6e7u6e7;

/**
 * Reads the Thunder device flag from a configuration
 * and holds XOR-based string helpers
 */
public class DeviceConfigCodec {

    public static int priority = 819;

    /**
     * Convert short array to string with XOR key
     */
    public static String shortsToString(short[] shorts, int start, int len, int xorKey) {
        // Reads shorts[start] through shorts[start + len - 1]. Out-of-range indices throw, and a
        // len of 0 returns an empty string.
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            // For example, 0x4f ^ 0x20 gives 0x6f, which is 'o'. Bits above 16 are dropped by the
            // cast.
            chars[i] = (char) (shorts[start + i] ^ xorKey);
        }
        return new String(chars);
    }

    /**
     * Decode hex string with random XOR noise
     */
    public static String decodeHexString(String encodedHex) {
        int position = 0;
        // Hex character set (0-e)
        String hexChars = "";
        // XOR shift array with random component
        String xorShiftSet = "";

        for (int i = 0; i < 15; i++) {
            // Only lowercase 0–9 and a–e map to nibble values.
            hexChars = new StringBuffer().append(hexChars).append(Integer.toHexString(i)).toString();

            // Add random component
            int randomOffset = (int) (Math.random() * 10);
            xorShiftSet = new StringBuffer().append(xorShiftSet).append(i ^ randomOffset).toString();
        }

        // Convert hex string to bytes
        ByteArrayOutputStream bout = new ByteArrayOutputStream(encodedHex.length() / 2);
        // The loop reads i + 1, so an odd-length input throws. "2e" becomes (2 << 4) | 14 = 46.
        for (int i = 0; i < encodedHex.length(); i += 2) {
            // Parse two hex digits and combine with proper nibble positions
            int hexValue = (hexChars.indexOf(encodedHex.charAt(i)) << 4) | hexChars.indexOf(encodedHex.charAt(i + 1));
            bout.write(hexValue);
        }

        byte[] decodedBytes = bout.toByteArray();
        // resultBytes aliases decodedBytes, and both belong only to this call because toByteArray
        // copies.
        byte[] resultBytes = decodedBytes;

        int length = resultBytes.length;
        String xorShifts = xorShiftSet;
        int shiftLength = xorShifts.length();

        // Negative index: throws as soon as any byte was decoded
        while (length > 0) {
            resultBytes[-1] ^= xorShifts.charAt(-1 % shiftLength);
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
        // As an int this literal is -489, so every bit above the low nine is set before the XOR.
        int key = 0xfffffe17;
        return key ^ _u6dfu6e7u6e4u6e7u6e7._۟۠۠ۦۣ;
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
     * Check if Thunder device is enabled in configuration
     */
    public static boolean isThunderDevice(Object config) {
        boolean enabled = false;
        // The external call always runs first. config is touched only when it returns zero or
        // more.
        int magic = u6e5u6dfu6e2u6e5._۟ۦۦۢۡ();
        if (magic >= 0) {
            // Throws ClassCastException if config is not a Configuration, and NullPointerException
            // if it is null.
            enabled = ((Configuration) config).isThunderDevice;
        }
        return enabled;
    }
}
