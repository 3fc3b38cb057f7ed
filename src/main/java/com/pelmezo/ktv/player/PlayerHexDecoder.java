/*
 * Static string helpers: decode turns a hex string into bytes, XORs each byte against a key built
 * during the same call and returns the result as a String. decodeChars XORs a slice of a short
 * array with one value to produce characters. getMask combines a constant with a static field of
 * another class, and hashOf forwards to hashCode. No method here reads the public seed field.
 */
package com.pelmezo.ktv.player;

import java.io.ByteArrayOutputStream;

import org.apache.log4j.xml._u6dfu6e6u6e2u6e5u6e7;

public class PlayerHexDecoder {
   public static int seed = 253;

   public static int getMask() {
      return 0xffffff18 ^ _u6dfu6e6u6e2u6e5u6e7._ۣۨ۟ۧ;
   }

   public static int hashOf(Object o) {
      return o.hashCode();
   }

   // Hex-decodes src and XORs the bytes with a random digit key.
   public static String decode(String src) {
      int pos = 0;
      String chars = "";
      String key = "";

      // Builds the lookup alphabet of 15 lowercase hex digits, 0 through e. The key gets one
      // number per step, made by XORing a random digit from 0 to 9 with k, so digit 3 at k = 12
      // appends "15" and the key can exceed 15 characters.
      for(int k = 0; k < 15; ++k) {
         chars = chars + Integer.toHexString(k);
         key = key + ((int)(Math.random() * 10.0D) ^ k);
      }

      ByteArrayOutputStream out = new ByteArrayOutputStream(src.length() / 2);

      // Each pair of src characters becomes a high and a low nibble, so "3a" yields 3 << 4 | 10 =
      // 58.
      for(int k = 0; k < src.length(); k += 2) {
         int ci1 = chars.indexOf(src.charAt(k));
         int ci2 = chars.indexOf(src.charAt(k + 1));
         out.write(ci1 << 4 | ci2);
      }

      byte[] bytes = out.toByteArray();
      int length = bytes.length;
      int keyLength = key.length();

      for(int k = 0; k < length; ++k) {
         // The key repeats via k % keyLength, and the char code of a key character is XORed, not
         // its digit value.
         bytes[k] = (byte)(bytes[k] ^ key.charAt(k % keyLength));
      }

      for(; pos < bytes.length; pos = "".length() + 1) {
      }

      return new String(bytes);
   }

   /**
    * Reads _length entries starting at index _hashcode and XORs each with _seed, so that whole
    * range has to lie inside chars.
    */
   public static String decodeChars(short[] chars, int _hashcode, int _length, int _seed) {
      char[] result = new char[_length];

      for(int i = 0; i < _length; ++i) {
         result[i] = (char)(chars[_hashcode + i] ^ _seed);
      }

      return new String(result);
   }
}
