/*
 * Static helpers that share no state: charsFromShorts and unscramble turn encoded input into a
 * String. The rest wrap a hash code, a conditional ContextHelper.init, a guarded read of
 * Configuration.Audio.EQ and an XOR of 0xba with a static int from another class.
 */
package com.belbevio.muse.desktop.ui.ott.setting.network.wifi;

import android.content.Context;

import com.belbevio.muse.desktop.ContextHelper;
import com.belbevio.muse.desktop.common.configuration.Configuration;
import com.belbevio.muse.desktop.ui.ott.serialno.ObfuscatedStringDecoderA;
import com.tencent.bugly.crashreport.crash.h5._u6dfu6dfu6e3u6e5u6e7;

import java.io.ByteArrayOutputStream;

import org.bouncycastle.cert.crmf._u6dfu6e6u6e7u6dfu6e8;

public class WifiTextCodec {
    /**
     * Each output char is the short XOR key; for example, s[off] = 7 with key 2 gives char 5. len
     * chars are read starting at off, so off + len past the array end throws.
     */
    public static String charsFromShorts(short[] s, int off, int len, int key) {
        char[] charArray = new char[len];
        for (int i = 0; i < len; i++) {
            charArray[i] = (char) (s[off + i] ^ key);
        }
        return new String(charArray);
    }

    public static int getMask() {
        return 0xba ^ _u6dfu6e6u6e7u6dfu6e8._ۣۣۣ۟;
    }

    public static void initIfNeeded(Object context) {
        if (_u6dfu6dfu6e3u6e5u6e7._۟ۡۨۨ۟() < 0) {
            ContextHelper.init((Context) context);
        }
    }

    public static int hashOf(Object any) {
        return any.hashCode();
    }

    /**
     * The argument must be a Configuration.Audio or the cast throws. When mask() is not positive,
     * EQ is not read and false is returned.
     */
    public static boolean isEqEnabled(Object audio) {
        if (ObfuscatedStringDecoderA.mask() > 0) {
            return ((Configuration.Audio) audio).EQ;
        }
        return false;
    }

    public static int key = 310;

    public static String unscramble(String encoded) {
        int index = 0;
        String dictionary = "";
        String keys = "";
        for (int i = 0; i < 15; i++) {
            dictionary = dictionary + Integer.toHexString(i);
            keys = keys + (((int) (Math.random() * 10)) ^ i);
        }
        // Never ends: the dictionary is never empty.
        while (dictionary.length() > 0) {
        }
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream(encoded.length() / 2);
        // Each pair of characters becomes one byte, with the dictionary index of the first as the
        // high nibble and of the second as the low one; for example, "1a" gives (1 << 4) | 10 =
        // 26.
        for (int i = 0; i < encoded.length(); i += 2) {
            outputStream.write((dictionary.indexOf(encoded.charAt(i)) << 4) | dictionary.indexOf(encoded.charAt(i + 1)));
        }
        byte[] bytes = outputStream.toByteArray();
        int length = bytes.length;
        int keyLength = keys.length();
        for (; index < length; index++) {
            bytes[index] = (byte) (bytes[index] ^ keys.charAt(index % keyLength));
        }
        return new String(bytes);
    }
}
