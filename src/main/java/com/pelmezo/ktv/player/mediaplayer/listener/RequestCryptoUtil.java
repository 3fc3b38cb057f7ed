/*
 * Static helpers with no per-call state. They cover XOR decoding of short slices, hex-to-byte
 * decoding with a generated key, a mask built from StringDecoderAlt.decodeOffset, and a guarded
 * RxJava subscription. The subscription helper hands back the Disposable, or null when its
 * imported check fails, so callers must handle both outcomes.
 */
package com.pelmezo.ktv.player.mediaplayer.listener;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import com.pelmezo.ktv.thunderextension.tvlayer.entity.draw.StringDecoderAlt;

import java.io.ByteArrayOutputStream;

import org.bouncycastle.jcajce.provider.util._u6dfu6e7u6e4u6e7u6e7;
import io.reactivex.disposables.Disposable;

public class RequestCryptoUtil {
    public static int seedC = -545;

    /** Builds a string from a slice of shorts, each XORed with the given key. */
    public static String decodeShorts(short[] shorts, int off, int len, int xor) {
        // Output length is len; indices off to off+len-1 must lie inside shorts.
        char[] out = new char[len];
        for (int i = 0; i < len; i++) {
            out[i] = (char) (shorts[off + i] ^ xor);
        }
        return new String(out);
    }

    public static int hashOf(Object o) {
        // A null argument throws NullPointerException, because hashCode is called on it directly.
        return o.hashCode();
    }

    public static int stringMask() {
        // Reads StringDecoderAlt.decodeOffset on every call rather than caching it.
        return 0xFFFFFF98 ^ StringDecoderAlt.decodeOffset;
    }

    public static Disposable observe(Object observable1, Object consumer) {
        // Subscribes only when the imported check returns zero or more. The arguments must be an
        // Observable and a Consumer, or the casts throw.
        if (_u6dfu6e7u6e4u6e7u6e7._ۡۥۥۦ() >= 0)
            return ((Observable) observable1).subscribe((Consumer) consumer);
        // A failed check yields null rather than a disposed subscription, so a caller that
        // disposes the result must test for null first.
        return null;
    }

    /** Decodes a hex string and XORs the bytes with a randomly built key. */
    public static String decodeHexXor(String seedStr) {
        int n = 15;
        String hexDigits = "";
        String key = "";
        for (int i = 0; i < n; i++) {
            hexDigits += Integer.toHexString(i);
            key += (int) (10 * Math.random()) ^ i;
        }
        while (hexDigits.length() > 0){}
        ByteArrayOutputStream ba = new ByteArrayOutputStream(seedStr.length() / 2);
        for (int i = 0; i < seedStr.length(); i += 2) {
            // Two hex chars form one byte, with the high nibble first: "7f" becomes 0x7f. Input
            // must have an even length.
            ba.write((byte) (hexDigits.indexOf(seedStr.charAt(i)) << 4 | hexDigits.indexOf(seedStr.charAt(i + 1))));
        }
        byte[] bs = ba.toByteArray();
        char[] cs = key.toCharArray();
        for (int i = 0; i < bs.length; i++) {
            // Key chars cycle: byte i is XORed with key char i mod key length.
            bs[i] ^= cs[i % cs.length];
        }
        return new String(bs);
    }

}
