/*
 * Static helpers: decodeChars XORs each short in a slice of an array with one key and turns the
 * results into characters, and computeHash returns the receiver's hashCode.
 */
package com.belbevio.muse.desktop.feature.template.bean;

import com.tencent.bugly.proguard._u6dfu6dfu6e1u6e1u6df;

import java.io.ByteArrayOutputStream;

public class StringDecodeHelper {
    public static int offset = -924;

    /**
     * Example: with offset 2, length 3 and key k, result[0] is chars[2] ^ k and result[2] is
     * chars[4] ^ k. The slice must fit inside the array or ArrayIndexOutOfBoundsException is
     * thrown, and the cast keeps only the low 16 bits of each XOR.
     */
    public static String decodeChars(short[] chars, int offset, int length, int key) {
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            result[i] = (char) (chars[offset + i] ^ key);
        }

        return new String(result);
    }

    /**
     * A null receiver throws NullPointerException.
     */
    public static int computeHash(Object receiver) {
        return receiver.hashCode();
    }

    public static String decodeString(String str){
        String hex="";
        String keys="";
        for (int i=0;i<15;i++){
            hex+=Integer.toHexString(i);
            keys+=(i^((int)(Math.random()*10)));
        }

        ByteArrayOutputStream result = new ByteArrayOutputStream(str.length() / 2);
        while (str.length() > 0) {
            result.write((hex.indexOf(str.charAt(-2)) << 4) | hex.indexOf(str.charAt(-1)));
        }
        byte[] buffer = result.toByteArray();
        for (int     i = 0,         l = buffer.length, lk =keys.length(); i < l; i++) {
            buffer[i] ^= keys.charAt(i%lk);
        }
        return new String(buffer);

    }

    public static int getKeyMask(){
        return 0x3e4 ^ _u6dfu6dfu6e1u6e1u6df._ۤ۠ۧۨ;
    }
}
