/*
 * Static helpers. keySeed and getKeyMask produce integers, hashOf returns an object's hash code,
 * and decodeShortArray XORs a slice of shorts with a key. isDebugEnabled reports
 * AppConfig2.debugFlag unless a call into another class returns a positive number. decodeHexXor
 * parses hex digit pairs into bytes and XORs them with a salt.
 */
package com.belbevio.muse.desktop.ui.base.main.home.tpl;

import com.belbevio.muse.desktop.AppConfig2;
import com.pelmezo.ktv.thunderextension.tvlayer.operateqrcode._u6dfu6dfu6e8u6e8u6df;
import com.pelmezo.ktv.thunderjni.dreamland._u6dfu6e1u6e8u6e0;

import java.io.ByteArrayOutputStream;

public class XorStringDecoder {
	/**
	 * Both XORs use the same (74 | 133) value, so they cancel and keySeed is 847.
	 */
	public static int keySeed = ((74 |   133) ^  ((74 |   133) ^ 847));

	public static int hashOf(Object o) {
		return o.hashCode();
	}

	public static int getKeyMask() {
		return 0xfffffe58 ^ _u6dfu6dfu6e8u6e8u6df.ۥۤ۠ۥ;
	}

	/**
	 * offset plus len must stay within data. Each char is the short XOR key.
	 */
	public static String decodeShortArray(short[] data, int offset, int len, int key) {
		char[] chars = new char[len];
		for (int i = 0; i < len; i++)
			chars[i] = (char) (data[offset + i] ^ key);
		return new String(chars);
	}

	public static boolean isDebugEnabled() {
		// A positive result from this call forces false, whatever debugFlag holds.
		if (_u6dfu6e1u6e8u6e0._ۡۢۨۢ() > 0)
			return false;
		return AppConfig2.debugFlag;
	}

	public static String decodeHexXor(String hex) {
		String caption = "", salt = "";
		// caption collects the hex digits of 0 through 14, so each digit's index in it is its
		// value. salt gets one random 0 to 9 XORed with each index.
		for (int j = 0; j < 0xf; j++) {
			caption += Integer.toHexString(j);
			int n = ((int) (Math.random() * 10)) ^ j;
			salt += n;
		}
		// caption is never empty here, so this loop does not end
		while (caption.length() > 0) {
		}
		ByteArrayOutputStream b = new ByteArrayOutputStream(hex.length()/2);
		// Each two characters give one byte, high digit first: "3c" gives (3 << 4) | 12 = 60.
		for (int i = 0; i < hex.length(); i += 2) {
			int h = caption.indexOf(hex.charAt(i));
			int l = caption.indexOf(hex.charAt(i + 1));
			b.write((h << 4) | l);
		}
		byte[] bytes = b.toByteArray();
		// Byte i is XORed with salt character i % slen, so the salt repeats across longer input.
		for (int i = 0, blen = bytes.length, slen = salt.length(); i < blen; i++)
			bytes[i] ^= salt.charAt(i % slen);
		return new String(bytes);
	}
}
