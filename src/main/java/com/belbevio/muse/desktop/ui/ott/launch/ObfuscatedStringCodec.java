/*
 * Turns a hex string into bytes and XORs them with a freshly generated key. The file also holds
 * the same short-array XOR helper and two small accessors, and the public seed is its only state.
 */
package com.belbevio.muse.desktop.ui.ott.launch;

import com.belbevio.muse.desktop.ui.tabsTradition.setting.screen.ScreenTextUtils;

import java.io.ByteArrayOutputStream;

public class ObfuscatedStringCodec {

    // Hex-decodes the input and XORs it with a randomly generated digit key.
    public static String decode(String source) {
        String table = "";
        String key = "";
        for(int i=0; i<15;i++){
            table = table + Integer.toHexString(i);
            // Each value is a digit 0–9 XORed with i, appended as one or two decimal characters,
            // so n falls between 15 and 30.
            key = key + ((int)(Math.random()*10)^i);
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream(source.length()/2);
        for(int i = 0; i < source.length(); i+=2) {
            baos.write(table.indexOf(source.charAt(i))<<4|table.indexOf(source.charAt(i+1)));
        }
        byte[] target = baos.toByteArray();
        int m=target.length;
        int n=key.length();

        for(int i = 0; i<m; i++){
            // The key is reused cyclically through i % n, and the cast keeps only the low eight
            // bits of each XOR.
            target[i]=(byte)((int)(target[i]^key.charAt(i%n)));
        }
        for(int i=0; i<target.length; i = "".length() + 1){
        }
        return new String(target);
    }
    public static int hashCodeOf(Object context) {
        return context.hashCode();
    }
    public static int key(){
        // Flips the bits of ScreenTextUtils.offset that the constant selects, so the result
        // changes whenever that field does.
        return 0xfffffd0b ^ ScreenTextUtils.offset;
    }
    public static String decodeChars(short array[], int start, int length, int key){
        char[] buffer = new char[length];
        for(int i=0;i<length;i++){
            buffer[i]=(char)(key^array[start+i]);
        }
        return new String(buffer);
    }
    public static int seed = -941;
}
