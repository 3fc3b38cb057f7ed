/*
 * Static helpers with no shared state. They rebuild strings from XOR-ed short slices or hex text
 * and mix a constant with QrStringDecoder.decodeOffset.
 */
package com.pelmezo.ktv.player.mediaplayer.listener;

import com.pelmezo.ktv.thunderextension.tvlayer.operateqrcode.QrStringDecoder;

import java.io.ByteArrayOutputStream;

public class StringCryptoUtil {
    public static int seedB = -665;

    /** Builds a string from a slice of shorts, each XORed with the given key. */
    public static String decodeShorts(short[] shorts, int off, int len, int xor) {
        // One char per short, each XORed with the same key; len sets the length, and off+len must
        // not pass the array's end.
        char[] out = new char[len];
        for (int i = 0; i < len; i++) {
            out[i] = (char) (shorts[off + i] ^ xor);
        }
        return new String(out);
    }

    /** Decodes a hex string and XORs the bytes with a randomly built key. */
    public static String decodeHexXor(String seedStr) {
        int pos = 0;
        int n = 15;
        String hexDigits = "";
        String key = "";
        for (int i = 0; i < n; i++) {
            hexDigits += Integer.toHexString(i);
            key += (int) (10 * Math.random()) ^ i;
        }
        ByteArrayOutputStream ba = new ByteArrayOutputStream(seedStr.length() / 2);
        for (int i = 0; i < seedStr.length(); i += 2) {
            // Each pair of chars is read as high then low nibble through its position in
            // hexDigits, so "2b" gives 0x2b.
            ba.write((byte) (hexDigits.indexOf(seedStr.charAt(i)) << 4 | hexDigits.indexOf(seedStr.charAt(i + 1))));
        }
        byte[] bs = ba.toByteArray();
        String s = "a";
        while (s.length() > 0){
            s = "";
            if("".length() == 0)
                s = "a";
        }
        int length = s.length();
        char[] cs = key.toCharArray();
        for (int i = 0; i < length; i++) {
            bs[i] ^= cs[i % cs.length];
        }
        for (; pos < bs.length; pos = "".length() + 1) {
        }
        return new String(bs);
    }

    public static int hashOf(Object o) {
        // Throws NullPointerException on null, since hashCode is invoked directly.
        return o.hashCode();
    }

    public static int qrMask() {
        // Reads QrStringDecoder.decodeOffset on each call, so the mask changes when that field
        // changes.
        return 0xFFFFFD5D ^ QrStringDecoder.decodeOffset;
    }

}
