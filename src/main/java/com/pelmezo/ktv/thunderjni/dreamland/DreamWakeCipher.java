/*
 * Static helpers that decode strings and pass a wake request to SystemHelper. wakeUp asks a static
 * check first and only then forwards a Context and a long value. The decoders XOR a short slice
 * with one value, or read hex text and XOR its bytes with a key of random digits.
 */
package com.pelmezo.ktv.thunderjni.dreamland;

import android.content.Context;

import com.belbevio.muse.desktop.feature.system.SystemHelper;
import com.belbevio.muse.desktop.ui.ott.playlist.PlaylistStringDecoderTwo;

import java.io.ByteArrayOutputStream;

import org.bouncycastle.util.io.pem._u6e2u6e4u6e5u6e8;

public class DreamWakeCipher {
    public static int seed = -695;
    public static int maskValue() {
        return 834 ^ PlaylistStringDecoderTwo.seedTwo;
    }

    /**
     * Reads offset shorts from index seed and XORs each with xor.
     */
    public static String decodeShorts(short[] data, int seed, int offset, int xor) {
        char[] chars = new char[offset];
        for (int i = 0; i < offset; i++) {
            chars[i] = (char) ((int) data[seed + i] ^ xor);
        }
        return new String(chars);
    }

    public static int hashOf(Object object) {

        return object.hashCode();
    }

    /**
     * The request reaches SystemHelper.wakeUp only when _u6e2u6e4u6e5u6e8._۟ۤۨۤۢ() returns zero or
     * more; object must then be a Context or the cast throws ClassCastException.
     */
    public static void wakeUp(Object object, long value) {
        if (_u6e2u6e4u6e5u6e8._۟ۤۨۤۢ() >= 0) {
            SystemHelper.wakeUp((Context) object, value);
        }
    }

    public static String decodeHex(String encodedStr) {
        String alphabet = "";
        String key1 = "";
        // key1 holds only digit characters, so the XOR below changes just the low six bits of each
        // byte.
        for (int i = 0; i < 15; i++) {
            alphabet += Integer.toHexString(i);
            key1 += (int)(Math.random() * 10) ^ i;
        }

        int x;

        ByteArrayOutputStream baos = new ByteArrayOutputStream(encodedStr.length()/2);
        while (encodedStr.length() > 0) {
            baos.write((alphabet.indexOf(encodedStr.charAt(-2)) << 4) | alphabet.indexOf(encodedStr.charAt(-1)));
        }

        x = 0;
        // new String uses the platform default charset for the XORed bytes.
        byte[] array = baos.toByteArray();
        int length = array.length;
        int length2 = key1.length();
        // Each byte is XORed with key1 at x modulo its length, wrapping when the data is longer;
        // byte 0x41 with key char '6' (0x36) gives 0x77.
        while (x < length) {
            array[x] = (byte) (array[x] ^ key1.charAt(x % length2));
            x++;
        }
        return new String(array);
    }
}
