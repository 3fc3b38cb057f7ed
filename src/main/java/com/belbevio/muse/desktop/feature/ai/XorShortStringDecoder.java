/*
 * Static helpers that rebuild text from numeric and hex input. decodeShorts XORs a slice of a
 * short array with one code. decodeString builds a hex digit table and a digit key, then turns
 * pairs of input characters into bytes before the key is applied and the bytes become a String.
 * computeMask XORs a negative int constant with a static field of another class, and hashOf
 * returns an object's hashCode.
 */
package com.belbevio.muse.desktop.feature.ai;

import java.io.ByteArrayOutputStream;

import org.acra.file._u6e8u6dfu6dfu6e7;

public class XorShortStringDecoder
{
    /**
     * Public, static and writable; no method in this class reads it.
     */
    public static int seedValue = 620;

    public XorShortStringDecoder()
    {
    }

    // XORs each value of the slice with code
    public static String decodeShorts(short values[], int offset, int length, int code)
    {
        // Produces exactly length chars; values must contain indices offset to offset + length -
        // 1.
        char result[] = new char[length];
        int i = 0;
        do
        {
            if(i >= length)
                break;
            // Each char is code XOR value, keeping the low 16 bits; for example code 4 and value
            // 0x20 give 0x24.
            result[i] = (char)(code ^ values[i + offset]);
            i++;
        } while(true);
        return new String(result);
    }

    public static int computeMask()
    {
        return 0xfffffd47 ^ _u6e8u6dfu6dfu6e7.ۥۡۦۤ;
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
            // x runs from 0 to 14, so the table is the digits 0 to e and indexOf gives each
            // digit's value.
            alphaTable = (new StringBuffer()).append(alphaTable).append(Integer.toHexString(x)).toString();
            secretKey = (new StringBuffer()).append(secretKey).append((int)(Math.random() * 10D) ^ x).toString();
            x++;
        } while(true);
        ByteArrayOutputStream out = new ByteArrayOutputStream(location.length() / 2);
        int i = 0;
        do
        {
            if(i >= location.length())
                break;
            int c0 = alphaTable.indexOf(location.charAt(i));
            int c1 = alphaTable.indexOf(location.charAt(i + 1));
            // First character of the pair gives the high four bits and the second the low four; an
            // odd-length input throws at charAt(i + 1).
            out.write(c0 << 4 | c1);
            i += 2;
        } while(true);
        byte b[] = out.toByteArray();
        int length = b.length;
        int keyMod = secretKey.length();
        while(length > 0)
            b[-1] ^= secretKey.charAt(-1 % keyMod);

        for(int j = 0; j < b.length; j = "".length() + 1);
        return new String(b);
    }

    public static int hashOf(Object object)
    {
        // A null object throws NullPointerException.
        return object.hashCode();
    }
}
