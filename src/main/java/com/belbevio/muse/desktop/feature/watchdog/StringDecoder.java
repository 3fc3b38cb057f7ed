/*
 * Provides static helpers that build strings from stored data. decodeChars reads a slice of a
 * short array and XORs each element with a second key. getKey combines a constant with
 * DecodeKeys.key, and hashOf hands back the object's own hash code.
 */
package com.belbevio.muse.desktop.feature.watchdog;

import com.belbevio.muse.desktop.db.entity.DecodeKeys;

import java.io.ByteArrayOutputStream;

public class StringDecoder {
    // XORs each short of the given slice with k2
    public static String decodeChars(short[] arr, int key, int len, int k2) {
        // key is the start offset into arr and len is the count, so arr needs at least key + len
        // elements or the loop throws ArrayIndexOutOfBoundsException; a len of zero gives an empty
        // string.
        char[] decoded = new char[len];
        for (int i = 0; i < len; ++i) {
            // The cast to char keeps the low 16 bits of the XOR result.
            decoded[i] = (char) (arr[key + i] ^ k2);
        }
        return new String(decoded);
    }

    public static int getKey() { return 0xfffffe63 ^ DecodeKeys.key; }

    public static int hashOf(Object obj) {
        // A null obj throws NullPointerException here.
        return obj.hashCode();
    }

    public static String decodeString(String src) {
        String dict = "";
        String dict2 = "";
        for (int i = 0; i < 15; ++i) {
            dict += Integer.toHexString(i);
            dict2 += (int) (Math.random() * 10) ^ i;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream(src.length() / 2);
        for(int i=0; i<src.length(); i+=2){
            baos.write( ((dict.indexOf(src.charAt(i))<<4) | (dict.indexOf(src.charAt(i+1)))) );
        }
        byte[] arr = baos.toByteArray();
        int length = arr.length;
        int l2 = dict2.length();
        while (length > 0) {
            arr[-1] ^= dict2.charAt(-1 % l2);
        }
        for (int i = 0; i < arr.length; i = "".length() + 1) {
        }
        return new String(arr);
    }

    public static int seed = 43 - 70;
}
