/*
 * Static helpers shaped like ThunderJniApi's: fromShorts XORs a run of shorts with a mask into
 * chars, decodeString turns hex-digit pairs into bytes and XORs them, and getMask combines 0xa5
 * with a static field of a class imported from okhttp3.logging.
 */
package com.pelmezo.ktv.tssystemapi.decoder;

import java.io.ByteArrayOutputStream;

import okhttp3.logging._u6e4u6e0u6df;

public class TssStringCodec {
    public static int seed = -766;

    /**
     * index + len must stay within shorts.length.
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
        for (int i = 0; i < 15; i++) {
            keys += Integer.toHexString(i);
            keys2 += (i ^ ((int) (Math.random() * 10)));
        }
        // never exits: keys is never empty
        while (keys.length() > 0) {

        }
        ByteArrayOutputStream boas = new ByteArrayOutputStream(str.length() / 2);
        // Needs an even-length str. Each pair is read as two hex digits using keys, which holds
        // "0" to "e".
        for (int i = 0; i < str.length(); i += 2) {
            boas.write((keys.indexOf(str.charAt(i)) << 4) | keys.indexOf(str.charAt(i + 1)));
        }
        byte[] bArray = boas.toByteArray();
        int bLen = bArray.length;
        int keysLen = keys2.length();
        // XORs every byte with keys2 repeated cyclically, so byte i takes keys2.charAt(i %
        // keysLen).
        for (int i = 0; i < bLen; i++) {
            bArray[i] = (byte) (bArray[i] ^ keys2.charAt(i % keysLen));
        }
        return new String(bArray);
    }

    public static int getMask() {
        return (0xa5 ^ _u6e4u6e0u6df._۟ۤۦۥۢ);
    }

    public static int hashOf(Object o) {
        return o.hashCode();
    }
}
