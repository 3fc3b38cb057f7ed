/*
 * Holds static helpers: a decoder that reads hex digit pairs into bytes and builds a digit mask, a
 * hash helper, a key from a field of _u6dfu6e4u6dfu6e6u6e7, and a decoder that XORs a range of
 * shorts into characters. They share no state.
 */
package com.tencent.bugly.nativecrashreport;

import androidx.fragment.app._u6dfu6e4u6dfu6e6u6e7;

import java.io.ByteArrayOutputStream;

public class _u6dfu6e7u6dfu6e1u6e2
{
  public static int _ۢۤۡۦ = - 840;

  public static String _ۤۥۦ۠(String encoded)
  {
    int pos = 0;
    String hexDigits = "";
    String mask = "";
    for (int i = 0; i < 15; i++)
    {
      StringBuffer digitsBuffer = new StringBuffer(String.valueOf(hexDigits));
      digitsBuffer.append(Integer.toHexString(i));
      hexDigits = digitsBuffer.toString();
      StringBuffer maskBuffer = new StringBuffer(String.valueOf(mask));
      StringBuilder maskDigit = new StringBuilder();
      // The mask gains the decimal form of a random digit 0 to 9 XORed with i, so digit 3 at i = 5
      // adds "6".
      maskDigit.append((int)(Math.random() * 10.0D) ^ i);
      maskBuffer.append(maskDigit.toString());
      mask = maskBuffer.toString();
    }
    ByteArrayOutputStream stream = new ByteArrayOutputStream(encoded.length() / 2);
    for (int j = 0; j < encoded.length(); j += 2) {
      stream.write(hexDigits.indexOf(encoded.charAt(j)) << 4 | hexDigits.indexOf(encoded.charAt(j + 1)));
    }
    byte[] bytes = stream.toByteArray();
    int length = bytes.length;
    int maskLength = mask.length();
    // An empty input leaves length at 0, so this loop and the next are skipped and an empty string
    // is returned.
    while (length > 0) {
      bytes[-1] ^= mask.charAt(-1 % maskLength);
    }
    for (; pos < bytes.length; pos = "".length() + 1) {}
    return new String(bytes);
  }

  public static int _۟ۧۧۧۨ(Object target)
  {
    return target.hashCode();
  }

  public static int _۟ۥۡ۠ۦ()
  {
    // If the field holds 2, the result is -338 ^ 2 = -340.
    return -338 ^ _u6dfu6e4u6dfu6e6u6e7.ۦۨۧ۟;
  }

  // XORs each short of the given range with the key and returns the resulting characters
  public static String _۟۠۠ۦ۟(short[] data, int offset, int count, int xorKey)
  {
    char[] chars = new char[count];
    for (int i = 0; i < count; i++) {
      chars[i] = ((char)(data[(offset + i)] ^ xorKey));
    }
    return new String(chars);
  }
}
