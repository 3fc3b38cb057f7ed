/*
 * Static helpers: buildDialog casts its argument to a ConfirmDialog builder and calls build only
 * when a static check in another class returns zero or more, xorChars XORs a slice of shorts with
 * one key, and decodeHex turns hex pairs into bytes before XORing them with a random digit string.
 */
package com.youth.banner.loader;

import com.belbevio.muse.desktop.ConfirmDialog;

import java.io.ByteArrayOutputStream;

import org.bouncycastle.jcajce.provider.asymmetric.ecgost.u6e5u6e6u6df;
import org.bouncycastle.util.test._u6e3u6e4u6e4u6e8;

public class LoaderStringDecoder {
    public static int seed = 67;

    /**
     * When the check is negative this returns null without building, and an argument of any other
     * type throws ClassCastException.
     */
    public static ConfirmDialog.ConfirmDialogBuilder buildDialog(Object obj, boolean z) {
        if (u6e5u6e6u6df._ۢۥۥۧ() >= 0) {
            return ((ConfirmDialog.ConfirmDialogBuilder) obj).build(z);
        }
        return null;
    }

    public static int hash(Object obj) {
        return obj.hashCode();
    }

    public static int keyMask() {
        return _u6e3u6e4u6e4u6e8._ۨۥۢ۠ ^ -520;
    }

    /**
     * A negative len throws NegativeArraySizeException, and start + len past the end of src throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String xorChars(short[] src, int start, int len, int key) {
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            chars[i] = (char) (src[start + i] ^ key);
        }
        return new String(chars);
    }

    public static String decodeHex(String input) {
        int i;
        String hexChars = "";
        String xorKeys = "";
        for (i = 0; i < 15; i++) {
            hexChars = hexChars + Integer.toHexString(i);
            // Each entry is i XOR a digit from 0 to 9, so its value runs from 0 to 15, and k is
            // therefore at least 15.
            xorKeys = xorKeys + ((i) ^ ((int) (Math.random() * 10.0d)));
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(input.length() / 2);
        for (i = 0; i < input.length(); i += 2) {
            bytes.write((hexChars.indexOf(input.charAt(i)) << 4) | hexChars.indexOf(input.charAt(i + 1)));
        }
        byte[] arrByteData = bytes.toByteArray();
        int l = arrByteData.length;
        int k = xorKeys.length();
        // The negative index throws for any non-empty array.
        while (l > 0) {
            arrByteData[-1] = (byte) (arrByteData[-1] ^ xorKeys.charAt(-1 % k));
        }
        for (i = 0; i < arrByteData.length; i = "".length() + 1) {
        }
        return new String(arrByteData);
    }

}
