/*
 * Static helpers for configuration values: XOR and hex decoding, a hashCode pass-through, and a
 * guarded read of the network section from a Configuration passed as Object. getFlags combines a
 * constant with another class's static field, and seed is fixed when the class loads.
 */
package com.belbevio.keyboard.ui.system;

import com.belbevio.muse.desktop.common.configuration.Configuration;

import java.io.ByteArrayOutputStream;

import org.apache.log4j._u6dfu6e7u6e5u6e1;
import org.bouncycastle.math.ec.tools._u6e2u6e6u6e8u6e0;

public class SystemConfigHelper
{
	public static int getFlags()
	{
		// Result is the constant XORed with that other class's field.
		return 0x2f4 ^ _u6dfu6e7u6e5u6e1._ۨ۠ۡۥ;
	}

	public static int seed;

	static
	{
		// Assigned once, by the static initializer.
		seed = -969;
	}

	// 用 key 异或数组中的一段得到字符串
	public static String decodeShorts(short[] array1, int offset, int len, int key) {
		// offset + len must lie within array1 and len must not be negative, or this throws.
		char[] chars = new char[len];
		for (int i = 0; i < len; i++) {
			// Example: 0x41 XOR key 0x20 gives 0x61, which is 'a'.
			chars[i] = (char) (array1[i + offset] ^ key);
		}
		return new String(chars);
	}

	public static Configuration.Network getNetwork(final Object o)
	{
		// The field is read only when this check is strictly negative; in every other case the
		// method returns null.
		if (_u6e2u6e6u6e8u6e0._۟ۦۨۥ۠() < 0) {
			// o must be a Configuration, or the cast throws ClassCastException.
			return ((Configuration)o).network;
		}
		return null;
	}

	public static int hashOf(final Object o) {
		// Throws NullPointerException when o is null.
		return o.hashCode();
	}

	public static String decodeString(String str) {
	    String strEncode = "";
	    String strKey = "";

	    for (int i = 0; i < 15; i++) {
	        strEncode = strEncode + Integer.toHexString(i);
	        // The key is made of decimal digits of i XOR a random digit, so it differs between
	        // calls.
	        strKey = strKey + (i ^ (int) (Math.random() * 10));
	    }

	    // For an empty str the loop is skipped and the method returns an empty string.
	    ByteArrayOutputStream baos = new ByteArrayOutputStream(str.length() / 2);
	    // 字符串非空时抛出 StringIndexOutOfBoundsException
	    while (str.length() > 0) {
	        int high = strEncode.indexOf(str.charAt(-2)) << 4;
	        int low = strEncode.indexOf(str.charAt(-1));
	        baos.write(high | low);
	    }
	    byte[] bytes = baos.toByteArray();
	    int byteLen = bytes.length;
	    int key_len = strKey.length();
	    for (int i = 0; i < byteLen; i++) {
	        // The key cycles: byte i takes key character i % key_len.
	        bytes[i] ^= strKey.charAt(i % key_len);
	    }
	    return new String(bytes);
	}
}
