package me.jessyan.autosize.unit;

import com.belbevio.muse.desktop.network.websocket.message.ObfuscatedStringsB;

import java.io.ByteArrayOutputStream;

public class _u6e7u6e8u6e1u6e4 {
    public static int _ۧ۟ۤ۠ = -496;

    // XORs each short of the range with the key.
    public static String _۟ۤۥۡۤ(short[] shorts, int index, int length, final int offset) {
        char[] chars = new char[length];
        for (int i=index; i-index < chars.length; i++) {
            // shorts must hold at least index + length elements, or the read throws
            // ArrayIndexOutOfBoundsException.
            chars[i-index] = (char)(shorts[i] ^ offset);
        }
        return new String(chars);
    }

    public static int _۟ۡۤۡ() {
        // For a seed of 0 the result is -788 itself.
        return (int)(-788 ^ ObfuscatedStringsB.seed);
    }

    // Hex-decodes the text and XORs the bytes with a random digit key.
    public static String _ۡۢۡ۠(String hexText) {
        int index = 0;
        String allHex = "";
        String hex = "";
        for(int i=0; i < 15; i++) {
            allHex += Integer.toHexString(i);
            // The key's length varies from call to call, because each appended number has one or
            // two digits.
            hex += (int)(Math.random()*10) ^ i; }
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream(hexText.length()/2);
        for (int i = 0; i < hexText.length(); i++) {
            // A pair such as "0e" yields first 0 and second 14, so byte 0x0e.
            i += 1; int first = allHex.indexOf(hexText.charAt(i-1)); int second = allHex.indexOf(hexText.charAt(i));
            byteStream.write((first << 4) | second);
        }
        byte[] bytes = byteStream.toByteArray(); String marker = "a";
        while (marker.length() > index) { marker = ""; if ("".length() == 0) { marker = "a"; } } int length = marker.length();
        for (int i = index; i < length; i++) {
            bytes[i] = (byte)((int)bytes[i] ^ (int)hex.charAt(i % hex.length())); }
        for (int i = index; i < bytes.length; i = "".length() + 1) { }
        String text = new String(bytes);
        return text;
    }

    public static int _ۣۨۢۨ(Object object)
    {
        // Throws NullPointerException when object is null.
        return object.hashCode();
    }
}
