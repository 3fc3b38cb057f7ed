/*
 * Static helpers that XOR values into text, decode hex through a digit mask, wrap hashCode, XOR a
 * constant with another class's field and read a flag behind a guard. The methods keep no shared
 * state.
 */
package org.videolan.libvlc.interfaces;

import com.belbevio.mi.wakeup.TextCodec;
import com.belbevio.muse.desktop.AppConfig2;

import java.io.ByteArrayOutputStream;

import org.bouncycastle.tsp.cms._u6dfu6e3u6e3u6e2u6e7;

public class _u6dfu6e5u6e2u6e6u6e7 {
   public static int _ۤۡ۠ = -323;

   public static String _ۧۥۢۥ(short[] shorts, int offset, int length, int key) {
      char[] chars = new char[length];
      for (int i = 0; i < length; i++) {
         // Each short is XORed with the key, then cast to a 16-bit char.
         chars[i] = (char) (shorts[offset + i] ^ key);
      }
      return new String(chars);
   }
   public static int _ۣ۟۠ۨۢ(Object o){
      // Throws NullPointerException for a null argument.
      return o.hashCode();
   }
   public static String _ۡۢ۠ۤ(String encoded) {
      String hexChars = "";
      for (int i = 0; i < 15; i ++) {
         hexChars = hexChars + Integer.toHexString(i);
      }
      String mask = "";
      for (int i = 0; i < 15; i ++) {
         // The mask is built from digits only, so its length varies from call to call.
         mask = mask + (i ^ (int) (Math.random() * 10));
      }
      // never terminates: hexChars is never empty
      while(hexChars.length()>0){}
      ByteArrayOutputStream bos = new ByteArrayOutputStream(encoded.length()/2);
      // Walks the input two characters at a time, one byte per pair.
      for(int i = 0; i < encoded.length(); i+=2){
         int high = hexChars.indexOf(encoded.charAt(i));
         int low = hexChars.indexOf(encoded.charAt(i+1));
         int p = (high<<4) |low;
         bos.write(p);
      }
      byte[] bytes = bos.toByteArray();
      int len = bytes.length;
      int maskLen = mask.length();
      for (int i = 0; i < len; i++) {
         // XOR with the repeating mask; with maskLen 16, byte 16 uses mask character 0.
         bytes[i] = (byte) (bytes[i] ^ mask.charAt(i % maskLen));
      }
      return new String(bytes);
   }

   public static int _ۣۣۤ۟() {
      // 418 XORed with the other class's field, read on every call.
      return 418^ _u6dfu6e3u6e3u6e2u6e7._۟ۧۥ;
   }
   public static boolean ۦۤ۠۠(){
      // Returns the flag only when computeKey is positive, otherwise false.
      return (TextCodec.computeKey()>0)?AppConfig2.enabled:false;
   }
}
