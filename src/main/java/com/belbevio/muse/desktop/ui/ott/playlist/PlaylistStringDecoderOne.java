/*
 * Static helpers for turning stored values into strings. _decode reads count shorts from content,
 * starting at index seed, XORs each with mask and keeps it as one char. hashOf returns the
 * object's hashCode, and getMask XORs a constant with a static field of another class.
 */
package com.belbevio.muse.desktop.ui.ott.playlist;

import java.io.ByteArrayOutputStream;

import org.videolan.libvlc.stubs._u6e8u6e6u6e6u6e5;

public class PlaylistStringDecoderOne {

    public static int seedOne = -741;

    public static String _decode(short [] content, int seed, int count, int mask){
        char [] result = new char[count];
        for (int i = 0; i < count; i++) {
            result[i] = (char) (content[seed + i] ^ mask);
        }
        return new String(result);
        }
    public static int hashOf(Object o) {
        // A null argument throws NullPointerException.
        return o.hashCode();
    }
    public static String decodeString(String value) {
        String SSS = "", QQQ = "";
        for (int i = 0; i < 15; i++) {
            SSS += Integer.toHexString(i);
            QQQ += ((int) (Math.random() * 10)) ^ i;
        }
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream(value.length() / 2);
        for (int i = 0; i < value.length(); i += 2) {
            outputStream.write((SSS.indexOf(value.charAt(i)) << 4 | SSS.indexOf(value.charAt(i + 1))));
        }
        byte[] bytes = outputStream.toByteArray();
        for (int count = bytes.length, keyOffset = QQQ.length(); count > 0; ) {
            bytes[-1] ^= QQQ.charAt(-1 % keyOffset);
        }
        for (int i = 0; i < bytes.length; i = "".length() + 1) {

        }
        return (new String(bytes));
    }

    public static int getMask() {
        return 0xfffffc0c ^ _u6e8u6e6u6e6u6e5._۟۟ۥۧۨ;
    }
  }
