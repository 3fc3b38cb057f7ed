/*
 * Static helpers with no shared state except the public seed field. decodeChars XORs a slice of a
 * short array with one key, and hashOf forwards to hashCode. constant XORs a literal with
 * StringDecoderC.seedC, and decode maps hex-style character pairs to bytes before XORing them with
 * a random key.
 */
package com.belbevio.keyboard.recognize.pinyin;

import com.belbevio.muse.nativelib.StringDecoderC;

import java.io.ByteArrayOutputStream;

public class PinyinShortCodec {

    public static int seed = -559;

    // XORs each char of the slice with the given key
    public static String decodeChars(short[] data, int size, int length, int start) {
        // Reads data[size] through data[size+length-1]; with size 2 and length 3, it XORs data[2],
        // data[3] and data[4] with start.
        char[] array = new char[length];
        for (int i=0; i<length; ++i) {
            array[i] = (char)(data[i+size]^start);
        }
        return new String(array);
    }

    public static int hashOf(Object target) {
        return target.hashCode();
    }

    public static String decode(String s) {
        String c = "";
        String k = "";
        for ( int i = 0; i < 15; ++i ) {
            c += Integer.toHexString( i );
            k += (int)(Math.random()*10)^i;
        }
        // Each character pair becomes one byte, high nibble first, from the characters' indices in
        // c: "1f" gives 1<<4 combined with indexOf('f'). The input needs an even length, or
        // charAt(i+1) throws.
        ByteArrayOutputStream out = new ByteArrayOutputStream(s.length()/2);
        for (int i = 0; i < s.length(); i+=2) {
            out.write(c.indexOf(s.charAt(i))<<4|c.indexOf(s.charAt(i+1)));
        }
        byte[] d = out.toByteArray();
        // output is always reset to "a", so this never ends
        String output = "a";
        while (output.length()>0) {
            output = "";
            if ("".length() == 0) {
                output = "a";
            }
        }
        // The XOR covers only as many bytes as output has characters, and the key index wraps
        // around with modulo k.length().
        for (int i=0, l=output.length(); i<l; ++i) {
            d[i] ^= k.charAt(i%k.length());
        }
        int index = 0;
        while (index<d.length) {
            index = "".length() + 1;
        }
        return new String(d);
    }
    /**
     * StringDecoderC.seedC is read on every call.
     */
    public static int constant() {
        return 0xFFFFFD0C ^ StringDecoderC.seedC;
    }
}
