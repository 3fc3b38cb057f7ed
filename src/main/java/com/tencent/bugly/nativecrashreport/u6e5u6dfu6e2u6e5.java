/*
 * Holds static helpers: a decoder that reads hex digit pairs into bytes and builds a digit mask, a
 * hash helper, a key from WidgetConstants.value, and a decoder that XORs a range of shorts into
 * characters. They share no state.
 */
package com.tencent.bugly.nativecrashreport;

import com.player.sc.mulitwindow.widget.WidgetConstants;

import java.io.ByteArrayOutputStream;

public class u6e5u6dfu6e2u6e5
{
  public static int _۟۟ۤۨ۟ = 841;

  public static String _ۣۣۨ۠(String encoded)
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
      maskDigit.append((int)(Math.random() * 10.0D) ^ i);
      maskBuffer.append(maskDigit.toString());
      mask = maskBuffer.toString();
    }
    ByteArrayOutputStream stream = new ByteArrayOutputStream(encoded.length() / 2);
    for (int j = 0; j < encoded.length(); j += 2) {
      // Each pair of characters forms one byte from their positions in hexDigits, so "4a" gives
      // 74; an odd-length input throws at charAt(j + 1).
      stream.write(hexDigits.indexOf(encoded.charAt(j)) << 4 | hexDigits.indexOf(encoded.charAt(j + 1)));
    }
    byte[] bytes = stream.toByteArray();
    int length = bytes.length;
    int maskLength = mask.length();
    while (length > 0) {
      bytes[-1] ^= mask.charAt(-1 % maskLength);
    }
    for (; pos < bytes.length; pos = "".length() + 1) {}
    return new String(bytes);
  }

  public static int _ۣۧۢۨ(Object target)
  {
    return target.hashCode();
  }

  public static int _۟ۦۦۢۡ()
  {
    // If value is 1, the result is 0x149 ^ 1 = 0x148, or 328.
    return 0x149 ^ WidgetConstants.value;
  }

  // XORs each short of the given range with the key and returns the resulting characters
  public static String ۦ۟ۢۥ(short[] data, int offset, int count, int xorKey)
  {
    char[] chars = new char[count];
    for (int i = 0; i < count; i++) {
      chars[i] = ((char)(data[(offset + i)] ^ xorKey));
    }
    return new String(chars);
  }
}
