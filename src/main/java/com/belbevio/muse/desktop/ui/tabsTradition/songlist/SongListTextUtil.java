/*
 * Static string helpers. decodeChars XORs a slice of a short array into text, getKey combines a
 * static field of another class with a fixed mask, and decodeString reads a hex string into bytes
 * and XORs them against a digit string.
 */
package com.belbevio.muse.desktop.ui.tabsTradition.songlist;

import java.io.ByteArrayOutputStream;

import org.bouncycastle.asn1.microsoft._u6dfu6dfu6e2u6e6u6e4;

public class SongListTextUtil {
    public static int seed = -852;
    static public int hashOf(Object $this) {
        // Delegates to hashCode, so a null argument throws NullPointerException.
        return $this.hashCode();
    }

    static public int getKey() {
        // Recomputed on each call, so it follows the current value of that static field.
        return _u6dfu6dfu6e2u6e6u6e4._ۧۢ۟ ^ 0xfffffcc2;
    }

    static public String decodeChars(short[] chars, int key, int size, int xor) {
        char[] charArray = new char[size];

        for (int i = 0; i < charArray.length; ++i) {
            // Reads size entries starting at offset key; for example chars {0x48, 0x49}, key 0,
            // size 2, xor 0 gives "HI". If key + size exceeds chars.length, this throws
            // ArrayIndexOutOfBoundsException.
            charArray[i] = (char) (chars[key + i] ^ xor);
        }

        return new String(charArray);
    }

    static public String decodeString(String s) {
        String keyRaw = "";
        String symbol = "";

        for (int i = 0; i < 15; i++) {
            // keyRaw ends up as the hex digits for 0 to 14, so 'f' and uppercase letters map to
            // index -1 in the parse below.
            keyRaw += Integer.toHexString(i);
            // Each step appends the decimal digits of a random 0–9 value XOR i, so symbol holds 15
            // to 30 digit characters.
            symbol += (int) (Math.random() * 10) ^ i;
        }

        ByteArrayOutputStream byteStream = new ByteArrayOutputStream(s.length() / 2);
        for (int i = 0; i < s.length(); i += 2) {
            // Each pair of characters forms one byte, high nibble first. An odd-length input
            // throws StringIndexOutOfBoundsException on the last pair.
            byteStream.write(keyRaw.indexOf(s.charAt(i)) << 4 | keyRaw.indexOf(s.charAt(i + 1)));
        }

        byte[] b = byteStream.toByteArray();

        {
            int b_len = b.length;
            int s_len = symbol.length();

            for (int i = 0; i < b_len; i++) {
                b[i] = (byte) (b[i] ^ symbol.charAt(i % s_len));
            }
        }

        {
            for (int i = 0; i < b.length; i = "".length() + 1) {

            }
        }

        String ret_str;

        // Bytes are turned into text with the platform default charset.
        ret_str = new String(b);

        return ret_str;
    }
}
