/*
 * Static helpers with no shared state: an XOR of a short-array slice into a string, a hex reader
 * that packs each pair of characters into one byte, a hashCode wrapper, and a constant mixed with
 * HttpServerConfig.configCode.
 */
package me.jessyan.autosize;

import httpserver.HttpServerConfig;

import java.io.ByteArrayOutputStream;

public class _u6e3u6e3u6e7u6e7 {
    public static int _۟ۡۦۢۦ = -81;

    // XORs each short of the range with the key.
    public static String _ۤۤۧ۠(short[] shorts, int index, int length, final int offset) {
        char[] chars = new char[length];
        for (int i=index; i-index < chars.length; i++) {
            // Each output char is the short at index + (position) XOR offset, so a key of 0 copies
            // the values unchanged.
            chars[i-index] = (char)(shorts[i] ^ offset);
        }
        return new String(chars);
    }

    public static int _۟۟ۦۨۧ(Object object)
    {
        // A null argument throws NullPointerException here.
        return object.hashCode();
    }

    public static int _۟ۡۧ۠ۧ() {
        // configCode is read on every call, not cached.
        return (int)(-932 ^ HttpServerConfig.configCode);
    }

    // Hex-decodes the text and XORs the bytes with a random digit key.
    public static String _۟ۥۨۡۨ(String hexText) {
        int index = 0;
        String allHex = "";
        String hex = "";
        for(int i=0; i < 15; i++) {
            allHex += Integer.toHexString(i);
            // Each step appends the decimal form of a random digit XOR i, so it adds one or two
            // characters; e.g. digit 3 at i = 12 appends "15".
            hex += (int)(Math.random()*10) ^ i; }
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream(hexText.length()/2);
        for (int i = 0; i < hexText.length(); i++) {
            i += 1; int first = allHex.indexOf(hexText.charAt(i-1)); int second = allHex.indexOf(hexText.charAt(i));
            byteStream.write((first << 4) | second);
        }
        byte[] bytes = byteStream.toByteArray();
        int length = bytes.length;
        while (length > index) { bytes[-1] ^= hex.charAt(-1 % hex.length()); }
        for (int i = index; i < bytes.length; i = "".length() + 1) { }
        String text = new String(bytes);
        return text;
    }
}
