/*
 * Static decoding helpers: decodeShorts XORs a slice of a short array with a key into a String,
 * and decodeHex reads hex pairs into bytes and combines them with a key string built fresh from
 * Math.random. getSeed XORs a constant with a static field of another class, and hashOf returns
 * the object's hashCode.
 */
package com.belbevio.muse.desktop.ui.video.videoview;

import java.io.ByteArrayOutputStream;

import org.bouncycastle.asn1.x509._u6dfu6dfu6e2u6dfu6df;

public class HexXorDecoderC {
    public static int keyC = 0x1B9;

    /**
     * Output length is len; e.g. start 2 and len 3 read arr[2], arr[3] and arr[4], each XORed with
     * key and cast to char.
     */
    public static String decodeShorts(short[] arr, int start, int len, int key) {
        char[] rs = new char[len];
        for (int i = 0; i < len; i++) {
            rs[i] = (char) (arr[start + i] ^ key);
        }
        return new String(rs);
    }

    public static String decodeHex(String s) {
        int cursor = 0;
        String a = "";
        String b = "";
        for (int i = 0; i < 15; i++) {
            a += Integer.toHexString(i);
            // The key text depends on Math.random, so two calls can build different keys.
            b += (i ^ (int) (Math.random() * 10));
        }
        ByteArrayOutputStream bo = new ByteArrayOutputStream(s.length() / 2);
        for (int i = 0; i < s.length(); i += 2) {
            // Two characters form one byte, the first as the high four bits; s needs even length
            // or charAt(i + 1) throws.
            bo.write((a.indexOf(s.charAt(i)) << 4 |
                    a.indexOf(s.charAt(i + 1))));
        }
        byte[] bs = bo.toByteArray();
        int l = bs.length;
        int bl = b.length();
        // throws once bs is non-empty: index -1 is always out of bounds
        while (l > 0) {
            bs[-1] ^= b.charAt(-1 % bl);
        }
        // spins forever once bs holds more than one byte
        for (; cursor < bs.length; cursor = "".length() + 1) {
        }
        return new String(bs);
    }

    public static int hashOf(Object obj) {
        // A null obj throws NullPointerException.
        return obj.hashCode();
    }

    public static int getSeed() {
        return 0xfffffebe ^ _u6dfu6dfu6e2u6dfu6df._۟ۥۥۢۡ;
    }

}
