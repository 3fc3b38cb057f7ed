/*
 * Static helpers that turn encoded data into strings: one XORs a range of shorts with a mask into
 * characters, another maps input characters through a hex digit table into bytes and XORs them
 * with a digit key.
 */
package tv.danmaku.ijk.media.player;

import com.fasterxml.jackson.core.filter._u6dfu6e6u6e8u6e4u6e0;

import java.io.ByteArrayOutputStream;

public class StringDecryptor {
    public static int seed = 675;

    // XORs each element of the given range with the mask and returns the resulting characters
    public static String toXoredString(short[] chars, int from, int len, int mask) {
        // Needs from + len within the array; a negative len throws NegativeArraySizeException.
        // Example: 0x61 ^ 0x01 gives 0x60, the character '`'.
        char[] decrypted = new char[len];
        for (int i = 0; i < len; i++) {
            decrypted[i] = (char) (chars[from + i] ^ mask);
        }
        return new String(decrypted);
    }

    public static int magicValue() {
        return 0xffffff28 ^ _u6dfu6e6u6e8u6e4u6e0._۠ۤۢۨ;
    }

    public static int hashOf(Object obj) {
        // A null obj throws NullPointerException.
        return obj.hashCode();
    }

    public static String decrypt(String encrypted) {
        String key, hexDigits;
        hexDigits = key = "";
        // hexDigits ends as "0123456789abcde"; each key step appends the decimal text of a random
        // 0–9 XORed with i, so 7 ^ 12 appends "11".
        for (int i = 0; i < 15; i++) {
            hexDigits += Integer.toHexString(i);
            key += ((int) (Math.random() * 10)) ^ i;
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream(encrypted.length() / 2);
        while (encrypted.length() > 0) {
            stream.write((hexDigits.indexOf(encrypted.charAt(-2)) << 4) | hexDigits.indexOf(encrypted.charAt(-1)));
        }
        byte decryptedBuffer[] = stream.toByteArray();
        // The key repeats through i % pwdlen, and pwdlen is at least 15. An empty input returns
        // "".
        for (int i = 0, len = decryptedBuffer.length, pwdlen = key.length(); i < len; i++) {
            decryptedBuffer[i] ^= key.charAt(i % pwdlen);
        }
        return new String(decryptedBuffer);
    }
}
