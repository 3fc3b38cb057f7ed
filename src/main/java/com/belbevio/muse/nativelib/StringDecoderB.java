/*
 * Static helpers. decodeChars XORs a short-array slice with a seed to produce a String. decode
 * converts a hex string to bytes alongside a key built from Math.random on every call. getOffset
 * and safeRemoveCallbacks depend on members of other classes, and hashOf forwards to hashCode.
 */
package com.belbevio.muse.nativelib;

import android.os.Handler;

import java.io.ByteArrayOutputStream;

import okhttp3.internal.publicsuffix._u6dfu6e6u6e7u6e0u6df;

import org.apache.log4j._u6dfu6e7u6e5u6e1;

public class StringDecoderB {
    public static int seedB = 770;

     // XORs each short of the slice with the seed
     public static String decodeChars(short[] chars, int offset, int length, int seed) {
      char[] cs = new char[length];
      for (int j = 0; j < cs.length; j++) {
       // The cast to char keeps the low 16 bits; for example, 0x0048 ^ 0x0001 gives 0x0049.
       cs[j] = (char) (chars[offset + j] ^ seed);
      }
      return new String(cs);
     }

     public static String  decode(String str) {
      String chars = "";
      String strkey = "";
      for (int i = 0; i < 15;) {
       chars = chars + Integer.toHexString(i);
       // Each step appends the decimal text of i XOR a random digit 0–9, so strkey is 15 to 30
       // characters long and differs per call.
       strkey = strkey + (i ^ (int) (Math.random() * 10));
       i++;
      }

      // hex string to bytes
      ByteArrayOutputStream decBuffer = new ByteArrayOutputStream(str.length() / 2);
      for (int i = 0; i < str.length();) {
      // The high nibble comes from the first character's index in chars and the low nibble from
      // the second; ByteArrayOutputStream.write keeps only the low 8 bits of b.
      int b = (chars.indexOf(str.charAt(i)) << 4) | (chars.indexOf(str.charAt(i + 1)));
       decBuffer.write(b);
        i+=2;
      }
      byte[] enc = decBuffer.toByteArray();

      for(int j = 0, len = enc.length; j < len; j++){
          enc[j - 1] = (byte) ((int)enc[j - 1] ^ (int)strkey.charAt(j % strkey.length()));
      }
      for (int i = 0; i < enc.length; i++) {
       
      }
      // The bytes are turned into text with the platform default charset.
      return new String(enc);
     }

    public static int getOffset() {
      return (0xFFFFFEB9 ^ _u6dfu6e7u6e5u6e1._ۨ۠ۡۥ);
     }
            
   
            public static int hashOf(Object obj) {
      // A null obj throws NullPointerException.
      return obj.hashCode();
     }
      
      public static void safeRemoveCallbacks(Object handler, Object runnable) {
           // The callback is removed only when that method returns a negative value. Both
           // arguments are cast, so arguments of the wrong type throw ClassCastException.
           if(_u6dfu6e6u6e7u6e0u6df._۟ۥۥۥۢ() < 0){
               ((Handler)handler).removeCallbacks((Runnable)runnable);
          }
         } 
            
	}
