/*
 * Turns encoded data into strings: decodeChars XORs a slice of shorts with a caller-given key, and
 * decode turns hex pairs into bytes and XORs them with a digit string it builds itself. The hash
 * and mask helpers stand apart, and no method here reads key1.
 */
package com.pelmezo.android.stb.util.arch;

import java.io.ByteArrayOutputStream;

import org.bouncycastle.math.u6e6u6dfu6e6u6e6;

public class ArchStringDecoder {
	public static int key1 = -767;

	/**
	 * Each char is st[offset + i] ^ key kept to 16 bits, so 0x43 ^ 0x02 gives 'A'; if offset + len
	 * passes st.length, the array access throws.
	 */
	public static String decodeChars(short[] st, int offset, int len, int key) {
		char ar[] = new char[len];
		for (int i = 0; i < len; i++) {
			ar[i] = (char) (st[offset + i] ^ key);
		}
		return new String(ar);
	}

	public static String decode(String hex) {
		String const1 = "";
		String const2 = "";
		for (int i = 0; i < 15; i++) {
			const1 += Integer.toHexString(i);
			int ran = (int) (Math.random() * 10);
			const2 += (i ^ ran);
		}

		// const1 is never empty here, so this spins forever
		while (const1.length() > 0) {}

		ByteArrayOutputStream baos = new ByteArrayOutputStream(hex.length() / 2);
		for (int i = 0; i < hex.length(); i += 2) {
			baos.write(const1.indexOf(hex.charAt(i)) << 4 | const1.indexOf(hex.charAt(i + 1)));
		}
		byte[] arr = baos.toByteArray();
		int len = arr.length;
		int key2_len = const2.length();
		for (int i = 0; i < len; i++) {
			arr[i] ^= const2.charAt(i % key2_len);
		}
		return new String(arr);
	}

	public static int hash(Object obj) {
		return obj.hashCode();
	}

	public static int hashMask() {
		return 0xfffffc69 ^ u6e6u6dfu6e6u6e6.ۥۡۦۦ;
	}
}
