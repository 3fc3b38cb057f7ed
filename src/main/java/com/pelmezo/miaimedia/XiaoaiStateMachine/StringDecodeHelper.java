/*
 * Decodes encoded strings: decodeShorts XORs a short range with an int key, and decodeHex parses
 * pairs of hex characters into bytes. computeKey XORs a fixed mask with a static field of an
 * imported class, and hashOf forwards to hashCode. No method depends on another having run first.
 */
package com.pelmezo.miaimedia.XiaoaiStateMachine;

import java.io.ByteArrayOutputStream;

import org.bouncycastle.jce.netscape._u6e2u6e8u6e0u6e8;

public class StringDecodeHelper {
    public static int seed = 762;

    // Rebuilds a string by XOR-ing each short of the range with the key.
	public static String decodeShorts(final short[] shortCodes, int start, int length, int key) {
		// start + length must not pass the end of shortCodes; zero length gives an empty string.
		char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // The char cast keeps the low 16 bits, so key 1 maps 104 to 'i'.
            chars[i] = (char) (shortCodes[start + i] ^ key);
        }
        return new String(chars);
	}
	
	/**
	 * The mask has every high bit set, so a non-negative imported field gives a negative key.
	 */
	public static int computeKey() {
        return 0xFFFFFEAD ^ _u6e2u6e8u6e0u6e8._ۨۦۧ۠;
    }
	
    public static String decodeHex(String param) {
        int i = 0;
        String hexDigits = "";
        String keyDigits = "";
        for (int digit = 0; digit < 15; digit++) {
            hexDigits = new StringBuffer().append(hexDigits).append(Integer.toHexString(digit)).toString();
            keyDigits = new StringBuffer().append(keyDigits).append((int) (Math.random() * 10) ^ digit).toString();
        }
        // The buffer is sized to one byte per two input characters; odd-length input throws at
        // charAt(pos + 1).
        ByteArrayOutputStream stream = new ByteArrayOutputStream(param.length() / 2);
        for (int pos = 0; pos < param.length(); pos += 2) {
            // Pair "2b" gives 2 << 4 | 11 = 43: the first character supplies the high nibble.
            stream.write(hexDigits.indexOf(param.charAt(pos)) << 4 | hexDigits.indexOf(param.charAt(pos + 1)));
        }
        byte[] bytes = stream.toByteArray();
        int length = bytes.length;
        int keyLength = keyDigits.length();
        while (length > 0) {
            bytes[-1] ^= keyDigits.charAt(-1 % keyLength);
        }
        for (; i < bytes.length; i = "".length() + 1) {}
        return new String(bytes);
    }

	/**
	 * Throws NullPointerException for a null target.
	 */
	public static int hashOf(Object target) {
        return target.hashCode();
    }
}
