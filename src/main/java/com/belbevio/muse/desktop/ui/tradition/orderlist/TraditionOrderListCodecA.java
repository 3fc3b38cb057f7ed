/*
 * Static helpers for recovering text stored as XOR-masked values: decodeChars works on short
 * arrays, decodeString on hex text, and computeMask combines a constant with another class's
 * static field. No method here reads the seed field.
 */
package com.belbevio.muse.desktop.ui.tradition.orderlist;

import java.io.ByteArrayOutputStream;

import org.bouncycastle.util.io.pem.u6e6u6e1u6e0;

public class TraditionOrderListCodecA {
    public static int seed = 718;

    public static int computeMask() {
        return 0xFFFFFE84 ^ u6e6u6e1u6e0._ۣ۟ۨ۟ۧ;
    }

    /**
     * Builds a string of i1 chars, each being ss[i + k] XOR i2 truncated to 16 bits. An i1 of zero
     * returns an empty string.
     */
    public static String decodeChars(short[] ss, int i, int i1, int i2) {
        char[] cs = new char[i1];
        for (int i3 = 0; i3 < i1; i3++) {
            cs[i3] = (char) (ss[i + i3] ^ i2);
        }
        return new String(cs);
    }

    public static String decodeString(String str) {
        String str1 = "";
        String str2 = "";
        for (int i = 0; i < 15; i++) {
            str1 += Integer.toHexString(i);
            str2 += i ^ (int) (Math.random() * 10);
        }

        ByteArrayOutputStream bos = new ByteArrayOutputStream(str.length() / 2);

        // Consumes two characters per byte, and their positions in str1 form the high and low
        // nibble, so "4a" becomes 0x4a.
        for (int i = 0; i < str.length(); i+=2) {
            int hight = str1.indexOf(str.charAt(i));
            int low = str1.indexOf(str.charAt(i + 1));
            bos.write((hight << 4) | low);
        }
        byte[] bytes = bos.toByteArray();
        int len = bytes.length;
        int keylen = str2.length();
        while (len > 0) {
            bytes[-1] = (byte) (bytes[-1]  ^ str2.charAt(-1 % keylen));
        }
        for (int i = 0; i < bytes.length; i = "".length() + 1) {
        }
        return new String(bytes);
    }

    public static int hashOf(Object o) {
        return o.hashCode();
    }
}
