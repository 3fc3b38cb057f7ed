/* Stand-in for the STB util library's AssetsUtil (the vendor library is not rebuilt). */
package com.pelmezo.android.stb.util.file;

import android.content.Context;
import android.content.res.AssetManager;

import com.pelmezo.android.stb.util.log.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class AssetsUtil {

    private static final String TAG = "AssetsUtil";

    private AssetsUtil() {
    }

    /**
     * Copies the asset folder (or file) assetPath, with everything under it, to dstPath. Files
     * already there with the same length are kept.
     */
    public static void copyAssetContent(Context context, String assetPath, String dstPath) {
        AssetManager assets = context.getAssets();
        try {
            String[] children = assets.list(assetPath);
            if (children == null || children.length == 0) {
                copyAssetFile(assets, assetPath, new File(dstPath));
                return;
            }
            File dir = new File(dstPath);
            if (!dir.exists() && !dir.mkdirs()) {
                Logger.error(TAG, "copyAssetContent: cannot create " + dstPath);
                return;
            }
            for (String child : children) {
                copyAssetContent(context, assetPath + "/" + child, dstPath + "/" + child);
            }
        } catch (IOException e) {
            Logger.error(TAG, "copyAssetContent " + assetPath + " failed: " + e.getMessage());
        }
    }

    private static void copyAssetFile(AssetManager assets, String assetPath, File dst) throws IOException {
        try (InputStream in = assets.open(assetPath)) {
            long size = in.available();
            if (dst.exists() && dst.length() == size) {
                return;
            }
            File parent = dst.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            try (OutputStream out = new FileOutputStream(dst)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
        }
    }
}
