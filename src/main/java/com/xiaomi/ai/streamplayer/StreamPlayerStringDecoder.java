/*
 * Static helpers that rebuild strings from encoded data and, through getAppContext, fetch the
 * application context from an activity passed as Object after a guard check.
 */
package com.xiaomi.ai.streamplayer;

import android.content.Context;
import android.support.v4.graphics.drawable._u6dfu6e5u6e3u6e2u6e1;

import com.belbevio.muse.desktop.MainActivity;

import org.bouncycastle.pqc.crypto.mceliece._u6dfu6e3u6e3u6e4u6e8;

public class StreamPlayerStringDecoder {
	public static int seed = -935;

	// XORs each value with the key
	public static String decodeShorts(short[] data, int offset, int length, int key) {
		char[] chars = new char[length];
		for (int i = 0; i < length; i++) {
			// The cast keeps the low 16 bits, so 0x63 ^ 0x22 gives 0x41, 'A'; offset+length past
			// the array end throws ArrayIndexOutOfBoundsException.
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

	public static int hashOf(Object object) {
		// A null argument throws NullPointerException.
		return object.hashCode();
	}
	
	public static int computeKey() {
		return _u6dfu6e5u6e3u6e2u6e1._ۣۥ۟۟ ^ 0x256;
	}
	
	public static Context getAppContext(Object object) {
		// A result of zero or more returns null, so callers must handle a null context.
		if (_u6dfu6e3u6e3u6e4u6e8._ۣ۠ۨ۠() >= 0) {
			return null;
		}
		Object obj = object;
		// The argument must be a MainActivity, otherwise ClassCastException; null throws
		// NullPointerException on the next call.
		MainActivity mainActivity=(MainActivity)obj;
		Context context=mainActivity.getApplicationContext();
		return context;
	}

}
