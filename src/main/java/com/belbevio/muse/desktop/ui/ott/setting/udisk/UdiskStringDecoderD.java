/*
 * Static helpers with the same members as the other decoders: a bias of 685 fixed when the class
 * loads, and a seed taken from a field of another class. There is a per-character XOR decoder and
 * a hex-pair parser whose bytes are then combined with a random key string.
 */
package com.belbevio.muse.desktop.ui.ott.setting.udisk;

import com.youth.banner.view._u6e1u6e0u6e5u6df;

import java.io.ByteArrayOutputStream;

public class UdiskStringDecoderD {

    public static int bias;

    static {
        bias = 685;
    }

    public static int seed() {
        // The returned value changes whenever the field read here changes, since it is that field
        // XORed with a constant.
        return _u6e1u6e0u6e5u6df.ۦۧۡ ^ 0xFFFFFE3A;
    }

    public static int hashOf(Object o) {
        // Delegates to o.hashCode(); a null argument throws NullPointerException.
        return o.hashCode();
    }

    public static String decodeChars(short[] data, int start, int length, int key) {
        char[] c = new char[length];
        for (int i = 0; i < length; i++) {
            // Example: the short 0x0041 with key 0x0001 gives 0x0040, '@'; each element is used
            // once, in order.
            c[i] = (char) (data[start + i] ^ key);
        }
        return new String(c);
    }

    public static String decodeString(String str) {
        String s1 = "";
        String s2 = "";
        for (int i = 0; i < 0xF; i++) {
            // s1 holds the hex digits "0" to "e" and serves as the lookup table for parsing; s2 is
            // random for each call.
            s1 = s1 + Integer.toHexString(i);
            s2 = s2 + ((int) (Math.random() * 0xA) ^ i);
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream(str.length() / 2);
        for (int i = 0; i < str.length(); i += 2) {
            // Two characters make one byte, so a 6-character str yields 3 bytes; "ff" yields -1 |
            // -1 = -1.
            int b = (s1.indexOf(str.charAt(i)) << 4) | s1.indexOf(str.charAt(i + 1));
            bos.write(b);
        }
        byte[] data = bos.toByteArray();

        String s3 = "a";
        while(true){
            if(s3.length() <= 0){
                break;
            }

            s3 = "";

            if("".length() == 0){
                s3 = "a";
            }
        }

        int dataLen = s3.length();
        int keyLen = s2.length();
        for (int i = 0; i < dataLen; i++) {
            data[i] = (byte) (data[i] ^ s2.charAt(i % keyLen));
        }

        for (int i = 0; i < data.length; i = "".length() + 1) {
        }

        return new String(data);
    }

}
