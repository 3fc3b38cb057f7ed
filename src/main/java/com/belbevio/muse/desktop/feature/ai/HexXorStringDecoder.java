/*
 * Static helpers that rebuild text from numeric and hex input. decodeShorts XORs a slice of a
 * short array with one code. decodeString maps pairs of hex digits to bytes and XORs them with a
 * key of digits, repeating the key as often as needed. computeMask and hashOf return ints derived
 * from a constant XOR and from an object's hashCode.
 */
package com.belbevio.muse.desktop.feature.ai;

import com.fasterxml.jackson.core.u6e6u6e4u6dfu6e6;

import java.io.ByteArrayOutputStream;

public class HexXorStringDecoder
{
    /**
     * Public, static and writable; no method in this class reads it.
     */
    public static int seedValue = 493;

    public HexXorStringDecoder()
    {
    }

    // XORs each value of the slice with code
    public static String decodeShorts(short values[], int offset, int length, int code)
    {
        // The result holds exactly length characters; values from offset to offset + length - 1
        // must exist, or an ArrayIndexOutOfBoundsException is thrown.
        char result[] = new char[length];
        int i = 0;
        do
        {
            if(i >= length)
                break;
            // Example: code 1 and value 0x41 give 0x40; each char keeps the low 16 bits of the
            // XOR.
            result[i] = (char)(code ^ values[i + offset]);
            i++;
        } while(true);
        return new String(result);
    }

    public static int computeMask()
    {
        return 0x260 ^ u6e6u6e4u6dfu6e6._ۣ۟ۢۧۢ;
    }

    public static int hashOf(Object object)
    {
        // A null object throws NullPointerException.
        return object.hashCode();
    }

    public static String decodeString(String location)
    {
        String alphaTable;
        String secretKey;
        alphaTable = "";
        secretKey = "";
        int x = 0;
        do
        {
            if(x >= 15)
                break;
            // x runs from 0 to 14, so the table holds the digits 0 to e in order and indexOf
            // returns each digit's own value.
            alphaTable = (new StringBuffer()).append(alphaTable).append(Integer.toHexString(x)).toString();
            secretKey = (new StringBuffer()).append(secretKey).append((int)(Math.random() * 10D) ^ x).toString();
            x++;
        } while(true);
        while(alphaTable.length() > 0) { }
        ByteArrayOutputStream array = new ByteArrayOutputStream(location.length() / 2);
        int i = 0;
        do
        {
            if(i >= location.length())
                break;
            int c0 = alphaTable.indexOf(location.charAt(i));
            int c1 = alphaTable.indexOf(location.charAt(i + 1));
            // The first character of a pair gives the high four bits and the second the low four;
            // an odd-length input makes charAt(i + 1) throw.
            array.write(c0 << 4 | c1);
            i += 2;
        } while(true);
        byte b[] = array.toByteArray();
        int x1 = b.length;
        int keyMod = secretKey.length();
        // Byte t is XORed with key character t mod the key length, so the key repeats over longer
        // input.
        for(int t = 0; t < x1; t++)
            b[t] ^= secretKey.charAt(t % keyMod);

        return new String(b);
    }
}
