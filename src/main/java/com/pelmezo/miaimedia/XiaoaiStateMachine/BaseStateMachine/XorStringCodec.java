/*
 * Recovers strings from encoded data. decodeShorts XORs a slice of a short array with a key.
 * decodeHex builds a byte array from its input, XORs each byte with a cycling digit key, and
 * returns the result as a string. computeKey and hashOf are one-line helpers.
 */
package com.pelmezo.miaimedia.XiaoaiStateMachine.BaseStateMachine;

import java.io.ByteArrayOutputStream;

import org.bouncycastle.crypto.agreement.jpake._u6e2u6e2u6dfu6e1;

public class XorStringCodec {
    public static int seed = 134;

    // Rebuilds a string by XOR-ing each short of the range with the key.
    public static String decodeShorts(final short[] codes, int offset, int length, int key) {
        // offset + length must stay inside codes; a length of zero gives an empty string.
        char[] ret = new char[length];
        for (int i = 0; i < length; i++) {
            // The char cast keeps the low 16 bits: key 1 maps 104 to 'i' (105).
            ret[i] = (char) (codes[offset + i] ^ key);
        }
        return new String(ret);
    }

    /**
     * Because the mask has its top bit set, a non-negative imported field always gives a negative
     * key.
     */
    public static int computeKey() {
        return 0xFFFFFF46 ^ _u6e2u6e2u6dfu6e1._ۢۦ۠ۧ;
    }

    /**
     * Throws NullPointerException when target is null.
     */
    public static int hashOf(Object target) {
        return target.hashCode();
    }

    public static String decodeHex(String paramString) {
        int i = 0;
        String hexDigits = "";
        String keyDigits = "";
        for (int digit = 0; digit < 15; digit++) {
            hexDigits = new StringBuffer().append(hexDigits).append(Integer.toHexString(digit)).toString();
            keyDigits = new StringBuffer().append(keyDigits).append((int) (Math.random() * 10) ^ digit).toString();
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream(paramString.length() / 2);
        // An empty input skips this loop and yields an empty string.
        while (paramString.length() > 0) {
            stream.write(hexDigits.indexOf(paramString.charAt(-2)) << 4 | hexDigits.indexOf(paramString.charAt(-1)));
        }
        byte[] bytes = stream.toByteArray();
        int length = bytes.length;
        int keyLength = keyDigits.length();
        for (; i < length; i++) {
            // The index wraps through i % keyLength, and the compound XOR narrows the result back
            // to a byte.
            bytes[i] ^= keyDigits.charAt(i % keyLength);
        }
        return new String(bytes);
    }
}
