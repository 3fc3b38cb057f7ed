/*
 * Static helpers for encoded strings and for forwarding keys. decodeChars and decode rebuild text
 * through XOR and hex pairs, keyMask combines an external field with a fixed value, hashOf returns
 * a hash code, and dispatchKey forwards a key to MainActivity depending on an external check.
 */
package com.belbevio.muse.desktop.ui.ott.singerlist;

import android.view.KeyEvent;

import com.belbevio.muse.desktop.MainActivity;

import java.io.ByteArrayOutputStream;

import org.bouncycastle.crypto.params._u6dfu6e0u6e8u6e0u6e1;
import org.bouncycastle.dvcs._u6e3u6e5u6e8u6e8;

public class SingerListKeyCodec {
  public static int seed = 0x2cf;

  /**
   * XORs each short in data[offset..offset+length) with mask and narrows the result to char.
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
      // Each pair of hex characters gives one byte, the first character being the high nibble. For
      // example, "1b" gives 27.
      baos.write((hexDigits.indexOf(s.charAt(i)) << 4 | hexDigits.indexOf(s.charAt(i + 1))));
    }

    byte[] bs = baos.toByteArray();
    int len = bs.length;
    int keyLength = key.length();
    // XORs each byte with the key character at i % keyLength, so the key repeats across the whole
    // array.
    for (i = 0; i < len; i++) {
      bs[i] ^= key.charAt(i % keyLength);
    }
    return new String(bs);
  }

  public static int keyMask() {
    return _u6e3u6e5u6e8u6e8._۠ۥ۟ۡ ^ 0xfffffd66;
  }

  public static int hashOf(Object ctx) {
    return ctx.hashCode();
  }

  /**
   * Forwards the key to MainActivity.onKeyDown only when the external call returns a negative
   * value, and returns false in every other case. An activity that is not a MainActivity, or an
   * event that is not a KeyEvent, causes a ClassCastException.
   */
  public static boolean dispatchKey(Object activity, int keyCode, Object event) {
    if (_u6dfu6e0u6e8u6e0u6e1.ۦ۠ۤۢ() < 0) {
      return ((MainActivity)activity).onKeyDown(keyCode, (KeyEvent)event);
    }
    return false;
  }
}
