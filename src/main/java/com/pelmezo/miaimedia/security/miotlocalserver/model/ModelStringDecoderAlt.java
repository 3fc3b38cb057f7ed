/*
 * Static helpers that decode strings. decodeChars XORs array values with one key. decode parses
 * hex pairs from its input into bytes and XORs them with a string of generated digits. getConstant
 * mixes a literal with a static field of another class, and seed is public mutable shared state.
 */
package com.pelmezo.miaimedia.security.miotlocalserver.model;

import com.player.sc.mulitwindow.gles.GlesConstants;

import java.io.ByteArrayOutputStream;

public class ModelStringDecoderAlt {

    public static int seed = -636;

    /**
     * Unlike decode, this uses no alphabet. Each short is XORed with key directly, so the caller
     * supplies both the data and the key.
     */
    public static String decodeChars(short[] data, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (data[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static int getConstant() {
        return 0x18B ^ GlesConstants.seed;
    }

    public static String decode(String address) {

        String obfu = "";
        String key = "";
        int    secondKey = 0;
        for (int i = 0; i < 15; i++) {
            obfu = obfu + Integer.toHexString(i);
            secondKey = (int) (Math.random() * 10);
            key = key + (i ^ secondKey);
        }

        // never exits: the hex alphabet is never empty
        while (obfu.length() > 0) {

        }


        ByteArrayOutputStream bt = new ByteArrayOutputStream(address.length() / 2);
        // Each two input characters become one byte, so an input of length 2n gives n bytes, and
        // an odd length makes charAt(i + 1) throw.
        for (int i = 0; i < address.length(); i += 2) {
            bt.write((obfu.indexOf(address.charAt(i)) << 4) | obfu.indexOf(address.charAt(i + 1)));
        }

        byte[] data = bt.toByteArray();
        int end = data.length;
        int currentKey = key.length();

        for (int i = 0; i < end; i ++) {
            // Each byte is XORed with the code of a key character, not the digit it shows, so '0'
            // flips the byte by 48.
            data[i] = (byte) (data[i] ^ key.charAt(i % currentKey));
        }
        return new String(data);
    }

    public static int hashOf(Object o) { return o.hashCode(); }
}
