/*
 * Static helpers for key-based XOR of values into text, hex-pair decoding with a repeating digit
 * mask, a hashCode wrapper and a constant XORed with another class's field. Each method stands
 * alone.
 */
package org.videolan.libvlc.interfaces;

import java.io.ByteArrayOutputStream;

import org.bouncycastle.x509.extension._u6dfu6e0u6e5u6df;

public class _u6dfu6e1u6e7u6e5u6e2 {
   public static int ۦۥۥۦ = -45;
   public static int _۟ۡ۠ۧ۟() {
      // The result is -227 XOR the current value of that field.
      return -227^ _u6dfu6e0u6e5u6df._۟ۥ۟ۤۨ;
   }

   public static String _۟ۤۡۢۢ(short[] shorts, int offset, int length, int key) {
      char[] chars = new char[length];
      for (int i = 0; i < length; i++) {
         // Example: 0x41 with key 0x20 gives 0x61 ('a').
         chars[i] = (char) (shorts[offset + i] ^ key);
      }
      return new String(chars);
   }

   public static String _ۤ۟۠ۡ(String encoded) {
      String hexChars = "";
      for (int i = 0; i < 15; i ++) {
         // Builds the nibble lookup, where each character's index is its value.
         hexChars = hexChars + Integer.toHexString(i);
      }
      String mask = "";
      for (int i = 0; i < 15; i ++) {
         mask = mask + (i ^ (int) (Math.random() * 10));
      }
      ByteArrayOutputStream bos = new ByteArrayOutputStream(encoded.length()/2);
      // negative indices: any non-empty input throws here
      while(encoded.length()>0){
         int high = hexChars.indexOf(encoded.charAt(-2));
         int low = hexChars.indexOf(encoded.charAt(-1));
         // One byte from two nibbles, e.g. 15 and 15 would give 255.
         int p = (high<<4) |low;
         bos.write(p);
      }
      byte[] bytes = bos.toByteArray();
      int len = bytes.length;
      int maskLen = mask.length();
      for (int i = 0; i < len; i++) {
         // The mask character's code, not its digit value, is XORed in.
         bytes[i] = (byte) (bytes[i] ^ mask.charAt(i % maskLen));
      }
      return new String(bytes);
   }
   public static int _ۨ۟۟ۧ(Object o){
      // Null o throws NullPointerException.
      return o.hashCode();
   }
}
