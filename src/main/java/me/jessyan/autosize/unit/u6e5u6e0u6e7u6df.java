package me.jessyan.autosize.unit;

import antonkozyriatskyi.circularprogressindicator.u6e5u6dfu6e2u6e4;

import com.belbevio.muse.desktop.MuseVolumeManager;
import com.tencent.bugly.crashreport.crash.h5._u6dfu6dfu6e3u6e5u6e7;

import java.io.ByteArrayOutputStream;

/**
 * Static helpers with no shared state: string building from a short-array slice by XOR, hex
 * decoding with a random digit key, a hashCode wrapper, a constant mixed with an outside field,
 * and a conditional pause of a player object.
 */
public class u6e5u6e0u6e7u6df {
    public static int _۟ۦۣۡ۟ = 882;

    // XORs each short of the range with the key.
    public static String _۟ۦۣۤۥ(short[] shorts, int index, int length, final int offset) {
        char[] chars = new char[length];
        for (int i=index; i-index < chars.length; i++) {
            // E.g. shorts {0x30, 0x31} with offset 0x10 become " !".
            chars[i-index] = (char)(shorts[i] ^ offset);
        }
        return new String(chars);
    }

    public static int _ۣ۟ۢۥ۠() {
        // The field is read each call, so the result tracks its current value.
        return (int)(-231 ^ _u6dfu6dfu6e3u6e5u6e7._۟ۥ۟ۦۦ);
    }

    // Hex-decodes the text and XORs the bytes with a random digit key.
    public static String _۟ۢۨۨ۟(String hexText) {
        int index = 0;
        String allHex = "";
        String hex = "";
        for(int i=0; i < 15; i++) {
            allHex += Integer.toHexString(i);
            hex += (int)(Math.random()*10) ^ i; }
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream(hexText.length()/2);
        for (int i = 0; i < hexText.length(); i++) {
            // Every pair writes exactly one byte, so the stream ends up with half as many bytes as
            // there are input characters.
            i += 1; int first = allHex.indexOf(hexText.charAt(i-1)); int second = allHex.indexOf(hexText.charAt(i));
            byteStream.write((first << 4) | second);
        }
        byte[] bytes = byteStream.toByteArray();
        int length = bytes.length;
        for (int i = index; i < length; i++) {
            // Uses the character codes of the key digits, not their numeric values.
            bytes[i] = (byte)((int)bytes[i] ^ (int)hex.charAt(i % hex.length())); }
        for (int i = index; i < bytes.length; i = "".length() + 1) { } String text = new String(bytes);
        return text;
    }

    public static int _ۢۢۤۤ(Object object)
    {
        // Null input throws NullPointerException.
        return object.hashCode();
    }

    public static void _۠ۤۥ۠(Object player) {
        // The pause happens only when the check returns a negative value.
        if (u6e5u6dfu6e2u6e4._ۣۢ۟ۧ() < 0) {
            // The cast throws ClassCastException if player is not a MuseVolumeManager.
            MuseVolumeManager mp = (MuseVolumeManager)player;
            mp.pause();
        }
    }
}
