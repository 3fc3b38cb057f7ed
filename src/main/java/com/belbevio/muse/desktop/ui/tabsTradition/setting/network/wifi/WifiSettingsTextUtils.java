/*
 * Static helpers. decodeShorts XORs a slice of shorts with a key, and getKey and getFlag return a
 * key derived from a static field. getEventBus hands out the default EventBus behind a
 * template-flag gate. decodeString hex-decodes its input into bytes.
 */
package com.belbevio.muse.desktop.ui.tabsTradition.setting.network.wifi;

import com.belbevio.muse.desktop.feature.template.TemplateStringDecoderV2;

import java.io.ByteArrayOutputStream;

import org.greenrobot.eventbus.EventBus;
import org.videolan.libvlc.interfaces._u6dfu6e5u6e2u6e6u6e7;

public class WifiSettingsTextUtils {
    /**
     * Builds len chars, each being key XOR the short at offset + i. For example, key 2 and short
     * 0x61 give 'c'.
     */
    public static String decodeShorts(short[] chars, int offset, int len, int key) {
        char[] ret = new char[len];
        for (int i = 0; i < len; i ++)
            ret[i] = (char) (key ^ chars[offset + i]);
        return new String(ret);
    }

    public static int offset = 269;
    public static int getFlag() {
        // Gives the same value as getKey, so either name works for callers.
        return getKey();
    }

    public static int getKey() {
        // XOR-ing the result with 525 again gives back the field's value.
        return 525 ^ _u6dfu6e5u6e2u6e6u6e7._ۤۡ۠;
    }

    public static int hashOf(Object clz) {
        return clz.hashCode();
    }

    public static EventBus getEventBus() {
        // Returns the process-wide default bus only when the template flag is positive and
        // otherwise null, so callers must check for null before posting or registering.
        return TemplateStringDecoderV2.getTemplateFlag() > 0 ? EventBus.getDefault() : null;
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
        // Reads two characters per byte, and their indexes in x (0-9, a-e) become the high and low
        // nibbles; "2c" gives 0x2C.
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
