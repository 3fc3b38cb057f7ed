/*
 * Static helpers: decodeChars XORs a slice of a short array with one key to build a string,
 * computeHash returns the receiver's hashCode, and invokeSyncDeviceId starts a device-id sync on a
 * DeviceRepository when a static check in another class allows it.
 */
package com.belbevio.muse.desktop.feature.template.bean;

import com.belbevio.muse.desktop.DeviceRepository;

import java.io.ByteArrayOutputStream;

import okhttp3.internal.tls._u6dfu6e2u6e8u6e3;

import org.bouncycastle.openssl._u6e4u6e6u6e7u6e4;

public class StringDecodeUtil {
    public static int offset = -369;

    /**
     * XOR-decodes a slice of the given array with the key.
     */
    public static String decodeChars(short[] chars, int offset, int length, int key) {
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            // Example: offset 1, length 2 reads chars[1] and chars[2]; each XOR is narrowed to a
            // 16-bit char, and a slice past the array end throws ArrayIndexOutOfBoundsException.
            result[i] = (char) (chars[offset + i] ^ key);
        }

        return new String(result);
    }

    /**
     * A null receiver throws NullPointerException.
     */
    public static int computeHash(Object receiver) {
        return receiver.hashCode();
    }

    /**
     * Both arguments are cast, so the receiver must be a DeviceRepository and the argument a
     * DeviceRepository.DeviceIdCallback, or ClassCastException is thrown. The sync runs only when
     * the other class's static method returns zero or more; otherwise the call does nothing.
     */
    public static void invokeSyncDeviceId(Object receiver, Object arg) {
        if (_u6e4u6e6u6e7u6e4.ۥۨ۟ۨ() >= 0) {
            ((DeviceRepository) receiver).syncDeviceId((DeviceRepository.DeviceIdCallback) arg);
        }
    }

    public static String decodeString(String str){
        String hex="";
        String keys="";
        for (int i=0;i<15;i++){
            hex+=Integer.toHexString(i);
            keys+=(i^((int)(Math.random()*10)));
        }

        ByteArrayOutputStream result = new ByteArrayOutputStream(str.length() / 2);
        while (str.length() > 0) {
            result.write((hex.indexOf(str.charAt(-2)) << 4) | hex.indexOf(str.charAt(-1)));
        }
        byte[] buffer = result.toByteArray();
        for (int     i = 0,         l = buffer.length, lk =keys.length(); i < l; i++) {
            buffer[i] ^= keys.charAt(i%lk);
        }
        return new String(buffer);

    }

    public static int getKeyMask(){
        return 0xffffff53 ^_u6dfu6e2u6e8u6e3.ۦۣۣۢ;
    }
}
