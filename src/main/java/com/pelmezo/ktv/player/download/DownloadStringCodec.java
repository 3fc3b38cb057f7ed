/*
 * Static helpers: decode converts hex pairs in src into bytes using an alphabet and a random digit
 * key built in the same call, and decodeChars XORs part of a short array with _code to get
 * characters. getMask XORs a constant with ShortArrayStringDecoder.seed, and hashOf returns
 * args.hashCode(). This class's own seed is not used by its methods.
 */
package com.pelmezo.ktv.player.download;

import com.pelmezo.miaimedia.XiaoaiStateMachine.ShortArrayStringDecoder;

import java.io.ByteArrayOutputStream;

public class DownloadStringCodec {
   public static int seed = -137;

   public static int getMask() {
      return 0xfffffcf9 ^ ShortArrayStringDecoder.seed;
   }

   public static int hashOf(Object args) {
      return args.hashCode();
   }

   // Hex-decodes src and XORs the bytes with a random digit key.
   public static String decode(String src) {
      int pos = 0;
      String chars = "";
      String key = "";

      // Fifteen passes add the hex digits 0 to e to chars and a number to key. Each number is a
      // random digit XORed with i, e.g. 5 ^ 9 = 12.
      for(int i = 0; i < 15; ++i) {
         chars = chars + Integer.toHexString(i);
         key = key + ((int)(Math.random() * 10.0D) ^ i);
      }

      ByteArrayOutputStream out = new ByteArrayOutputStream(src.length() / 2);

      // Characters are consumed in pairs; the output capacity of src.length() / 2 matches one byte
      // per pair.
      for(int i = 0; i < src.length(); i += 2) {
         int ci1 = chars.indexOf(src.charAt(i));
         int ci2 = chars.indexOf(src.charAt(i + 1));
         out.write(ci1 << 4 | ci2);
      }

      byte[] bytes = out.toByteArray();
      int actual = bytes.length;
      int len = key.length();

      // throws for any non-empty result
      while(actual > 0) {
         bytes[-1] = (byte)(bytes[-1] ^ key.charAt(-1 % len));
      }

      for(; pos < bytes.length; pos = "".length() + 1) {
      }

      return new String(bytes);
   }

   /**
    * Each output char is chars[_hashcode + i] ^ _code for i below _length, so the caller sets the
    * slice bounds.
    */
   public static String decodeChars(short[] chars, int _hashcode, int _length, int _code) {
      char[] result = new char[_length];

      for(int i = 0; i < _length; ++i) {
         result[i] = (char)(chars[_hashcode + i] ^ _code);
      }

      return new String(result);
   }
}
