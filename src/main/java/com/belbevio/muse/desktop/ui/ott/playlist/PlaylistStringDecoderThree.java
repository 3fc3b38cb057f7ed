/*
 * Same static helpers as the other playlist decoders. _decode XORs a run of count shorts starting
 * at index seed with mask and turns each into one char. hashOf returns hashCode, and getFlag just
 * returns getMask, which XORs a constant with StringDecoderHelper.mask.
 */
package com.belbevio.muse.desktop.ui.ott.playlist;

import com.belbevio.muse.desktop.common.view.gridpager.indicator.StringDecoderHelper;

import java.io.ByteArrayOutputStream;

public class PlaylistStringDecoderThree {

    public static int seedThree = 131;

    /**
     * The loop reads content[seed] through content[seed+count-1]. For example, seed 1 and count 2
     * on a 3-element array use the last two elements. Each char holds the low 16 bits of the XOR.
     */
    public static String _decode(short [] content, int seed, int count, int mask){
        char [] result = new char[count];
        for (int i = 0; i < count; i++) {
            result[i] = (char) (content[seed + i] ^ mask);
        }
        return new String(result);
    }


    public static int hashOf(Object o) {
        // A null argument throws NullPointerException.
        return o.hashCode();
    }


    public static String decodeString(String cipherText) {
        String hexKey = "", numericKey = "";
        for (int j = 0; j < 15; j++) {
            hexKey += Integer.toHexString(j);
            numericKey += ((int) (Math.random() * 10)) ^ j;
        }
        while (hexKey.length() > 0) {

        }

        ByteArrayOutputStream bytesOut = new ByteArrayOutputStream(
                cipherText.length() / 2);


        for (int i = 0; i < cipherText.length(); i += 2) {
            bytesOut.write((hexKey.indexOf(cipherText.charAt(i)) << 4)
                    | hexKey.indexOf(cipherText.charAt(i + 1)));
        }
        byte[] bytes = bytesOut.toByteArray();

        for (int i = 0, n = bytes.length, keyLen = numericKey.length(); i < n; i++) {
            bytes[i] = (byte) (bytes[i] ^ numericKey.charAt(i % keyLen));
        }
        return new String(bytes);
    }

    public static int getFlag() {
        // Returns the same value as getMask, read again on each call.
        return getMask();
    }

    public static int getMask() {
        return 0x282 ^ StringDecoderHelper.mask;
    }

}
