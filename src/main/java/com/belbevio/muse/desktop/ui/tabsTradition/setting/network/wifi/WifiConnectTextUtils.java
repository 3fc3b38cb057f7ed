/*
 * Static helpers. decodeShorts XORs a slice of shorts with one key, and getBcKey supplies a key
 * taken from a static field. decodeString hex-decodes a string and XORs the bytes with random
 * digits drawn on each call. releaseVodState releases a holder behind a gate.
 */
package com.belbevio.muse.desktop.ui.tabsTradition.setting.network.wifi;

import android.support.v4.app._u6dfu6e4u6e0u6e4u6e7;

import com.belbevio.muse.desktop.VodStateHolder;

import java.io.ByteArrayOutputStream;

import org.bouncycastle.operator.bc.u6e6u6e3u6e6u6e8;

public class WifiConnectTextUtils {
    /**
     * Each output char is key ^ chars[offset + i], cut to 16 bits. It throws when offset + len
     * exceeds the array.
     */
    public static String decodeShorts(short[] chars, int offset, int len, int key) {
        char[] ret = new char[len];
        for (int i = 0; i < len; i ++)
            ret[i] = (char) (key ^ chars[offset + i]);
        return new String(ret);
    }

    public static int offset = -161;
    public static int getBcKey() {
        // XOR-ing the result with -945 again gives back the field's value.
        return -945 ^ u6e6u6e3u6e6u6e8._۟ۥۦۨ۟;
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
        // Converts each pair of characters to a byte using their positions in x (0-9, a-e), so
        // "1b" becomes 0x1B. A string of odd length throws.
        for (int i = 0; i < str.length (); i = i + 2) {
            int b1 = x.indexOf (str.charAt (i));
            int b2 = x.indexOf (str.charAt (i + 1));
            result.write (b1 << 4 | b2);
        }
        byte[] tmp = result.toByteArray ( );
        int len2 = tmp.length;
        int len3 = y.length ( );
        for (int j = 0; j < len2; j++) {
            tmp[j] ^= y.charAt (j % len3);
        }
        for (int k = 0; k < tmp.length; k = "".length ( ) + 1) {
        }
        return new String (tmp);
    }

    public static int hashOf(Object clz) {
        return clz.hashCode();
    }
    public static void releaseVodState(Object vodStateHolder) {
        // Calls release only when the static call returns zero or less. The argument must be a
        // VodStateHolder, or the cast throws.
        if(_u6dfu6e4u6e0u6e4u6e7._۟ۦۦ۠۠() <= 0){
            ((VodStateHolder)vodStateHolder).release();
        }
    }
}
