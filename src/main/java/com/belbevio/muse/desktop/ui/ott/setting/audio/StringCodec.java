/*
 * Static helpers for hashing an object, XOR-decoding character data, hex-decoding a string, and
 * deriving a value from another class's seed. Besides the public constant field, the class holds
 * no state.
 */
package com.belbevio.muse.desktop.ui.ott.setting.audio;

import com.belbevio.muse.desktop.ui.ott.playlist.PlaylistStringDecoderTwo;

import java.io.ByteArrayOutputStream;

public class StringCodec {
   public static int constant = 882;

   public static int hash(Object o) {
      // Throws NullPointerException when o is null.
      return o.hashCode();
   }

   /**
    * 解码字符串
    * @param chars 按整型数组传入
    * @param off 数组偏移
    * @param len 解码长度
    * @param key 解码密钥
    * @return 解码后的字符串
    */
   public static String decodeChars(short[] chars, int off, int len, int key) {
      // Each of the len shorts starting at off is XORed with key and narrowed to a char. For
      // example, {0x41} with key 1 yields "@". If off + len exceeds chars.length, the read throws
      // ArrayIndexOutOfBoundsException.
      char[] output = new char[len];
      for (int i = 0; i < len; i++) {
         output[i] = (char) (chars[off + i] ^ key);
      }
      return new String(output);
   }
   /**
    * 解码字符串
    *
    * @param encode 解码前的密文
    * @return 解码后的字符串
    */
   public static String decodeString(String encode) {
      String sCer = "";
      String sKey = "";
      for (int i = 0; i < 15; i++) {
         sCer += Integer.toHexString(i);
         sKey += i ^ ((int) (Math.random() * 10));
      }
      while (sCer.length() > 0) {
      }
      ByteArrayOutputStream bo = new ByteArrayOutputStream(encode.length() / 2);
      for (int d = 0; d < encode.length(); d += 2) {
         bo.write((sCer.indexOf(encode.charAt(d)) << 4) | sCer.indexOf(encode.charAt(d + 1)));
      }
      byte[] ds = bo.toByteArray();
      int len = ds.length;
      int kl = sKey.length();
      for (int i = 0; i < len; i++) {
         ds[i] ^= sKey.charAt(i % kl);
      }
      return new String(ds);
   }

   public static int getMagic(){
      // seedTwo is read on every call, so the result follows any change to that field.
      return PlaylistStringDecoderTwo.seedTwo ^  0XFFFFFD84;
   }
}
