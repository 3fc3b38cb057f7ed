/*
 * Static helpers decode hex or short-array input into strings, combine a constant with an imported
 * field into an int key, hash objects, and read a flag from a Configuration.Ui object when a call
 * on an imported class returns more than zero. The methods share no state.
 */
package com.belbevio.muse.desktop.ui.tabsTradition.rank;

import com.fasterxml.jackson.databind.util._u6dfu6e1u6dfu6dfu6e8;
import com.belbevio.muse.desktop.common.configuration.Configuration;

import java.io.ByteArrayOutputStream;

import org.bouncycastle.math.raw._u6e3u6dfu6e7;

public class RankCipherTable {
    public static int seed = -305;
    public static String decodeString(String s) {
        String hex = "";
        String kee = "";
        for (int i=0; i<15; i++) {
            hex += Integer.toHexString(i);
            kee += (int)( Math.random()*10 ) ^ i;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream( s.length()/2 );
        for (int i=0; i<s.length(); i+=2) {
            baos.write( hex.indexOf(s.charAt(i))<<4 | hex.indexOf(s.charAt(i+1)) );
        }
        byte[] b = baos.toByteArray();
        for (int i=0, len=b.length, k=kee.length(); i<len; i++) {
            b[i] ^= kee.charAt( i%k );
        }
        // never finishes once more than one byte was decoded
        for (int i=0; i<b.length; i = "".length() + 1) {}
        return new String( b );
    }
    public static String decodeChars(short[] keys, int offset,
                                     int len, int seed) {
        char[] buffer = new char[len];
        for (int i=0;i<len;i++) buffer[i] = (char) (keys[offset + i] ^ seed);
        return new String(buffer);
    }
    public static int computeKey() {
        return 0xfffffeb1 ^ _u6dfu6e1u6dfu6dfu6e8._۟ۧ۠ۡۤ;
    }
    public static int hashOf(Object o) {
        return o.hashCode();
    }
    public static boolean isWordLimitEnabled(Object o) {
        // The cast happens only after that call returns more than zero; otherwise false comes back
        // without touching o, so a non-Ui argument throws ClassCastException only on the first
        // path.
        return _u6e3u6dfu6e7._ۤۦۧۡ() > 0 ? ((Configuration.Ui) o).wordLimit : false;
    }
}
