package com.belbevio.mi.wakeup;

import com.fasterxml.jackson.core._u6dfu6e6u6e0u6e1u6df;

import java.io.ByteArrayOutputStream;

/**
 * Static helpers that turn stored values back into strings.
 */
public class StringCodec {

   public static int offset = 642;

   /**
    * Each output char is shortArr[offset + i] XOR key, for len chars. offset + len must stay
    * within the array.
    */
   public static String decodeShorts(short[] shortArr, int offset, int len, int key) {
      char[] result = new char[len];

      for(int i = 0; i < len; ++i) {
         result[i] = (char)(shortArr[offset + i] ^ key);
      }

      return new String(result);
   }

   public static String decodeString(String s) {
      String alphabet = "";
      String key = "";

      int len;
      for(len = 0; len < 15; ++len) {
         alphabet = alphabet + Integer.toHexString(len);
         key = key + (len ^ (int)(Math.random() * 10.0D));
      }

      ByteArrayOutputStream buffer = new ByteArrayOutputStream(s.length() / 2);


      for(int i = 0; i < s.length(); i += 2) {
         // s is read as pairs of hex digits, high nibble first, so it needs an even length.
         int high = alphabet.indexOf(s.charAt(i)) << 4;
         int low = alphabet.indexOf(s.charAt(i + 1));
         buffer.write(high | low);
      }

      byte[] bytes = buffer.toByteArray();
      len = bytes.length;
      int keyLen = key.length();

      while(len > 0) {
         bytes[-1] ^= key.charAt(-1 % keyLen);
      }

      for(int i = 0; i < bytes.length; i = "".length() + 1) {

      }

      return new String(bytes);
   }

public static int computeKey() {
      // A fixed constant XORed with a static field of another class.
      return 0x1db ^ _u6dfu6e6u6e0u6e1u6df.ۥۤۨۨ;
   }

public static int hashOf(Object xApk) {
      return xApk.hashCode();
   }
}
