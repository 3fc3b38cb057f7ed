/*
 * Static helpers that XOR values. decodeChars XORs an array slice with one key. decodeString turns
 * hex pairs into bytes and XORs them with a randomly built mask. computeValue XORs a constant with
 * SystemCodec.seed, and callOnResume forwards onResume to a cast volume manager when an outside
 * check is positive.
 */
package com.pelmezo.ktv.player.httpd;

import com.belbevio.keyboard.ui.system.SystemCodec;

import java.io.ByteArrayOutputStream;

import org.bouncycastle.util.io.pem.u6e6u6e1u6e0;

/**
 * 字符串解码
 */
public class StringDecoderUtilB {

public static int code = 696;


/**
 * Example: chars {5,7,9}, adjustment 1, len 2, tableIdx 3 gives chars 4 and 10; adjustment+len
 * must not exceed the array length.
 */
public static String decodeChars(short[] chars, int adjustment, int len, int tableIdx)         {
        char[] resultChars = new char[len];
        for(int i = 0; i < len; ++i)  resultChars[i] = (char)(chars[adjustment+i] ^ tableIdx);
        return new String(resultChars);
        
    }

public static int computeValue(){
         return 0xfffffc1a ^ SystemCodec.seed;
    }

public static int hashOf(Object o){
        return o.hashCode();
    }


/**
 * Has no effect unless the check is positive; a non-MuseVolumeManager argument then throws
 * ClassCastException.
 */
public static void callOnResume(Object o){
        if((u6e6u6e1u6e0.ۦۧۧ۟()>0)){
            com.belbevio.muse.desktop.MuseVolumeManager configure = (com.belbevio.muse.desktop.MuseVolumeManager)o;
            configure.onResume();
        }
    }


public static String decodeString(String all){
        String hex = "";
    	String maskseed = "";
    	int s = 0;
    	while(s<15) {
    		hex += Integer.toHexString(s);
    		double value = Math.random();
    		value *= 10;
    		int rand = (int)value;
    		maskseed += String.valueOf(rand^s);
    		s++;
    	}
    	ByteArrayOutputStream out = new ByteArrayOutputStream( all.length()/2 );
        	// Reads two characters per step; an odd-length input throws at charAt(i+1) on the last
        	// character.
        	for(int i = 0; i < all.length(); i+=2) {
        	    int hexindex_high = hex.indexOf(all.charAt(i));
        	    int hexindex_low = hex.indexOf(all.charAt(i+1));  
        	    out.write(hexindex_low | (hexindex_high<<4) );
        	}
    	byte[] bytes = out.toByteArray();
    	int len = bytes.length;
    	final int maskseedLen = maskseed.length();
    	// Cycles the random mask over the bytes by index modulo mask length.
    	for  (int j = 0; j < len; j++) {
            int maskseedIndex = j%maskseedLen;
            bytes[j] ^= maskseed.charAt(maskseedIndex);
        }
        
        // 字节数大于1时不会结束
        for(int can=0 ; can<bytes.length ; can="".length()+1){}
    	return new String(bytes);    
        
    }

}
