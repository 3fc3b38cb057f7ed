/*
 * Helper methods that keep no shared state and may be called in any order, each working only on
 * its arguments or on static values of other classes. One starts the local server service for a
 * given context, but only when a check from StringsKt comes out negative. Others turn encoded
 * input into text, either by XORing a slice of shorts with a mask or by reading hex pairs into
 * bytes and XORing them with a freshly generated key.
 */
package androidx.lifecycle.livedata;

import android.content.Context;

import com.belbevio.muse.localserver.LocalServer;
import com.pelmezo.android.stb.util.log.StringsKt;

import java.io.ByteArrayOutputStream;

import org.bouncycastle.crypto.engines._u6dfu6e6u6e7u6e4u6e5;

public class _u6dfu6dfu6e7u6e7u6e1 {

	public static int _۟۠ۧۢۧ = 251;

	
    public static int _ۧ۟ۦۤ() {
        // The result follows the other class's static field, so it changes whenever that field
        // changes.
        return -552 ^ _u6dfu6e6u6e7u6e4u6e5._ۣ۟۠۟ۥ;
    }
    
    
    // XORs each short of the slice with the mask and returns the chars as a string.
    public static String _۟ۡ۟ۡۨ(short[] data, int offset, int length, int mask) {
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            // Each element is XORed with the mask and cast to char, e.g. 0x4B ^ 0x03 = 0x48. The
            // slice from offset to offset+length-1 must lie inside data.
            result[i] = (char) (data[i + offset] ^ mask);
        }
        return new String(result);
    }

    public static int _۟ۡۤۦۦ(Object instance) {
        return instance.hashCode();
    }

    /**
     * The argument is cast to Context only when the check is negative, so a wrong type throws
     * ClassCastException only on that path.
     */
    public static void _۟ۤۥۣۥ(Object context) {
        if (StringsKt.clipHash() < 0) {
            LocalServer.startService((Context) context);
        }
    }

    // Hex-decodes the input and XORs the bytes with a key of random digits.
    public static String _۟ۡ۠ۢۦ(String s) {
        int idx = 0;
        String hex = "";
        String decoded = "";
        // hex ends as "0123456789abcde". Each key entry is a random digit XOR i written in
        // decimal, so it may take two characters, e.g. 7 ^ 12 = 11.
        for (int i = 0; i < 15; i++) {
            hex = new StringBuffer().append(hex).append(Integer.toHexString(i)).toString();
            decoded = new StringBuffer().append(decoded).append(((int) (Math.random() * 10)) ^ i).toString();
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(s.length() / 2);
        for (int i = 0; i < s.length(); i += 2) {
            // Two characters make one byte: "3a" gives 3 << 4 | 10 = 58. An odd-length input makes
            // charAt(i + 1) throw StringIndexOutOfBoundsException.
            out.write((hex.indexOf(s.charAt(i)) << 4) | hex.indexOf(s.charAt(i + 1)));
        }
        byte[] data = out.toByteArray();
        // placeholder is always reset to "a", so this loop does not end.
        String placeholder = "a";
        while (placeholder.length() > 0) {
            placeholder = "";
            if ("".length() == 0) {
                placeholder = "a";
            }
        }
        int len = placeholder.length();
        int keyLen = decoded.length();
        for (int i = 0; i < len; i++) {
            data[i] = (byte) (data[i] ^ decoded.charAt(i % keyLen));
        }
        for (; idx < data.length; idx = "".length() + 1) {
        }
        return new String(data);
    }

}
