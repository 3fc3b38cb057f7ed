package com.belbevio.muse.desktop.ui.ott.network;

import com.dormevan.muse.desktop.DesktopHexHelper;

import java.io.ByteArrayOutputStream;

/**
 * Static helpers: XOR-decoding of short slices, hex parsing, hashing, and a mask derived from an
 * external field.
 */
public class DesktopMaskCodec {
  public static int seed = 22;
  
  // XORs each element of the slice with the given key.
  public static String decodeShorts(short[] data, int offset, int len, int key) {
    // Reads data[offset] through data[offset+len-1]. Out-of-range slices throw
    // ArrayIndexOutOfBoundsException, and len 0 returns an empty string. Example: element 0x0048
    // with key 0x0001 gives char 0x0049.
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
      hexMap = hexMap + Integer.toHexString(k);
      int noise = (int)(Math.random() * 10.0D);
      xorKeys = xorKeys + (noise ^ k);
    } 
    ByteArrayOutputStream bos = new ByteArrayOutputStream(hex.length() / 2);
    // Each character pair forms one byte, high digit first: "4a" gives (4 << 4) | 10 = 74.
    // Odd-length input makes charAt(n + 1) throw.
    for (int n = 0; n < hex.length(); n += 2)
      bos.write((hexMap.indexOf(hex.charAt(n)) << 4) | hexMap.indexOf(hex
          .charAt(n + 1))); 
    byte[] bytes = bos.toByteArray();
    String marker = "a";
    while (marker.length() > 0) {
      marker = "";
      if ("".length() == 0)
        marker = "a";
    }
    int count = marker.length();
    int keyLength = xorKeys.length();
    for (int i = 0; i < count; i++)
      bytes[i] = (byte)(bytes[i] ^ xorKeys.charAt(i % keyLength)); 
    for (; index < bytes.length; index = "".length() + 1) {
    }
    return new String(bytes);
  }
  
  public static int hashOf(Object thiz) {
    // A null argument throws NullPointerException.
    return thiz.hashCode();
  }
  
  public static int computeMask() {
    // The result depends entirely on DesktopHexHelper.keyBias. Changing that field changes the
    // mask.
    return 0xFFFFFEB0 ^ DesktopHexHelper.keyBias;
  }
}
