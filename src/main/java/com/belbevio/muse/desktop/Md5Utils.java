package com.belbevio.muse.desktop;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as 32 lower-case hex digits: of a text (the signature sent to the servers) and of a
 * file (a download checked against the md5 the server lists for it).
 */
public final class Md5Utils {

    private static final int BUFFER_SIZE = 64 * 1024;

    private Md5Utils() {
    }

    /** The MD5 of the text's UTF-8 bytes; "" for a null text. */
    public static String md5(String text) {
        if (text == null) {
            return "";
        }
        MessageDigest digest = newDigest();
        return toHex(digest.digest(text.getBytes(StandardCharsets.UTF_8)));
    }

    /** The MD5 of the file's content, or "" when it is not a readable file. */
    private static String fileMd5(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        File file = new File(path);
        if (!file.isFile()) {
            return "";
        }
        MessageDigest digest = newDigest();
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[BUFFER_SIZE];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
        } catch (IOException e) {
            Logger2.error(e, "Md5Utils fileMd5 %s", path);
            return "";
        }
        return toHex(digest.digest());
    }

    /**
     * True when the file at path exists and its MD5 equals md5 (case ignored). A missing md5
     * cannot be checked, so it does not match.
     */
    public static boolean checkMd5(String path, String md5) {
        if (TextUtils.isEmpty(md5)) {
            Logger2.w("Md5Utils checkMd5 no md5 for %s", path);
            return false;
        }
        String actual = fileMd5(path);
        boolean match = !actual.isEmpty() && actual.equalsIgnoreCase(md5.trim());
        if (!match) {
            Logger2.w("Md5Utils checkMd5 mismatch %s: expect %s, actual %s", path, md5, actual);
        }
        return match;
    }

    /** Same check as checkMd5. */
    public static boolean verify(String path, String md5) {
        return checkMd5(path, md5);
    }

    private static MessageDigest newDigest() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return hex.toString();
    }
}
