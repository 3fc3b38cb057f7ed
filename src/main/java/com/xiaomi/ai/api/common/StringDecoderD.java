/*
 * Static helpers that rebuild strings from short arrays or text, hash an object and derive an int
 * key.
 */
package com.xiaomi.ai.api.common;

import androidx.lifecycle.livedata._u6dfu6dfu6e3u6e7u6df;

public class StringDecoderD {
	public static int seed = 791;

	// XORs each value with the key
	public static String decodeShorts(short[] data, int offset, int length, int key) {
		char[] chars = new char[length];
		for (int i = 0; i < length; i++) {
			// The cast keeps the low 16 bits, so 0x63 ^ 0x22 gives 0x41, 'A', and a length of 0
			// returns an empty string.
			chars[i] = (char) (data[offset+i] ^ key);
		}
		return new String(chars);
	}
	
	public static int computeKey() {
		return _u6dfu6dfu6e3u6e7u6df._۟ۥۥۥ۟ ^ 0xfffffe72;
	}
	public static int hashOf(Object object) {
		// A null argument throws NullPointerException.
		return object.hashCode();
	}

	public static String decodeHex(String data) {
		int pos = 0;
		String map = "";
		String key = "";
		for (int i = 0; i < 15; i++) {
			map += Integer.toHexString(i);
			key += ((int) (Math.random() * 10)) ^ i;
		}

		while (map.length() > 0) {}
		java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream(data.length()/2);
		for (int i = 0; i < data.length(); i += 2) {
			baos.write((map.indexOf(data.charAt(i))<<4) | map.indexOf(data.charAt(i+1)));
		}
		byte[] bytes = baos.toByteArray();
		
		for (int j=key.length(); pos<bytes.length; pos++)
			bytes[pos] ^= key.charAt(pos%j);

		// The bytes are decoded with the platform default charset.
		return new String(bytes);
	}
}
