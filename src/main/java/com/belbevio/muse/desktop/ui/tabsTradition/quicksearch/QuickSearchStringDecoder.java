/*
 * Static helpers for turning encoded values into strings or ints; none of them writes shared
 * state, so they can be called in any order.
 */
package com.belbevio.muse.desktop.ui.tabsTradition.quicksearch;

import java.io.ByteArrayOutputStream;

import org.apache.log4j.rewrite._u6e3u6e7u6e6u6e2;

public class QuickSearchStringDecoder {
    public static int seed = 661;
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
        // Only the low 16 bits of each XOR survive the char cast; with keys[offset]=0x44 and seed
        // 5 the char is 0x41, 'A'. An offset+len beyond keys.length throws
        // ArrayIndexOutOfBoundsException, and a negative len throws NegativeArraySizeException.
        for (int i=0;i<len;i++) buffer[i] = (char) (keys[offset + i] ^ seed);
        return new String(buffer);
    }
    public static int computeKey() {
        return 0x235 ^ _u6e3u6e7u6e6u6e2._۟۠ۢ۟ۢ;
    }
    public static int hashOf(Object o) {
        return o.hashCode();
    }
}
