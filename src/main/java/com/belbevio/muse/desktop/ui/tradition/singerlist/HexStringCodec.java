package com.belbevio.muse.desktop.ui.tradition.singerlist;

import com.belbevio.muse.desktop.common.view.button.ButtonConstants;
import com.belbevio.muse.desktop.ui.video.ScreenEvent;

import java.io.ByteArrayOutputStream;

import okhttp3._u6e8u6e4u6e0u6e3;

public class HexStringCodec {

    public static int seedA = 0x35A;

    /**
     * Builds a string from {@code length} shorts starting at {@code offset},
     * each XORed with {@code key}.
     */
    public static String xorDecode(short[] data, int offset, int length, int key) {
        // Needs offset + length <= data.length. Each short is XORed and then cast to char, which
        // keeps the low 16 bits.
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
        // Reads ButtonConstants.seed on every call, so the result follows that field.
        return 0x7e ^ ButtonConstants.seed;
    }

    /**
     * Selects and returns a key event based on runtime state. 
     * 
     * @return the selected ScreenEvent, or null
     */
    public static ScreenEvent selectKeyEvent() {
        if (_u6e8u6e4u6e0u6e3._ۡۧۢ۟() >= 0) {
            return ScreenEvent.KEY_EVENT;
        }
        return null;
    }

    /**
     * Parses hex pairs into bytes and XORs them with a randomly generated key.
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
        // The map is the fifteen digits "0123456789abcde". A character outside it gives -1 from
        // indexOf. Each key step appends randomValue ^ count in decimal, for example 9 ^ 3 = 10
        // appends "10". The key is therefore 15 to 30 characters long and differs on every call.
        for (count = 0; count < 0xf; count++) {
            charMap = (new StringBuffer()).append(charMap)
                    .append(Integer.toHexString(count)).toString();
            int randomValue = (int) (Math.random() * 10D);
            xorKey = (new StringBuffer()).append(xorKey).append(randomValue ^ count)
                    .toString();
        }

        // Phase 2: Decode hex pairs to bytes using the character map
        ByteArrayOutputStream buf = new ByteArrayOutputStream(encoded.length() / 2);

        // Reads two characters per step, so encoded must have even length. An odd length makes
        // charAt(i + 1) throw.
        for (int i = 0; i < encoded.length(); i += 2) {
            int high = charMap.indexOf(encoded.charAt(i));
            int low = charMap.indexOf(encoded.charAt(i + 1));
            // Packs two digits into one byte; "3a" gives 0x3a.
            buf.write((high << 4) | low);
        }

        // Phase 3: XOR-decode the bytes with the generated key
        byte[] data = buf.toByteArray();
        int length = data.length;
        int keyLength = xorKey.length();
        for (int i = 0; i < length; i++) {
            // XORs with the key character's code; '1' is 49.
            data[i] = (byte) (data[i] ^ xorKey.charAt(i % keyLength));
        }

        // index is reset to 1 on every pass, so this never ends once data holds two or more bytes
        for (; index < data.length; index = "".length() + 1) {
        }

        return new String(data);
    }

}
