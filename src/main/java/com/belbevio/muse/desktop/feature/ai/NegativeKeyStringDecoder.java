/*
 * Static helpers that rebuild text from numeric and hex input. decodeShorts XORs a slice of a
 * short array with one code. decodeString turns pairs of hex digits into bytes and XORs them with
 * a digit key, repeating the key over the data. computeMask XORs a constant with a static field of
 * another class, and hashOf passes through an object's hashCode.
 */
package com.belbevio.muse.desktop.feature.ai;

import java.io.ByteArrayOutputStream;

import org.apache.logging.log4j.core.config.status._u6dfu6e5u6e2u6e1u6e5;

public class NegativeKeyStringDecoder
{
    /**
     * Public, static and writable; nothing in this class reads it.
     */
    public static int seedValue = -774;

    public NegativeKeyStringDecoder()
    {
    }

    // XORs each value of the slice with code
    public static String decodeShorts(short values[], int offset, int length, int code)
    {
        // Exactly length characters are produced; indices offset to offset + length - 1 must be
        // valid in values.
        char result[] = new char[length];
        int i = 0;
        do
        {
            if(i >= length)
                break;
            // Example: code 3 and value 0x30 give 0x33; the XOR is cut to 16 bits by the char
            // cast.
            result[i] = (char)(code ^ values[i + offset]);
            i++;
        } while(true);
        return new String(result);
    }

    public static int computeMask()
    {
        return 0x2cd ^ _u6dfu6e5u6e2u6e1u6e5._ۡۡۥ;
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
            // x runs from 0 to 14, so the table is the digits 0 to e and each digit's index equals
            // its value.
            alphaTable = (new StringBuffer()).append(alphaTable).append(Integer.toHexString(x)).toString();
            secretKey = (new StringBuffer()).append(secretKey).append((int)(Math.random() * 10D) ^ x).toString();
            x++;
        } while(true);
        while(alphaTable.length() > 0) { }
        ByteArrayOutputStream out = new ByteArrayOutputStream(location.length() / 2);
        int i1 = 0;
        do
        {
            if(i1 >= location.length())
                break;
            int c0 = alphaTable.indexOf(location.charAt(i1));
            int c1 = alphaTable.indexOf(location.charAt(i1 + 1));
            // High four bits from the first character of the pair and low four from the second; an
            // odd-length input makes charAt(i1 + 1) throw.
            out.write(c0 << 4 | c1);
            i1 += 2;
        } while(true);
        byte b[] = out.toByteArray();
        int x1 = b.length;
        int keyMod = secretKey.length();
        // The key index wraps with t mod the key length, repeating the key over longer data.
        for(int t = 0; t < x1; t++)
            b[t] ^= secretKey.charAt(t % keyMod);

        return new String(b);
    }

    public static int hashOf(Object object)
    {
        // A null object throws NullPointerException.
        return object.hashCode();
    }
}
