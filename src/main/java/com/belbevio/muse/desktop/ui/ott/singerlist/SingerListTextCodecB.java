/*
 * Static helpers that rebuild strings. decodeChars XORs a slice of shorts with a mask, and decode
 * turns hex pairs into bytes and XORs them with a key made from random digits. keyMask XORs
 * RankKeyTable.seed with a fixed value, and hashOf returns an object's hash code.
 */
package com.belbevio.muse.desktop.ui.ott.singerlist;

import com.belbevio.muse.desktop.ui.tabsTradition.rank.RankKeyTable;

import java.io.ByteArrayOutputStream;

public class SingerListTextCodecB {
  public static int seed = -556;

  /**
   * XORs each short from offset for length elements with mask, then narrows it to char.
   */
  public static String decodeChars(short[] data, int offset, int length, int mask) {
    char[] chars = new char[length];
    int i = 0;
    for (i = 0; i < length; i++) {
      chars[i] = (char)(data[offset + i] ^ mask);
    }
    return new String(chars);
  }

  public static int hashOf(Object ctx) {
    // Returns ctx.hashCode(), so a null ctx throws NullPointerException.
    return ctx.hashCode();
  }

  public static String decode(String s) {
    String hexDigits = "";
    String key = "";
    int i = 0;
    // hexDigits covers only "0" to "e". Each key entry is an index XORed with a random digit from
    // 0 to 9.
    for (i = 0; i < 15; i++) {
      hexDigits += Integer.toHexString(i);
      key += i ^ (int)(Math.random() * 10);
    }

    ByteArrayOutputStream baos = new ByteArrayOutputStream(s.length() / 2);
    for (i = 0; i < s.length(); i += 2) {
      // Two characters make one byte, high nibble first, so "3e" gives 62.
      baos.write((hexDigits.indexOf(s.charAt(i)) << 4 | hexDigits.indexOf(s.charAt(i + 1))));
    }

    byte[] bs = baos.toByteArray();
    int len = bs.length;
    int keyLength = key.length();
    for (i = 0; i < len; i++) {
      // Cycles through the key by index modulo keyLength.
      bs[i] ^= key.charAt(i % keyLength);
    }
    i = 0;
    for (; i < bs.length; i = "".length() + 1) {}
    return new String(bs);
  }

  public static int keyMask() {
    return RankKeyTable.seed ^ 0x1ec;
  }
}
