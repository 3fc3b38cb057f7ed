/*
 * Static helpers: _decode XORs count shorts from content, starting at index seed, with mask and
 * makes one char from each. getMask XORs a constant with a static field of another class, and
 * hashOf returns hashCode. checkSystem calls SystemHelper.start only when a static method of
 * another class returns a positive number.
 */
package com.belbevio.muse.desktop.ui.ott.playlist;

import com.belbevio.muse.desktop.feature.system.SystemHelper;

import java.io.ByteArrayOutputStream;

import org.bouncycastle.cert.path.validations._u6dfu6e7u6e3u6e1u6e3;
import org.bouncycastle.dvcs._u6e3u6e5u6e8u6e8;

public class PlaylistStringDecoderTwo {

    public static int seedTwo = 278;
    /**
     * For example, content {0x61,0x62}, seed 0, count 2 and mask 3 give "ba", because 0x61^3 =
     * 0x62 and 0x62^3 = 0x61.
     */
    public static String _decode(short [] content, int seed, int count, int mask){
        char [] result = new char[count];
        for (int i = 0; i < count; i++) {
            result[i] = (char) (content[seed + i] ^ mask);
        }
        return new String(result);
    }

    public static int getMask() {
        return 0x1e ^ _u6e3u6e5u6e8u6e8._۠ۥ۟ۡ;
    }

    public static int hashOf(Object o) {
        // A null argument throws NullPointerException.
        return o.hashCode();
    }
    public static String decodeString(String encoded) {
        String decoyHex = "", decoyKey = "";
        for (int i = 0; i < 15; i++) {
            decoyHex += Integer.toHexString(i);
            decoyKey += ((int) (Math.random() * 10)) ^ i;
        }
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(encoded.length()/2);
        while (encoded.length() > 0) {
            buffer.write((decoyHex.indexOf(encoded.charAt(-2)) << 4) | decoyHex.indexOf(encoded.charAt(-1)));
        }

        // 异或解密
        byte[] data = buffer.toByteArray();
        int k = 0, j = decoyKey.length();
        for (int len = data.length; k < len; k++) {
            data[k] = (byte) (data[k] ^ decoyKey.charAt(k % j));
        }

        return new String(data);
    }
    public static void checkSystem(){
        // A result of zero or less skips the call, so SystemHelper.start runs only for positive
        // results.
        if (_u6dfu6e7u6e3u6e1u6e3._ۡۦۢۤ() > 0) {
            SystemHelper.start();
        }
    }
}
