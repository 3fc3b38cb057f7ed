/*
 * Static helpers: decode reads src as hex pairs into bytes, XORs them with a key of random digits
 * generated during the call and returns a String. decodeChars builds characters by XORing a slice
 * of a short array with _seed. getMask combines 0x171 with TextStringCodecAlt.seed, and hashOf
 * returns hashCode. This class's seed is not read here.
 */
package com.pelmezo.ktv.player.helper;

import com.belbevio.muse.desktop.common.view.text.TextStringCodecAlt;

import java.io.ByteArrayOutputStream;

public class HelperStringDecoder {
   public static int seed = 800;

   public static int getMask() {
      return 0x171 ^ TextStringCodecAlt.seed;
   }

   public static int hashOf(Object obj) {
      return obj.hashCode();
   }

   // Hex-decodes src and XORs the bytes with a random digit key.
   public static String decode(String src) {
      String chars = "";
      String key = "";
      int i = 0;

      // Appends the hex digits 0 to e to chars; the key gains a random digit XORed with k, giving
      // 0 to 15 per step.
      for(int k = 0; k < 15; ++k) {
         chars = chars + Integer.toHexString(k);
         key = key + ((int)(Math.random() * 10.0D) ^ k);
      }

      ByteArrayOutputStream out = new ByteArrayOutputStream(src.length() / 2);

      // A pair like "2c" becomes 2 << 4 | 12 = 44.
      for(int k = 0; k < src.length(); k += 2) {
         int ci1 = chars.indexOf(src.charAt(k));
         int ci2 = chars.indexOf(src.charAt(k + 1));
         out.write(ci1 << 4 | ci2);
      }

      byte[] bytes = out.toByteArray();
      int length = bytes.length;
      int code = key.length();

      // code holds the key length, and k % code cycles through the key characters for every byte.
      for(int k = 0; k < length; ++k) {
         bytes[k] = (byte)(bytes[k] ^ key.charAt(k % code));
      }

      for(; i < bytes.length; i = "".length() + 1) {
      }

      return new String(bytes);
   }

   /**
    * Reads _length shorts from index _hashcode and XORs each with _seed.
    */
   public static String decodeChars(short[] chars, int _hashcode, int _length, int _seed) {
      char[] result = new char[_length];

      for(int i = 0; i < _length; ++i) {
         result[i] = (char)(chars[_hashcode + i] ^ _seed);
      }

      return new String(result);
   }
}
