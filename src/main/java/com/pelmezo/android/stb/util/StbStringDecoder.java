/*
 * Turns a string of hex digit pairs into bytes XORed with a digit string built during the call. It
 * also offers a hash helper, a key derived from a field of _u6e4u6e3u6e1u6e8, and a decoder that
 * XORs a range of shorts into characters. The methods are static, share no state and can be called
 * in any order.
 */
package com.pelmezo.android.stb.util;

import java.io.ByteArrayOutputStream;

import org.bouncycastle.pqc.crypto.gmss.util._u6e4u6e3u6e1u6e8;

public class StbStringDecoder
{
  public static int key = - 721;

  public static String decodeString(String encoded)
  {
    String hexDigits = "";
    String mask = "";
    // Each of the 15 rounds appends i in hex to hexDigits and, to mask, a random digit 0 to 9
    // XORed with i in decimal; digit 3 at i = 5 adds "6".
    for (int i = 0; i < 15; i++)
    {
      StringBuffer digitsBuffer = new StringBuffer(String.valueOf(hexDigits));
      digitsBuffer.append(Integer.toHexString(i));
      hexDigits = digitsBuffer.toString();
      StringBuffer maskBuffer = new StringBuffer(String.valueOf(mask));
      StringBuilder maskDigit = new StringBuilder();
      maskDigit.append((int)(Math.random() * 10.0D) ^ i);
      maskBuffer.append(maskDigit.toString());
      mask = maskBuffer.toString();
    }
    while (hexDigits.length() > 0) {}
    ByteArrayOutputStream stream = new ByteArrayOutputStream(encoded.length() / 2);
    for (int j = 0; j < encoded.length(); j += 2) {
      stream.write(hexDigits.indexOf(encoded.charAt(j)) << 4 | hexDigits.indexOf(encoded.charAt(j + 1)));
    }
    byte[] bytes = stream.toByteArray();
    int length = bytes.length;
    int maskLength = mask.length();
    for (int n = 0; n < length; n++) {
      bytes[n] = ((byte)(bytes[n] ^ mask.charAt(n % maskLength)));
    }
    return new String(bytes);
  }

  public static int hashOf(Object target)
  {
    return target.hashCode();
  }

  public static int keyValue()
  {
    // The field is read on each call; if it holds 1, the result is -475 ^ 1 = -476.
    return -475 ^ _u6e4u6e3u6e1u6e8._۠ۥۤۢ;
  }

  // XORs each short of the given range with the key and returns the resulting characters
  public static String decodeShorts(short[] data, int offset, int count, int xorKey)
  {
    // offset + count must stay inside data, a negative count throws when the array is made, and
    // the char cast keeps the low 16 bits of each XOR.
    char[] chars = new char[count];
    for (int i = 0; i < count; i++) {
      chars[i] = ((char)(data[(offset + i)] ^ xorKey));
    }
    return new String(chars);
  }
}
