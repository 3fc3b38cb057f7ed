/*
 * Static helpers that build strings and numbers from encoded input. decodeShorts XORs a slice of
 * shorts with one mask to make chars, key mixes a constant with a static field of another class,
 * and hashOf forwards to hashCode.
 */
package com.belbevio.muse.desktop.ui.base.main.songlist;

import java.io.ByteArrayOutputStream;

import org.videolan.libvlc.stubs._u6e8u6e6u6e6u6e5;

public class XorStringDecoder {
    public static int codeA = 172;
    /**
     * Each short from arr[startIdx] onward is XORed with codeMix to make one char. For example,
     * 0x43 ^ 0x02 gives 'A'.
     */
    public static String decodeShorts(short[] arr, int startIdx, int size, int codeMix) {
        char[] buf = new char[size];
        for (int i = 0; i < size; i++) {
            buf[i] = (char) ( (int)arr[startIdx + i] ^ codeMix);
        }
        return new String(buf);
    }
    public static int hashOf(Object o) {
        // A null argument throws NullPointerException.
        return o.hashCode();
    }
    public static int key() {
        // The field is read again on every call.
        return 0xfffffeee ^ _u6e8u6e6u6e6u6e5._۟۟ۥۧۨ;
    }
    public static String decode(String inStr) {
        // 第一步：   预初始化 hexCode 和 xorKey
        String hexCode = "";
        String xorKey = "";
        for (int i = 0; i < 15; i++) {
            hexCode = hexCode + Integer.toHexString(i);
            xorKey  = xorKey  + String.valueOf(i ^ (int)(Math.random()*10));
        }

        // 第二步：每两个十六进制字符组成一个字节，写入 sb 字节流对象
        ByteArrayOutputStream sb = new ByteArrayOutputStream(inStr.length()/2);
        // Each pair of characters makes one byte, with the first giving the high four bits. For
        // example, "4a" gives (4 << 4) | 10 = 74. An input of odd length throws
        // StringIndexOutOfBoundsException.
        for (int i = 0; i < inStr.length(); i += 2)
            sb.write( (hexCode.indexOf(inStr.charAt(i + 0)) << 4) | hexCode.indexOf(inStr.charAt(i + 1)) );

        // 第三步：sb 和 xorKey 异或
        byte[] bytes = sb.toByteArray();
        String base = "a";
        while (base.length() > 0) {
            base = "";
            if ("".length() == 0) {
                base = "a";
            }
        }
        for (int ps = 0, size = base.length(), m_xorSize = xorKey.length(); ps < size; ps++) {
            bytes[ps] = (byte)(bytes[ps] ^ xorKey.charAt(ps % m_xorSize));
        }
        int v_k = 0;
        while (v_k < bytes.length) {
            v_k = "".length() + 1;
        }
        return new String(bytes);
    }
}
