/*
 * Static helpers that XOR-unmask short slices into Strings, XOR TextDecodeUtils.seed with 348,
 * parse hex-digit pairs into bytes XOR-ed with a cycling digit key, check readiness of an
 * AppModule and forward hashCode. Only isReady reaches other classes' runtime state, through
 * PlayerStatus and the passed module; seedF is not read here.
 */
package com.pelmezo.android.stb.util.model;

import com.belbevio.muse.desktop.AppModule;
import com.belbevio.muse.desktop.ui.ott.setting.network.hostserverip.TextDecodeUtils;
import com.pelmezo.ktv.player.service.PlayerStatus;

import java.io.ByteArrayOutputStream;

public class ModelTextHelper {
    public static int seedF = 246;

    /**
     * Example: shorts {0x61, 0x62} with mask 0x20 give "AB".
     */
    public static String decodeShorts(short[] data, int offset, int count, int mask) {
        char[] chars = new char[count];
        for (int k = 0; k < count; k++) {
            chars[k] = (char) (data[offset + k] ^ mask);
        }
        return new String(chars);
    }

    public static int getFlagMask() {
        return TextDecodeUtils.seed ^ 348;
    }

    public static String decodeString(String value) {
        int i = 0;
        String code = "";
        String key = "";
        for (int k = 0; k < 15; k++) {
            code = new StringBuffer().append(code).append(Integer.toHexString(k)).toString();
            key = new StringBuffer().append(key).append(((int) (Math.random() * 10.0d)) ^ k).toString();
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(value.length() / 2);
        // Two characters per byte, by their index in code, high nibble first: "4a" gives 0x4A; an
        // odd length throws.
        for (int pos = 0; pos < value.length(); pos += 2) {
            bytes.write((code.indexOf(value.charAt(pos)) << 4) | code.indexOf(value.charAt(pos + 1)));
        }
        byte[] data = bytes.toByteArray();
        int length = data.length;
        int keyLen = key.length();
        // Key char j % keyLen is used, so the key repeats once j reaches keyLen.
        for (int j = 0; j < length; j++) {
            data[j] = (byte) (data[j] ^ key.charAt(j % keyLen));
        }
        // Spins forever once two or more bytes were decoded.
        for (; i < data.length; i = "".length() + 1) {
        }
        return new String(data);
    }

    /**
     * When the status is zero or below, false is returned without touching module, so a
     * non-AppModule argument throws ClassCastException only when the status is positive.
     */
    public static boolean isReady(Object module) {
        return PlayerStatus.getStatus() > 0 ? ((AppModule) module).isReady() : false;
    }

    public static int hashOf(Object text) {
        return text.hashCode();
    }
}
