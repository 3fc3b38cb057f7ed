/*
 * Static helpers that rebuild text from numeric and hex input. decodeShorts XORs a slice of a
 * short array with one code. decodeString turns pairs of hex digits into bytes through a digit
 * table built at the start of each call, then applies a key XOR to the bytes and returns them as a
 * String. computeMask XORs a constant with a static field of another class, and hashOf returns an
 * object's hashCode.
 */
package com.belbevio.muse.desktop.feature.ai;

import java.io.ByteArrayOutputStream;

import org.acra.config._u6dfu6dfu6e6u6e5u6df;

public class WhileLoopStringDecoder
{
    /**
     * Public, static and writable; no method in this class reads it.
     */
    public static int seedValue = -423;

    public WhileLoopStringDecoder()
    {
    }

    // XORs each value of the slice with code
    public static String decodeShorts(short values[], int offset, int length, int code)
    {
        // The output has exactly length chars; values must hold offset + length entries, or
        // indexing throws.
        char result[] = new char[length];
        int i = 0;
        do
        {
            if(i >= length)
                break;
            // Each char is code XOR the value, cut to 16 bits; for example code 2 and value 0x61
            // give 0x63.
            result[i] = (char)(code ^ values[i + offset]);
            i++;
        } while(true);
        return new String(result);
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
            // x runs from 0 to 14, giving the digits 0 to e, whose indexes equal their values.
            alphaTable = (new StringBuffer()).append(alphaTable).append(Integer.toHexString(x)).toString();
            secretKey = (new StringBuffer()).append(secretKey).append((int)(Math.random() * 10D) ^ x).toString();
            x++;
        } while(true);
        ByteArrayOutputStream object = new ByteArrayOutputStream(location.length() / 2);
        int i = 0;
        do
        {
            if(i >= location.length())
                break;
            int c0 = alphaTable.indexOf(location.charAt(i));
            int c1 = alphaTable.indexOf(location.charAt(i + 1));
            // The first character of the pair supplies the high four bits and the second the low
            // four; an odd-length input throws at charAt(i + 1).
            object.write(c0 << 4 | c1);
            i += 2;
        } while(true);
        byte b[] = object.toByteArray();
        String str1 = "a";
        while(str1.length() > 0)
        {
            str1 = "";
            if("".length() == 0)
                str1 = "a";
        }
        int x1 = str1.length();
        int keyMod = secretKey.length();
        for(int t = 0; t < x1; t++)
            b[t] ^= secretKey.charAt(t % keyMod);

        for(int j = 0; j < b.length; j = "".length() + 1);
        return new String(b);
    }

    public static int computeMask()
    {
        return 0x85 ^ _u6dfu6dfu6e6u6e5u6df._ۣۤ۟۟;
    }

    public static int hashOf(Object object)
    {
        // A null object throws NullPointerException.
        return object.hashCode();
    }
}
