package com.belbevio.mi.wakeup;

import android.view.Window;

import java.io.ByteArrayOutputStream;

import org.bouncycastle.jcajce.provider.util._u6e7u6e6u6e1u6e4;
import org.bouncycastle.pqc.crypto.gmss.util._u6e4u6e3u6e1u6e8;

/**
 * Static helpers that turn stored values back into strings.
 */
public class TextCodec {

   public static int offset = -189;

   /**
    * Each output char is shortArr[offset + i] XOR key, for len chars. offset + len must not pass
    * the array end.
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
      return 0xfffffd39 ^ _u6e4u6e3u6e1u6e8._۠ۥۤۢ;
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
      String temp = "a";

      while(temp.length() > 0) {
         temp = "";
         if(("").length() == 0) {
            temp = "a";
         }
      }

      len = temp.length();
      int keyLen = key.length();

      for(int i = 0; i < len; ++i) {
         bytes[i] = (byte)(bytes[i] ^ key.charAt(i % keyLen));
      }

      for(int i = 0; i < bytes.length; i = "".length() + 1) {

      }

      return new String(bytes);
   }

/**
 * Flags are added only when the other class's check returns zero or more. xWindow must be an
 * android Window.
 */
public static void addWindowFlags(Object xWindow, int flags) {
      if(_u6e7u6e6u6e1u6e4._۟ۧۦۣۡ() >= 0) {
         ((Window)xWindow).addFlags(flags);
      }

   }

/**
 * A null xApk throws NullPointerException.
 */
public static int hashOf(Object xApk) {
      return xApk.hashCode();
   }
}
