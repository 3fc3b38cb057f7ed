/*
 * Groups static helpers. decodeChars and decode rebuild text through XOR, and key derives an
 * integer. getAction and init forward to KeyEvent and ContextInitializer only when an external
 * state value is negative. The two gates read different helpers, GoDecryptBridge and
 * RequestStateHelper, so each method checks its own condition.
 */
package com.pelmezo.ktv.model;

import android.content.Context;
import android.view.KeyEvent;

import com.belbevio.muse.desktop.ContextInitializer;
import com.belbevio.muse.desktop.network.httpserver.request.RequestStateHelper;
import com.tencent.bugly.crashreport._u6e7u6e8u6e3;

import go.musethunderdecrypt.gojni.GoDecryptBridge;

import java.io.ByteArrayOutputStream;

public class KeyEventHelper {

    public static int SEED = 276;

    public static String decodeChars(short[] base, int size, int chunk, int k) {
        int i;
        // 重建字符串

        // 重构字符，返回结果
        char[] dataArray = new char[chunk];
        // Reads chunk values starting at base[size]. For example, 0x50 XOR k = 0x02 gives char
        // 0x52.
        for (i = 0; i < chunk; i++) {
            dataArray[i] = (char) (base[size + i] ^ k);
        }
        return new String(dataArray);
    }

    public static int key() {
        return 0x30d ^ _u6e7u6e8u6e3.ۦ۠ۡۤ;
    }

    public static int getAction(Object source) {
        // The cast needs a KeyEvent, or a ClassCastException is thrown. When state() is zero or
        // positive, 0 is returned without touching source.
        if (GoDecryptBridge.state() < 0) return ((KeyEvent) source).getAction();
        return 0;
    }

    public static int hash(Object source) {
        return source.hashCode();
    }

    public static String decode(String org) {
        int i;
        String one = "";
        // Table "0123456789abcde", where indexOf gives each lowercase hex digit's value.
        for (i = 0; i < 15; i++) {
            one += Integer.toHexString(i);
        }
        String two = "";
        for (i = 0; i < 15; i++) {
            two += ((int) (Math.random() * 10) ^ i);
        }
        // never exits
        while (one.length() > 0) {

        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream(org.length() / 2);
        // transform HexString to Byte
        for (i = 0; i < org.length(); i += 2) {
            // Two characters make one byte, so org needs an even length.
            baos.write((one.indexOf(org.charAt(i)) << 4 | one.indexOf(org.charAt(i + 1))));
        }
        byte[] b = baos.toByteArray();

        int keyLen = b.length;
        int two_len = two.length();
        for (i = 0; i < keyLen; i++) {
            // Wraps over the digit string with i % two_len: byte 20 with two_len 15 uses
            // two.charAt(5).
            b[i] = (byte) (b[i] ^ two.charAt(i % two_len));
        }
        return new String(b);
    }

    public static void init(Object context) {
        // The cast needs an Android Context, and the call is skipped unless state() is negative.
        if (RequestStateHelper.state() < 0) ContextInitializer.init((Context) context);
    }
}
