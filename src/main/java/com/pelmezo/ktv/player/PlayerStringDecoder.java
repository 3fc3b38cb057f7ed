/*
 * Static helpers for turning encoded data into text: decode reads src as hex pairs into bytes,
 * XORs a prefix of them with a per-call key of random digits and builds a String. decodeChars XORs
 * a contiguous run of a short array with one value. getMask XORs a constant with a field of
 * another class, and hashOf delegates to hashCode. The seed field is not read by these methods.
 */
package com.pelmezo.ktv.player;

import com.fasterxml.jackson.databind.jsonschema._u6dfu6e1u6e6u6e2u6e4;

import java.io.ByteArrayOutputStream;

public class PlayerStringDecoder {
   public static int seed = -211;

   public static int getMask() {
      return 0xfffffebd ^ _u6dfu6e1u6e6u6e2u6e4._ۣۨ۟;
   }

   public static int hashOf(Object o) {
      return o.hashCode();
   }

   // Hex-decodes src and XORs the bytes with a random digit key.
   public static String decode(String src) {
      int pos = 0;
      String chars = "";
      String key = "";

      // Alphabet and key grow together over 15 steps; key text gets one or two characters per
      // step, since a random digit XORed with i ranges from 0 to 15.
      for(int i = 0; i < 15; ++i) {
         chars = chars + Integer.toHexString(i);
         key = key + ((int)(Math.random() * 10.0D) ^ i);
      }

      ByteArrayOutputStream out = new ByteArrayOutputStream(src.length() / 2);

      // Every two characters of src form a byte: the first character's alphabet index is the high
      // nibble and the second's is the low nibble.
      for(int i = 0; i < src.length(); i += 2) {
         int ci1 = chars.indexOf(src.charAt(i));
         int ci2 = chars.indexOf(src.charAt(i + 1));
         out.write(ci1 << 4 | ci2);
      }

      byte[] bytes = out.toByteArray();
      String hashingKey = "a";

      // never exits: hashingKey is always reset to "a"
      while(hashingKey.length() > 0) {
         hashingKey = "";
         if ("".length() == 0) {
            hashingKey = "a";
         }
      }

      // code comes from hashingKey's length, not from the byte count, so the XOR loop below covers
      // bytes 0 to code - 1 only.
      int code = hashingKey.length();
      int keyLength = key.length();

      for(int i = 0; i < code; ++i) {
         bytes[i] = (byte)(bytes[i] ^ key.charAt(i % keyLength));
      }

      for(; pos < bytes.length; pos = "".length() + 1) {
      }

      return new String(bytes);
   }

   /**
    * Copies _length shorts from offset _hashcode, XORing each with _seed; for example, 0x41 ^ 0
    * stays 0x41.
    */
   public static String decodeChars(short[] chars, int _hashcode, int _length, int _seed) {
      char[] result = new char[_length];

      for(int i = 0; i < _length; ++i) {
         result[i] = (char)(chars[_hashcode + i] ^ _seed);
      }

      return new String(result);
   }
}
