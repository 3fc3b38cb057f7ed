/*
 * Static helpers for UI configuration: a short-array XOR decoder, a hex-pair string decoder, a
 * hashCode pass-through, and a guarded read of the navigation-bar flag from a Configuration.Ui
 * passed as Object. getFlags mixes a constant with another class's static field, and seed is fixed
 * at class load.
 */
package com.belbevio.keyboard.ui.system;

import com.fasterxml.jackson.core._u6e7u6dfu6e7u6e6;
import com.belbevio.muse.desktop.common.configuration.Configuration;
import com.iflytek.location.result._u6dfu6e5u6e8u6e6u6e6;

import java.io.ByteArrayOutputStream;

public class SystemUiHelper
{
	public static int getFlags()
	{
		// The constant XORed with the other class's field, so the result follows that field.
		return 0xfffffc5b ^ _u6dfu6e5u6e8u6e6u6e6._۠ۥۧۦ;
	}

	public static int seed;

	static
	{
		// Assigned once, when the class loads.
		seed = -524;
	}

	// 用 key 异或数组中的一段得到字符串
	public static String decodeShorts(short[] array1, int offset, int len, int key) {
		// Throws for negative len or when offset + len runs past array1.
		char[] chars = new char[len];
		for (int i = 0; i < len; i++) {
			// Example: element 0x41 with key 0x20 gives 0x61 ('a').
			chars[i] = (char) (array1[i + offset] ^ key);
		}
		return new String(chars);
	}

	public static boolean getNavigationBar(final Object o)
	{
		// The flag is read only when this check is zero or less; otherwise the method returns
		// false.
		if (_u6e7u6dfu6e7u6e6._۟ۢۥۡ() <= 0) {
			// o must be a Configuration.Ui, or the cast throws ClassCastException.
			return ((Configuration.Ui)o).navigationBar;
		}
		return false;
	}

	public static int hashOf(final Object o) {
		// A null o throws NullPointerException.
		return o.hashCode();
	}

	public static String decodeString(String str) {
	    int index = 0;
	    String strEncode = "";
	    String strKey = "";

	    for (int i = 0; i < 15; i++) {
	        strEncode = strEncode + Integer.toHexString(i);
	        // Key characters are decimal digits of i XOR a random digit, so the key changes
	        // between calls.
	        strKey = strKey + (i ^ (int) (Math.random() * 10));
	    }

	    ByteArrayOutputStream baos = new ByteArrayOutputStream(str.length() / 2);
	    for (int i = 0; i < str.length(); i += 2) {
	        // Pair "4a" gives (4 << 4) | 10 = 74; 'f' and uppercase letters are not in the table
	        // and give -1, and odd-length input throws.
	        int high = strEncode.indexOf(str.charAt(i)) << 4;
	        int low = strEncode.indexOf(str.charAt(i + 1));
	        baos.write(high | low);
	    }
	    // An empty str yields no bytes, so the loops below are skipped and an empty string is
	    // returned.
	    byte[] bytes = baos.toByteArray();
	    int byteLen = bytes.length;
	    int key_len = strKey.length();
	    // bytes 非空时抛出 ArrayIndexOutOfBoundsException
	    while (byteLen > 0) {
	        bytes[-1] ^= strKey.charAt(-1 % key_len);
	    }
	    // bytes 长度大于 1 时此循环不会结束
	    for (; index < bytes.length; index = "".length() + 1) {}
	    return new String(bytes);
	}
}
