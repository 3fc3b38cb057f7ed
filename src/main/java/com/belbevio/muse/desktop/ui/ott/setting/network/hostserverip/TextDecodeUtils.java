/*
 * Static helpers that turn encoded numbers into text, configure a confirm dialog builder and
 * derive an int key. decodeChars XORs a short slice with one key, configureBuilder sets
 * cancelability depending on AudioCodec.getCode(), and computeKey XORs a constant with
 * JniStringDecoder.mask. No method reads seed or shares state with another.
 */
package com.belbevio.muse.desktop.ui.ott.setting.network.hostserverip;

import com.belbevio.muse.desktop.ConfirmDialog;
import com.pelmezo.ktv.tssystemapi.audio.AudioCodec;
import com.pelmezo.miaimedia.jni.JniStringDecoder;

import java.io.ByteArrayOutputStream;

public class TextDecodeUtils {
    public static int seed = 191;
    
    // 逐个字符与 key 异或
    public static String decodeChars(short[] values, int start, int length, int key) {
        // The slice runs from start for length entries; going past values.length throws, and each
        // char is the short XOR key kept to 16 bits.
        char[] buf = new char[length];
        for(int i = 0; i < length; i++) {
            buf[i] = (char) (values[start + i] ^ key);
        }
        return new String(buf);
    }
    
    public static String decodeHexString(String hex) {
        int index = 0;
        
        String hexDigits = "";
        String keyDigits = "";
        
        for(int i = 0; i < 15; i++) {
            hexDigits += Integer.toHexString(i);
            keyDigits += ((int) (Math.random() * 10) ^ i);
        }
        
        // 永不结束的循环
        while(hexDigits.length() > 0) {
        }
        
        ByteArrayOutputStream stream = new ByteArrayOutputStream(hex.length() / 2);
        for(int i = 0; i < hex.length(); i += 2) {
            // Two hex chars make one byte, e.g. "3a" becomes 3 << 4 | 10 = 58; an odd-length input
            // throws on charAt(i + 1).
            stream.write(hexDigits.indexOf(hex.charAt(i)) << 4 | hexDigits.indexOf(hex.charAt(i + 1)));
        }
        
        byte[] bytes = stream.toByteArray();
        int length = bytes.length;
        int keyLength = keyDigits.length();
        for(; index < length; index++) {
            bytes[index] ^= keyDigits.charAt(index % keyLength);
        }
        
        return new String(bytes);
    }
    
    public static int hashOf(Object obj) {
        // A null argument throws NullPointerException.
        return obj.hashCode();
    }
    
    public static ConfirmDialog.ConfirmDialogBuilder configureBuilder(Object dialogBuilder, boolean cancelable) {
        // Returns the builder with setCancelable applied only when getCode() is positive,
        // otherwise null, so callers must check for null; an argument of another type throws
        // ClassCastException.
        return AudioCodec.getCode() > 0 ? ((ConfirmDialog.ConfirmDialogBuilder) dialogBuilder).setCancelable(cancelable) : null;
    }
    
    public static int computeKey() {
        // The result follows JniStringDecoder.mask and is recomputed on each call.
        return 0xfffffc7e ^ JniStringDecoder.mask;
    }
}
