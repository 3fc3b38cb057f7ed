/*
 * Static helpers that rebuild text by XORing values with a key or a mask, pass through an
 * activity's launch Intent behind a guard, and combine a constant with a field of another class.
 * The methods share no state and can be called in any order.
 */
package org.bouncycastle.pqc.crypto;

import android.content.Intent;

import com.belbevio.keyboard.recognize.pinyin.PinyinTextCodec;
import com.belbevio.muse.desktop.MainActivity;

import java.io.ByteArrayOutputStream;

import org.apache.logging.log4j.core.net.ssl._u6e8u6e8u6e1u6e6;

public class _u6dfu6e1u6e7u6e1u6e6 {
   public static int _۟ۦ۠ۨۧ = 627;
   public static Intent _ۣ۟۟ۡۨ(Object activity){
      // The Intent is returned only when the guard value is positive, otherwise null; the cast
      // throws ClassCastException unless the object is a MainActivity.
      return (PinyinTextCodec.constant()>0)
              ? ((MainActivity)activity).getIntent()
              :null;
   }
   public static int _۟ۥۣۤۡ(Object o){
      // Throws NullPointerException when o is null.
      return o.hashCode();
   }

   public static int _ۢۤۢۦ() {
      // The other class's field is read on each call, so the result follows its current value.
      return 459^ _u6e8u6e8u6e1u6e6._۟۟ۡۡۢ;
   }

   public static String ۦۣ۠ۨ(short[] shorts, int offset, int length, int key) {
      char[] chars = new char[length];
      for (int i = 0; i < length; i++) {
         // Each value is XORed with the key and narrowed to a char, e.g. 104 with key 1 gives 105
         // ('i'); offset plus length must stay within the array.
         chars[i] = (char) (shorts[offset + i] ^ key);
      }
      return new String(chars);
   }

   public static String _ۨۡ۟ۢ(String encoded) {
      String hexChars = "";
      for (int i = 0; i < 15; i ++) {
         hexChars = hexChars + Integer.toHexString(i);
      }
      String mask = "";
      for (int i = 0; i < 15; i ++) {
         // Each mask entry is the decimal digits of i XOR a random 0 to 9, so the mask holds at
         // least 15 digit characters.
         mask = mask + (i ^ (int) (Math.random() * 10));
      }
      ByteArrayOutputStream bos = new ByteArrayOutputStream(encoded.length()/2);
      // negative indices: any non-empty input throws here
      while(encoded.length()>0){
         int high = hexChars.indexOf(encoded.charAt(-2));
         int low = hexChars.indexOf(encoded.charAt(-1));
         // The two nibbles form one byte, e.g. "4" then "1" gives (4<<4)|1 = 65.
         int p = (high<<4) |low;
         bos.write(p);
      }
      byte[] bytes = bos.toByteArray();
      int len = bytes.length;
      int maskLen = mask.length();
      for (int i = 0; i < len; i++) {
         // The mask repeats, so with a 15-character mask byte 15 reuses character 0.
         bytes[i] = (byte) (bytes[i] ^ mask.charAt(i % maskLen));
      }
      return new String(bytes);
   }
}
