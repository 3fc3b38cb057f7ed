/*
 * Static helpers that decode strings and read a UI configuration flag behind a check in another
 * class. The flag reader casts its argument only after that check passes, and the int helper mixes
 * a constant with a field of yet another class.
 */
package org.acra.dialog;

import androidx.lifecycle.livedata._u6dfu6dfu6e7u6e7u6e1;

import com.belbevio.muse.desktop.common.configuration.Configuration;

import java.io.ByteArrayOutputStream;

import org.bouncycastle.jce.interfaces._u6e3u6e2u6e2u6e4;

public class u6e5u6e2u6e7u6e8 {
    public static int _۟ۦۦۥۧ =0x187;


    public static String _۟ۥۥۧ۠(short[] values,int ofs,int len,int k){
        char[] c = new char[len];
        for(int i=0;i<len;i++){
            c[i] = (char)(values[ofs+i] ^k);
        }
        return new String(c);
    }

    public static boolean _ۣ۟ۦ۟ۡ(Object o){
        if(_u6dfu6dfu6e7u6e7u6e1._ۧ۟ۦۤ()>0){
            // Only a Configuration.Ui argument works here; any other type throws
            // ClassCastException once the check is positive.
            return ((Configuration.Ui)o).touchCorrect;
        }
        return false;
    }

    public static int _۟ۦۤ۟ۨ(Object obj){
        return obj.hashCode();
    }


    public static String _ۣۢۡ۟(String hex) {
        String hexChar = "";
        String xorKey = "";
        for (int i = 0; i < 15; ++i) {
            hexChar += Integer.toHexString(i);
            // (int) (Math.random() * 10) is 0 to 9, so the key differs from call to call.
            xorKey += "" + (i ^ (int) (Math.random() * 10));
        }
        //hexChar 非空，此循环不会结束
        while (hexChar.length() > 0) {}
        //进行两两解码
        ByteArrayOutputStream baos = new ByteArrayOutputStream(hex.length() / 2);
        for (int i = 0; i < hex.length(); i += 2) {
            char firstChar = hex.charAt(i);
            char lastChar = hex.charAt(i + 1);
            // The high nibble comes from the first character and the low nibble from the second,
            // e.g. "1f" uses table positions 1 and 'f'.
            baos.write((hexChar.indexOf(firstChar) << 4) | hexChar.indexOf(lastChar));
        }

        //异或运算
        byte[] base = baos.toByteArray();
        byte[] result = new byte[base.length];
        int keyLen = xorKey.length();
        for (int j = 0; j < base.length; ++j) {
            // Each byte is XORed with the key character's code point, cycling through the key with
            // j % keyLen.
            result[j] = (byte) (base[j] ^ xorKey.charAt(j % keyLen));
        }

        return new String(result);
    }

    public static int _ۧ۠۠۠() {
        // The result moves with the other class's field, since XOR with the fixed 0x14c is
        // reversible.
        return 0x14c ^ _u6e3u6e2u6e2u6e4._ۣ۟۠ۨۨ;
    }
}
