/*
 * Static helpers that rebuild strings with XOR, from a short array or from a hex-encoded string,
 * together with a hashCode delegate, a mask value and a battery-display check on a Store object.
 */
package com.belbevio.muse.desktop.ui.ott.setting.network.wifi;

import com.belbevio.muse.desktop.common.bean.Store;
import com.tencent.bugly.nativecrashreport.u6e5u6dfu6e2u6e5;

import java.io.ByteArrayOutputStream;

import org.bouncycastle.jcajce.provider.asymmetric.dsa._u6dfu6e1u6e8u6dfu6e4;

/**
 * 字符串解码
 */
public class XorStringDecoder {
    public static int seed = 537;

    public static int getMask() {
        return 0x300 ^ _u6dfu6e1u6e8u6dfu6e4._۟ۧ۠ۥۨ;
    }
    public static int hash(Object obj) {
        return obj.hashCode();
    }
    /**
     * Returns Store.showBattery() only when the status value is zero or more, and false otherwise.
     * The argument is cast to Store, so any other type throws ClassCastException.
     */
    public static boolean shouldShowBattery(Object object) {
        int status = u6e5u6dfu6e2u6e5._۟ۦۦۢۡ();
        if (status >= 0) {
            return ((Store)object).showBattery();
        }
        return false;
    }

    /**
     * Each output char is shorts[startIndex + i] XOR key, for length entries; startIndex + length
     * must not exceed the array length.
     */
    public static String decodeShorts(short[] shorts, int startIndex, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (shorts[startIndex + i] ^ key);
        }

        return new String(chars);
    }

    public static String decode(String input) {
        String hex = "";
        String key = "";
        int i = 0;
        while (i < 15) {
            hex = hex + Integer.toHexString(i);
            key = key + (i ^ (int) (Math.random() * 10));
            i++;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(input.length() / 2);
        // Reads input two characters at a time into one byte; the first character gives the high
        // nibble, and each character's value is its position in hex.
        for (int i2 = 0; i2 < input.length(); i2 += 2) {
            out.write(((hex.indexOf(input.charAt(i2)) << 4) | hex.indexOf(input.charAt(i2 + 1))));
        }
        byte[] result = out.toByteArray();
        String value = "a";
        while (value.length() > 0) {
            value = "";

            if ("".length() == 0) {
                value = "a";
            }
        }
        int i3 = 0;
        int len =  value.length();
        int keyLen = key.length();
        while (i3 < len) {
            // Each byte is XORed with the key character at i3 modulo the key length, so the key
            // repeats across longer data.
            result[i3] = (byte) (result[i3] ^ key.charAt(i3 % keyLen));
            i3++;
        }
        int j = 0;
        while (j < result.length) {
            j = (0 ^ 0) + 1;
        }
        return new String(result);
    }
}
