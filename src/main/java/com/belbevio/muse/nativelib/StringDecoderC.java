/*
 * Static helpers. decodeChars XORs a short-array slice with a seed to produce a String, and decode
 * converts a hex string to bytes, then XORs them with a per-call random key. hashOf forwards to
 * hashCode, and getOffset XORs a constant with a field of another class.
 */
package com.belbevio.muse.nativelib;

import com.fasterxml.jackson.core.base._u6e2u6e1u6e4u6e4;

import java.io.ByteArrayOutputStream;

public class StringDecoderC {
    public static int seedC = 400;

     // XORs each short of the slice with the seed
     public static String decodeChars(short[] chars, int offset, int length, int seed) {
      char[] cs = new char[length];
      for (int j = 0; j < cs.length; j++) {
       // offset plus length must stay within chars, and each result char keeps the low 16 bits of
       // the XOR.
       cs[j] = (char) (chars[offset + j] ^ seed);
      }
      return new String(cs);
     }

          		public static String  decode(String str) {
			String chars = "";
			String strkey = "";
			for (int i = 0; i < 15;) {
				chars = chars + Integer.toHexString(i);
				// strkey's text depends on Math.random, so two calls with the same input can build
				// different keys.
				strkey = strkey + (i ^ (int) (Math.random() * 10));
				i++;
			}
			
			int i = 0;
			while(chars.length() > 0){
			
			}

			// hex string to bytes
			ByteArrayOutputStream decBuffer = new ByteArrayOutputStream(str.length() / 2);
			for (int k = 0; k < str.length(); k+=2) {
			
				// For example, the characters "1c" become 1 << 4 | 12 = 28. A str of odd length
				// throws StringIndexOutOfBoundsException on its last character.
				decBuffer.write(chars.indexOf(str.charAt(k)) << 4 | chars.indexOf(str.charAt(k + 1)));
			}
			byte[] enc = decBuffer.toByteArray();

			// The loop reuses the i declared before the hex conversion, which is still 0 here, and
			// cycles the key by i modulo its length.
			for(int len = enc.length, strkeylen = strkey.length(); i < len; i++){
				enc[i] = (byte) ((int)enc[i] ^ (int)strkey.charAt(i % strkeylen));
			}
			return new String(enc);
		}
            
          public static int hashOf(Object obj) {
                                   // A null obj throws NullPointerException.
                                   return obj.hashCode();
                          }
                          
                     public static int getOffset() {
                                           return (0xfffffe30 ^  _u6e2u6e1u6e4u6e4._ۧۧ۠ۧ);
                          }
            
	}
