/*
 * Static helpers with no shared state except the public marker field. decodeChars XORs a slice of
 * a short array with one key. hashOf forwards to hashCode, and constant XORs a literal with a
 * static field of PlaylistKeyCodec. decode turns character pairs into bytes and XORs them with a
 * key string.
 */
package com.belbevio.input.handwrite;

import com.pelmezo.ktv.tssystemapi.codec.device.PlaylistKeyCodec;

import java.io.ByteArrayOutputStream;

public class HandwriteCodec {

    public static int marker = 135;

    // XORs each char of the slice with the given key
    public static String decodeChars(short[] data, int size, int length, int start) {
        char[] array = new char[length];
        for (int i=0; i<length; ++i) {
            array[i] = (char)(data[i+size]^start);
        }
        return new String(array);
    }

    public static int hashOf(Object target) {
        return target.hashCode();
    }

    /**
     * Each pair of characters becomes one byte, high nibble first, taken from each character's
     * index in code: "3a" gives 3<<4|10 = 58. The input needs an even length, or charAt(i+1)
     * throws.
     */
    public static String decode(String s) {
        String code = "";
        String key = "";
        for ( int i = 0; i < 15; ++i ) {
            code += Integer.toHexString( i );
            key += (int)(Math.random()*10)^i;
        }
        // code is never empty here, so this spins forever
        //noinspection StatementWithEmptyBody
        while ( code.length()>0 ) {
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(s.length()/2);
        for (int i = 0; i < s.length(); i+=2) {
            out.write(code.indexOf(s.charAt(i))<<4|code.indexOf(s.charAt(i+1)));
        }
        byte[] d = out.toByteArray();
        for (int i = 0, max = d.length, ml=key.length(); i < max; ++i) {
            d[i] ^= key.charAt(i%ml);
        }
        return new String(d);
    }

    public static int constant() {
        return 0x108 ^ PlaylistKeyCodec.code0;
    }
}
