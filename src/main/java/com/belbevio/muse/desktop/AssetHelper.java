package com.belbevio.muse.desktop;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads the app's assets and copies them to files (configs, dictionaries, models the native
 * parts load from storage).
 */
public final class AssetHelper {

    private static final int BUFFER_SIZE = 64 * 1024;

    private AssetHelper() {
    }

    /** The bytes of the asset, or null when it cannot be read. */
    public static byte[] readAsset(Context context, String assetName) {
        try (InputStream in = context.getAssets().open(assetName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            return out.toByteArray();
        } catch (IOException e) {
            Logger2.error(e, "AssetHelper readAsset %s", assetName);
            return null;
        }
    }

    public static boolean copyAsset(Context context, String assetName, String targetPath) {
        return copyAsset(context.getAssets(), assetName, targetPath);
    }

    /**
     * Copies the asset to the file at targetPath, replacing it; missing folders are made. A copy
     * that fails half-way is removed.
     */
    public static boolean copyAsset(AssetManager assets, String assetName, String targetPath) {
        File target = new File(targetPath);
        File parent = target.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            Logger2.error("AssetHelper copyAsset cannot make folder %s", parent.getPath());
            return false;
        }
        try (InputStream in = assets.open(assetName); OutputStream out = new FileOutputStream(target)) {
            copy(in, out);
            return true;
        } catch (IOException e) {
            Logger2.error(e, "AssetHelper copyAsset %s to %s", assetName, targetPath);
            target.delete();
            return false;
        }
    }

    /** copyAsset with the application context that ContextHelper holds. */
    public static boolean copyAssetToFile(String assetName, String targetPath) {
        Context context = ContextHelper.getContext();
        if (context == null) {
            Logger2.error("AssetHelper copyAssetToFile %s: no application context yet", assetName);
            return false;
        }
        return copyAsset(context, assetName, targetPath);
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[BUFFER_SIZE];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
