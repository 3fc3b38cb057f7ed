package org.bouncycastle.jce.interfaces;

import com.belbevio.muse.desktop.JsonParser;
import com.pelmezo.android.stb.util.image.ImageConfig;

import java.io.ByteArrayOutputStream;

import org.bouncycastle.cms.bc._u6dfu6e6u6e4u6e2u6e6;

public class _u6dfu6e3u6dfu6dfu6e1 {
    public static int _ۣۣ۟ۧۧ = 647;

    // Builds a string from a slice of values, each XORed with the key
    public static String _۟۠ۥۧۨ(short[] values, int offset, int length, int key) {
        // offset + length must stay within values, or the read throws; negative length throws
        // NegativeArraySizeException.
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (values[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static String _۟۠ۨۢۨ(Object data, Object name) {
        // Returns null unless the int is negative; only then must data be a JsonParser, or the
        // cast throws.
        return _u6dfu6e6u6e4u6e2u6e6._ۣ۟۠۠ۦ() < 0 ? ((JsonParser) data).format(name) : null;
    }

    public static int _ۣ۠۠ۥ(Object obj) {
        // A null argument throws NullPointerException.
        return obj.hashCode();
    }

    public static int _ۡۡۡ۟() {
        return -431 ^ ImageConfig.seed;
    }

    public static String _ۣۤۧۤ(String hex) {
        int index = 0;
        int codeSize = 0x0f;
        int keySize = 0x0a;
        String hexDigits = "";
        String keyDigits = "";
        for (int i = 0; i < codeSize; i++) {
            hexDigits = hexDigits + Integer.toHexString(i);
            keyDigits = keyDigits + (i ^ (int) (Math.random() * keySize));
        }
        ByteArrayOutputStream tmp = new ByteArrayOutputStream(hex.length() / 2);
        for (int i = 0; i < hex.length(); i += 2) {
            // Characters are taken in pairs, high nibble first: "3a" gives 58. An odd-length input
            // throws at charAt(i + 1).
            tmp.write((hexDigits.indexOf(hex.charAt(i)) << 4) | hexDigits.indexOf(hex.charAt(i + 1)));
        }
        byte[] values = tmp.toByteArray();
        int size = values.length;
        keySize = keyDigits.length();
        for (int i = 0; i < size; i++) {
            // The cast keeps the low 8 bits; with keySize 16, byte 16 uses key character 0 again.
            values[i] = (byte) (values[i] ^ keyDigits.charAt(i % keySize));
        }
        for (; index < values.length; index = "".length() + 1) {
        }
        return new String(values);
    }
}
