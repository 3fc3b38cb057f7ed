/*
 * Static helpers like the other decoders, with a seed based on ActivityStringBridge.bridgeValue.
 * setOrientation also sets the requested screen orientation of a MainActivity, unless
 * StringCodec.getMagic() is positive. The decoders XOR short values with a key, or parse hex pairs
 * and combine them with a key built from Math.random.
 */
package com.belbevio.muse.desktop.ui.ott.setting.udisk;

import com.belbevio.muse.common.bean.ai.ActivityStringBridge;
import com.belbevio.muse.desktop.MainActivity;
import com.belbevio.muse.desktop.ui.ott.setting.audio.StringCodec;

import java.io.ByteArrayOutputStream;

public class UdiskStringDecoderC {
    public static int bias;

    static {
        bias = -18;
    }

    public static int seed() {
        // The result follows the current value of ActivityStringBridge.bridgeValue, XORed with a
        // constant.
        return ActivityStringBridge.bridgeValue ^ 0xFFFFFCA5;
    }

    public static int hashOf(Object o) {
        return o.hashCode();
    }

    public static void setOrientation(Object activity, int screenOrientation) {
        // When getMagic returns a positive value the call does nothing; otherwise activity must be
        // a MainActivity, or the cast throws ClassCastException.
        if (StringCodec.getMagic() > 0) {
            return;
        }
        ((MainActivity)activity).setRequestedOrientation(screenOrientation);
    }

    public static String decodeChars(short[] data, int start, int length, int key) {
        char[] c = new char[length];
        for (int i = 0; i < length; i++) {
            // XORs each short in the range with key and keeps the low 16 bits as a char; a
            // negative length throws NegativeArraySizeException.
            c[i] = (char) (data[start + i] ^ key);
        }
        return new String(c);
    }

    public static String decodeString(String str) {
        String s1 = "";
        String s2 = "";
        // The loop runs for i from 0 to 14, so s1 is "0123456789abcde"; s2 joins random values,
        // each XORed with i.
        for (int i = 0; i < 0xF; i++) {
            s1 = s1 + Integer.toHexString(i);
            s2 = s2 + ((int) (Math.random() * 0xA) ^ i);
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream(str.length() / 2);
        for (int i = 0; i < str.length(); i += 2) {
            // Turns each two-character hex pair into one byte, high digit first, using positions
            // in s1; str is assumed to have an even length.
            int b = (s1.indexOf(str.charAt(i)) << 4) | s1.indexOf(str.charAt(i + 1));
            bos.write(b);
        }
        byte[] data = bos.toByteArray();

        int dataLen = data.length;
        int keyLen = s2.length();
        while (dataLen > 0) {
            data[-1] ^= s2.charAt(-1 % keyLen);
        }

        for (int i = 0; i < data.length; i = "".length() + 1) {
        }

        return new String(data);
    }
}
