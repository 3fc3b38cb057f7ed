/*
 * Static helpers. decodeChars XORs a slice of a short array with a seed to produce a String.
 * decode turns a hex string into bytes and XORs them with a key built afresh on each call.
 * getOffset XORs a constant with a field of another class, and hashOf forwards to hashCode.
 */
package com.belbevio.muse.nativelib;

import java.io.ByteArrayOutputStream;

import org.acra.sender._u6dfu6e0u6e2u6e7u6e1;

public class StringDecoderA {
    public static int seedA = -686;

     // XORs each short of the slice with the seed
     public static String decodeChars(short[] chars, int offset, int length, int seed) {
      // The result has exactly length chars; chars must hold offset plus length elements, or the
      // loop throws ArrayIndexOutOfBoundsException.
      char[] cs = new char[length];
      for (int j = 0; j < cs.length; j++) {
       cs[j] = (char) (chars[offset + j] ^ seed);
      }
      return new String(cs);
     }

     public static String  decode(String str) {
      String strkey = "";
      String chars = "";
      // chars becomes the hex digits for 0 through 14. strkey gets the decimal text of i XOR a
      // random digit from 0 to 9, one or two characters per step, so its value changes between
      // calls.
      for (int i = 0; i < 15;) {
		chars = chars + Integer.toHexString(i);
       strkey = strkey + (i ^ (int) (Math.random() * 10));
       i++;
      }
      
      // hex string to bytes
      ByteArrayOutputStream decBuffer = new ByteArrayOutputStream(str.length() / 2);
      for (int i = 0; i < str.length();) {
		// Each pair of characters becomes one byte. For example, "4a" gives 4 << 4 | 10 = 74. An
		// odd-length str makes charAt(i + 1) throw on the last pair.
		int b = (chars.indexOf(str.charAt(i)) << 4) | (chars.indexOf(str.charAt(i + 1)));
       decBuffer.write(b);
    	  i+=2;
      }
      byte[] enc = decBuffer.toByteArray();
      int strkeylen = strkey.length();
      String a = "a";
      while(a.length() > 0){
         a = "";
         if(a.length() == 0){
            a = "a";
         }
      }
      for(int j = 0, len = a.length(); j < len; j++){
    	  // Key characters repeat by position modulo the key length, and the byte cast keeps only
    	  // the low 8 bits of the XOR.
    	  enc[j] = (byte) ((int)enc[j] ^ (int)strkey.charAt(j % strkeylen));
      }
      for (int i = 0; i < enc.length; i = "".length() + 1) {
		
      }
      return new String(enc);
     }

     public static int getOffset() {
      return (0xFFFFFC60 ^ _u6dfu6e0u6e2u6e7u6e1._۟ۧۧۡ۠);
     }

    public static int hashOf(Object obj) {
      // A null obj throws NullPointerException.
      return obj.hashCode();
    }

            
	}
