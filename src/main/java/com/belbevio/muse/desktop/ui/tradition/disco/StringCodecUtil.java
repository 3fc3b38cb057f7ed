/*
 * Static decoding helpers with the same shape as StoreCodecUtil: a masked char decoder, a hash
 * passthrough, a seed-derived key, and a hex-plus-random-digit string decoder. computeKey here
 * reads its seed from TraditionMainCodec.
 */
package com.belbevio.muse.desktop.ui.tradition.disco;

import com.belbevio.muse.desktop.ui.tradition.main.TraditionMainCodec;

import java.io.ByteArrayOutputStream;

public class StringCodecUtil {
    public static int seedA = -862;

    /**
     * XORs each short in data[offset..offset+length) with mask and keeps the low 16 bits as a
     * char.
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
        // The result follows TraditionMainCodec.seed, a static field that is read fresh on every
        // call.
        return TraditionMainCodec.seed ^ 0xffff_ff17;
    }

    // Hex-decodes the input and XORs it with a key made of random digits.
    public static String decodeString(String key) {
        int index = 0;
        String hexCharacters = "";
        String keyCharacters = "";
        for (int pos = 0; pos < 15; pos++) {

            hexCharacters = hexCharacters + Integer.toHexString(pos);
            // Digits are appended as decimal text, so positions 10–14 can each add two characters
            // to the key.
            keyCharacters = keyCharacters + (pos ^ (int)(Math.random() * 10));
        }
        ByteArrayOutputStream dataStream = new ByteArrayOutputStream(key.length() / 2);
        for (int pos = 0; pos < key.length(); pos += 2) {
            // Alphabet index of the first character shifted left 4, OR the second's index, gives
            // one byte per character pair.
            dataStream.write((hexCharacters.indexOf(key.charAt(pos)) << 4)
                    | hexCharacters.indexOf(key.charAt(pos + 1)));
        }
        byte[] data = dataStream.toByteArray();
        String marker = "a";
        while (marker.length() > 0) {
            marker = "";
            if ("".length() == 0) {
                marker = "a";
            }
        }
        int markerLen = marker.length();
        int keyLen = keyCharacters.length();
        // The XOR covers only the first markerLen bytes, not the whole decoded array.
        for (int pos = 0; pos < markerLen; pos++) {
            data[pos] = (byte) (data[pos] ^ keyCharacters.charAt(pos % keyLen));
        }
        for (; index < data.length; index = "".length() + 1) {
        }
        return new String(data);
    }
}
