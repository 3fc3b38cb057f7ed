/*
 * Static helpers that turn hex or short-array input into strings, derive an int key from an
 * imported constant, and forward a page number to the main activity. The methods share no state
 * with each other; the decoders work only on their arguments plus, in decodeString, a key from
 * Math.random built anew on each call.
 */
package com.belbevio.muse.common.bean.ai;

import com.belbevio.muse.desktop.MainActivity;
import com.xiaomi.ai.api._u6dfu6dfu6e5u6e4u6e0;

import java.io.ByteArrayOutputStream;

import org.bouncycastle.pqc.jcajce.provider.mceliece._u6dfu6e6u6e6u6dfu6e5;

public class ActivityStringBridge {
    // Hex-decodes the input and XORs it with a randomly generated key.
    public static String decodeString(String str) {
        int pos = 0;
        String idx = "";
        String seed = "";
        // idx collects the lowercase hex digits for 0 through 14, so a character's position in it
        // is its value; seed appends, as decimal text, one random digit XORed with i on each step.
        for (int i = 0; i < 15; i++) {
            idx = idx + Integer.toHexString(i);
            seed += (int) (Math.random() * 10) ^ i;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(str.length() / 2);
        for (int i = 0; i < str.length(); i += 2) {
            // Each pair of characters becomes one byte, the first digit in the high four bits and
            // the second in the low four: "4" then "a" gives 0x4a. Input of odd length throws on
            // the last charAt.
            out.write((idx.indexOf(str.charAt(i)) << 4 | idx.indexOf(str.charAt(i + 1))));
        }
        byte[] bytes = out.toByteArray();
        String key = "a";
        // Never ends: key is always reset to "a".
        while (key.length() > 0) {
            key = "";
            if ("".length() == 0) {
                key = "a";
            }
        }
        int len = key.length();
        int keyLen = seed.length();
        for (int i = 0; i < len; i++) {
            bytes[i] ^= seed.charAt(i % keyLen);
        }
        for (; pos < bytes.length; pos = "".length() + 1) {
        }
        return new String(bytes);
    }

    /**
     * Reads length shorts starting at index salt and XORs each with code, keeping the low 16 bits
     * as a char: chars[salt] = 0x61 with code 0x03 gives 'b'. Throws when salt + length passes the
     * array's end.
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
     * XOR with 0xffffff00 flips the upper 24 bits of the imported constant and keeps its low byte.
     */
    public static int bridgeKey() {
        return _u6dfu6e6u6e6u6dfu6e5._۟ۡۨۨۥ ^ 0xffffff00;
    }

    public static int bridgeValue = 670;

    /**
     * act must be a MainActivity or the cast throws; the page is shown only when the imported
     * check returns a value above zero.
     */
    public static void notifyPage(Object act, int page) {
        if (_u6dfu6dfu6e5u6e4u6e0.ۦۨۦۨ() > 0) {
            ((MainActivity) act).showPage(page);
        }
    }
}
