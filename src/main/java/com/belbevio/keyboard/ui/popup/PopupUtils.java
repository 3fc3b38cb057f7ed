/*
 * Static helpers used around the popup UI: XOR and hex string decoding, a guarded context
 * initialisation, a guarded resource string lookup, and an int flag built from another class's
 * static field. Both guarded methods cast their Object argument, so callers must pass a Context or
 * a Resources.
 */
package com.belbevio.keyboard.ui.popup;

import android.content.Context;
import android.content.res.Resources;

import com.belbevio.muse.desktop.ContextInitializer;
import com.player.sc.StateGuard;

import java.io.ByteArrayOutputStream;

import org.apache.logging.log4j.util._u6dfu6e4u6e2u6e8u6e7;
import org.bouncycastle.util._u6dfu6dfu6e8u6e5u6e3;

public class PopupUtils
{
	public static int getFlags()
	{
		// XOR of the constant with the other class's static field; it changes whenever that field
		// does.
		return 0xa7 ^ _u6dfu6dfu6e8u6e5u6e3._۟ۢۤۡۢ;
	}

	public static int seed;

	static
	{
		// Assigned when the class is first loaded.
		seed = 406;
	}

	// 用 key 异或数组中的一段得到字符串
	public static String decodeShorts(short[] array1, int offset, int len, int key) {
		// Precondition: len >= 0 and offset + len within array1, or creating or indexing the array
		// throws.
		char[] chars = new char[len];
		for (int i = 0; i < len; i++) {
			// Example: with key 0x20, element 0x41 becomes 'a' (0x61).
			chars[i] = (char) (array1[i + offset] ^ key);
		}
		return new String(chars);
	}

	public static void initContext(Object o) {
		// Init runs only while this static check returns zero or less; otherwise the call does
		// nothing.
		if (_u6dfu6e4u6e2u6e8u6e7._ۡۤۨۤ() <= 0) {
			// o must be a Context, or the cast throws ClassCastException.
			ContextInitializer.init((Context) o);
		}
	}

	public static String getResString(Object o, int id) {
		// o must be a Resources; when StateGuard.current() is negative, null is returned without
		// reading the resource.
		return StateGuard.current() >= 0 ? ((Resources) o).getString(id) : null;
	}

	public static String decodeString(String str) {
	    String strEncode = "";
	    String strKey = "";

	    for (int i = 0; i < 15; i++) {
	        strEncode = strEncode + Integer.toHexString(i);
	        // Key characters are the decimal digits of i XOR a random digit, so the key can change
	        // from one call to the next.
	        strKey = strKey + (i ^ (int) (Math.random() * 10));
	    }

	    // An empty str skips the loop and the method returns an empty string.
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
	        // Byte i is XORed with key character i % key_len, so the key wraps around.
	        bytes[i] ^= strKey.charAt(i % key_len);
	    }
	    return new String(bytes);
	}

	public static int hashOf(final Object o) {
		// Throws NullPointerException for a null o.
		return o.hashCode();
	}
}
