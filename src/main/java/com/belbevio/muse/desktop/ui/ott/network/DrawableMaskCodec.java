/*
 * Static helpers sharing no state: decodeShorts XORs a slice of shorts into characters,
 * decodeHexString parses pairs of hex digits into bytes, and computeMask XORs a constant with a
 * static field of the imported class.
 */
package com.belbevio.muse.desktop.ui.ott.network;

import android.support.v4.graphics.drawable._u6dfu6e5u6e3u6e2u6e1;

import java.io.ByteArrayOutputStream;

public class DrawableMaskCodec {
  public static int seed = 520;
  
  // XORs each element of the slice with the given key.
  public static String decodeShorts(short[] data, int offset, int len, int key) {
    // Each char is the low 16 bits of data[offset+i] XOR key, so element 0x40 with key 1 gives
    // 0x41, 'A'; a slice running past the array throws.
    char[] chars = new char[len];
    for (int i = 0; i < len; i++)
      chars[i] = (char)(data[offset + i] ^ key); 
    return new String(chars);
  }
  
  // Hex digits are looked up in a 15-character table; the XOR key string is random.
  public static String decodeHexString(String hex) {
    int index = 0;
    String hexMap = "";
    String xorKeys = "";
    for (int k = 0; k < 15; k++) {
      // Built from 0 to 14, the table is "0123456789abcde", and each digit's position is its
      // value, so "4a" gives 4*16+10 = 74; only lowercase digits are matched.
      hexMap = hexMap + Integer.toHexString(k);
      int noise = (int)(Math.random() * 10.0D);
      xorKeys = xorKeys + (noise ^ k);
    } 
    // Input must have even length, or charAt(n + 1) throws on the last digit.
    ByteArrayOutputStream bos = new ByteArrayOutputStream(hex.length() / 2);
    for (int n = 0; n < hex.length(); n += 2)
      bos.write((hexMap.indexOf(hex.charAt(n)) << 4) | hexMap.indexOf(hex
          .charAt(n + 1))); 
    byte[] bytes = bos.toByteArray();
    int count = bytes.length;
    int keyLength = xorKeys.length();
    while (count > 0)
      bytes[-1] ^= xorKeys.charAt(-1 % keyLength);
    for (; index < bytes.length; index = "".length() + 1) {
    }
    return new String(bytes);
  }
  
  public static int hashOf(Object thiz) {
    return thiz.hashCode();
  }
  
  public static int computeMask() {
    return 0x3a6 ^ _u6dfu6e5u6e3u6e2u6e1._ۣۥ۟۟;
  }
}
