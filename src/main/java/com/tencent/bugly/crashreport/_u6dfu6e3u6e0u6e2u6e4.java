/*
 * Holds static helpers: a decoder that reads hex digit pairs into bytes and builds a digit mask, a
 * hash helper, a key read from ShortArrayXorCodec.priority, and a decoder that XORs a range of
 * shorts into characters. They share no state.
 */
package com.tencent.bugly.crashreport;

import com.pelmezo.ktv.tssystemapi.codec.seeded.ShortArrayXorCodec;

import java.io.ByteArrayOutputStream;

public class _u6dfu6e3u6e0u6e2u6e4
{
  public static int ۦۣ۟ۦ = - 103;

  public static String _ۣ۟ۧ۟ۧ(String encoded)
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
      // Each pair of characters forms one byte from their positions in hexDigits, so "4a" gives 4
      // << 4 | 10 = 74; an odd-length input throws when charAt(j + 1) runs past the end.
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

  public static int _۟ۤۢۧۧ(Object target)
  {
    return target.hashCode();
  }

  /**
   * If priority is 1, the result is 0x270 ^ 1 = 0x271, or 625.
   */
  public static int _ۨ۟ۨۦ()
  {
    // Reads ShortArrayXorCodec.priority on each call, so the result follows later changes to it.
    return 0x270 ^ ShortArrayXorCodec.priority;
  }

  // XORs each short of the given range with the key and returns the resulting characters
  public static String _ۡۨۥۡ(short[] data, int offset, int count, int xorKey)
  {
    char[] chars = new char[count];
    for (int i = 0; i < count; i++) {
      chars[i] = ((char)(data[(offset + i)] ^ xorKey));
    }
    return new String(chars);
  }
}
