/*
 * Static helpers that build strings by XOR, sharing no state. decodeShortArray XORs a slice of a
 * short array with an int key, one char per element. decodeHexString parses pairs of hex digits
 * into bytes, then XORs each byte with characters of a key built inside the method. computeKey
 * XORs a constant with an external static field, and hashOf forwards to hashCode.
 */
package com.belbevio.muse.desktop.ui.tradition.udiskplay;

import java.io.ByteArrayOutputStream;

import org.greenrobot.eventbus._u6dfu6e5u6e2u6e4u6e6;

public class TextDecodeUtil {

    public static int seed = -303;

    /**
     * Reads array[offset] through array[offset + length - 1]. Each element XOR key is narrowed to
     * a 16-bit char, so only the low 16 bits of the result count; for example, 0x40 with key 1
     * gives 'A'. A range past the array end throws ArrayIndexOutOfBoundsException.
     */
    public static String decodeShortArray(short[] array, int offset, int length, int key) {
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            result[i] = (char) (array[offset + i] ^ key);
        }
        return new String(result);
    }
    public static String decodeHexString(String hex) {
        //初始化内容
        String digits = ""
                , key = ""
                ;

        // digits becomes the 15 lowercase characters 0 through e. key appends, on each step, the
        // decimal text of i XOR a random value from 0 to 9, so its contents change from call to
        // call.
        for (int i = 0; i < 15; i++) {
            digits += Integer.toHexString(i);
            key += (i ^ (int) (Math.random() * 10));
        }

        // Each character pair becomes one byte, with the first digit as the high nibble: "4a"
        // gives 4<<4 | 10 = 0x4a. An odd-length input throws StringIndexOutOfBoundsException at
        // the last charAt(i + 1).
        ByteArrayOutputStream baos = new ByteArrayOutputStream(hex.length() / 2);
        //将每2位16进制整数组装成一个字节
        for (int i = 0; i < hex.length(); i += 2)
            baos.write((digits.indexOf(hex.charAt(i)) << 4 | digits.indexOf(hex.charAt(i + 1))));
        byte[] bks = baos.toByteArray();

        //再对key值进行解码处理
        byte[] buf = bks;

        int kIndex = 0
                ;

        // buf is the same array as bks, so bytes are XORed in place. The modulo wraps kIndex back
        // to the key's start when the buffer is longer than the key.
        for (int i = 0, i2 = buf.length; i < i2; i++) {
            buf[i] ^= key.charAt(kIndex++ % key.length());
        }
        // spins forever once buf holds more than one byte
        int bpos = 0;
        for (; bpos < buf.length; bpos = "".length() + 1) {
        }
        return new String(buf);
    }

    public static int hashOf(Object entity) {
        return entity.hashCode();
    }

    /**
     * The result is the fixed constant XOR the external class's static field.
     */
    public static int computeKey() {
        return 0xfffffc19 ^ _u6dfu6e5u6e2u6e4u6e6._۟ۤ۟۠ۥ;
    }
}
