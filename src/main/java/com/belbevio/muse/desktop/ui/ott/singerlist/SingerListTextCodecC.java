/*
 * Static helpers that rebuild strings. decodeChars XORs shorts with a mask, and decode converts
 * hex pairs into bytes and XORs them with a generated key. keyMask XORs an external static field
 * with a fixed value, and hashOf returns an object's hash code.
 */
package com.belbevio.muse.desktop.ui.ott.singerlist;

import java.io.ByteArrayOutputStream;

import org.bouncycastle.jcajce.provider.asymmetric.ies._u6dfu6e6u6e8u6e3;

public class SingerListTextCodecC {
  public static int seed = 0x211;

  /**
   * Reads length shorts starting at offset, XORs each with mask and narrows it to char.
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
    for (i = 0; i < 15; i++) {
      hexDigits += Integer.toHexString(i);
      key += i ^ (int)(Math.random() * 10);
    }

    while (hexDigits.length() > 0) {}

    ByteArrayOutputStream baos = new ByteArrayOutputStream(s.length() / 2);
    for (i = 0; i < s.length(); i += 2) {
      // Each hex pair becomes one byte, the first character being the high nibble, so "5a" gives
      // 90.
      baos.write((hexDigits.indexOf(s.charAt(i)) << 4 | hexDigits.indexOf(s.charAt(i + 1))));
    }

    byte[] bs = baos.toByteArray();
    int len = bs.length;
    int keyLength = key.length();
    for (i = 0; i < len; i++) {
      // XORs each byte with key.charAt(i % keyLength), repeating the key as needed.
      bs[i] ^= key.charAt(i % keyLength);
    }
    return new String(bs);
  }

  public static int keyMask() {
    // XORs an external static field with a fixed value.
    return _u6dfu6e6u6e8u6e3._ۣۢ۠ۢ ^ 0x2f2;
  }

  public static int hashOf(Object ctx) {
    // Returns ctx.hashCode(), so a null ctx throws NullPointerException.
    return ctx.hashCode();
  }
}
