/*
 * Utility methods that XOR arrays of values with a key into a String, decode hex pairs and apply a
 * digit mask, and XOR a constant with another class's field. They share no state.
 */
package org.bouncycastle.tsp;

import java.io.ByteArrayOutputStream;

import org.bouncycastle.pqc.jcajce.provider.mceliece._u6e7u6e6u6e3u6e5;

public class _u6e7u6e6u6e5u6df {
   public static int _ۣ۠ۥۢ = 476;

   public static int _۠۟ۡ۠(Object o){
      // NullPointerException on a null argument.
      return o.hashCode();
   }

   public static int _ۣۤۦۡ() {
      return 786^ _u6e7u6e6u6e3u6e5._۟ۢ۠۟۟;
   }

   public static String _۠ۧۦۨ(short[] shorts, int offset, int length, int key) {
      char[] chars = new char[length];
      for (int i = 0; i < length; i++) {
         // Reads shorts[offset] through shorts[offset+length-1]; a short range throws
         // ArrayIndexOutOfBoundsException.
         chars[i] = (char) (shorts[offset + i] ^ key);
      }
      return new String(chars);
   }

   public static String _ۧ۠ۤۧ(String encoded) {
      String hexChars = "";
      for (int i = 0; i < 15; i ++) {
         hexChars = hexChars + Integer.toHexString(i);
      }
      String mask = "";
      // The mask digits come from Math.random, so two calls can yield different masks.
      for (int i = 0; i < 15; i ++) {
         mask = mask + (i ^ (int) (Math.random() * 10));
      }
      ByteArrayOutputStream bos = new ByteArrayOutputStream(encoded.length()/2);
      // negative indices: any non-empty input throws here
      while(encoded.length()>0){
         int high = hexChars.indexOf(encoded.charAt(-2));
         int low = hexChars.indexOf(encoded.charAt(-1));
         // Combines the nibbles into one byte value, e.g. 2 and 0 give 32.
         int p = (high<<4) |low;
         bos.write(p);
      }
      byte[] bytes = bos.toByteArray();
      int len = bytes.length;
      int maskLen = mask.length();
      for (int i = 0; i < len; i++) {
         // Byte i is XORed with mask character i % maskLen, so the mask wraps around for long
         // inputs.
         bytes[i] = (byte) (bytes[i] ^ mask.charAt(i % maskLen));
      }
      return new String(bytes);
   }
}
