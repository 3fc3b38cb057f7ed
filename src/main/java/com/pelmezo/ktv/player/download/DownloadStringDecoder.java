/*
 * Static helpers: decode sets up a hex-digit alphabet and a random key, reads src into an output
 * stream and XORs the bytes before returning them as a String. decodeChars XORs a slice of a short
 * array with _key to yield characters. getMask XORs a constant with a static field of another
 * class, and hashOf forwards to hashCode. Nothing here reads the seed field.
 */
package com.pelmezo.ktv.player.download;

import androidx.constraintlayout.widget._u6dfu6e6u6e5u6e8u6e0;

import java.io.ByteArrayOutputStream;

public class DownloadStringDecoder {
   public static int seed = 188;

   public static int getMask() {
      return 0xfffffec5 ^ _u6dfu6e6u6e5u6e8u6e0._ۣ۟ۢۥۡ;
   }

   public static int hashOf(Object args) {
      return args.hashCode();
   }

   // Hex-decodes src and XORs the bytes with a random digit key.
   public static String decode(String src) {
      int pos = 0;
      String chars = "";
      String key = "";

      // The alphabet ends up as the digits 0 to e, and each key step appends a random digit XORed
      // with i, for example 8 ^ 1 = 9.
      for(int i = 0; i < 15; ++i) {
         chars = chars + Integer.toHexString(i);
         key = key + ((int)(Math.random() * 10.0D) ^ i);
      }

      // Sized at one byte per two src characters.
      ByteArrayOutputStream out = new ByteArrayOutputStream(src.length() / 2);

      // throws for any non-empty src
      while(src.length() > 0) {
         int ci1 = chars.indexOf(src.charAt(-2));
         int ci2 = chars.indexOf(src.charAt(-1));
         out.write(ci1 << 4 | ci2);
      }

      byte[] bytes = out.toByteArray();
      int length = bytes.length;
      int keyLength = key.length();

      // XOR wraps through the key with pos % keyLength, so byte 20 uses key character 20 %
      // keyLength.
      for(; pos < length; ++pos) {
         bytes[pos] = (byte)(bytes[pos] ^ key.charAt(pos % keyLength));
      }

      return new String(bytes);
   }

   /**
    * XORs chars[_hashcode + i] with _key for each i below _length.
    */
   public static String decodeChars(short[] chars, int _hashcode, int _length, int _key) {
      char[] result = new char[_length];

      for(int i = 0; i < _length; ++i) {
         result[i] = (char)(chars[_hashcode + i] ^ _key);
      }

      return new String(result);
   }
}
