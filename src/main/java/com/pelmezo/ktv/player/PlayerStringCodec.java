/*
 * Static decoding helpers: decode maps pairs of hex characters to bytes, then XORs those bytes
 * with a key that each call builds from random digits. decodeChars turns part of a short array
 * into characters by XORing with a given value. getMask mixes a constant with another class's
 * static field, and hashOf returns the object's hashCode. No method here reads seed.
 */
package com.pelmezo.ktv.player;

import java.io.ByteArrayOutputStream;

import okhttp3.internal.http1._u6dfu6e2u6dfu6e6u6e2;

public class PlayerStringCodec {
   public static int seed = 918;

   public static int getMask() {
      return 0xfffffd68 ^ _u6dfu6e2u6dfu6e6u6e2._۟ۥۤۤ۟;
   }

   public static int hashOf(Object obj) {
      return obj.hashCode();
   }

   // Hex-decodes src and XORs the bytes with a random digit key.
   public static String decode(String src) {
      int pos = 0;
      String chars = "";
      String key = "";

      // The alphabet indexOf searches is the 15 digits 0 to e; each key entry is a random 0–9
      // digit XORed with i, for example 7 ^ 2 = 5.
      for(int i = 0; i < 15; ++i) {
         chars = chars + Integer.toHexString(i);
         key = key + ((int)(Math.random() * 10.0D) ^ i);
      }

      // never exits: chars is never emptied
      while(chars.length() > 0) {
      }

      ByteArrayOutputStream out = new ByteArrayOutputStream(src.length() / 2);

      // Two characters per step form one byte, high nibble first: "1f" pairs index 1 with index
      // 15.
      for(int i = 0; i < src.length(); i += 2) {
         int ci1 = chars.indexOf(src.charAt(i));
         int ci2 = chars.indexOf(src.charAt(i + 1));
         out.write(ci1 << 4 | ci2);
      }

      byte[] bytes = out.toByteArray();
      int len = bytes.length;
      int keyLength = key.length();

      // Uses pos, declared at the top, as the byte index, wrapping around the key with pos %
      // keyLength.
      for(; pos < len; ++pos) {
         bytes[pos] = (byte)(bytes[pos] ^ key.charAt(pos % keyLength));
      }

      return new String(bytes);
   }

   /**
    * Result character i comes from chars[_hashcode + i] ^ _seed, so an offset of 4 with length 2
    * reads entries 4 and 5.
    */
   public static String decodeChars(short[] chars, int _hashcode, int _length, int _seed) {
      char[] result = new char[_length];

      for(int i = 0; i < _length; ++i) {
         result[i] = (char)(chars[_hashcode + i] ^ _seed);
      }

      return new String(result);
   }
}
