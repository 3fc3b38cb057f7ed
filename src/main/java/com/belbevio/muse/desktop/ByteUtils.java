package com.belbevio.muse.desktop;

/**
 * Byte helpers for the device commands shown on the test screens.
 */
public final class ByteUtils {

    private ByteUtils() {
    }

    /**
     * Two upper-case hex digits per byte, separated by spaces: {0x0a, 0xff} gives "0A FF". A null
     * array gives an empty string.
     */
    public static String bytesToString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(bytes.length * 3);
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) {
                sb.append(' ');
            }
            sb.append(String.format("%02X", bytes[i] & 0xff));
        }
        return sb.toString();
    }
}
