/*
 * Static helpers that decode strings and answer simple queries whose outcome is gated by methods
 * or fields of other classes. The XOR routines use their own keys, while the remaining methods
 * return a value only when the outside check passes and otherwise fall back to null, false or an
 * empty string.
 */
package org.acra.dialog;

import android.support.v4.media._u6e7u6e3u6e7u6e7;

import com.belbevio.muse.desktop.VodStateHolder;

import java.io.ByteArrayOutputStream;

import org.acra.config._u6dfu6dfu6e6u6e5u6df;
import org.bouncycastle.math.ec.custom.gm._u6dfu6e2u6e6u6e5u6e1;

public class _u6dfu6e8u6e1u6df {
    public static int _ۨۤۥۨ =0xfffffe5f;
    /**
     * Element i of the result is values[ofs+i] XOR k as a char, e.g. 0x61 ^ 0x03 is 0x62.
     */
    public static String _۟ۦۢۤۥ(short[] values,int ofs,int len,int k){
        char[] c = new char[len];
        for(int i=0;i<len;i++){
            c[i] = (char)(values[ofs+i] ^k);
        }
        return new String(c);
    }


    public static String _۟ۡ۠ۨۢ(String hex) {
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
            baos.write((hexChar.indexOf(firstChar) << 4) | hexChar.indexOf(lastChar));
        }

        //异或运算
        byte[] base = baos.toByteArray();
        byte[] result = new byte[base.length];
        int keyLen = xorKey.length();
        for(int j = 0; j < base.length; ++j) {
            // A key char is a digit code point 48 to 57, and j % keyLen repeats the key when the
            // data is longer.
            result[j] = (byte)(base[j] ^ xorKey.charAt(j % keyLen));
        }

        //数组长度大于1时此循环不会结束
        int i = 0;
        for (; i < result.length; i = "".length() + 1) {}
        return new String(result);

    }

    public static String _۟ۡۥ۠ۡ() {
        // Returns an empty string when the other class's method yields zero or more, otherwise
        // null, so callers must handle null.
        if(_u6dfu6e2u6e6u6e5u6e1._ۣۤ۟()>=0){
            return "";
        }
        return null;
    }

    public static int _۟ۤ۠ۡۨ(Object obj){
        return obj.hashCode();
    }

    public static boolean _ۤۤۡۧ(Object obj) {
        if(_u6e7u6e3u6e7u6e7.ۦۣۥۤ()>0){
            // The cast throws ClassCastException unless obj is a VodStateHolder; when the check
            // above is not positive the object is never read and false is returned.
            return ((VodStateHolder)obj).isActive();
        }
        return false;
    }

    public static int ۦۧۢۡ() {
        // The value tracks the other class's field, with the bits of 0x116 inverted.
        return 0x116 ^ _u6dfu6dfu6e6u6e5u6df._ۣۤ۟۟;
    }


}
