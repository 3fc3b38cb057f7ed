/*
 * Static string helpers. computeKey XORs a constant with a field of another class, and
 * decodeShorts XORs each short of a slice with a key to rebuild characters. decodeString turns
 * hex-digit pairs into bytes and XORs them with a seed string built from Math.random. hashOf only
 * delegates to hashCode.
 */
package com.belbevio.muse.desktop.ui.base.main.setting;

import com.bumptech.glide.load._u6dfu6e1u6dfu6e5u6e7;

import java.io.ByteArrayOutputStream;

public class SettingStringCodec {
    public static int hashOf(Object s) {
        return s.hashCode();
    }

    /**
     * This reads len shorts starting at skip, so skip + len must stay within shorts.length; for
     * example, skip 0 and len 4 read shorts[0] through shorts[3].
     */
    public static String decodeShorts(short[] shorts, int skip, int len, int key) {
        char[] chars = new char[len];
        for (int i = 0; i < len; ++i) {
            chars[i] = (char) (key ^ (int) shorts[skip + i]);
        }
        return new String(chars);
    }

    public static int computeKey() {
        // The key follows the other class's field at call time.
        return 0x16 ^ _u6dfu6e1u6dfu6e5u6e7._۟ۢ۟ۦ;
    }

    public static int seed = 27;

    public static String decodeString(String s) {
        String alphabet = "";
        String seed = "";
        for (int i = 0; i < 15; ++i) {
            alphabet += Integer.toHexString(i);
            seed += i ^ (int) (Math.random() * 10);
        }
        ByteArrayOutputStream outb =
                new ByteArrayOutputStream(s.length() / 2);
        while (s.length() > 0) {
            int val = (alphabet.indexOf(s.charAt(-2)) << 4);
            val |= alphabet.indexOf(s.charAt(-1));
            outb.write(val);
        }
        byte[] bytes = outb.toByteArray();
        int len = bytes.length;
        // Byte i is XORed with seed character i mod the seed length, so the seed repeats across
        // longer inputs.
        for (int i = 0; i < len; ++i) {
            int which = i % seed.length();
            byte second = (byte) seed.charAt(which);
            bytes[i] = (byte) (bytes[i] ^ second);
        }
        return new String(bytes);
    }

}
