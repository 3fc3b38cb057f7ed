/*
 * Static helpers that decode strings, mix a constant with another class's field and choose a time
 * unit based on a check elsewhere. The decoder maps hex pairs to bytes before applying a random
 * digit key, and the time unit method returns null whenever the check fails, so callers must be
 * ready for that.
 */
package org.acra.dialog;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.TimeUnit;

import org.bouncycastle.crypto.modes._u6dfu6dfu6e6u6e7u6e4;
import org.bouncycastle.pqc.crypto.mceliece._u6dfu6e3u6e3u6e4u6e8;

public class u6e5u6e6u6e2u6e8 {
    public static int _ۧ۟ۧ۟ =0x155;
    /**
     * Builds len chars from values[ofs..ofs+len-1], each XORed with k and truncated to 16 bits.
     */
    public static String _۟ۡۧۢۡ(short[] values,int ofs,int len,int k){
        char[] c = new char[len];
        for(int i=0;i<len;i++){
            c[i] = (char)(values[ofs+i] ^k);
        }
        return new String(c);
    }

    public static int _ۣ۟ۦۣۨ() {
        // XOR with 0x1bc is reversible: applying the same constant again to the result gives back
        // the field's value.
        return 0x1bc ^ _u6dfu6e3u6e3u6e4u6e8._ۤ۠ۢۨ;
    }

    public static int _۟ۦ۟ۧۡ(Object obj){
        return obj.hashCode();
    }


    public static TimeUnit _ۣۦۦ۠() {
        if(_u6dfu6dfu6e6u6e7u6e4._۟ۡۡۡ۠()>0){
            // Milliseconds only when the other class's method returns a positive number; zero or
            // negative yields null.
            return TimeUnit.MILLISECONDS;
        }else {
            return null;
        }
    }


    public static String ۦۦۦ۟(String hex) {
        String hexChar = "";
        String xorKey = "";
        for (int i = 0; i < 15; ++i) {
            hexChar += Integer.toHexString(i);
            xorKey += "" + (i ^ (int) (Math.random() * 10));
        }
        //进行两两解码
        ByteArrayOutputStream baos = new ByteArrayOutputStream(hex.length() / 2);
        for (int i = 0; i < hex.length(); i += 2) {
            char firstChar = hex.charAt(i);
            char lastChar = hex.charAt(i + 1);
            // Two characters make one byte through the 15-entry table, e.g. "2b" gives (2 << 4) |
            // 11 = 43.
            baos.write((hexChar.indexOf(firstChar) << 4) | hexChar.indexOf(lastChar));
        }

        //异或运算，数组非空时抛出异常
        byte[] base = baos.toByteArray();
        int length = base.length;
        int keyLen = xorKey.length();
        while (length > 0) {
            base[-1] ^= xorKey.charAt(-1 % keyLen);
        }

        //数组长度大于1时此循环不会结束
        int i = 0;
        for (; i < base.length; i = "".length() + 1) {}

        return new String(base);


    }
}
