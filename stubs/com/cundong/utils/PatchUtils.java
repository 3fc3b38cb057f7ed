/* Stand-in for the bspatch JNI library of SmartAppUpdates (com.cundong.utils.PatchUtils); the
 * native library is not rebuilt. It applies no patch: every call reports failure (-1), after
 * which the app's upgrade falls back to downloading the full package. */
package com.cundong.utils;

import java.io.File;

public class PatchUtils {

    /**
     * Would write newApkPath from oldApkPath and the bsdiff patch at patchPath and return 0.
     * Returns -1 without writing anything; -2 when an input file is missing.
     */
    public static int patch(String oldApkPath, String newApkPath, String patchPath) {
        if (!new File(oldApkPath).isFile() || !new File(patchPath).isFile()) {
            return -2;
        }
        return -1;
    }
}
