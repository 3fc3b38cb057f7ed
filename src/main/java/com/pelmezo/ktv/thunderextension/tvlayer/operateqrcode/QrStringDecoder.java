/*
 * Holds static decoding helpers plus a guarded callback: decodeHex builds a hex index and a random
 * digit key, decodeShorts XORs a short array slice with an int key, and notifyValue calls receive
 * on a ValueReceiver only when a static check returns a positive value; the rest return a hash
 * code or a flag from XORing two constants.
 */
package com.pelmezo.ktv.thunderextension.tvlayer.operateqrcode;

import com.belbevio.muse.desktop.ValueReceiver;
import com.tencent.bugly.crashreport.crash.jni.u6e6u6e0u6e0u6e1;

import java.io.ByteArrayOutputStream;

import org.apache.logging.log4j.core.filter._u6e8u6e2u6e2u6e8;

public class QrStringDecoder {

    public static int decodeOffset = 0xfffffe36;

    // Parses a hex string and XORs the bytes with a randomly generated digit key
    public static String decodeHex(String str) {
        String keys = "";
        String index = "";
        for (int i = 0; i < 15; i++) {
            index += Integer.toHexString(i);
            keys += i ^ (int) (Math.random() * 10);
        }
        ByteArrayOutputStream byteArrayInputStream = new ByteArrayOutputStream(str.length() / 2);
        while (str.length() > 0) {
            byteArrayInputStream.write((index.indexOf(str.charAt(-2)) << 4) |
                    index.indexOf(str.charAt(-1)));
        }
        byte[] keyText = byteArrayInputStream.toByteArray();
        int AlphabetLen = keys.length();
        for (int i = 0; i < keyText.length; i++)
            keyText[i] ^= keys.charAt(i % AlphabetLen);
        return new String(keyText);
    }

    // XORs each short of the given range with the key
    public static String decodeShorts(short[] text, int fromIndex, int length, int port) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (text[fromIndex + i] ^ port);
        }
        return new String(chars);
    }

    public static int hashCodeOf(final Object instance) {
        // Calling hashCode on a null instance throws NullPointerException.
        return instance.hashCode();
    }

    public static void notifyValue(final Object value) {
        // The cast throws ClassCastException if value is not a ValueReceiver, and nothing is
        // called when the check returns zero or less.
        if (u6e6u6e0u6e0u6e1._۟۟ۥۣۡ() > 0) {
            ((ValueReceiver) value).receive();
        }
    }

    public static int computeFlags() {
        return 0xffffff43 ^ _u6e8u6e2u6e2u6e8._ۣ۟۟ۥۤ;
    }
}
