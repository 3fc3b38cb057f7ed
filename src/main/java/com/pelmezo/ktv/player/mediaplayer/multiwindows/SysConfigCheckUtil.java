/*
 * Static helpers with no shared state. They decode XOR-ed shorts and hex text, read
 * SysConfig.support_h265 behind an imported static check, and mix a constant with an imported
 * static field.
 */
package com.pelmezo.ktv.player.mediaplayer.multiwindows;

import com.belbevio.muse.desktop.common.bean.SysConfig;

import java.io.ByteArrayOutputStream;

import org.apache.logging.log4j.core._u6dfu6e6u6e3u6e6u6e8;
import org.bouncycastle.asn1.isismtt.ocsp._u6dfu6dfu6e4u6e7u6e7;

public class SysConfigCheckUtil {
    public static int seedD = -803;

    /** Builds a string from a slice of shorts, each XORed with the given key. */
    public static String decodeShorts(short[] shorts, int off, int len, int xor) {
        // Output length is len; elements off to off+len-1 are each XORed with xor.
        char[] out = new char[len];
        for (int i = 0; i < len; i++) {
            out[i] = (char) (shorts[off + i] ^ xor);
        }
        return new String(out);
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
            // Each char pair gives one byte, high nibble first: "0f" gives 0x0f.
            ba.write((byte) (hexDigits.indexOf(seedStr.charAt(i)) << 4 | hexDigits.indexOf(seedStr.charAt(i + 1))));
        }
        byte[] bs = ba.toByteArray();
        char[] cs = key.toCharArray();
        for (int i = 0; i < bs.length; i++) {
            bs[i] ^= cs[i % cs.length];
        }
        return new String(bs);
    }

    public static boolean supportsH265(Object config) {
        // This check passes on zero or below, unlike the strictly negative checks in
        // PlayerConfigUtil. When it fails the answer is false; a non-SysConfig argument throws on
        // the passing path.
        return _u6dfu6e6u6e3u6e6u6e8._ۡۤۥۡ() <= 0
                ? ((SysConfig) config).support_h265 : false;
    }

    public static int ocspMask() {
        // Recomputed on every call, so it follows the imported field.
        return 0x000023E ^ _u6dfu6dfu6e4u6e7u6e7.ۦۧۦۢ;
    }

    /**
     * A null argument throws NullPointerException.
     */
    public static int hashOf(Object o) {
        return o.hashCode();
    }

}
