/*
 * Loads the native libraries the thunder JNI layer needs and remembers success in a static flag.
 * The library list is chosen by API level and cached, and each entry is loaded either by name
 * through System.loadLibrary or by full path through System.load. Path entries resolve against a
 * cache directory that copyAssetsToCache fills and records, so that call must come first for them.
 * loadNativeLibrarys is the public entry and turns a failed load into a ThunderException.
 */
package com.pelmezo.ktv.thunderextension.jni.manager;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.pelmezo.android.stb.util.file.AssetsUtil;
import com.pelmezo.android.stb.util.log.Logger;
import com.pelmezo.ktv.thunderextension.jni.thunderapi.ThunderException;

public class LibsManager {
    public static final String LIBRARY_INFOTYPE_FILENAME = "filename";
    public static final String LIBRARY_INFOTYPE_LIBNAME = "libname";
    public static final String TAG = "LibsManager";
    /**
     * Chosen lazily by getCurrentLibrarysInfo and kept for the rest of the process.
     */
    private static LibraryInfo[] curLibsInfo;
    /**
     * Set only after a load pass ends without error; once true, later calls skip loading.
     */
    private static boolean isLoaded;
    private static final String strDirV4 = "7000";
    private static final String strDirV7 = "8000";
    public static final LibraryInfo[] LIBS_INFO_V4 = {new LibraryInfo("drawjni", LIBRARY_INFOTYPE_LIBNAME)};
    public static final LibraryInfo[] LIBS_INFO_V7 = {new LibraryInfo("drawjni", LIBRARY_INFOTYPE_LIBNAME)};
    /**
     * Stays null until copyAssetsToCache succeeds, so a filename entry loaded earlier would get a
     * path beginning with "null/".
     */
    private static String libDir = null;

    public static void copyAssetsToCache(Context context) {
        if (context == null) {
            Logger.error(TAG, "copyAssetsToCache Error! context is null!");
            return;
        }
        // Assets under "libs" are copied into the app cache, and libDir is set only after the copy
        // call returns.
        String dstDir = context.getCacheDir().getPath() + "/libs";
        AssetsUtil.copyAssetContent(context, "libs", dstDir);
        libDir = dstDir;
    }

    public static LibraryInfo[] getCurrentLibrarysInfo() {
        if (curLibsInfo == null) {
            // API level 19 selects LIBS_INFO_V4 and every other level selects LIBS_INFO_V7; both
            // lists hold the same single "drawjni" entry.
            if (Build.VERSION.SDK_INT != 19) {
                curLibsInfo = LIBS_INFO_V7;
            } else {
                curLibsInfo = LIBS_INFO_V4;
            }
        }
        return curLibsInfo;
    }

    /**
     * Returns true when loading failed and false when it worked; a null entry returns false and
     * counts as no error.
     */
    private static boolean loadLibrary(LibraryInfo libraryInfo) {
        if (libraryInfo == null) {
            return false;
        }
        String loadlibName = libraryInfo.name;
        boolean loadSuccess = true;
        try {
            String str = libraryInfo.type;
            int c = -1;
            // The hash comparison narrows the choice and equals confirms it: c becomes 0 for the
            // libname type, 1 for the filename type and stays -1 otherwise. A null type throws
            // NullPointerException, which is not caught here.
            int hashCode = str.hashCode();
            if (hashCode != -734768633) {
                if (hashCode == 166089360 && str.equals(LIBRARY_INFOTYPE_LIBNAME)) {
                    c = 0;
                }
            } else if (str.equals("filename")) {
                c = 1;
            }
            if (c == 0) {
                System.loadLibrary(loadlibName);
            } else if (c == 1) {
                // Builds libDir/dir/name when a subdirectory is given, otherwise libDir/name, so a
                // name such as "libx.so" must be the real file name.
                if (libraryInfo.dir != null) {
                    loadlibName = libDir + "/" + libraryInfo.dir + "/" + loadlibName;
                } else {
                    loadlibName = libDir + "/" + loadlibName;
                }
                System.load(loadlibName);
            } else {
                // An unknown type throws into the catch below, so it is reported like any other
                // failed link.
                throw new UnsatisfiedLinkError("load lib: " + libraryInfo.name + " error - libtype:" + libraryInfo.type);
            }
            Log.i(TAG, "load " + loadlibName + " success!");
            loadSuccess = false;
            return loadSuccess;
        } catch (UnsatisfiedLinkError e) {
            Log.e(TAG, "Couldn't load lib: " + libraryInfo.name + " - " + e.getMessage());
            return true;
        }
    }

    private static boolean loadLibs() {
        boolean hasLoadError = false;
        if (isLoaded) {
            return true;
        }
        LibraryInfo[] libraryInfos = getCurrentLibrarysInfo();
        int i = 0;
        while (i < libraryInfos.length) {
            boolean loadLibraryRet = loadLibrary(libraryInfos[i]);
            i++;
            // Each call overwrites the flag, so the last entry decides; with the one-entry lists
            // shown, that single result is the outcome.
            hasLoadError = loadLibraryRet;
        }
        if (!hasLoadError) {
            isLoaded = true;
        }
        return isLoaded;
    }

    public static void loadNativeLibrarys() throws ThunderException {
        // A failed pass leaves isLoaded false, so a later call tries every library again.
        if (!loadLibs()) {
            throw new ThunderException(-1, "Couldn't load native libs");
        }
    }

    public static class LibraryInfo {
        private String dir;
        private String name;
        private String type;

        public LibraryInfo(String name, String type) {
            this(null, name, type);
        }

        /**
         * dir is used only for filename entries; the two-argument constructor leaves it null.
         */
        public LibraryInfo(String dir, String name, String type) {
            this.dir = dir;
            this.name = name;
            this.type = type;
        }

        public String getDir() {
            return this.dir;
        }

        public String getName() {
            return this.name;
        }

        public String getType() {
            return this.type;
        }
    }
}
