/*
 * Static helpers for a pinyin dictionary kept on external storage, and for converting between Java
 * strings and GBK-encoded byte arrays. isDicInstalled looks inside getDicDir for the config file
 * and the user phrase file. The converters decode zero-terminated GBK buffers and encode strings
 * back to GBK, and hasNoLetters tests for Latin letters with a regular expression.
 */
package com.belbevio.keyboard.recognize.pinyin;

import android.os.Environment;
import android.text.TextUtils;

import com.belbevio.muse.desktop.Constants;
import com.belbevio.muse.desktop.FileUtils2;
import com.belbevio.muse.desktop.Logger2;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class PinyinUtils {

    /**
     * Returns true only when the directory exists and holds both config and pyusrphrase.mb. When
     * the path is not a directory, FileUtils2.reset is called on it before returning false.
     */
    public static boolean isDicInstalled(){
        File file = getDicDir();
        if(file.isDirectory() && file.exists()){
            File configFile = new File(file.getPath() + File.separator + "config");
            File userPhraseFile = new File(file.getPath()+ File.separator + "pyusrphrase.mb");

            if(configFile.exists() && userPhraseFile.exists()){
                return  true;
            }
        }else{
            FileUtils2.reset(file);
        }
        return false;
    }

    public static File getDicDir(){
        return new File(Environment.getExternalStorageDirectory(), Constants.DIC_DIR);
    }

    /**
     * Returns null for a null or empty path. It also returns null, after logging, if the platform
     * cannot encode GBK.
     */
    public static byte[] pathToGbkBytes(String path){
        if(TextUtils.isEmpty(path)){
            return null;
        }

        byte[] bytes = null;
        try {
            bytes = path.getBytes("GBK");
        } catch (UnsupportedEncodingException e) {
            Logger2.error(e, "getDicPathBytes error.");
        }
        return bytes;
    }



    /**
     * Decodes and trims only the first count rows and skips the rest, so a count larger than the
     * array decodes every row. Example: three rows with count 2 give a two-element list.
     */
    public static List<String> bytesToStringList(byte[][] bytes, int count){
        List<String> result = new ArrayList<>();
        if(bytes == null || bytes.length == 0){
            return result;
        }

        for(int i = 0; i< bytes.length; i++){
            if(i >=count){
                continue;
            }
            result.add(bytesToGbkString(bytes[i]).trim());
        }

        return result;
    }

    public static String bytesToGbkString(byte[] bytes){
        if(bytes == null || bytes.length == 0){
            return "";
        }
        String str = "";
        try{
            // The length is cut at the first zero byte, so a buffer holding "ni" followed by zero
            // padding decodes to "ni". A decoding exception is swallowed and leaves the empty
            // string.
            int len = bytes.length;
            for(int i = 0; i< bytes.length; i++){
                if(bytes[i] == 0){
                    len = i;
                    break;
                }
            }
            str = new String(bytes, 0, len, "GBK");
        }catch(Exception e){
        }

        // A string starting with the 联想： marker has every occurrence of that marker removed before
        // it is returned.
        if(!TextUtils.isEmpty(str) && str.startsWith("联想：")){
            return str.replace("联想：","");
        }

        return str;
    }

    /**
     * Unlike pathToGbkBytes, this does not check for empty input, so a null str throws
     * NullPointerException. An encoding failure returns null.
     */
    public static byte[] stringToGbkBytes(String str){
        byte[]bytes = null;
        try {
            bytes = str.getBytes("GBK");
        } catch (UnsupportedEncodingException e) {
            Logger2.error(e, "PinyinHelper stringToByte error.");
        }
        return bytes;
    }

    /**
     * Returns true if the string contains no Latin letter.
     */
    public static boolean hasNoLetters(String string){
        return !containsLetter(string);
    }

    /**
     * check whether the string contains any Latin letter
     */
    private static boolean containsLetter(String string){
        // matches() must cover the whole string, so the leading and trailing .* let a single
        // letter anywhere count. A null string throws.
        Pattern pattern = Pattern.compile(".*[a-zA-Z].*");
        boolean isContains = pattern.matcher(string).matches();
        return isContains;
    }
}
