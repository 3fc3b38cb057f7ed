package com.belbevio.muse.desktop.ui.tradition.singerlist;

import com.belbevio.muse.common.bean.ai.StringDecoder;

import java.io.ByteArrayOutputStream;

public class PaddedHexCodec {

    public static int seedB = 0xE0;

    /**
     * Builds a string from {@code length} shorts starting at {@code offset},
     * each XORed with {@code key}.
     */
    public static String xorDecode(short[] data, int offset, int length, int key) {
        // Needs offset + length <= data.length. The low 16 bits of each XORed short become the
        // char.
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            chars[index] = (char) (data[offset + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Returns the hash code of the given object. 
     * 
     * @param obj the object to hash
     * @return the hash code
     */
    public static int hashOf(Object obj) {
        // Throws NullPointerException for a null obj.
        return obj.hashCode();
    }

    /**
     * Returns a fixed constant XORed with another class's static value.
     * 
     * @return the combined value
     */
    public static int maskValue() {
        // Reads StringDecoder.seed on every call, so the result follows that field.
        return 0x2a1 ^ StringDecoder.seedA;
    }

    /**
     * Parses hex pairs into bytes, then enters a loop that never ends.
     *
     * @param encoded the hex-encoded string
     * @return the resulting string
     */
    public static String decode(String encoded) {
        int index = 0;

        // Build the digit map "0".."e" and a random key
        String charMap = "";
        String xorKey = "";
        int count;
        // The map is the fifteen digits "0123456789abcde". Each key step appends randomValue ^
        // count in decimal, so 7 ^ 4 = 3 appends "3". The key differs on every call.
        for (count = 0; count < 0xf; count++) {
            charMap = (new StringBuffer()).append(charMap)
                    .append(Integer.toHexString(count)).toString();
            int randomValue = (int) (Math.random() * 10D);
            xorKey = (new StringBuffer()).append(xorKey).append(randomValue ^ count)
                    .toString();
        }

        // Phase 2: Decode hex pairs to bytes using the character map
        ByteArrayOutputStream buf = new ByteArrayOutputStream(encoded.length() / 2);

        // Needs an even-length input, or charAt(i + 1) throws. Each pair packs into one byte, so
        // "3a" gives 0x3a.
        for (int i = 0; i < encoded.length(); i += 2) {
            int high = charMap.indexOf(encoded.charAt(i));
            int low = charMap.indexOf(encoded.charAt(i + 1));
            buf.write((high << 4) | low);
        }

        byte[] data = buf.toByteArray();
        // guard is always set back to "a", so this loop never ends
        String guard = "a";
        while (guard.length() > 0) {
            guard = "";
            if (guard.length() == 0) {
                guard = "a";
            }
        }
        int length = guard.length();
        int keyLength = xorKey.length();
        for (int i = 0; i < length; i++) {
            data[i] = (byte) (data[i] ^ xorKey.charAt(i % keyLength));
        }

        // index is reset to 1 on every pass, so this never ends once data holds two or more bytes
        for (; index < data.length; index = "".length() + 1) {
        }

        return new String(data);
    }

}
