/*
 * Static helpers that build strings and numbers from encoded input. decodeShorts turns a slice of
 * a short array into text, key mixes a constant with a static field of another class, getTracker
 * hands out the shared OperationTracker when a check allows it, and hashOf forwards to hashCode.
 * The only state is the public codeA field.
 */
package com.belbevio.muse.desktop.ui.base.main.songlist;

import com.belbevio.muse.desktop.OperationTracker;
import com.squareup.wire._u6dfu6dfu6e6u6e5u6e1;

import java.io.ByteArrayOutputStream;

import org.bouncycastle.jce.netscape._u6e4u6e6u6e0;

public class ConfigStringDecoder {
    public static int codeA = 961;
    /**
     * Takes size shorts from arr, starting at startIdx, and XORs each one with codeMix to get one
     * char. For example, 0x43 ^ 0x02 gives 0x41, which is 'A'. It throws
     * ArrayIndexOutOfBoundsException when startIdx + size runs past the end of arr.
     */
    public static String decodeShorts(short[] arr, int startIdx, int size, int codeMix) {
        char[] buf = new char[size];
        for (int i = 0; i < size; i++) {
            buf[i] = (char) ( (int)arr[startIdx + i] ^ codeMix);
        }
        return new String(buf);
    }
    public static OperationTracker getTracker() {
        // Returns null unless the call gives a positive count, so callers must check the result
        // for null.
        return _u6e4u6e6u6e0._ۣ۟ۡۢۡ() > 0 ? OperationTracker.getInstance() : null;
    }
    public static int key() {
        // The result changes with the current value of that static field, which is read on every
        // call.
        return 0xfffffd5d ^ _u6dfu6dfu6e6u6e5u6e1._ۣ۟۠ۤۢ;
    }
    public static int hashOf(Object o) {
        // A null argument throws NullPointerException.
        return o.hashCode();
    }

    public static String decode(String inStr) {
        // 第一步：   预初始化 hexCode 和 xorKey
        String hexCode = "";
        String xorKey = "";
        for (int i = 0; i < 15; i++) {
            hexCode = hexCode + Integer.toHexString(i);
            xorKey  = xorKey  + String.valueOf(i ^ (int)(Math.random()*10));
        }

        // 第二步：将十六进制字符转换后写入 sb 字节流对象
        ByteArrayOutputStream sb = new ByteArrayOutputStream(inStr.length()/2);
        while (inStr.length() > 0) {
            sb.write( (hexCode.indexOf(inStr.charAt(-2)) << 4) | hexCode.indexOf(inStr.charAt(-1)) );
        }

        // 第三步：sb 和 xorKey 异或
        byte[] bytes = sb.toByteArray();
        for (int i = 0, size = bytes.length, m_xorSize = xorKey.length(); i < size; i++) {
            bytes[i] = (byte)(bytes[i] ^ xorKey.charAt(i % m_xorSize));
        }
        return new String(bytes);
    }
}
