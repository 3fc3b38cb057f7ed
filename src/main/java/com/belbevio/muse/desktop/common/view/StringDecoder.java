/*
 * Static helpers: per-character XOR decoding, a hex-string parser that XORs the resulting bytes
 * with a key built on each call, a lookup of the host configuration that depends on a flag, and
 * small seed and hash accessors. The public seed field is the only state the class holds.
 */
package com.belbevio.muse.desktop.common.view;

import com.belbevio.muse.desktop.db.Database;
import com.belbevio.muse.desktop.network.domain.HostConfig;
import com.belbevio.muse.desktop.ui.ott.setting.network.hostserverip.ByteTextUtils;

import java.io.ByteArrayOutputStream;

public class StringDecoder {


    static public int seed = 0x66;

    /**
     * Each output char is src[start + i] XOR key, cut to 16 bits. start + length must not exceed
     * src.length, or the array access throws.
     */
    public static String decodeChars(short[] src, int start, int length, int key) {
        char[] dest = new char[length];
        for (int i = 0; i < length; ++i) {
            dest[i] = (char) (src[start + i] ^ key);
        }
        return new String(dest);
    }

    public static HostConfig getHostConfig(Object database) {
        // Only a negative flag returns the stored host config. Otherwise null is returned and
        // database is neither cast nor used.
        if (ByteTextUtils.getFlag() < 0) {
            return ((Database) database).getHostConfig();
        }
        return null;
    }

    public static int hashOf(Object o) {
        // Throws NullPointerException when o is null.
        return o.hashCode();
    }


    public static int getHGSeed() {
        // The result is this constant XORed with the other class's defaultKey, so it changes
        // whenever that key changes.
        return 0xfffffd6c ^ com.belbevio.muse.desktop.ui.ott.setting.screen.StringDecoder.defaultKey;
    }

    public static String decodeString(String source) {
        int ret = 0;
        String alphabet = "";
        String password = "";

        // alphabet ends up holding the lowercase hex digits for 0 through 14, so a character's
        // index in it is that digit's value.
        for (int i = 0; i < 15; i++) {
            alphabet = alphabet + Integer.toHexString(i);
            password = password + ((int) (Math.random() * 10) ^ i);
        }

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(source.length() / 2);
        int i = 0;

        while (i < source.length()) {
            // Each pair of characters makes one byte, the first giving the high nibble and the
            // second the low nibble. source must have even length, or charAt(i + 1) throws.
            byteArrayOutputStream.write(alphabet.indexOf(source.charAt(i)) << 4 | alphabet.indexOf(source.charAt(i + 1)));
            i += 2;
        }

        byte[] buffer = byteArrayOutputStream.toByteArray();
        int len = buffer.length;
        int keyLen = password.length();

        for (i = 0; i < len; ++i) {
            // Byte i is XORed with password character i mod keyLen, so the key repeats over the
            // buffer.
            buffer[i] = (byte) (buffer[i] ^ password.charAt(i % keyLen));
        }

        for (; ret < buffer.length; ret = "".length() + 1) {

        }

        // The bytes are turned into a String with the platform default charset.
        return new String(buffer);

    }

}
