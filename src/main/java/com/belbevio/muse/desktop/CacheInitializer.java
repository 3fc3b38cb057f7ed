package com.belbevio.muse.desktop;

import android.content.Context;
import android.os.StatFs;

import java.io.File;

/**
 * The app's cache directory: made at launch (OttLaunchFragment) and checked by the main page,
 * which asks the user to free storage when less than MIN_FREE_BYTES are left on it.
 */
public class CacheInitializer {
    /** Below this much free space (200 MB) the cache is not enough for downloads. */
    public static final long MIN_FREE_BYTES = 200L * 1024 * 1024;

    private static File cacheDir;

    public static void init(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        if (!dir.exists() && !dir.mkdirs()) {
            Logger2.w("CacheInitializer cannot create %s", dir);
        }
        cacheDir = dir;
        Logger2.i("CacheInitializer cache dir %s", dir);
    }

    public static File getCacheDir(Context context) {
        if (cacheDir == null) {
            init(context);
        }
        return cacheDir;
    }

    public static long getFreeBytes(Context context) {
        File dir = getCacheDir(context);
        try {
            return new StatFs(dir.getPath()).getAvailableBytes();
        } catch (IllegalArgumentException e) {
            Logger2.error(e, "CacheInitializer getFreeBytes");
            return dir.getUsableSpace();
        }
    }

    public static boolean isCacheEnough(Context context) {
        return getFreeBytes(context) >= MIN_FREE_BYTES;
    }
}
