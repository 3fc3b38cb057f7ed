package com.belbevio.muse.desktop;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import java.io.File;

import skin.support.SkinCompatManager;
import skin.support.content.res.SkinCompatResources;

/**
 * A skin loader strategy that reads skin packages from files (the skin library's SD-card loader):
 * resolveName gives the file of a skin, the package there is opened and becomes the active skin.
 * FragmentationConfig hands it to the skin library, which keeps it under getPriority.
 */
public abstract class BaseResolver implements SkinCompatManager.SkinLoaderStrategy {

    /**
     * The path of the skin package file for the skin called resName.
     */
    protected abstract String resolveName(Context context, String resName);

    /**
     * The entry name to look up in the skin resName for the app's resource whose id is the last
     * argument, or null to look it up under the app's own entry name.
     */
    public abstract String resolveNameAt(Context context, String resName, int screen);

    /**
     * The strategy type the skin library keeps this loader under, and remembers with the skin it
     * loaded.
     */
    public abstract int getPriority();

    /**
     * Opens the skin package at resolveName(skinName) and makes it the active skin. Returns the
     * skin's name, or null when there is no such file or it is not a skin package.
     */
    @Override
    public String loadSkinInBackground(Context context, String skinName) {
        String path = resolveName(context, skinName);
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            return null;
        }
        SkinCompatManager manager = SkinCompatManager.init(context);
        String packageName = manager.getSkinPackageName(path);
        Resources resources = manager.getSkinResources(path);
        if (TextUtils.isEmpty(packageName) || resources == null) {
            return null;
        }
        SkinCompatResources.getInstance().setupSkin(resources, packageName, skinName, this);
        return skinName;
    }

    @Override
    public String getTargetResourceEntryName(Context context, String skinName, int resId) {
        return resolveNameAt(context, skinName, resId);
    }

    @Override
    public int getType() {
        return getPriority();
    }
}
