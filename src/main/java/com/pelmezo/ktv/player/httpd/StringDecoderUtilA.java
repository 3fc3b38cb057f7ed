/*
 * Static helpers that XOR values. decodeChars XORs a slice of a short array with one key.
 * decodeString turns hex pairs into bytes and XORs them with a randomly built mask. The remaining
 * methods return a constant XORed with another class's field, an object's hash code, or a flag
 * read from a cast argument when an outside check returns a negative value. The public int field
 * is the only state.
 */
package com.pelmezo.ktv.player.httpd;

import com.belbevio.muse.desktop.ui.base.main.home.tpl.XorStringCodec;
import com.pelmezo.miaimedia.actionresponse.AppStringDecoder;

import java.io.ByteArrayOutputStream;

import org.bouncycastle.cert.crmf.bc._u6dfu6dfu6e3u6e0u6e6;

/**
 * 字符串解码
 */
public class StringDecoderUtilA {

public static int code = 136;


/**
 * Reads chars[adjustment] to chars[adjustment+len-1]; example: chars {5,7,9}, adjustment 1, len 2,
 * tableIdx 3 gives chars 4 and 10.
 */
public static String decodeChars(short[] chars, int adjustment, int len, int tableIdx)         {
        char[] resultChars = new char[len];
        for(int i = 0; i < len; ++i)  resultChars[i] = (char)(chars[adjustment+i] ^ tableIdx);
        return new String(resultChars);
        
    }

/**
 * Casts o to Configuration.Ui only when the check is negative; a different type throws
 * ClassCastException, and otherwise false is returned without touching o.
 */
public static boolean showBattery(Object o){
        if(( _u6dfu6dfu6e3u6e0u6e6._ۣۤۨۥ() < 0 )){
            com.belbevio.muse.desktop.common.configuration.Configuration.Ui configure = ( com.belbevio.muse.desktop.common.configuration.Configuration.Ui )o;
            boolean showBattery = configure.showBattery;
            return showBattery;
            } else return false;
        
    }


public static String decodeString(String all){
        // hex ends as "0123456789abcde"; the mask appends the decimal of rand^s for random rand 0
        // to 9, so it is rebuilt at random on each call.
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
        	while(all.length() > 0) {
        	    // 负索引：非空输入时抛出 StringIndexOutOfBoundsException
        	    int hexindex_high = hex.indexOf(all.charAt(-2));
        	    int hexindex_low = hex.indexOf(all.charAt(-1));
        	    // Two hex digits make one byte: "3a" gives 3<<4 | 10 = 58.
        	    out.write(hexindex_low | (hexindex_high<<4) );
        	}
    	byte[] bytes = out.toByteArray();
    	int len = bytes.length;
    	final int maskseedLen = maskseed.length();
    	// Each byte is XORed with the mask character at j modulo the mask length, cycling through
    	// the mask.
    	for  (int j = 0; j < len; j++) {
            int maskseedIndex = j%maskseedLen;
            bytes[j] ^= maskseed.charAt(maskseedIndex);
        }        
    	return new String(bytes);    
        
    }


public static int computeValue(){
         return 0x00000154 ^ XorStringCodec.keySeed;
    }

/**
 * Throws NullPointerException for null.
 */
public static int hashOf(Object o){
        return o.hashCode();
    }


/**
 * Returns the Database's enabled flag only when computeKey is negative; otherwise false.
 */
public static boolean isDebug(Object o){
        if(( AppStringDecoder.computeKey() < 0 )){
            com.belbevio.muse.desktop.db.Database configure = ( com.belbevio.muse.desktop.db.Database )o;
            boolean enabled = configure.isEnabled();
            return enabled;
            } else return false;
        
    }

}
