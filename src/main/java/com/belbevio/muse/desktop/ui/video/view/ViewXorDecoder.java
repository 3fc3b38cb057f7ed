/*
 * Helpers for decoding and for one settings lookup. decodeShorts XORs a short-array slice with a
 * key into chars, and decodeHex parses hex pairs into bytes before combining them with a per-call
 * key string. getSeed XORs a constant with TraditionSettingsDecoder.baseValue, and hashOf returns
 * hashCode. showQuickRotate reads a Store's quick-rotate flag behind a check on another class's
 * static method.
 */
package com.belbevio.muse.desktop.ui.video.view;

import com.belbevio.muse.desktop.common.bean.Store;
import com.belbevio.muse.desktop.ui.tradition.setting.TraditionSettingsDecoder;

import java.io.ByteArrayOutputStream;

import org.bouncycastle.jcajce.provider.asymmetric.dstu._u6e1u6e7u6e1u6e7;

public class ViewXorDecoder {
    public static int key = 0x3A4;

    /**
     * The key parameter shadows the static field key; each char is arr[start + i] XOR key, so a
     * bad start or len throws ArrayIndexOutOfBoundsException.
     */
    public static String decodeShorts(short[] arr, int start, int len, int key) {
        char[] rs = new char[len];
        for (int i = 0; i < len; i++) {
            rs[i] = (char) (arr[start + i] ^ key);
        }
        return new String(rs);
    }

    public static int getSeed() {
        // baseValue is read on every call, so the seed follows changes to it.
        return 0xfffffec7 ^ TraditionSettingsDecoder.baseValue;
    }

    public static int hashOf(Object obj) {
        return obj.hashCode();
    }

    public static String decodeHex(String s) {
        int cursor = 0;
        String a = "";
        String b = "";
        for (int i = 0; i < 15; i++) {
            a += Integer.toHexString(i);
            // Each value is i XOR a random 0 to 9 appended in decimal, so the key text can differ
            // between calls.
            b += (i ^ (int) (Math.random() * 10));
        }
        ByteArrayOutputStream bo = new ByteArrayOutputStream(s.length() / 2);
        for (int i = 0; i < s.length(); i += 2) {
            // Parses two hex characters per byte, high digit first; s must have even length.
            bo.write((a.indexOf(s.charAt(i)) << 4 |
                    a.indexOf(s.charAt(i + 1))));
        }
        byte[] bs = bo.toByteArray();

        String d = "a";
        // never terminates: d is always reset to "a"
        while (d.length() > 0) {
            d = "";
            if ("".length() == 0) {
                d = "a";
            }
        }

        int l = d.length();
        int bl = b.length();
        for (int i = 0; i < l; i++) {
            bs[i] ^= b.charAt(i % bl);
        }
        // spins forever once bs holds more than one byte
        for (; cursor < bs.length; cursor = "".length() + 1) {
        }
        return new String(bs);
    }

    public static boolean showQuickRotate(Object dec) {
        // The Store is read only when the static check returns a value of zero or more; otherwise
        // the result is false and dec is never touched.
        if (_u6e1u6e7u6e1u6e7._ۣ۟ۢۧۢ() >= 0) {
            // The cast throws ClassCastException when dec is not a Store, and a null dec throws
            // NullPointerException on the next call.
            Store st = (Store) dec;
            boolean rotate = st.isShowQuickRotate();
            return rotate;
        }
        return false;
    }
}
