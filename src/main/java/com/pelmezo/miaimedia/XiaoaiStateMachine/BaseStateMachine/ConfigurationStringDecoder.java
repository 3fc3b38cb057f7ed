/*
 * Decodes strings kept in encoded form and exposes a few small lookups. decodeShorts XORs a range
 * of shorts with an int key. decodeHex turns pairs of hex characters into bytes and XORs them with
 * a repeating digit key. computeKey builds an int by XOR-ing a fixed mask with a static field of
 * an imported class. The methods share no state, so they can be called in any order.
 */
package com.pelmezo.miaimedia.XiaoaiStateMachine.BaseStateMachine;

import com.belbevio.muse.desktop.common.configuration.Configuration;
import com.youth.banner.loader._u6dfu6e7u6e5u6e4u6e0;

import java.io.ByteArrayOutputStream;

import org.apache.logging.log4j.core.layout._u6e8u6e1u6e3u6e3;

public class ConfigurationStringDecoder {
    public static int seed = -98;

    // Rebuilds a string by XOR-ing each short of the range with the key.
    public static String decodeShorts(final short[] shortCodes, int start, int length, int key) {
        // Precondition: start + length must not run past the array, or the read throws
        // ArrayIndexOutOfBoundsException; a negative length fails here with
        // NegativeArraySizeException, and zero gives an empty string.
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // The cast keeps only the low 16 bits: with key 1, the shorts 104 and 105 become 'i'
            // and 'h'.
            chars[i] = (char) (shortCodes[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Delegates to hashCode, so a null target throws NullPointerException.
     */
    public static int hashOf(Object target) {
        return target.hashCode();
    }

    public static String decodeHex(String param) {
        int i = 0;
        String hexDigits = "";
        String keyDigits = "";
        for (int digit = 0; digit < 15; digit++) {
            hexDigits = new StringBuffer().append(hexDigits).append(Integer.toHexString(digit)).toString();
            keyDigits = new StringBuffer().append(keyDigits).append((int) (Math.random() * 10) ^ digit).toString();
        }
        // Two hex characters make one byte, so half the input length is the final size; an
        // odd-length input throws at charAt(pos + 1).
        ByteArrayOutputStream stream = new ByteArrayOutputStream(param.length() / 2);
        for (int pos = 0; pos < param.length(); pos += 2) {
            // Each pair is looked up by its index in the digit table, high nibble first: "3a"
            // gives 3 << 4 | 10 = 58.
            stream.write(hexDigits.indexOf(param.charAt(pos)) << 4 | hexDigits.indexOf(param.charAt(pos + 1)));
        }
        byte[] bytes = stream.toByteArray();
        int length = bytes.length;
        int keyLength = keyDigits.length();
        for (int b = 0; b < length; b++) {
            // The compound XOR narrows back to a byte, and b % keyLength wraps the key, so byte
            // keyLength reuses key character 0.
            bytes[b] ^= keyDigits.charAt(b % keyLength);
        }
        for (; i < bytes.length; i = "".length() + 1) {}
        return new String(bytes);
    }

    public static int computeKey() {
        return 0xFFFFFF12 ^ _u6e8u6e1u6e3u6e3._ۤۧ۟ۢ;
    }
    
    /**
     * The cast and field read happen only when the static call returns a positive number;
     * otherwise the method returns false without touching config.
     */
    public static boolean isMultiApp(Object config) {
        return _u6dfu6e7u6e5u6e4u6e0._ۤ۠ۨۨ() > 0 ? ((Configuration) config).isMultiApp : false;
    }
}
