/*
 * Converts between strings and encoded bytes for Chinese, Japanese and Korean text. One packed
 * byte carries the language in its high four bits and the media type in its low four. The global
 * useUTF8 flag, set through setUseUTF8, overrides the language choice in both byteToString routes.
 * Decoding goes through TDStringHelper, and most failures end in null rather than an exception.
 */
package com.pelmezo.ktv.model;

import com.pelmezo.ktv.thunderjni.thunderapi.TDStringHelper;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;

/**
 * 基础数据和一些函数放在BaseInfo中
 *
 */
public class BaseInfo implements Serializable {
    public static final int LanguageType_Chinese = 0;
    public static final int LanguageType_Japanese = 1;
    public static final int LanguageType_Korean = 2;

    public static final int LanguageType_UTF8 = 100;
    /**
     * Shared by every caller, so one setUseUTF8 call changes how all later byteToString calls
     * decode.
     */
    private static boolean useUTF8 = false;

    public static int byteArrayToInt(byte[] b, int offset) {
        // Little-endian read, which needs offset + 3 < b.length. For example, bytes 01 02 03 04
        // give 0x04030201.
        int value = (b[offset] & 0xFF) | ((b[offset + 1] & 0xFF) << 8) | ((b[offset + 2] & 0xFF) << 16) | ((b[offset + 3] & 0xFF) << 24);
        return value;
    }

    public static String byteToString(byte[] b) {
        return useUTF8? byteToStringNoSet(b) : byteToStringGBK(b);
    }

    public static String byteToStringByMediaType(byte[] b, byte mediaType) {
        return byteToString(b, getLanguageTypeByMediaType(mediaType));
    }

    private static String byteToStringGBK(byte[] bitmap) {
        String value = null;
        // Null or empty input, and the two caught decode exceptions, all return null.
        if(bitmap != null && bitmap.length != 0) {
            try {
                value = TDStringHelper.decodeWithCharset(bitmap, "GB18030");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (StringIndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    public static String byteToStringNoSet(byte[] bitmap) {
        String value = null;
        if(bitmap != null && bitmap.length != 0) {
            value = TDStringHelper.decodeBytes(bitmap);
        }
        return value;
    }

    public static String bytesToStringForDrink(byte[] bitmap) {
        String value = null;
        value = byteToStringGBK(bitmap);
        return value;
    }

    public static String bytesToStringForHandInput(byte[] bitmap) {
        String value = null;
        value = byteToStringGBK(bitmap);
        return value;
    }

    public static byte[] getBytesWithLanguageType(String str, int languageType) throws UnsupportedEncodingException {
        String enc = null;
        // An unmatched languageType, including LanguageType_UTF8, falls back to GBK.
        switch (languageType) {
            case LanguageType_Chinese:
                enc = "GBK";
                break;
            case LanguageType_Japanese:
                enc = "SHIFT-JIS";
                break;
            case LanguageType_Korean:
                enc = "KSC5601";
                break;
            default:
                enc = "GBK";
                break;
        }
        return str.getBytes(enc);
    }

    public static byte[] getBytesWithMediaType(String str, byte mediaType) throws UnsupportedEncodingException {
        return getBytesWithLanguageType(str, getLanguageTypeByMediaType(mediaType));
    }

    /**
     * 通过字节流按媒体类型显示内容
     * 同时传入的String需要是GBK编码的
     */
    public static String getStringByMediaTypeFromGbkErrorString(String gbkString, byte mediaType) {
        // Re-encodes the text as GBK bytes, then decodes them with the language in the high nibble
        // of mediaType. Null or empty text is returned as it was.
        if (gbkString != null && gbkString.length() > 0) {
            byte[] b = null;
            try {
                b = gbkString.getBytes("GBK");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            gbkString = byteToStringByMediaType(b, mediaType);
        }
        return gbkString;
    }

    public static void setUseUTF8(boolean isUseUTF8) {
        useUTF8 = isUseUTF8;
    }

    /**
     * byte转String，传入一个包含所需信息的 byte [] 和编码格式
     * @param b 所需信息的byte []
     * @param defaultEncodingName 编码格式
     */
    public static String byteToString(byte[] b, String defaultEncodingName) {
        String str;
        try {
            str = TDStringHelper.decodeWithCharset(b, defaultEncodingName);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            str = null;
        }
        return str;
    }

    public static String byteToString(byte[] b, int languageType) {
        // When useUTF8 is set, this reaches byteToStringNoSet through byteToString(b). Otherwise
        // Chinese uses GB18030, Japanese and Korean go to TDStringHelper, and any other type
        // returns null.
        return useUTF8? byteToString(b) :languageType == LanguageType_Chinese? byteToStringGBK(b) : (languageType == LanguageType_Japanese || languageType == LanguageType_Korean) ? TDStringHelper.decodeWithLanguageType(b, languageType) : null;
    }

    /**
     * 一个字节 前四位表示语言种类，后四位为媒体类型
     */
    public static byte getLanguageTypeByMediaType(byte mediaType) {
        // A mediaType of -1 is mapped to 0 because -1 >> 4 stays -1. For example, 0x12 gives
        // language 1. A negative byte such as (byte) 0xE0 sign-extends and gives -2.
        return mediaType == -1? 0 : (byte) (mediaType >> 4);
    }

    /**
     * 一个字节 前四位表示语言种类，后四位为媒体类型
     */
    public static byte getMediaTypeByLanguageType(int languageType) {
        // For example, language 2 gives 0x20. Languages of 8 or more pass 0x7F, so 8 becomes
        // (byte) -128.
        return (byte) (languageType << 4);
    }

    public static int getMediaType(int mediaType) {
        // Keeps the low nibble: 0x21 gives media type 1.
        return mediaType & 0x0F;
    }

}
