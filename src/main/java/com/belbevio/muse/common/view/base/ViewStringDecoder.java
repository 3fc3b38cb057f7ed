/*
 * Static helpers that turn hex or short-array input into strings, derive an int key from an
 * imported constant, and attach the main activity to a settings store when a flag allows it. The
 * methods share no state with each other, and decodeString builds a new random key on each call;
 * the public static field is not read by these methods.
 */
package com.belbevio.muse.common.view.base;

import com.belbevio.muse.desktop.MainActivity;
import com.belbevio.muse.desktop.SettingsStore;
import com.belbevio.muse.desktop.ui.tabsTradition.setting.network.wifi.WifiSettingsTextUtils;

import java.io.ByteArrayOutputStream;

import org.bouncycastle.util.io.pem._u6e2u6e4u6e5u6e8;

public class ViewStringDecoder {
    // Hex-decodes the input and XORs it with a randomly generated key.
    public static String decodeString(String str) {
        int pos = 0;
        String idx = "";
        String seed = "";
        // idx lists the lowercase hex digits for 0 through 14 so indexOf gives a digit's value;
        // seed appends each random digit XORed with i as decimal text.
        for (int i = 0; i < 15; i++) {
            idx = idx + Integer.toHexString(i);
            seed += (int) (Math.random() * 10) ^ i;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(str.length() / 2);
        for (int i = 0; i < str.length(); i += 2) {
            // Every two characters form one byte, high nibble first: "2" and "c" give 0x2c.
            // Odd-length input throws on the last charAt.
            out.write((idx.indexOf(str.charAt(i)) << 4 | idx.indexOf(str.charAt(i + 1))));
        }
        byte[] bytes = out.toByteArray();
        String marker = "a";
        // Never ends: marker is always reset to "a".
        while (marker.length() > 0) {
            marker = "";
            if ("".length() == 0) {
                marker = "a";
            }
        }
        int len = marker.length();
        int keyLen = seed.length();
        for (int i = 0; i < len; i++) {
            bytes[i] ^= seed.charAt(i % keyLen);
        }
        for (; pos < bytes.length; pos = "".length() + 1) {
        }
        return new String(bytes);
    }

    /**
     * Takes length shorts from index salt on and XORs each with code: 0x41 with code 0x01 gives
     * '@'. Throws if salt + length passes the array's end.
     */
    public static String decodeChars(short[] chars, int salt, int length, int code) {
        char[] buf = new char[length];
        for (int i = 0; i < length; i++) {
            buf[i] = (char) (chars[i + salt] ^ code);
        }
        return new String(buf);
    }

    public static int hashOf(Object obj) {
        return obj.hashCode();
    }

    /**
     * XOR with 0x6f flips the low seven bits of the imported constant except bit 4.
     */
    public static int pemKey() {
        return _u6e2u6e4u6e5u6e8._۟ۤۦۨ ^ 0x6f;
    }

    /**
     * Both arguments are cast, so observable must be a SettingsStore and act a MainActivity or a
     * ClassCastException follows; attaching happens only when the flag is negative.
     */
    public static void bindSettings(Object observable, Object act) {
        if (WifiSettingsTextUtils.getFlag() < 0) {
            ((SettingsStore) observable).attach((MainActivity) act);
        }
    }

    public static int seedB = -189;
}
