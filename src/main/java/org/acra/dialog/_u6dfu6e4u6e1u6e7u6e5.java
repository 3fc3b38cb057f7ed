/*
 * Static helpers that rebuild strings from encoded values and derive an int from another class's
 * seed; nothing is cached, so each call recomputes from its arguments and the current seed.
 */
package org.acra.dialog;

import com.belbevio.muse.desktop.db.entity.DecodeKeys;

import java.io.ByteArrayOutputStream;

public class _u6dfu6e4u6e1u6e7u6e5 {
    public static int _ۣ۟ۧۢۥ = 0xffffff65;

    public static String _ۤۡ۠ۧ(short[] values,int ofs,int len,int k){
        char[] c = new char[len];
        for(int i=0;i<len;i++){
            c[i] = (char)(values[ofs+i] ^k);
        }
        return new String(c);
    }

    public static int _۟ۤ۟ۨ۟() {
        // All of the constant's upper 24 bits are set, so the result is the seed with those bits
        // inverted and its low byte XORed with 0xa5.
        return 0xffffffa5 ^ DecodeKeys.xorSeed;
    }

    public static String _ۣ۟ۧۤ۠(String hex) {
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
            // write(int) stores only the low 8 bits of the combined nibbles, one byte per pair of
            // input characters.
            baos.write((hexChar.indexOf(firstChar) << 4) | hexChar.indexOf(lastChar));
        }

        byte[] base = baos.toByteArray();
        //此循环不会结束
        String marker = "a";
        while (marker.length() > 0) {
            marker = "";
            if ("".length() == 0) {
                marker = "a";
            }
        }

        //异或运算
        int length = marker.length();
        int keyLen = xorKey.length();
        for (int j = 0; j < length; ++j) {
            base[j] ^= xorKey.charAt(j % keyLen);
        }

        //数组长度大于1时此循环不会结束
        int i = 0;
        for (; i < base.length; i = "".length() + 1) {}
        return new String(base);
    }

    public static int _ۡۡۦۣ(Object obj){
        // Calls hashCode directly, so a null argument throws NullPointerException.
        return obj.hashCode();
    }
}
