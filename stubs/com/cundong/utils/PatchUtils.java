/* Stands in for the bspatch JNI library of SmartAppUpdates (com.cundong.utils.PatchUtils): the
 * native library is not rebuilt; its one call hands the work to jbsdiff (io.sigpipe:jbsdiff), a
 * Java bspatch of the same BSDIFF40 patch format. */
package com.cundong.utils;

import io.sigpipe.jbsdiff.ui.FileUI;

import java.io.File;

public class PatchUtils {

    /**
     * Writes newApkPath from oldApkPath and the bsdiff patch at patchPath and returns 0; -2 when an
     * input file is missing, -1 (and no new file) when the patch does not apply.
     */
    public static int patch(String oldApkPath, String newApkPath, String patchPath) {
        if (!new File(oldApkPath).isFile() || !new File(patchPath).isFile()) {
            return -2;
        }
        try {
            FileUI.patch(new File(oldApkPath), new File(newApkPath), new File(patchPath));
            return 0;
        } catch (Exception e) {
            new File(newApkPath).delete();
            return -1;
        }
    }
}
