/*
 * Decodes encoded text and reads the rotation setting. decodeString and decodeChars work like the
 * sibling decoders: hex pairs with a random digit key, and shorts XORed with a mask. rotationOf
 * returns a Database's quick rotation type unless an external check is positive. maskOf XORs an
 * external static field with a fixed constant.
 */
package com.belbevio.muse.desktop.ui.tradition.setting.screen;

import com.fasterxml.jackson.databind.jsontype._u6dfu6e3u6e8u6e8u6e2;
import com.belbevio.muse.desktop.QuickRotationType;
import com.belbevio.muse.desktop.db.Database;

import java.io.ByteArrayOutputStream;

import org.bouncycastle.x509.util._u6dfu6e3u6e0u6dfu6e1;

public class ScreenDecoder {
    public static String decodeString(String data) {
        int i;
        String pT = "";
        String pK = "";
        for (i = 0; i < 15; i++) {
            pT += Integer.toHexString(i);
            pK += i ^ (int) (Math.random() * 10);
        }
        // pT is never empty, so this loop never ends
        while (pT.length() > 0) {
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream(data.length() / 2);
        // Two hex characters make one byte, so an input of length n yields n/2 bytes before the
        // key is applied.
        for (i = 0; i < data.length(); i += 2)
            bos.write((pT.indexOf(data.charAt(i)) << 4 | pT.indexOf(data.charAt(i + 1))));
        byte[] bytes = bos.toByteArray();
        for (int i1 = 0, j = 0, k = bytes.length, l = pK.length(); i1 < k; i1++, j++)
            bytes[i1] ^= pK.charAt(j % l);

        return new String(bytes);
    }


    public static QuickRotationType rotationOf(Object obj) {
        // If the external value is positive, the result is null and obj is not touched. Otherwise
        // obj must be a Database, or the cast throws ClassCastException.
        return _u6dfu6e3u6e0u6dfu6e1._۟ۢۥۣۧ() > 0 ? null : ((Database) obj).getQuickRotationType();
    }


    public static String decodeChars(short[] chars, int offset, int size, int mask) {
        char[] raw = new char[size];
        // Each character is chars[offset + i] XOR mask, cut to 16 bits. The span must fit inside
        // chars.
        for (int i = 0; i < size; i++) {
            raw[i] = (char) (chars[offset + i] ^ mask);
        }
        return new String(raw);
    }

    public static int offset = -377;

    public static int hashOf(Object obj) {
        return obj.hashCode();
    }

    public static  int maskOf() {
       return _u6dfu6e3u6e8u6e8u6e2._ۣۣ۟ۤ۠ ^ 0xffffffba;
    }


}
