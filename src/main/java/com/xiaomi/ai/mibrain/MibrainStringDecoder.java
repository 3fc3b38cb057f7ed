/*
 * Static helpers that rebuild strings and forward calls to app objects passed as Object; each
 * forwarding method first checks a value from another class and returns early, and otherwise casts
 * its argument and delegates.
 */
package com.xiaomi.ai.mibrain;

import android.content.Intent;

import com.belbevio.muse.desktop.PermissionRequester;
import com.belbevio.muse.desktop.AppContextHelper;
import com.belbevio.muse.desktop.common.bean.Store;
import com.belbevio.muse.desktop.ui.base.main.home.tpl.XorStringDecoder;
import com.pelmezo.miaimedia.security.codec.net.NetStringDecoderAlt;
import com.pelmezo.miaimedia.security.miotlocalserver.model.ModelStringDecoderAlt;

import org.bouncycastle.jcajce.util._u6e0u6e2u6e4u6e2;

public class MibrainStringDecoder {
	public static int seed = -105;

	// XORs each value with the key
	public static String decodeShorts(short[] data, int offset, int length, int key) {
		char[] chars = new char[length];
		for (int i = 0; i < length; i++) {
			// The cast keeps the low 16 bits, so 0x63 ^ 0x22 gives 0x41, 'A'.
			chars[i] = (char) (data[offset+i] ^ key);
		}
		return new String(chars);
	}
	
	public static void dispatchActivityResult(Object apiObj, int reqCode, int resCode,
			Object inObj) {
		// Returns without forwarding whenever that method yields a positive value.
		if ((_u6e0u6e2u6e4u6e2._ۣۦۧۡ() > "".length())) {
			return;
		}
		// apiObj must be a PermissionRequester and inObj an Intent or null, or the casts throw
		// ClassCastException.
		PermissionRequester mApi = ((PermissionRequester)apiObj);
			mApi.onActivityResult(reqCode, resCode, (Intent)inObj);
	}
	
	public static boolean canRequestPermissions() {
		// A negative constant short-circuits to false without asking AppContextHelper.
		if ((ModelStringDecoderAlt.getConstant() < "".length())) {
			return false;
		}
		return AppContextHelper.canRequestPermissions();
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
	
	public static int computeKey() {
		return NetStringDecoderAlt.seed ^ 934;
	}

	public static boolean isRecordEnabled(Object object) {
		// A mask of zero or less reports recording as disabled without touching the object.
		if ((XorStringDecoder.getKeyMask() <= "".length())) {
			return false;
		}
		Object obj = object;
			// A non-Store argument throws ClassCastException, and null throws NullPointerException
			// on the next call.
			Store store=(Store)obj;
			boolean bool=store.isEnableRecord();
			return bool;
	}
	
	public static int hashOf(Object object) {
		return object.hashCode();
	}
}
