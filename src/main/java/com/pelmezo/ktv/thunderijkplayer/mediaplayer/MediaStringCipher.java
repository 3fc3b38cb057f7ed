/*
 * Static helpers that rebuild strings from encoded data. One path XORs a slice of a short array
 * with a single value. The other reads a hex string as bytes against a key built from Math.random
 * on each call. No method keeps state, and the public seed field is not read here because
 * decodeShorts has a parameter of the same name that hides it.
 */
package com.pelmezo.ktv.thunderijkplayer.mediaplayer;

import com.belbevio.muse.desktop.ui.base.main.songlist.ConfigStringDecoder;

import java.io.ByteArrayOutputStream;

public class MediaStringCipher {
    public static int seed = -227;
    public static int maskValue() {
        return 254 ^ ConfigStringDecoder.codeA;
    }

    /**
     * Reads offset shorts starting at index seed and XORs each with xor into a char; a short of
     * 0x48 with xor 0x20 gives 'h'. Zero offset yields an empty string, and seed + offset past the
     * array end throws ArrayIndexOutOfBoundsException.
     */
    public static String decodeShorts(short[] data, int seed, int offset, int xor) {
        char[] chars = new char[offset];
        for (int i = 0; i < offset; i++) {
            chars[i] = (char) ((int) data[seed + i] ^ xor);
        }
        return new String(chars);
    }

    public static String decodeHex(String encodedStr) {
        String alphabet = "";
        String key1 = "";
        // The alphabet becomes the fifteen digits 0 through e; key1 takes the decimal form of a
        // random digit XOR the index, so digit 3 at index 5 appends 6 and digit 0 at index 12
        // appends 12.
        for (int i = 0; i < 15; i++) {
            alphabet += Integer.toHexString(i);
            key1 += (int)(Math.random() * 10) ^ i;
        }

        byte[] barr = null;
        int x;

        // Each character pair becomes one byte, the first as the high nibble: "4a" gives 4 << 4 |
        // 10 = 74; an odd length makes charAt(x + 1) throw.
        ByteArrayOutputStream baos = new ByteArrayOutputStream(encodedStr.length()/2);
        // transform pairs
        for(x=0; x < encodedStr.length(); x+=2)
            baos.write((alphabet.indexOf(encodedStr.charAt(x)) << 4) | alphabet.indexOf(encodedStr.charAt(x+1)));
        x = 0;
        barr = baos.toByteArray();
        int i1 = "a".length();
        while(i1 > 0) {
            while (true) {
                i1 = "".length();
                if (i1 == 0) {
                    i1 = "a".length();
                    break;
                }
            }
        }
        int i = 0;
        int length = i1;
        int length2 = key1.length();
        while(i < length){
            barr[i] ^= key1.charAt(i % length2);
            i+=1;
        }

        for (; x < barr.length; x = "".length() + 1) {
        }
        return new String(barr);
    }

    /**
     * Forwards to hashCode, so a null argument throws NullPointerException.
     */
    public static int hashOf(Object object) {

        return object.hashCode();
    }
}
