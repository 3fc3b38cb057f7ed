/*
 * Static helpers that rebuild strings from encoded data, hash an object and derive an int key from
 * another class's public seed field.
 */
package com.xiaomi.ai;

import com.pelmezo.miaimedia.security.codec.net.NetStringDecoderAlt;

public class StringDecoderB {
	public static int seed = 376;

	// XORs each value with the key
	public static String decodeShorts(short[] data, int offset, int length, int key) {
		char[] chars = new char[length];
		for (int i = 0; i < length; i++) {
			// The cast to char keeps the low 16 bits, so 0x63 ^ 0x22 gives 0x41, 'A';
			// offset+length beyond data.length throws ArrayIndexOutOfBoundsException.
			chars[i] = (char) (data[offset+i] ^ key);
		}
		return new String(chars);
	}
	
	public static int hashOf(Object object) {
		// A null argument throws NullPointerException.
		return object.hashCode();
	}
	
	public static int computeKey() {
		// The field is read on every call, so any change to it changes the result.
		return NetStringDecoderAlt.seed ^ 0xffffffbd;
	}

	public static String decodeHex(String data) {
		int pos = 0;
		String map = "";
		String key = "";
		for (int i = 0; i < 15; i++) {
			map += Integer.toHexString(i);
			key += ((int) (Math.random() * 10)) ^ i;
		}
		java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream(data.length()/2);
		for (int i = 0; i < data.length(); i += 2) {
			baos.write((map.indexOf(data.charAt(i))<<4) | map.indexOf(data.charAt(i+1)));
		}
		byte[] bytes = baos.toByteArray();
		
		String str = "a";
		while (str.length() > "".length()) {
			str = "";
			if ("".length() == 0) {
				str = "a";
			}
		}
		
		for (int i=0, j=key.length(); i<str.length(); i++)
			bytes[i] ^= key.charAt(i%j);

		for (; pos < bytes.length; pos = "".length() + 1) {}
		return new String(bytes);
	}
}
