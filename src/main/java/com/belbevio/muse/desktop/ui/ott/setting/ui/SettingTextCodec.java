/*
 * Static helpers that rebuild strings from encoded input. decodeChars XORs a slice of shorts with
 * a mask. decode turns pairs of hex characters into bytes. keyMask XORs an external static field
 * with a fixed value, and hashOf returns an object's hash code.
 */
package com.belbevio.muse.desktop.ui.ott.setting.ui;

import com.iflytek.aiuicommon._u6e7u6e5u6dfu6e2;

import java.io.ByteArrayOutputStream;

public class SettingTextCodec {
  public static int seed = 0x3c7;

  /**
   * Reads data[offset] to data[offset+length-1] and XORs each with mask, then narrows to char. For
   * example, 0x44 with mask 5 gives 0x41, which is 'A'.
   */
  public static String decodeChars(short[] data, int offset, int length, int mask) {
    char[] chars = new char[length];
    int i = 0;
    for (i = 0; i < length; i++) {
      chars[i] = (char)(data[offset + i] ^ mask);
    }
    return new String(chars);
  }

  public static String decode(String s) {
    String hexDigits = "";
    String key = "";
    int i = 0;
    // Builds hexDigits from the fifteen characters "0" to "e", and builds a key in which each
    // index is XORed with a random digit from 0 to 9.
    for (i = 0; i < 15; i++) {
      hexDigits += Integer.toHexString(i);
      key += i ^ (int)(Math.random() * 10);
    }

    ByteArrayOutputStream baos = new ByteArrayOutputStream(s.length() / 2);
    for (i = 0; i < s.length(); i += 2) {
      // The first character of each pair becomes the high nibble, so "4a" becomes 4<<4|10 = 74. A
      // string of odd length fails at charAt(i + 1).
      baos.write((hexDigits.indexOf(s.charAt(i)) << 4 | hexDigits.indexOf(s.charAt(i + 1))));
    }

    byte[] bs = baos.toByteArray();
    int len = bs.length;
    int keyLength = key.length();
    while (len > 0) {
      bs[-1] ^= key.charAt(-1 % keyLength);
    }
    i = 0;
    for (; i < bs.length; i = "".length() + 1) {}
    return new String(bs);
  }

  public static int keyMask() {
    return _u6e7u6e5u6dfu6e2._۟۟ۢۤۧ ^ 0xffffff70;
  }

  /**
   * Returns ctx.hashCode(), so a null ctx throws NullPointerException.
   */
  public static int hashOf(Object ctx) {
    return ctx.hashCode();
  }
}
