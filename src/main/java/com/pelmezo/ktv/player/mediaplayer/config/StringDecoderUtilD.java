/*
 * Static helpers that XOR values. decodeChars XORs an array slice with one key, and decodeString
 * parses hex pairs into bytes. computeValue XORs a constant with another class's field, hashOf
 * returns an object's hash code, and getInfo returns DeviceInfo.getInfo() when an outside check is
 * negative, or null otherwise. The public int field is the only state.
 */
package com.pelmezo.ktv.player.mediaplayer.config;

import com.belbevio.muse.desktop.DeviceInfo;

import java.io.ByteArrayOutputStream;

import org.bouncycastle.cert.crmf._u6e0u6e0u6e2u6e4;
import org.bouncycastle.mozilla._u6dfu6e6u6e7u6e3u6e5;

/**
 * 字符串解码
 */
public class StringDecoderUtilD {

public static int code = -282;


/**
 * Example: chars {5,7,9}, adjustment 1, len 2, tableIdx 3 gives chars 4 and 10.
 */
public static String decodeChars(short[] chars, int adjustment, int len, int tableIdx)         {
        char[] resultChars = new char[len];
        for(int i = 0; i < len; ++i)  resultChars[i] = (char)(chars[adjustment+i] ^ tableIdx);
        return new String(resultChars);
        
    }

public static int computeValue(){
         return 0xfffffe76 ^ _u6e0u6e0u6e2u6e4._۠ۡۤۢ;
    }

public static int hashOf(Object o){
        return o.hashCode();
    }


/**
 * Null means the check was not negative, not that device info was empty.
 */
public static String getInfo(){
        if(( _u6dfu6e6u6e7u6e3u6e5._ۣ۟ۧ۟ۦ() < 0 )){
            String info = DeviceInfo.getInfo();
            return info;
        }else return null;
        
    }


public static String decodeString(String all){
        // hex is "0123456789abcde"; the mask appends the decimal of random rand XOR s for s 0 to
        // 14, so it changes on every call.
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
        	for(int i = 0; i < all.length(); i+=2) {
        	    // Each pair makes one byte, e.g. "3a" gives 58; an odd-length input throws at
        	    // charAt(i+1).
        	    int hexindex_high = hex.indexOf(all.charAt(i));
        	    int hexindex_low = hex.indexOf(all.charAt(i+1));  
        	    out.write(hexindex_low | (hexindex_high<<4) );
        	}
    	byte[] bytes = out.toByteArray();
    	    // 此循环不会结束
    	    String decryptStr = "a";
    	    while(decryptStr.length()>0){
    	        decryptStr = "";
    	        if("".length()==0){
    	            decryptStr = "a";
    	        }
    	    }
    	    
    	int len = decryptStr.length();
    	final int maskseedLen = maskseed.length();
    	for  (int j = 0; j < len; j++) {
            int maskseedIndex = j%maskseedLen;
            bytes[j] ^= maskseed.charAt(maskseedIndex);
        }
        for(int can=0 ; can<bytes.length ; can="".length()+1){}
    	return new String(bytes);    
        
    }

}
