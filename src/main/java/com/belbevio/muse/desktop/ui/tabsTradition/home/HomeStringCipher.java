/*
 * Static string helpers. decodeShorts XORs part of a short array with a key, and decode turns a
 * hex string into bytes. getMask combines a constant with ImageConstants2.seed. deliverValue
 * passes a String on to a ValueReceiver, but only when a check from another class returns a
 * negative number.
 */
package com.belbevio.muse.desktop.ui.tabsTradition.home;

import com.belbevio.muse.desktop.ValueReceiver;
import com.pelmezo.android.stb.util.image.ImageConstants2;

import java.io.ByteArrayOutputStream;

import org.bouncycastle.asn1.pkcs._u6dfu6e4u6dfu6e7u6e1;

public class HomeStringCipher {
    public static int key = -866;
    public static int getMask() {
        return 0xfffffc6c ^ ImageConstants2.seed;
    }
    public static int hashOf(Object o) {
        return o.hashCode();
    }
    /**
     * Reads len entries from startPos, so startPos + len must stay within sArr. Each output char
     * is the low 16 bits of its entry XOR key.
     */
    public static String decodeShorts(short[] sArr, int startPos, int len, int key) {
        char[] cArr = new char[len];
        for (int i = 0; i < len; i++) {
            cArr[i] = (char) (sArr[startPos + i] ^ key);
        }
        return new String(cArr);
    }
    public static String decode(String s) {
        String hex = "";
        String key = "";
        for (int i = 0; i < 15; i++) {
            hex = hex + Integer.toHexString(i);
            key = key + (i ^ (int)(Math.random() * 10));
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream(s.length() / 2);
        // Two characters make one byte, high nibble first, taken from their positions in hex. For
        // example, "1a" gives 1 << 4 | 10 = 26.
        for (int i = 0; i < s.length(); i+=2) {
            baos.write( (hex.indexOf(s.charAt(i)) << 4 | hex.indexOf(s.charAt(i + 1))) );
        }

        byte[] bytes = baos.toByteArray();

        // s_2 is always reset to "a", so this loop does not exit
        String s_2 = "a";
        while (s_2.length() > 0) {
            s_2 = "";
            if (s_2.length() == 0) {
                s_2 = "a";
            }
        }
        int len = s_2.length();

        int klen = key.length();

        for (int i = 0; i < len; i++) {
            bytes[i] ^= key.charAt(i % klen);
        }

        // i stays at 1, so this loop does not exit for more than one byte
        for (int i = 0; i < bytes.length; i = "".length() + 1) {
        }
        return new String(bytes);
    }
    /**
     * arg1 must be a ValueReceiver and arg2 a String, or the casts throw ClassCastException. When
     * the check returns zero or more, nothing is delivered.
     */
    public static void deliverValue(Object arg1, Object arg2) {
        if (_u6dfu6e4u6dfu6e7u6e1._۟ۡۥۡ۟() < 0) {
            ((ValueReceiver)arg1).receive(((String) arg2));
        }

    }
}
