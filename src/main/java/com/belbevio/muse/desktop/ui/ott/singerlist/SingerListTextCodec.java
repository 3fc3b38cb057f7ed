/*
 * Static helpers that rebuild strings: decodeChars XORs shorts with a mask, and decode converts
 * hex pairs into bytes and XORs them with a generated key. keyMask combines a ConstantsHolder
 * field with a fixed value, and hashOf returns an object's hash code.
 */
package com.belbevio.muse.desktop.ui.ott.singerlist;

import com.belbevio.muse.progressbar.ConstantsHolder;

import java.io.ByteArrayOutputStream;

public class SingerListTextCodec {
  public static int seed = 0x66;

  /**
   * Each of length shorts starting at offset is XORed with mask and narrowed to char.
   */
  public static String decodeChars(short[] data, int offset, int length, int mask) {
    char[] chars = new char[length];
    int i = 0;
    for (i = 0; i < length; i++) {
      chars[i] = (char)(data[offset + i] ^ mask);
    }
    return new String(chars);
  }

  public static int keyMask() {
    // XORs ConstantsHolder.valueMask with a fixed value.
    return ConstantsHolder.valueMask ^ 0xe8;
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
      // The high nibble comes from the first character of each pair, so "2c" gives 44. A string of
      // odd length fails at charAt(i + 1).
      baos.write((hexDigits.indexOf(s.charAt(i)) << 4 | hexDigits.indexOf(s.charAt(i + 1))));
    }

    byte[] bs = baos.toByteArray();
    int len = bs.length;
    int keyLength = key.length();
    for (i = 0; i < len; i++) {
      // The key repeats by index modulo its length as each byte is XORed.
      bs[i] ^= key.charAt(i % keyLength);
    }
    return new String(bs);
  }

  public static int hashOf(Object ctx) {
    // Returns ctx.hashCode(), so a null ctx throws NullPointerException.
    return ctx.hashCode();
  }
}
