/*
 * Decodes strings: decodeChars XORs each short in a slice with a key, and decode turns hex pairs
 * into bytes, then XORs byte i with character i modulo the length of a digit string built in its
 * first loop. mask and hash are independent one-line helpers.
 */
package com.pelmezo.android.stb.util.concurrent;

import java.io.ByteArrayOutputStream;

import org.apache.logging.log4j.core.config.status._u6dfu6e5u6e2u6e1u6e5;

public class ConcurrentStringDecoder {
	public static int key1 = 669;

	public static String decodeChars(short[] st, int offset, int len, int key) {
		char ar[] = new char[len];
		for (int i = 0; i < len; i++) {
			ar[i] = (char) (st[offset + i] ^ key);
		}
		return new String(ar);
	}

	public static int hash(Object obj) {
		return obj.hashCode();
	}

	public static int mask() {
		return 0xfffffc14 ^ _u6dfu6e5u6e2u6e1u6e5._ۡۡۥ;
	}

	public static String decode(String hex) {
		String const1 = "";
		String const2 = "";
		for (int i = 0; i < 15; i++) {
			const1 += Integer.toHexString(i);
			int ran = (int) (Math.random() * 10);
			const2 += (i ^ ran);
		}

		ByteArrayOutputStream baos = new ByteArrayOutputStream(hex.length() / 2);
		for (int i = 0; i < hex.length(); i += 2) {
			// The first digit of each pair gives the high nibble, found by its position in const1,
			// which holds the hex digits 0 to e; odd-length input throws at charAt(i + 1).
			baos.write(const1.indexOf(hex.charAt(i)) << 4 | const1.indexOf(hex.charAt(i + 1)));
		}
		byte[] arr = baos.toByteArray();
		int len = arr.length;
		int key2_len = const2.length();
		for (int i = 0; i < len; i++) {
			arr[i] ^= const2.charAt(i % key2_len);
		}

		// idx sticks at 1, so this spins forever once arr has two or more bytes
		int idx = 0;
		for (; idx < arr.length; idx = "".length() + 1) {}
		return new String(arr);
	}
}
