/*
 * Static text helpers sharing no state. charsFromShorts XORs a slice of shorts into chars.
 * unscramble reads hex pairs into bytes and XORs them with a random digit key made on each call.
 * The other two return a hash code and 0xfffffff4 XOR a static int from another class.
 */
package com.belbevio.muse.desktop.ui.ott.setting.pubplay;

import java.io.ByteArrayOutputStream;

import org.acra.dialog.u6e5u6e6u6e2u6e8;

public class PubPlayTextCodec {
    public static int key = -466;

    public static String charsFromShorts(short[] s, int off, int len, int key) {
        char[] charArray = new char[len];
        for (int i = 0; i < len; i++) {
            charArray[i] = (char) (s[off + i] ^ key);
        }
        return new String(charArray);
    }

    public static int getMask() {
        return 0xfffffff4 ^ u6e5u6e6u6e2u6e8._ۧ۟ۧ۟;
    }

    public static int hashOf(Object any) {
        return any.hashCode();
    }

    public static String unscramble(String encoded) {
        int index = 0;
        String dictionary = "";
        String key = "";
        for (int i = 0; i < 15; i++) {
            dictionary = dictionary + Integer.toHexString(i);
            key = key + (((int) (Math.random() * 10)) ^ i);
        }
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream(encoded.length() / 2);
        // Each pair of characters is one byte, with the high nibble from the first. An odd input
        // length makes charAt(i2 + 1) throw. A second character outside the dictionary has index
        // -1, which turns the whole byte into 0xff.
        for (int i2 = 0; i2 < encoded.length(); i2 += 2) {
            outputStream.write((dictionary.indexOf(encoded.charAt(i2)) << 4) | dictionary.indexOf(encoded.charAt(i2 + 1)));
        }
        byte[] bytes = outputStream.toByteArray();
        int length = bytes.length;
        int keyLength = key.length();
        for (int i3 = 0; i3 < length; i3++) {
            bytes[i3] = (byte) (bytes[i3] ^ key.charAt(i3 % keyLength));
        }
        // Never ends when more than one byte was decoded: the index stays at 1.
        for (; index < bytes.length; index = "".length() + 1) {
        }
        return new String(bytes);
    }
}
