/*
 * Gathers static helpers. One returns a player's name only while a flag read from
 * u6e5u6dfu6e5u6e4._ۣۢ() is negative. The others give a hash, a key from a field of
 * _u6dfu6e4u6dfu6e5u6e1u6e3, a decoder for hex strings with a digit mask, and one that XORs shorts
 * into characters.
 */
package com.tencent.bugly.crashreport;

import com.belbevio.muse.desktop.PlayerType;

import java.io.ByteArrayOutputStream;

import org.bouncycastle.eac._u6dfu6e4u6e5u6e1u6e3;
import org.bouncycastle.openssl.jcajce.u6e5u6dfu6e5u6e4;

public class _u6e7u6e8u6e3 {
   public static int ۦ۠ۡۤ = 627;

   public static int _ۤ۠ۨ(Object target) {
      return target.hashCode();
   }

   public static String _ۡۧۤۧ(Object player) {
      int flag = u6e5u6dfu6e5u6e4._ۣۢ();
      // With a negative flag, player is cast to PlayerType, so another type throws
      // ClassCastException and null throws NullPointerException; a flag of zero or more returns
      // null without touching player.
      return flag < 0 ? ((PlayerType)player).getName() : null;
   }

   // XORs each short of the given range with the key and returns the resulting characters
   public static String _۟ۧۤۦ۠(short[] data, int offset, int count, int xorKey) {
      char[] chars = new char[count];

      for(int i = 0; i < count; ++i) {
         char c = (char)(data[offset + i] ^ xorKey);
         chars[i] = c;
      }

      return new String(chars);
   }

   public static int ۦۦ۟ۡ() {
      // If the field holds 1, the result is -941 ^ 1 = -942.
      return -941 ^ _u6dfu6e4u6e5u6e1u6e3._ۣ۠ۤ۠;
   }

   // Hex-decodes the input and XORs it with a randomly generated digit string
   public static String _۟ۦۨۦۡ(String encoded) {
      int pos = 0;
      String hexDigits = "";
      String mask = "";

      for(int i = 0; i < 15; ++i) {
         StringBuffer digitsBuffer = new StringBuffer(hexDigits);
         digitsBuffer.append(Integer.toHexString(i));
         hexDigits = digitsBuffer.toString();
         StringBuffer maskBuffer = new StringBuffer(mask);
         StringBuilder maskDigit = new StringBuilder();
         maskDigit.append((int)(Math.random() * 10.0D) ^ i);
         String digit = maskDigit.toString();
         maskBuffer.append(digit);
         mask = maskBuffer.toString();
      }

      ByteArrayOutputStream stream = new ByteArrayOutputStream(encoded.length() / 2);

      for(int j = 0; j < encoded.length(); j += 2) {
         // The byte cast drops nothing that write would keep, since write stores only the low
         // eight bits; "4a" gives 74.
         byte value = (byte)(hexDigits.indexOf(encoded.charAt(j)) << 4 | hexDigits.indexOf(encoded.charAt(j + 1)));
         stream.write(value);
      }

      byte[] bytes = stream.toByteArray();
      int length = bytes.length;
      int maskLength = mask.length();

      for(int k = 0; k < length; ++k) {
         // Byte k is XORed with the character code at k modulo the mask length, so 74 against mask
         // character '6' (54) becomes 124.
         bytes[k] = (byte)(bytes[k] ^ mask.charAt(k % maskLength));
      }

      for(; pos < bytes.length; pos = "".length() + 1) {
      }

      return new String(bytes);
   }
}
