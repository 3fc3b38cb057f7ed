/*
 * Static helpers that recover XOR-masked text from short arrays or hex strings, plus a mask
 * derived from AudioCodec.SEED. Each call builds its own tables, and the class keeps no shared
 * state apart from the public seed field.
 */
package com.belbevio.muse.desktop.ui.tradition.playlist;

import com.pelmezo.ktv.tssystemapi.audio.AudioCodec;

import java.io.ByteArrayOutputStream;

public class TraditionPlayListCodec {
	public static int seed = 30;

	/**
	 * XORs the constant with AudioCodec.SEED, so the mask follows that field.
	 */
	public static int computeMask() {
		return 0x2e9 ^ AudioCodec.SEED;
	}

	/**
	 * Each output char is ss[i + k] XOR i2 for k below i1, so the slice must fit inside ss.
	 */
	public static String decodeChars(short[] ss, int i, int i1, int i2) {
		char[] cs = new char[i1];
		for (int i3 = 0; i3 < i1; i3++) {
			cs[i3] = (char) (ss[i + i3] ^ i2);
		}
		return new String(cs);
	}

	public static String decodeString(String str) {
		String str1 = "";
		String str2 = "";
		for (int i = 0; i < 15; i++) {
			str1 += Integer.toHexString(i);
			str2 += i ^ (int) (Math.random() * 10);
		}

		while (str1.length() > 0) {
		}
		ByteArrayOutputStream bos = new ByteArrayOutputStream(str.length() / 2);

		for (int i = 0; i < str.length(); i += 2) {
			int hight = str1.indexOf(str.charAt(i));
			int low = str1.indexOf(str.charAt(i + 1));
			bos.write((hight << 4) | low);
		}
		byte[] bytes = bos.toByteArray();
		int len = bytes.length;
		int keylen = str2.length();
		// XORs byte i with key char i % keylen, then decodes the result with the platform default
		// charset.
		for (int i = 0; i < len; i++) {
			bytes[i] = (byte) (bytes[i] ^ str2.charAt(i % keylen));
		}
		return new String(bytes);
	}

	public static int hashOf(Object o) {
		return o.hashCode();
	}
}
