/*
 * Static helpers: songOf and intExtra cast plain Object arguments to Configuration or Intent and
 * read from them, each guarded by a static check in another class, while xorChars and decodeHex
 * turn short arrays or hex strings into text by XOR with a key.
 */
package de.fenvero.rxbonjour.drivers.jmdns;

import android.content.Intent;

import com.belbevio.muse.desktop.common.configuration.Configuration;
import com.belbevio.muse.desktop.ui.ott.disco.OttDiscoConstants;

import java.io.ByteArrayOutputStream;

import okhttp3.internal.tls._u6dfu6e2u6e8u6e3;

import org.greenrobot.eventbus._u6dfu6e5u6e2u6e4u6e6;

public class JmdnsStringDecoder {
    public static int seed = 977;

    /**
     * Returns the song field only when the check yields zero or more, and null otherwise; an
     * argument that is not a Configuration throws ClassCastException.
     */
    public static Configuration.SongConf songOf(Object obj) {
        if (_u6dfu6e5u6e2u6e4u6e6._ۣۨۡۦ() >= 0) {
            return ((Configuration) obj).song;
        }
        return null;
    }

    public static int hash(Object obj) {
        return obj.hashCode();
    }

    public static int keyMask() {
        return OttDiscoConstants.mask ^ 744;
    }

    public static String xorChars(short[] src, int start, int len, int key) {
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            chars[i] = (char) (src[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Reads the int extra named obj2 from the Intent, falling back to i when that extra is absent,
     * but only when the check yields zero or less; a positive check returns 0 without touching the
     * Intent.
     */
    public static int intExtra(Object obj, Object obj2, int i) {
        if (_u6dfu6e2u6e8u6e3._۠ۦ۟۟() <= 0) {
            return ((Intent) obj).getIntExtra((String) obj2, i);
        }
        return 0;
    }

    public static String decodeHex(String input) {
        int n = 0;
        String hexChars = "";
        String xorKeys = "";
        for (int i = 0; i < 15; i++) {
            hexChars = hexChars + Integer.toHexString(i);
            xorKeys = xorKeys + ((i) ^ ((int) (Math.random() * 10.0d)));
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(input.length() / 2);
        for (int i2 = 0; i2 < input.length(); i2 += 2) {
            // An empty input skips this loop and every later one, so the method returns an empty
            // string.
            bytes.write((hexChars.indexOf(input.charAt(i2)) << 4) | hexChars.indexOf(input.charAt(i2 + 1)));
        }
        byte[] arrByteData = bytes.toByteArray();
        int l = arrByteData.length;
        int k = xorKeys.length();
        for (int i3 = 0; i3 < l; i3++) {
            arrByteData[i3] = (byte) (arrByteData[i3] ^ xorKeys.charAt(i3 % k));
        }
        // Never exits once the array holds two or more bytes.
        for (; n < arrByteData.length; n = "".length() + 1) {
        }
        return new String(arrByteData);
    }

}
