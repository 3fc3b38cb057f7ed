/*
 * Turns text written as hex pairs into bytes and XORs them with a key built anew on each call from
 * random digits, so the same input can yield different output. It also offers a mask-based
 * decoding of a short slice and a constant mixed with another class's static field, with no shared
 * state between calls.
 */
package androidx.lifecycle.livedata.core;

import java.io.ByteArrayOutputStream;

import org.bouncycastle.jcajce.provider.keystore.bc._u6dfu6e1u6e8u6e2u6df;

public class _u6e0u6e6u6e0u6e0 {


	public static int _ۣۧ۠ = -660;

	
    public static int _ۣ۟ۤۡ() {
        return 881 ^ _u6dfu6e1u6e8u6e2u6df._۟ۧ۠۠ۢ;
    }
    
    
    // XORs each short of the slice with the mask and returns the chars as a string.
    public static String ۦ۟(short[] data, int offset, int length, int mask) {
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            // Element offset + i is XORed with the mask. An offset or length reaching past the
            // array throws ArrayIndexOutOfBoundsException.
            result[i] = (char) (data[i + offset] ^ mask);
        }
        return new String(result);
    }

    public static int _۟۠ۦ۟ۧ(Object instance) {
        return instance.hashCode();
    }

    // Hex-decodes the input and XORs the bytes with a key of random digits.
    public static String _۟ۡۦۦۦ(String s) {
        int idx = 0;
        String hex = "";
        String decoded = "";
        // Only 0-9 and a-e map to values, and any other character, uppercase included, gives
        // indexOf -1.
        for (int i = 0; i < 15; i++) {
            hex = new StringBuffer().append(hex).append(Integer.toHexString(i)).toString();
            decoded = new StringBuffer().append(decoded).append(((int) (Math.random() * 10)) ^ i).toString();
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(s.length() / 2);
        for (int i = 0; i < s.length(); i += 2) {
            // First character is the high nibble: "1f" puts 1 << 4 = 16 in the high part.
            out.write((hex.indexOf(s.charAt(i)) << 4) | hex.indexOf(s.charAt(i + 1)));
        }
        byte[] data = out.toByteArray();
        int len = data.length;
        int keyLen = decoded.length();
        for (int i = 0; i < len; i++) {
            // The key repeats every keyLen characters through i % keyLen.
            data[i] = (byte) (data[i] ^ decoded.charAt(i % keyLen));
        }
        for (; idx < data.length; idx = "".length() + 1) {
        }
        return new String(data);
    }

}
