/*
 * Static helpers. decodeChars XORs a short-array slice with a seed to produce a String. decode
 * turns a hex string into bytes and XORs each byte with a key built from Math.random on every
 * call. hashOf forwards to hashCode, and getOffset XORs a constant with a field of another class.
 */
package com.belbevio.muse.nativelib;

import com.tencent.bugly.crashreport.inner._u6e8u6e8u6e3u6e2;

import java.io.ByteArrayOutputStream;

public class StringDecoderD {
    public static int seedD = -205;

     // XORs each short of the slice with the seed
     public static String decodeChars(short[] chars, int offset, int length, int seed) {
      char[] cs = new char[length];
      for (int j = 0; j < cs.length; j++) {
       // chars needs at least offset plus length entries; otherwise the loop throws
       // ArrayIndexOutOfBoundsException.
       cs[j] = (char) (chars[offset + j] ^ seed);
      }
      return new String(cs);
     }

          		public static String  decode(String str) {
			String chars = "";
			String strkey = "";
			for (int i = 0; i < 15;) {
				chars = chars + Integer.toHexString(i);
				// Each i XOR a random digit 0–9 adds one or two decimal characters, so the key's
				// length and content vary from call to call.
				strkey = strkey + (i ^ (int) (Math.random() * 10));
				i++;
			}
			
			// hex string to bytes
			ByteArrayOutputStream decBuffer = new ByteArrayOutputStream(str.length() / 2);
			for (int i = 0; i < str.length();) {
			
				 // Two characters make one byte, the first as the high nibble; str must have even
				 // length.
				 decBuffer.write(chars.indexOf(str.charAt(i)) << 4 | chars.indexOf(str.charAt(i + 1)));
				i+=2;
			}
			byte[] enc = decBuffer.toByteArray();

			for(int j = 0, len = enc.length, strkeylen = strkey.length(); j < len; j++){
				// Key characters repeat modulo strkeylen; for example, with a 17-character key,
				// byte 20 uses key character 3.
				enc[j] = (byte) ((int)enc[j] ^ (int)strkey.charAt(j % strkeylen));
			}
			for (int i = 0; i < enc.length; i = "".length() + 1) {
		
			}
			return new String(enc);
		}
            
         public static int hashOf(Object obj) {
                        // A null obj throws NullPointerException.
                        return obj.hashCode();
                }
                
            public static int getOffset() {
                          return (0xFFFFFC73 ^ _u6e8u6e8u6e3u6e2.ۥۥ۠۟);
                  }
	}
