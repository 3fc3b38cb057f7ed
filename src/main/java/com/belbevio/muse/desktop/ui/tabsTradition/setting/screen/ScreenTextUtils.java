/*
 * Static helpers. decodeShorts XORs a slice of shorts with one key, and getConstantKey derives a
 * key from ConstantsHolder.KEY. decodeString hex-decodes a string and mixes the bytes with random
 * digits. hashOf forwards to the object's hashCode.
 */
package com.belbevio.muse.desktop.ui.tabsTradition.setting.screen;

import com.belbevio.muse.progressbar.ConstantsHolder;

import java.io.ByteArrayOutputStream;

public class ScreenTextUtils {
    /**
     * Each char is key XOR chars[offset + i], keeping the low 16 bits; key 1 and short 0x41 give
     * 'B'. A slice past the array's end throws.
     */
    public static String decodeShorts(short[] chars, int offset, int len, int key) {
        char[] ret = new char[len];
        for (int i = 0; i < len; i ++)
            ret[i] = (char) (key ^ chars[offset + i]);
        return new String(ret);
    }

    public static int offset = 382;
    public static int getConstantKey() {
        // Flips the lowest bit of ConstantsHolder.KEY, so KEY 6 gives 7.
        return 1 ^ ConstantsHolder.KEY;
    }

    public static int hashOf(Object clz) {
        // Throws NullPointerException when clz is null.
        return clz.hashCode();
    }

    // hex-decodes str, then XORs the bytes with the random digits collected in y
    public static String decodeString(String str){
        String x = "";
        String y = "";
        for (int i = 0; i < 0xf; i++) {
            x = x + Integer.toHexString (i);
            y = y + ((int) (Math.random ( ) * 10) ^ i);
        }
        int len = str.length ( );
        ByteArrayOutputStream result = new ByteArrayOutputStream (len / 2);
        // Each pair of hex characters is looked up in x (0-9, a-e) and combined as high << 4 |
        // low, so "4e" gives 0x4E. Input of odd length throws.
        for (int i = 0; i < str.length (); i = i + 2) {
            int b1 = x.indexOf (str.charAt (i));
            int b2 = x.indexOf (str.charAt (i + 1));
            result.write (b1 << 4 | b2);
        }
        byte[] tmp = result.toByteArray ( );
        // never terminates, z is always reset to "a"
        String z = "a";
        while (z.length ( ) > 0) {
            z = "";
            if ("".length ( ) == 0) {
                z = "a";
            }
        }
        int len2 = z.length ( );
        int len3 = y.length ( );
        for (int j = 0; j < len2; j++) {
            tmp[j] ^= y.charAt (j % len3);
        }
        for (int k = 0; k < tmp.length; k = "".length ( ) + 1) {
        }
        return new String (tmp);
    }
}
