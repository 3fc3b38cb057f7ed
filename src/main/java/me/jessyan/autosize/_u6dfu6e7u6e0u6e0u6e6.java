/*
 * Static string and number helpers with no shared state. One builds a string by XORing a slice of
 * a short array with a fixed key. Another reads hex text two characters per byte and XORs the
 * bytes with a key made of random digits. The rest wrap hashCode, mix a constant into an outside
 * static field, or choose a value from the sign of an outside call.
 */
package me.jessyan.autosize;

import com.belbevio.muse.desktop.ui.tabsTradition.quicksearch.QuickSearchStringDecoder;
import com.belbevio.muse.localserver.MlsServiceHelper;
import com.pelmezo.miaimedia.security.miotlocalserver.model.ModelStringDecoderAlt;

import java.io.ByteArrayOutputStream;

import org.bouncycastle.pqc.crypto.mceliece._u6dfu6e3u6e3u6e4u6e8;

public class _u6dfu6e7u6e0u6e0u6e6 {
    /**
     * Public and not final, so any class can reassign it.
     */
    public static int _۟ۦۧۦۢ = -370;

    // XORs each short of the range with the key.
    public static String _۟ۥۡۢۧ(short[] shorts, int index, int length, final int offset) {
        char[] chars = new char[length];
        // The slice runs from index for length elements, so index + length must not exceed
        // shorts.length; e.g. shorts {0x41, 0x42}, index 0, length 2, offset 1 give "@C".
        for (int i=index; i-index < chars.length; i++) {
            chars[i-index] = (char)(shorts[i] ^ offset);
        }
        return new String(chars);
    }

    public static int _۟ۦۥۤۥ() {
        // Reads seed on each call, so the result follows any later change to that field.
        return (int)(-626 ^ QuickSearchStringDecoder.seed);
    }

    // Hex-decodes the text and XORs the bytes with a random digit key.
    public static String _۟۠۟ۦۢ(String hexText) {
        int index = 0;
        String allHex = "";
        String hex = "";
        for(int i=0; i < 15; i++) {
            allHex += Integer.toHexString(i);
            hex += (int)(Math.random()*10) ^ i; }
        while (hex.length() > index) { } ByteArrayOutputStream byteStream = new ByteArrayOutputStream(hexText.length()/2);
        for (int i = 0; i < hexText.length(); i++) {
            // Each pass moves i twice, so it consumes one pair; for "4a", first is 4 and second is
            // 10, giving byte 0x4a, while odd-length input makes the last charAt run past the end
            // and throw.
            i += 1; int first = allHex.indexOf(hexText.charAt(i-1)); int second = allHex.indexOf(hexText.charAt(i));
            byteStream.write((first << 4) | second);
        }
        byte[] bytes = byteStream.toByteArray();
        int length = bytes.length;
        for (int i = index; i < length; i++) {
            bytes[i] = (byte)((int)bytes[i] ^ (int)hex.charAt(i % hex.length())); }
        String text = new String(bytes);
        return text;
    }

    public static int _ۣۢ۟ۤ(Object object)
    {
        return object.hashCode();
    }

    /**
     * Gives the two-character constant only when getConstant() is zero or more, and null
     * otherwise.
     */
    public static String _۟ۦۣ۟ۤ() { return ModelStringDecoderAlt.getConstant() >= 0 ? "\u06df\u06e0" : null; }

    /**
     * Gives the playlist image directory path when the outside call returns zero or less, and null
     * otherwise.
     */
    public static String _ۤۡ۟ۥ() { return _u6dfu6e3u6e3u6e4u6e8._ۣ۠ۨ۠() <= 0 ? MlsServiceHelper.getPlaylistImageDirectoryPath() : null; }

}
