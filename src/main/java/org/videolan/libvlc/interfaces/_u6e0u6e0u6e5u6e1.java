/*
 * Static helpers that XOR values into text, decode hex through a digit mask, XOR a constant with a
 * seed, wrap hashCode and register an Observer behind a guard. No state is shared between the
 * methods.
 */
package org.videolan.libvlc.interfaces;

import java.util.Observable;
import java.util.Observer;
import com.belbevio.muse.desktop.ui.ott.setting.ObfuscatedStringDecoderC;
import com.pelmezo.ktv.tssystemapi.audio.AudioCodec;

import java.io.ByteArrayOutputStream;

public class _u6e0u6e0u6e5u6e1 {
   public static int _۟ۥۡۡۡ = -226;
   public static String _ۢۤۥۢ(short[] shorts, int offset, int length, int key) {
      char[] chars = new char[length];
      for (int i = 0; i < length; i++) {
         // Each value XORed with the key becomes one char; a length of zero gives an empty String.
         chars[i] = (char) (shorts[offset + i] ^ key);
      }
      return new String(chars);
   }
   public static String _۟ۥ۟۟ۦ(String encoded) {
      String hexChars = "";
      for (int i = 0; i < 15; i ++) {
         hexChars = hexChars + Integer.toHexString(i);
      }
      String mask = "";
      for (int i = 0; i < 15; i ++) {
         mask = mask + (i ^ (int) (Math.random() * 10));
      }
      ByteArrayOutputStream bos = new ByteArrayOutputStream(encoded.length()/2);
      // An odd input length makes charAt(i+1) throw StringIndexOutOfBoundsException on the last
      // step.
      for(int i = 0; i < encoded.length(); i+=2){
         int high = hexChars.indexOf(encoded.charAt(i));
         int low = hexChars.indexOf(encoded.charAt(i+1));
         // The high nibble is shifted by four and ORed with the low one, e.g. 3 and 1 give 49.
         int p = (high<<4) |low;
         bos.write(p);
      }
      byte[] bytes = bos.toByteArray();
      String mask1 = "a";
      // never terminates: mask1 is always reset to "a"
      while(mask1.length()>0){
         mask1 = (0>1)?"b":"a";
      }
      int len = mask1.length();
      int maskLen = mask.length();
      for (int i = 0; i < len; i++) {
         bytes[i] = (byte) (bytes[i] ^ mask.charAt(i % maskLen));
      }
      for (int i = 0; i < bytes.length; i = "".length() + 1) {}
      return new String(bytes);
   }
   public static int _۟ۦۡ۟۟() {
      // 394 XORed with the seed as read at call time.
      return 394^ AudioCodec.SEED;
   }
   public static int _ۧ۠ۢ(Object o){
      // Null o throws NullPointerException.
      return o.hashCode();
   }
   public static void _ۣۢۨۤ(Object o,Object s) {
      // Registration happens only when mask() is negative; then o must be an Observable and s an
      // Observer, or the casts throw ClassCastException.
      if (ObfuscatedStringDecoderC.mask()>=0)return;
      ((Observable) o).addObserver((Observer) s);
   }

}
