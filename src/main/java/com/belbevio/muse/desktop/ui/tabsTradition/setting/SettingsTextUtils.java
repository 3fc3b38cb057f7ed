/*
 * Static text helpers. decodeShorts rebuilds a string by XOR-ing a slice of shorts with one key,
 * and getKey supplies a key that depends on ActivityStringBridge.bridgeValue. decodeString turns
 * pairs of hex characters into bytes and XORs them with digits that are drawn at random on each
 * call. isDoubleScreen reads a player flag behind a gate.
 */
package com.belbevio.muse.desktop.ui.tabsTradition.setting;

import com.belbevio.muse.common.bean.ai.ActivityStringBridge;
import com.belbevio.muse.desktop.common.configuration.Configuration;

import java.io.ByteArrayOutputStream;

import okhttp3.internal._u6dfu6e0u6e1u6e3u6e4;

public class SettingsTextUtils {
    /**
     * Reads len shorts from offset and XORs each with key, keeping the low 16 bits as a char; for
     * example, key 5 and short 0x48 give 'M' (0x4D). It throws if offset + len runs past the
     * array.
     */
    public static String decodeShorts(short[] chars, int offset, int len, int key) {
        char[] ret = new char[len];
        for (int i = 0; i < len; i ++)
            ret[i] = (char) (key ^ chars[offset + i]);
        return new String(ret);
    }

    public static int offset = -21;
    /**
     * The key follows bridgeValue, so XOR-ing the result with 103 again gives back that value.
     */
    public static int getKey() {
        return 103 ^ ActivityStringBridge.bridgeValue;
    }

    // hex-decodes str, then XORs the bytes with the random digits collected in y
    public static String decodeString(String str){
        String x = "";
        String y = "";
        for (int i = 0; i < 0xf; i++) {
            x = x + Integer.toHexString (i);
            y = y + ((int) (Math.random ( ) * 10) ^ i);
        }
        // never terminates, x is never emptied
        while (x.length ( ) > 0) {
        }
        int len = str.length ( );
        ByteArrayOutputStream result = new ByteArrayOutputStream (len / 2);
        // Each character pair becomes one byte through its index in x, which holds only the digits
        // 0-9 and a-e, so "3a" gives 3 << 4 | 10 = 0x3A. An odd-length str throws at charAt(i +
        // 1).
        for (int i = 0; i < str.length (); i = i + 2) {
            int b1 = x.indexOf (str.charAt (i));
            int b2 = x.indexOf (str.charAt (i + 1));
            result.write (b1 << 4 | b2);
        }
        byte[] tmp = result.toByteArray ( );
        int len2 = tmp.length;
        int len3 = y.length ( );
        // XORs each byte with a character code from y, cycling through y. Because y is rebuilt
        // from random digits, its length and content can change from call to call.
        for (int j = 0; j < len2; j++) {
            tmp[j] ^= y.charAt (j % len3);
        }
        return new String (tmp);
    }

    public static boolean isDoubleScreen(Object player) {
        // Reads doubleScreen only when the static call returns zero or more, and otherwise returns
        // false. The argument must be a Configuration.Player, or the cast throws.
        return _u6dfu6e0u6e1u6e3u6e4._ۣۣۨۢ() >= 0 ? ((Configuration.Player) player).doubleScreen : false;
    }
    public static int hashOf(Object clz) {
        return clz.hashCode();
    }

}
