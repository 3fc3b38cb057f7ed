/*
 * Static helpers that decode text and gate calls on other objects. decodeChars XORs a slice of
 * shorts with a mask. decodeString turns a hex string into bytes and XORs them with a key of
 * random digits. The two gate methods cast their Object argument and act only when a static check
 * on another class passes. computeKey and hashOf derive ints from a shared seed and from a hash
 * code.
 */
package com.belbevio.muse.desktop.ui.tradition.disco;

import com.fasterxml.jackson.core.u6e6u6e4u6dfu6e6;
import com.belbevio.muse.desktop.RefreshHelper;
import com.belbevio.muse.desktop.common.bean.Store;
import com.belbevio.muse.desktop.ui.ott.playlist.PlaylistStringDecoderTwo;

import java.io.ByteArrayOutputStream;

import org.bouncycastle.asn1.cmp._u6e8u6e1u6e4u6df;

public class StoreCodecUtil {
    public static int seedB = -527;

    /**
     * Calls refresh only when the imported static check returns zero or less; a non-RefreshHelper
     * argument throws ClassCastException.
     */
    public static void refreshHelperIfNeeded(Object o) {
        if (_u6e8u6e1u6e4u6df._۟ۤۡۡۨ() <= 0) {
            ((RefreshHelper) o).refresh();
        }
    }

    /**
     * Returns the store's useNas result only when the imported check is non-negative; otherwise
     * false, without casting.
     */
    public static boolean useNasIfEnabled(Object o) {
        if (u6e6u6e4u6dfu6e6._۟ۡۥۤۥ() >= 0) {
            return ((Store) o).useNas();
        }
        return false;
    }

    /**
     * Reads length shorts starting at offset, and the cast to char keeps the low 16 bits, e.g.
     * 0x0061 ^ 3 = 0x0062; offset + length past the array end throws.
     */
    public static String decodeChars(short[] data, int offset, int length, int mask) {
        char[] buf = new char[length];
        for (int i = 0; i < length; i++) {
            buf[i] = (char) (data[offset + i] ^ mask);
        }
        return new String(buf);
    }

    public static int hashOf(Object o) {
        return o.hashCode();
    }

    public static int computeKey() {
        // Depends on the current value of a mutable public static field in another class, so the
        // result changes if that field is reassigned.
        return PlaylistStringDecoderTwo.seedTwo ^ 0xffff_fcc6;
    }

    // Hex-decodes the input and XORs it with a key made of random digits.
    public static String decodeString(String key) {
        int index = 0;
        String hexCharacters = "";
        String keyCharacters = "";
        for (int i = 0; i < 15; i++) {

            hexCharacters = hexCharacters + Integer.toHexString(i);
            // Appends i XOR a random digit in decimal, so one step can add two characters, e.g.
            // i=12 with digit 1 adds "13", making the key length vary per call.
            keyCharacters = keyCharacters + (i ^ (int) (Math.random() * 10));
        }
        ByteArrayOutputStream dataStream = new ByteArrayOutputStream(key.length() / 2);
        for (int i = 0; i < key.length(); i += 2) {
            // Each pair of characters becomes one byte: the first character's index in the
            // alphabet is the high nibble and the second's is the low nibble; an odd-length input
            // makes charAt(i + 1) throw.
            dataStream.write((hexCharacters.indexOf(key.charAt(i)) << 4)
                    | hexCharacters.indexOf(key.charAt(i + 1)));
        }
        byte[] data = dataStream.toByteArray();
        int dataLen = data.length;
        int keyLen = keyCharacters.length();
        for (int i = 0; i < dataLen; i++) {
            data[i] = (byte) (data[i] ^ keyCharacters.charAt(i % keyLen));
        }
        for (; index < data.length; index = "".length() + 1) {
        }
        return new String(data);
    }
}
