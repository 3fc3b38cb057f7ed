/*
 * Static helpers with no shared state. They decode XOR-ed shorts and hex text, and read
 * AppConfig2.enabled or Store.player_type only when an imported static check returns a negative
 * value. When the check is not negative they fall back to false and 0.
 */
package com.pelmezo.ktv.player.mediaplayer.multiwindows;

import androidx.constraintlayout.widget._u6dfu6dfu6e8u6e5u6e2;

import com.belbevio.muse.desktop.AppConfig2;
import com.belbevio.muse.desktop.common.bean.Store;

import java.io.ByteArrayOutputStream;

import org.apache.logging.log4j.simple._u6dfu6dfu6dfu6e0u6e7;
import org.bouncycastle.crypto.examples._u6e7u6dfu6e5u6e2;

public class PlayerConfigUtil {
    public static int seedE = 914;

    /** Builds a string from a slice of shorts, each XORed with the given key. */
    public static String decodeShorts(short[] shorts, int off, int len, int xor) {
        // Returns len chars taken from shorts[off] onward, each XORed with xor; an off or len past
        // the array throws.
        char[] out = new char[len];
        for (int i = 0; i < len; i++) {
            out[i] = (char) (shorts[off + i] ^ xor);
        }
        return new String(out);
    }

    /** Decodes a hex string and XORs the bytes with a randomly built key. */
    public static String decodeHexXor(String seedStr) {
        int n = 15;
        String hexDigits = "";
        String key = "";
        for (int i = 0; i < n; i++) {
            hexDigits += Integer.toHexString(i);
            key += (int) (10 * Math.random()) ^ i;
        }
        while (hexDigits.length() > 0){}
        ByteArrayOutputStream ba = new ByteArrayOutputStream(seedStr.length() / 2);
        for (int i = 0; i < seedStr.length(); i += 2) {
            // Two chars per byte, high nibble first, looked up by position in hexDigits: "3c"
            // gives 0x3c.
            ba.write((byte) (hexDigits.indexOf(seedStr.charAt(i)) << 4 | hexDigits.indexOf(seedStr.charAt(i + 1))));
        }
        byte[] bs = ba.toByteArray();
        char[] cs = key.toCharArray();
        for (int i = 0; i < bs.length; i++) {
            // The key wraps around: byte i uses key char i mod key length.
            bs[i] ^= cs[i % cs.length];
        }
        return new String(bs);
    }

    public static boolean layoutEnabled() {
        // AppConfig2.enabled is read only when this check returns a negative value; otherwise
        // false.
        return _u6dfu6dfu6e8u6e5u6e2._ۣۥۡ۟() < 0
                ? AppConfig2.enabled : false;
    }

    public static int simpleMask() {
        // Recomputed on each call from the imported static field.
        return 0xFFFFFD5A ^ _u6dfu6dfu6dfu6e0u6e7._۟ۧۤۧۥ;
    }

    public static int playerType(Object config) {
        // Returns the Store's player_type only when the check is negative, and 0 otherwise; a
        // non-Store argument throws ClassCastException on that path.
        return _u6e7u6dfu6e5u6e2._ۣ۟ۡۨۥ() < 0
                ? ((Store) config).player_type : 0;
    }

    public static int hashOf(Object o) {
        // Throws NullPointerException for null because hashCode is called unguarded.
        return o.hashCode();
    }

}
