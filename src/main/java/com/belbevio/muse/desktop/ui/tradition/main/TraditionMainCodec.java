/*
 * Static helpers that rebuild strings from XOR-masked data and gate two calls on flags read from
 * other classes. decodeChars and decodeString reverse a XOR with a key, and computeMask mixes a
 * constant with another class's static field. applyCallback and isFeatureEnabled each check a flag
 * before acting.
 */
package com.belbevio.muse.desktop.ui.tradition.main;

import com.belbevio.keyboard.ui.system.SystemConfigHelper;
import com.belbevio.muse.desktop.AppConfig2;
import com.belbevio.muse.desktop.ConfirmDialog;
import com.pelmezo.android.stb.util.image.ImageUtil;

import java.io.ByteArrayOutputStream;

import org.bouncycastle.crypto.util._u6dfu6e0u6e4u6e3u6e1;

public class TraditionMainCodec {
	public static int seed = -22;

	public static int computeMask() {
		return 0xFFFFFF3B ^ _u6dfu6e0u6e4u6e3u6e1._۟ۦۥۢ;
	}

	/**
	 * Reads i1 shorts from index i and XORs each with i2, so a stored 0x61 with key 0x20 gives
	 * 'A'.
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

		ByteArrayOutputStream bos = new ByteArrayOutputStream(str.length() / 2);

		while (str.length() > 0) {
			int hight = str1.indexOf(str.charAt(-2));
			int low = str1.indexOf(str.charAt(-1));
			bos.write((hight << 4) | low);
		}
		byte[] bytes = bos.toByteArray();
		int len = bytes.length;
		int keylen =  str2.length();
		for (int i = 0; i < len; i++) {
			bytes[i] =  (byte) (bytes[i] ^  str2.charAt(i % keylen));
		}
		return new String(bytes);
	}

	public static int hashOf(Object o) {
		return o.hashCode();
	}

	/**
	 * Sets the callback only when ImageUtil.imageFlag() is positive. Otherwise it returns null and
	 * leaves the builder untouched, so callers must handle a null result.
	 */
	public static ConfirmDialog.ConfirmDialogBuilder applyCallback(Object builder, Object callback) {
		return ImageUtil.imageFlag() > 0 ? ((ConfirmDialog.ConfirmDialogBuilder) builder)
				.setCallback((ConfirmDialog.Callback) callback) : null;
	}

	/**
	 * True only if getFlags() is zero or negative and isFeatureD() also holds.
	 */
	public static boolean isFeatureEnabled() {
		return SystemConfigHelper.getFlags() <= 0 ? AppConfig2.isFeatureD() : false;
	}
}
