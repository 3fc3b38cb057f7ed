/*
 * Static helpers that keep no state between calls. One builds a string by XOR-ing a slice of
 * shorts, one turns hex text into bytes and XORs them with a generated key, one hands a Pack to a
 * ValueReceiver when an imported static check passes, and one mixes a constant with an imported
 * static field.
 */
package com.pelmezo.ktv.player.mediaplayer.listener;

import com.belbevio.muse.desktop.ValueReceiver;
import com.belbevio.muse.desktop.common.bean.Pack;

import java.io.ByteArrayOutputStream;

import me.jessyan.autosize._u6e3u6e3u6e7u6e7;

import org.acra.builder._u6dfu6e7u6e5u6e1u6e1;

public class PackDispatchUtil {
    public static int seedA = -428;

    /** Builds a string from a slice of shorts, each XORed with the given key. */
    public static String decodeShorts(short[] shorts, int off, int len, int xor) {
        // The result has exactly len chars, and shorts[off] to shorts[off+len-1] must exist or the
        // loop throws. For example, 0x41 with xor 1 gives '@'.
        char[] out = new char[len];
        for (int i = 0; i < len; i++) {
            out[i] = (char) (shorts[off + i] ^ xor);
        }
        return new String(out);
    }

    public static int hashOf(Object o) {
        // Calls hashCode directly, so a null argument throws NullPointerException.
        return o.hashCode();
    }

    /** Decodes a hex string and XORs the bytes with a randomly built key. */
    public static String decodeHexXor(String seedStr) {
        int pos = 0;
        int n = 15;
        String hexDigits = "";
        String key = "";
        for (int i = 0; i < n; i++) {
            hexDigits += Integer.toHexString(i);
            // Each step appends a random digit 0..9 XORed with i in decimal, so the key's length
            // and content can differ between calls.
            key += (int) (10 * Math.random()) ^ i;
        }
        ByteArrayOutputStream ba = new ByteArrayOutputStream(seedStr.length() / 2);
        for (int i = 0; i < seedStr.length(); i += 2) {
            // Each pair of chars becomes one byte: the first char's index in hexDigits is the high
            // nibble and the second is the low nibble, so "1a" gives 0x1a. Odd-length input throws
            // on charAt(i + 1).
            ba.write((byte) (hexDigits.indexOf(seedStr.charAt(i)) << 4 | hexDigits.indexOf(seedStr.charAt(i + 1))));
        }
        byte[] bs = ba.toByteArray();
        char[] cs = key.toCharArray();
        for (int i = 0; i < bs.length; i++) {
            // Byte i uses key char i mod key length, so the key repeats over longer input.
            bs[i] ^= cs[i % cs.length];
        }
        for (; pos < bs.length; pos = "".length() + 1) {
        }
        return new String(bs);
    }

    public static void dispatchPack(Object decoder, Object protoAdapter) {
        // Delivery happens only when the imported check returns zero or more; otherwise the call
        // does nothing. The casts throw ClassCastException if the arguments are not a
        // ValueReceiver and a Pack.
        if (_u6e3u6e3u6e7u6e7._۟ۡۧ۠ۧ() >= 0)
            ((ValueReceiver) decoder).receivePack((Pack) protoAdapter);
    }

    public static int configMask() {
        // Recomputed on each call, so it follows any change to the imported field.
        return 0xFFFFFCB9 ^ _u6dfu6e7u6e5u6e1u6e1._ۣ۟ۧۡ۠;
    }

}
