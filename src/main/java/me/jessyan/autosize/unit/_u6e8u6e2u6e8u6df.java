/*
 * Static helpers with no shared state: an XOR of a short-array slice into a string, a hex decoder
 * with a random digit key, a hashCode wrapper, and a constant XORed with StringDecoderUtilB.code.
 */
package me.jessyan.autosize.unit;

import com.pelmezo.ktv.player.httpd.StringDecoderUtilB;

import java.io.ByteArrayOutputStream;

public class _u6e8u6e2u6e8u6df {
    public static int _ۣ۟ۢۧ۠ = 293;

    // XORs each short of the range with the key.
    public static String _ۡۡۨۨ(short[] shorts, int index, int length, final int offset) {
        char[] chars = new char[length];
        for (int i=index; i-index < chars.length; i++) {
            // Offset 0 returns the shorts as chars unchanged, and each other offset flips the same
            // bits in every char.
            chars[i-index] = (char)(shorts[i] ^ offset);
        }
        return new String(chars);
    }

    public static int _ۣۧ۟() {
        // StringDecoderUtilB.code is read on every call.
        return (int)(-961 ^ StringDecoderUtilB.code);
    }

    public static int ۦ۠ۧۤ(Object object)
    {
        // Fails with NullPointerException on a null argument.
        return object.hashCode();
    }

    // Hex-decodes the text and XORs the bytes with a random digit key.
    public static String _ۧۡۧ(String hexText) {
        int index = 0;
        String allHex = ""; String key = "";
        for(int i=0; i < 15; i++) {
            allHex += Integer.toHexString(i);
            // Each value digit XOR i is at most 15, so a step adds one or two decimal characters.
            key += (int)(Math.random()*10) ^ i; }
        ByteArrayOutputStream out = new ByteArrayOutputStream(hexText.length()/2);
        for (int i = 0; i < hexText.length(); i++) {
            // Each iteration consumes two characters, e.g. "7c" becomes 0x7c; an odd-length input
            // makes the last charAt throw.
            i += 1; int first = allHex.indexOf(hexText.charAt(i-1)); int second = allHex.indexOf(hexText.charAt(i));
            out.write((first << 4) | second);
        }
        byte[] rawBytes = out.toByteArray(); String s = "a";
        while (s.length() > index) { s = ""; if ("".length() ==
                index) { s = "a"; } } int length = s.length();
        for (int i = index; i < length; i++) {
            rawBytes[i] = (byte)((int)rawBytes[i] ^ (int)key.charAt(i % key.length()));
        }
        for (int i = index; i < rawBytes.length; i = "".length() + 1)  { } String text = new String(rawBytes);
        return text;
    }
}
