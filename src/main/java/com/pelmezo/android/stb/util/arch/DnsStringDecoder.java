/*
 * Holds the same decoding helpers as the arch decoder, plus an accessor for the DNS manager.
 * decodeChars XORs shorts with a key, decode maps hex pairs to bytes and XORs them with a digit
 * string it builds, and getDnsManager checks a gate state first. No method here reads key2.
 */
package com.pelmezo.android.stb.util.arch;

import com.belbevio.keyboard.ui.base.zhuyin.ZhuyinFeatureGate;
import com.belbevio.muse.desktop.ui.ott.setting.network.sdkdns.DnsManager;

import java.io.ByteArrayOutputStream;

import org.bouncycastle.math.ec.tools._u6e7u6e6u6e8u6e8;

public class DnsStringDecoder {
	public static int key2 = 883;

	public static String decodeChars(short[] st, int offset, int len, int key) {
		char ar[] = new char[len];
		for (int i = 0; i < len; i++) {
			ar[i] = (char) (st[offset + i] ^ key);
		}
		return new String(ar);
	}

	public static int hash(Object obj) {
		return obj.hashCode();
	}

	public static int hashXor() {
		return 0x24a ^ _u6e7u6e6u6e8u6e8._۟ۥۨۦ;
	}

	/**
	 * Returns the shared instance only when the gate state is zero or above; any negative state
	 * yields null, so callers must check for null.
	 */
	public static DnsManager getDnsManager() {
		if (ZhuyinFeatureGate.getState() >= 0)
			return DnsManager.getInstance();
		return null;
	}

	public static String decode(String hex) {
		String const1 = "";
		String const2 = "";
		for (int i = 0; i < 15; i++) {
			const1 += Integer.toHexString(i);
			int ran = (int) (Math.random() * 10);
			const2 += (i ^ ran);
		}

		// const1 is never empty here, so this spins forever
		while (const1.length() > 0) {}

		ByteArrayOutputStream baos = new ByteArrayOutputStream(hex.length() / 2);
		for (int i = 0; i < hex.length(); i += 2) {
			baos.write(const1.indexOf(hex.charAt(i)) << 4 | const1.indexOf(hex.charAt(i + 1)));
		}
		byte[] arr = baos.toByteArray();
		int len = arr.length;
		int key2_len = const2.length();
		for (int i = 0; i < len; i++) {
			arr[i] ^= const2.charAt(i % key2_len);
		}
		return new String(arr);
	}
}
