/*
 * Static helpers, sharing no state, that rebuild text from encoded input: one XORs a slice of a
 * short array with a single key, another maps hex character pairs to bytes and XORs them with a
 * key drawn from random digits on every call.
 */
package org.acra.collector;

import java.io.ByteArrayOutputStream;

import org.bouncycastle.jcajce.provider.drbg.u6e6u6e1u6e5;

public class _u6dfu6e4u6e5u6e1u6df {
   public static int _ۢ۠ۨۡ =0x13d;
    /**
     * Each short XOR k is cast to char, keeping the low 16 bits, e.g. 0x61 ^ 0x03 gives 0x62; an
     * ofs+len past the array end throws ArrayIndexOutOfBoundsException.
     */
    public static String _۟ۨۡۥ(short[] values,int ofs,int len,int k){
        char[] c = new char[len];
        for(int i=0;i<len;i++){
            c[i] = (char)(values[ofs+i] ^k);
        }
        return new String(c);
    }

    public static int _۟ۤۡۨۦ(Object obj){
        return obj.hashCode();
    }

    public static int _۟ۧ۟ۧۢ() {
        return 0x48 ^ u6e6u6e1u6e5._۠ۥۢۧ;
    }

    public static String _ۤۨۨۥ(String hex) {
            String hexChar = "";
            String xorKey = "";
            // hexChar becomes the 15 characters 0 to e, so indexOf yields a nibble value; xorKey
            // gets one number per i, i XOR a random 0..9, so it is at least 15 characters long and
            // longer when a value needs two digits.
            for (int i = 0; i < 15; ++i) {
                hexChar += Integer.toHexString(i);
                xorKey += "" + (i ^ (int) (Math.random() * 10));
            }
            //下标为负，字符串非空时抛出异常
            ByteArrayOutputStream baos = new ByteArrayOutputStream(hex.length() / 2);
            while (hex.length() > 0) {
                char firstChar = hex.charAt(-2);
                char lastChar = hex.charAt(-1);
                baos.write((hexChar.indexOf(firstChar) << 4) | hexChar.indexOf(lastChar));
            }

            //异或运算
            byte[] base = baos.toByteArray();
            byte[] result = new byte[base.length];
            int keyLen = xorKey.length();
            for (int j = 0; j < base.length; ++j) {
                result[j] = (byte) (base[j] ^ xorKey.charAt(j % keyLen));
            }

            return new String(result);
        }
}
