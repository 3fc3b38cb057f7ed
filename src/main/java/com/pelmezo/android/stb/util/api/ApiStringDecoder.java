package com.pelmezo.android.stb.util.api;

import com.pelmezo.ktv.tssystemapi.codec.iface.InterfaceKeyCodec;

import java.io.ByteArrayOutputStream;

public class ApiStringDecoder
{
  public static int key = 789;

  // Hex-decodes the input and XORs it with a randomly generated digit string
  public static String decodeString(String encoded)
  {
    int pos = 0;
    String hexDigits = "";
    String mask = "";
    // Makes hexDigits "0123456789abcde" and a random mask of pieces (a digit 0 to 9 XOR i). The
    // mask is 15 to 30 characters and is regenerated per call.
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
      // Two characters form one byte, high nibble first. Odd-length input throws at charAt(j + 1).
      stream.write(hexDigits.indexOf(encoded.charAt(j)) << 4 | hexDigits.indexOf(encoded.charAt(j + 1)));
    }
    byte[] bytes = stream.toByteArray();
    int length = bytes.length;
    int maskLength = mask.length();
    for (int n = 0; n < length; n++) {
      // The mask index wraps with n % maskLength. maskLength is at least 15, so no division by
      // zero.
      bytes[n] = ((byte)(bytes[n] ^ mask.charAt(n % maskLength)));
    }
    for (; pos < bytes.length; pos = "".length() + 1) {}
    return new String(bytes);
  }

  public static int hashOf(Object target)
  {
    // Throws NullPointerException for a null target.
    return target.hashCode();
  }

  public static int keyValue()
  {
    // InterfaceKeyCodec.priority is read on each call, so later changes to it show up here.
    return -652 ^ InterfaceKeyCodec.priority;
  }

  // XORs each short of the given range with the key and returns the resulting characters
  public static String decodeShorts(short[] data, int offset, int count, int xorKey)
  {
    char[] chars = new char[count];
    for (int i = 0; i < count; i++) {
      chars[i] = ((char)(data[(offset + i)] ^ xorKey));
    }
    return new String(chars);
  }
}
