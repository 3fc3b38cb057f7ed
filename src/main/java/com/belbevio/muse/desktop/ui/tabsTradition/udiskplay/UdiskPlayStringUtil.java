/*
 * Static string helpers of the same shape as the song-list utility: decodeChars turns an offset
 * slice of shorts into characters by XOR, getKey mixes a static field from another class with a
 * mask, and decodeString starts by parsing a hex string into bytes.
 */
package com.belbevio.muse.desktop.ui.tabsTradition.udiskplay;

import com.squareup.wire._u6dfu6dfu6e6u6e5u6e1;

import java.io.ByteArrayOutputStream;

public class UdiskPlayStringUtil {
    public static int seed = -887;
    static public int hashOf(Object $this) {
        // Plain delegation to hashCode; passing null throws NullPointerException.
        return $this.hashCode();
    }

    static public String decodeString(String s) {
        String keyRaw = "";
        String symbol = "";

        for (int i = 0; i < 15; i++) {
            // The hex alphabet covers 0 to e only, so an 'f' or an uppercase digit gives indexOf
            // -1.
            keyRaw += Integer.toHexString(i);
            symbol += (int) (Math.random() * 10) ^ i;
        }

        ByteArrayOutputStream byteStream = new ByteArrayOutputStream(s.length() / 2);
        for (int i = 0; i < s.length(); i += 2) {
            // Two characters make one byte, for example "4a" gives 4 << 4 | 10 = 74. An odd length
            // throws on charAt(i + 1).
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

    static public int getKey() {
        // Evaluated on every call, so the result tracks the present value of that static field.
        return _u6dfu6dfu6e6u6e5u6e1._ۣ۟۠ۤۢ ^ 0x1c5;
    }

    static public String decodeChars(short[] chars, int key, int size, int xor) {
        char[] charArray = new char[size];

        for (int i = 0; i < charArray.length; ++i) {
            // Copies size entries from index key onward, each XORed with xor and narrowed to a
            // char. For example {0x41}, key 0, size 1, xor 0 gives "A"; a range past the array end
            // throws ArrayIndexOutOfBoundsException.
            charArray[i] = (char) (chars[key + i] ^ xor);
        }

        return new String(charArray);
    }
}
