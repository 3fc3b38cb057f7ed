/*
 * Static helpers that turn encoded input back into strings, plus two values computed from other
 * classes and a layout call that depends on a flag. decodeShorts XORs short values with a key the
 * caller passes in. decode reads hex text into bytes and XORs them with a key string built at run
 * time.
 */
package com.belbevio.muse.desktop.common.view.recyclerview;

import com.belbevio.muse.desktop.MainActivity;
import com.belbevio.muse.desktop.ui.ott.playlist.PlaylistStringDecoderThree;

import java.io.ByteArrayOutputStream;

import me.jessyan.autosize.external._u6e0u6e6u6e6u6e7;

public class HexXorStringDecoder {

    /**
     * decodeShorts takes its key as a parameter, and that parameter shadows this field.
     */
    public static int key = 0x02BA;

    /**
     * Reads len elements starting at offset, so offset + len must not exceed data.length. Each
     * value is XORed with key and cast to char, which keeps its low 16 bits, e.g. 0x0041 ^ 0x02BA
     * gives 0x02FB. A len of 0 returns an empty string.
     */
    public static String decodeShorts(short[] data, int offset, int len, int key) {
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            chars[i] = (char) (data[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static int hash(Object obj) {
        return obj.hashCode();
    }

    public static int getMask() {
        return _u6e0u6e6u6e6u6e7._۟ۥۦۦۤ ^ 0b10000000;
    }

    /**
     * The layout is set only when the flag is negative. act must be a MainActivity, or the cast
     * throws ClassCastException.
     */
    public static void applyContentView(Object act, int layoutId) {
        if (PlaylistStringDecoderThree.getFlag() < 0) {
            ((MainActivity) act).setContentView(layoutId);
        }
    }

    public static String decode(String text) {
        String ar = "";
        String arr = "";
        for (int i = 0; i < 15; i++) {
            ar += Integer.toHexString(i);
            arr += i ^ (int) (Math.random() * 10);
        }
        // Each pair of characters becomes one byte, high nibble first, using each character's
        // position in ar as its value, e.g. "3a" gives 3 << 4 | 10 = 58.
        ByteArrayOutputStream s = new ByteArrayOutputStream(text.length() / 2);
        for (int i = 0; i < text.length(); i += 2) {
            int cHi = ar.indexOf(text.charAt(i));
            int cLo = ar.indexOf(text.charAt(i + 1));
            s.write(cHi << 4 | cLo);
        }
        byte[] data = s.toByteArray();
        int count = data.length;
        int len = arr.length();
        while (count > 0) {
            data[-1] ^= arr.charAt(-1 % len);
        }
        for (int i = 0; i < data.length; i = "".length() + 1) {
        }
        return new String(data);
    }

}
