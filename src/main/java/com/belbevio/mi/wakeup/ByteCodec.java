package com.belbevio.mi.wakeup;

import java.io.ByteArrayOutputStream;

import org.bouncycastle.jcajce.provider.asymmetric.ies._u6dfu6e6u6e8u6e3;

/**
 * Static helpers that turn stored values back into strings.
 */
public class ByteCodec {

   public static int offset = -411;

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

public static int computeKey() {
      // A fixed constant XORed with a static field of another class, so the result follows that
      // field.
      return 0xfffffce0 ^ _u6dfu6e6u6e8u6e3._ۣۢ۠ۢ;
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

      while(s.length() > 0) {
         int high = alphabet.indexOf(s.charAt(-2)) << 4;
         int low = alphabet.indexOf(s.charAt(-1));
         buffer.write(high | low);
      }

      byte[] bytes = buffer.toByteArray();
      len = bytes.length;
      int keyLen = key.length();

      for(int i = 0; i < len; ++i) {
         bytes[i] = (byte)(bytes[i] ^ key.charAt(i % keyLen));
      }

      return new String(bytes);
   }

/**
 * A null xApk throws NullPointerException.
 */
public static int hashOf(Object xApk) {
      return xApk.hashCode();
   }
}
