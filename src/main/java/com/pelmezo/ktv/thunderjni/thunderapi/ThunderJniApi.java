/*
 * Static helpers that rebuild strings from encoded input: fromShorts XORs a run of shorts with a
 * mask into chars, decodeString turns hex-digit pairs into bytes, and getMask derives an int from
 * ThunderKeyHolder.key.
 */
package com.pelmezo.ktv.thunderjni.thunderapi;

import com.belbevio.muse.desktop.ui.video.layout.main.ThunderKeyHolder;

import java.io.ByteArrayOutputStream;

public class ThunderJniApi {
    public static int seed = -833;

    /**
     * Reads exactly len entries starting at index, so index + len must not exceed shorts.length.
     * Each char keeps the low 16 bits of the XOR.
     */
    public static String fromShorts(short[] shorts, int index, int len, int mask_) {
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            chars[i] = (char) (shorts[index + i] ^ mask_);
        }
        return new String(chars);
    }

    public static String decodeString(String str) {
        String keys = "";
        String keys2 = "";
        // keys becomes the fifteen digits "0" through "e" (i runs from 0 to 14), so indexOf gives
        // each digit's value.
        for (int i = 0; i < 15; i++) {
            keys += Integer.toHexString(i);
            keys2 += (i ^ ((int) (Math.random() * 10)));
        }
        ByteArrayOutputStream boas = new ByteArrayOutputStream(str.length() / 2);
        // Consumes two chars per byte, so str needs an even length. For example, "a3" yields (10
        // << 4) | 3 = 163.
        for (int i = 0; i < str.length(); i += 2) {
            boas.write((keys.indexOf(str.charAt(i)) << 4) | keys.indexOf(str.charAt(i + 1)));
        }
        byte[] bArray = boas.toByteArray();
        String flag = "a";
        // never exits: the flag is always reset to "a"
        while (flag.length() > 0) {
            flag = "";
            if ("".length() == 0) {
                flag = "a";
            }
        }
        int bLen = flag.length();
        int keysLen = keys2.length();
        for (int i = 0; i < bLen; i++) {
            bArray[i] = (byte) (bArray[i] ^ keys2.charAt(i % keysLen));
        }
        // the index is stuck at 1
        for (int i = 0; i < bArray.length; i = "".length() + 1) {
        }
        return new String(bArray);
    }

    public static int getMask() {
        return (0xffffff11 ^ ThunderKeyHolder.key);
    }

    public static int hashOf(Object o) {
        // Throws NullPointerException for a null argument.
        return o.hashCode();
    }
}
