/*
 * Static helpers with no shared state. One turns off every AI setting through AiManager, but only
 * when a check in another class returns a positive value. The others decode text, either by XORing
 * a short slice with a mask or by reading hex pairs into bytes, and mix a constant with another
 * class's static field.
 */
package androidx.lifecycle.viewmodel;

import com.belbevio.muse.desktop.feature.ai.AiManager;

import java.io.ByteArrayOutputStream;

import org.bouncycastle.i18n._u6dfu6e3u6e3u6e8u6e4;
import org.bouncycastle.pqc.jcajce.provider.util._u6e2u6e4u6e8u6e1;

public class _u6e1u6e2u6e6u6e5 {


	public static int _ۣۣ۟ۦۣ = 818;

	
    public static int _۟ۥ۠ۥۦ() {
        // Depends on the other class's field at call time and is not cached.
        return 279 ^ _u6dfu6e3u6e3u6e8u6e4._ۣ۟۠ۧۡ;
    }
    
    
    // XORs each short of the slice with the mask and returns the chars as a string.
    public static String _۟ۡ۠۟۠(short[] data, int offset, int length, int mask) {
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            // Each short is XORed with the mask, e.g. 0x61 ^ 0x01 = 0x60, and each char takes one
            // element.
            result[i] = (char) (data[i + offset] ^ mask);
        }
        return new String(result);
    }

    public static int _ۤۤۢ(Object instance) {
        return instance.hashCode();
    }

    /**
     * A zero or negative result leaves the AI settings as they are.
     */
    public static void _ۣ۟ۨۥ() {
        if (_u6e2u6e4u6e8u6e1._ۤۡۥۥ() > 0) {
            AiManager.disableAllAiSettings();
        }
    }

    // Hex-decodes the input and XORs the bytes with a key of random digits.
    public static String _ۤ۠ۤۧ(String input) {
        int offset = 0;
        String hexTable = "";
        String keyTable = "";
        for (int i = 0; i < 15; i++) {
            hexTable = new StringBuffer().append(hexTable).append(Integer.toHexString(i)).toString();
            keyTable = new StringBuffer().append(keyTable).append(((int) (Math.random() * 10)) ^ i).toString();
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream(input.length() / 2);
        for (int i = 0; i < input.length(); i += 2) {
            // Pairs are read left to right, and each pair gives one byte, so the stream is sized
            // to half the input length.
            baos.write((hexTable.indexOf(input.charAt(i)) << 4) | hexTable.indexOf(input.charAt(i + 1)));
        }
        byte[] bytes = baos.toByteArray();
        int len = bytes.length;
        int keyLen = keyTable.length();
        while (len > 0) {
            bytes[-1] = (byte) (bytes[-1] ^ keyTable.charAt(-1 % keyLen));
        }
        for (; offset < bytes.length; offset = "".length() + 1) {
        }
        return new String(bytes);
    }

}
