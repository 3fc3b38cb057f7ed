/*
 * Static string helpers: getKey combines a static field of another class with a mask, decodeChars
 * XORs a slice of a short array into a String, hashOf wraps hashCode, and decodeString begins by
 * turning pairs of hex characters into bytes.
 */
package com.belbevio.muse.desktop.ui.tabsTradition.udiskplay;

import java.io.ByteArrayOutputStream;

import org.bouncycastle.asn1.isismtt.u6e6u6e0u6e7u6e3;

public class UdiskPlayTextUtil {
    public static int seed = 800;
    static public int getKey() {
        // Read fresh on each call, so it reflects the field's current value XORed with the mask.
        return u6e6u6e0u6e7u6e3._۟ۧۥۣۨ ^ 0xfffffffe;
    }

    static public String decodeChars(short[] chars, int key, int size, int xor) {
        char[] charArray = new char[size];

        for (int i = 0; i < charArray.length; ++i) {
            // Takes size shorts starting at offset key; with {0x61, 0x62}, key 1, size 1, xor 0
            // the result is "b". A negative size throws NegativeArraySizeException.
            charArray[i] = (char) (chars[key + i] ^ xor);
        }

        return new String(charArray);
    }

    static public int hashOf(Object $this) {
        // Null input throws NullPointerException, since hashCode is called directly.
        return $this.hashCode();
    }

    static public String decodeString(String s) {
        String keyRaw = "";
        String symbol = "";

        for (int i = 0; i < 15; i++) {
            // keyRaw becomes "0123456789abcde", so only those fifteen lowercase hex characters
            // parse; any other character yields -1.
            keyRaw += Integer.toHexString(i);
            symbol += (int) (Math.random() * 10) ^ i;
        }

        ByteArrayOutputStream byteStream = new ByteArrayOutputStream(s.length() / 2);
        for (int i = 0; i < s.length(); i += 2) {
            // The first character of each pair is the high nibble, for example "1f" is not valid
            // here but "1e" gives 30. An odd-length input fails on the final pair.
            byteStream.write(keyRaw.indexOf(s.charAt(i)) << 4 | keyRaw.indexOf(s.charAt(i + 1)));
        }

        byte[] b = byteStream.toByteArray();

        {
            String flag = "a";
            while (flag.length() > 0) {
                flag = "";
                if ("".length() == 0) {
                    flag = "a";
                }
            }
            int b_len = flag.length();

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

        ret_str = new String(b);

        return ret_str;
    }
}
