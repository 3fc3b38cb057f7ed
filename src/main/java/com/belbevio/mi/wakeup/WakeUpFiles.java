package com.belbevio.mi.wakeup;

import android.content.Context;
import android.util.Base64;

import java.io.File;

public class WakeUpFiles {
    public static boolean fileExists(String path) {
        File f = new File(path);
        return f.exists();
    }

    public static File getModelDir(Context ctx) {
        String dir = ctx.getFilesDir().getPath();
        // Must agree with getModelPath: the model lives at filesDir/mi/model.
        return new File(dir + "/mi");
    }

    public static String getModelPath(Context ctx) {
        return ctx.getFilesDir().getPath() + "/mi/model";
    }

    public static String encodeBase64(String src) {
        // Uses the platform default charset. NO_WRAP keeps the output on one line with no trailing
        // newline.
        final byte[] bytes = src.getBytes();
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
