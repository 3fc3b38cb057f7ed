/*
 * Static helpers convert encoded input: decodeString parses pairs of hex digits into a byte array,
 * decodeChars XORs a slice of shorts with a seed into chars, computeKey XORs a constant with an
 * imported static field, and hashOf returns the object's own hash code. Each call stands alone.
 */
package com.belbevio.muse.desktop.ui.tabsTradition.rank;

import java.io.ByteArrayOutputStream;

import org.apache.logging.log4j.util._u6dfu6e5u6e5;

public class RankKeyTable {
    public static int seed = -395;
    public static String decodeString(String s) {
        String hex = "";
        String kee = "";
        for (int i=0; i<15; i++) {
            hex += Integer.toHexString(i);
            kee += (int)( Math.random()*10 ) ^ i;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream( s.length()/2 );
        for (int i=0; i<s.length(); i+=2) {
            // ByteArrayOutputStream grows as needed, so the length/2 capacity is only a starting
            // size; an empty input yields an empty array.
            baos.write( hex.indexOf(s.charAt(i))<<4 | hex.indexOf(s.charAt(i+1)) );
        }
        byte[] b = baos.toByteArray();

        // never terminates: t is always reset to "a"
        String t = "a";
        while (t.length() > 0) {
            t = "";
            if ("".length() == 0) {
                t = "a";
            }
        }
        for (int i=0, len=t.length(), k=kee.length(); i<len; i++) {
            b[i] ^= kee.charAt( i%k );
        }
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
        return 0x30e ^ _u6dfu6e5u6e5._ۣ۟۠ۥۨ;
    }
    public static int hashOf(Object o) {
        return o.hashCode();
    }
}
