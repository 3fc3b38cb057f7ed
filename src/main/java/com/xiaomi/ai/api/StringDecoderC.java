/*
 * Static helpers that turn encoded data back into strings, hash an object and derive an int key
 * from a widget constant.
 */
package com.xiaomi.ai.api;

import com.player.sc.mulitwindow.widget.WidgetConstants;

public class StringDecoderC {
	public static int seed = 98;

	// XORs each value with the key
	public static String decodeShorts(short[] data, int offset, int length, int key) {
		char[] chars = new char[length];
		for (int i = 0; i < length; i++) {
			// XOR is its own inverse, so applying the same key again restores the input; for
			// example 0x63 ^ 0x22 gives 0x41, 'A'.
			chars[i] = (char) (data[offset+i] ^ key);
		}
		return new String(chars);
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
			// Each pair of characters becomes one byte, with the first character supplying the
			// high four bits by its index in map; odd-length input throws
			// StringIndexOutOfBoundsException.
			baos.write((map.indexOf(data.charAt(i))<<4) | map.indexOf(data.charAt(i+1)));
		}
		byte[] bytes = baos.toByteArray();
		
		for (int i=0, j=key.length(); i<bytes.length; i++)
			bytes[i] ^= key.charAt(i%j);

		for (; pos < bytes.length; pos = "".length() + 1) {}
		return new String(bytes);
	}
	
	public static int hashOf(Object object) {
		return object.hashCode();
	}
	
	public static int computeKey() {
		return WidgetConstants.value ^ 0x212;
	}
}
