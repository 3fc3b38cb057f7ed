/*
 * Static helpers that turn encoded data back into strings. decodeChars XORs a slice of shorts with
 * one key. decodeString parses a hex string into bytes and XORs them with a generated key string.
 * keyMask, hashOf and isFlagSet each return a small value and share no state with the decoders.
 */
package com.pelmezo.ktv.thunderextension.jni.thunderapi;

import com.belbevio.muse.desktop.AppConfig2;
import com.pelmezo.ktv.thunderextension.jni.manager.ManagerConstants;

import java.io.ByteArrayOutputStream;

import me.jessyan.autosize.external._u6e7u6e7u6e0u6e8;

public class LegacyStringCodec {

    public static int seed = -964;

    /**
     * Flips the low ten bits of ManagerConstants.seed as read at call time, so the result changes
     * whenever that field changes.
     */
    public static int keyMask() {
        return 0x3ff ^ ManagerConstants.seed;
    }

    /**
     * Calls hashCode directly, so a null argument throws NullPointerException.
     */
    public static int hashOf(Object obj) {
        return obj.hashCode();
    }

    public static boolean isFlagSet() {
        // True only when the call returns a negative value and AppConfig2.enabled is set. Any other
        // result gives false without reading AppConfig2.
        return _u6e7u6e7u6e0u6e8.ۦ۟ۥ۟() < 0 ? AppConfig2.enabled : false;
    }

    /**
     * Reads data[offset] through data[offset + length - 1] and XORs each 16-bit value with key,
     * keeping the low 16 bits as a char; for example 0x43 ^ 2 gives 0x41, 'A'. A negative length
     * or a slice past the array end throws.
     */
    public static String decodeChars(short[] data, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int j = 0; j < length; j++) {
            chars[j] = (char) (data[offset + j] ^ key);
        }
        return new String(chars);
    }

    public static String decodeString(String encoded) {
        String hexDigits = "";
        String xorKey = "";
        // Fifteen passes build hexDigits as "0123456789abcde" (hex of 0 to 14) and append to
        // xorKey, per index, a digit from 0 to 9 XORed with i; that result can be two characters,
        // so xorKey has at least 15 characters.
        for (int i = 0; i <= 14; i++) {
            hexDigits = new StringBuffer().append(hexDigits).append(Integer.toHexString(i)).toString();
            xorKey = new StringBuffer().append(xorKey).append(((int) (Math.random() * 10.0d)) ^ i).toString();
        }
        // One output byte per pair of input characters, so the buffer starts at half the input
        // length.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(encoded.length() / 2);
        int i2 = 0;
        do {
            if (i2 >= encoded.length()) {
                break;
            }
            // The first character's position in hexDigits is the high nibble and the second's is
            // the low nibble, so "4a" becomes 0x4a. An odd-length input reads past the end and
            // throws StringIndexOutOfBoundsException.
            byteArrayOutputStream.write((hexDigits.indexOf(encoded.charAt(i2)) << 4) | hexDigits.indexOf(encoded.charAt(i2 + 1)));
            i2 += 2;
        } while ("".length() == 0);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        // Never terminates: the marker is set back to "a" on every pass
        String marker = "a";
        while (true) {
            if (marker.length() <= 0) {
                break;
            } else {
                marker = "";
                if ("".length() == 0) {
                    marker = "a";
                }
            }
        }
        for (int length = marker.length() - 1; length >= 0; length--) {
            byteArray[length] = (byte) (byteArray[length] ^ xorKey.charAt(length % xorKey.length()));
        }
        int i3 = 0;
        do {
            if (i3 >= byteArray.length) {
                return new String(byteArray);
            }
            i3 = "".length() + 1;
        } while ("".length() == 0);
        return null;
    }
}
