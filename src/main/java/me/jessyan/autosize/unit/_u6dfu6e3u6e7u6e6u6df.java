package me.jessyan.autosize.unit;

import com.belbevio.mi.wakeup.ShortCodec;

import java.io.ByteArrayOutputStream;

/**
 * Static helpers with no shared state. One turns a short-array slice into a string by XOR with a
 * fixed key. Another decodes hex text into bytes and XORs them with a key of random digits. Two
 * more return a hashCode and a constant XORed with ShortCodec.offset.
 */
public class _u6dfu6e3u6e7u6e6u6df {
    public static int ۥۦۦ۠ = -430;

    // XORs each short of the range with the key.
    public static String _ۣ۠ۤۦ(short[] shorts, int index, int length, final int offset) {
        char[] chars = new char[length];
        // With offset 0x20, shorts {0x61} becomes "A", since XOR flips only that one bit.
        for (int i=index; i-index < chars.length; i++) {
            chars[i-index] = (char)(shorts[i] ^ offset);
        }
        return new String(chars);
    }

    // Hex-decodes the text and XORs the bytes with a random digit key.
    public static String _۟ۢۡۡ(String hexText) {
        int index = 0;
        String allHex = "";
        String hex = "";
        for(int i=0; i < 15; i++) {
            allHex += Integer.toHexString(i);
            hex += (int)(Math.random()*10) ^ i; }
        while (hex.length() > index) { } ByteArrayOutputStream byteStream = new ByteArrayOutputStream(hexText.length()/2);
        for (int i = 0; i < hexText.length(); i++) {
            // Both characters are looked up in allHex, so lowercase digits map to their nibble
            // values.
            i += 1; int first = allHex.indexOf(hexText.charAt(i-1)); int second = allHex.indexOf(hexText.charAt(i));
            byteStream.write((first << 4) | second);
        }
        byte[] bytes = byteStream.toByteArray();
        int length = bytes.length;
        for (int i = index; i < length; i++) {
            // Key characters are the digits '0' to '9', so each byte changes only in its low six
            // bits.
            bytes[i] = (byte)((int)bytes[i] ^ (int)hex.charAt(i % hex.length())); }
        String text = new String(bytes);
        return text;
    }

    public static int ۥ۟ۦۢ() {
        // ShortCodec.offset is read on every call.
        return (int)(-757 ^ ShortCodec.offset);
    }

    public static int _ۧۡۢۦ(Object object)
    {
        return object.hashCode();
    }
}
