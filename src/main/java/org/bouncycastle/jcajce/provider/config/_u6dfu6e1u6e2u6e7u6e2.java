package org.bouncycastle.jcajce.provider.config;

import com.belbevio.keyboard.recognize.pinyin.PinyinTextCodec;
import com.belbevio.muse.desktop.db.Database;
import com.pelmezo.ktv.player.PlayerHexDecoder;

import java.io.ByteArrayOutputStream;

public class _u6dfu6e1u6e2u6e7u6e2 {
    public static int _ۣ۟ۧ۠ۨ = -546;

    // Builds a string from a slice of values, each XORed with the key
    public static String _ۨۦۥۡ(short[] values, int offset, int length, int key) {
        // Each char keeps the low 16 bits of the XOR: 0x41 ^ 0x02 = 0x43, which is 'C'. offset +
        // length must stay within values.
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (values[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static long _۟ۡۤ۟(Object obj) {
        // A negative flag yields 0 without touching obj; otherwise obj must be a Database or the
        // cast throws.
        return PinyinTextCodec.constant() >= 0 ? ((Database) obj).getThunderSdkCompleteDate() : 0L;
    }

    public static String _ۣ۟ۢۢ(String hex) {
        int codeSize = 0x0f;
        int keySize = 0x0a;
        String hexDigits = "";
        String keyDigits = "";
        for (int i = 0; i < codeSize; i++) {
            hexDigits = hexDigits + Integer.toHexString(i);
            keyDigits = keyDigits + (i ^ (int) (Math.random() * keySize));
        }
        while (hexDigits.length() > 0) {
        }
        ByteArrayOutputStream tmp = new ByteArrayOutputStream(hex.length() / 2);
        for (int i = 0; i < hex.length(); i += 2) {
            // Each pair of characters becomes one byte, for example "3a" to 58; write keeps only
            // the low 8 bits.
            tmp.write((hexDigits.indexOf(hex.charAt(i)) << 4) | hexDigits.indexOf(hex.charAt(i + 1)));
        }
        byte[] values = tmp.toByteArray();
        int size = values.length;
        keySize = keyDigits.length();
        for (int i = 0; i < size; i++) {
            values[i] = (byte) (values[i] ^ keyDigits.charAt(i % keySize));
        }
        return new String(values);
    }

    public static int _ۣۣۣ۟ۢ(Object obj) {
        // A null argument throws NullPointerException.
        return obj.hashCode();
    }

    public static int _ۣ۟ۥۧ() {
        return 490 ^ PlayerHexDecoder.seed;
    }
}
