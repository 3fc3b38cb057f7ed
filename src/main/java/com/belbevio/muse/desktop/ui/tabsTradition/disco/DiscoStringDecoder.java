/*
 * Static helpers that turn encoded data back into strings. decodeShorts XORs a slice of a short
 * array with a key. decode parses a hex string into bytes and XORs them with a key built from
 * random digits. getFlag and getSeed return a value derived from ConstantsHolder.seed.
 */
package com.belbevio.muse.desktop.ui.tabsTradition.disco;

import com.belbevio.muse.progressbar.ConstantsHolder;

import java.io.ByteArrayOutputStream;

public class DiscoStringDecoder {
    public static int key = -529;
    public static int getFlag() {
        return getSeed();
    }

    public static int getSeed() {
        return 0x7c ^ ConstantsHolder.seed;
    }
    public static int hashOf(Object o) {
        return o.hashCode();
    }
    /**
     * Reads len entries starting at startPos, so startPos + len must not exceed sArr.length. Each
     * char is the low 16 bits of its entry XOR key.
     */
    public static String decodeShorts(short[] sArr, int startPos, int len, int key) {
        char[] cArr = new char[len];
        for (int i = 0; i < len; i++) {
            cArr[i] = (char) (sArr[startPos + i] ^ key);
        }
        return new String(cArr);
    }
    public static String decode(String s) {
        String hex = "";
        String key = "";
        for (int i = 0; i < 15; i++) {
            hex = hex + Integer.toHexString(i);
            key = key + (i ^ (int)(Math.random() * 10));
        }
        // hex is never empty here, so this loop does not exit
        while (hex.length() > 0) {
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream(s.length() / 2);
        // Each pair of characters becomes one byte, high nibble first, using each character's
        // position in hex. For example, "1a" gives 1 << 4 | 10 = 26.
        for (int i = 0; i < s.length(); i+=2) {
            baos.write( (hex.indexOf(s.charAt(i)) << 4 | hex.indexOf(s.charAt(i + 1))) );
        }

        byte[] bytes = baos.toByteArray();
        int len = bytes.length;
        int klen = key.length();
        for (int i = 0; i < len; i++) {
            bytes[i] ^= key.charAt(i % klen);
        }
        return new String(bytes);
    }
}
