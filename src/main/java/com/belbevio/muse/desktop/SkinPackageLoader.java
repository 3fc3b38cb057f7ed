package com.belbevio.muse.desktop;

import android.content.Context;
import android.text.TextUtils;

import com.belbevio.muse.desktop.db.entity.SkinPackage;
import com.belbevio.muse.desktop.feature.template.DefaultResolver;

import java.io.File;

import skin.support.SkinCompatManager;

/**
 * Loads the skin file of a skin package into the skin library, through the strategy for skin
 * files (DefaultResolver: the skin's name is the path of its file). The package in use is the
 * store's current one, else its default one; one without a skin file on this box means the app's
 * own resources.
 */
public class SkinPackageLoader {

    /** Receives the texts to show while the skin loads, such as why it could not. */
    public interface SkinLoadCallback {
        void onTip(String tip);
    }

    private final SkinPackageDao skinStore;
    private final BaseResolver resolver = new DefaultResolver();

    public SkinPackageLoader(SkinPackageDao skinStore) {
        this.skinStore = skinStore;
    }

    /** The store's current skin package, else its default one; null when it has neither. */
    public SkinPackage getSkinInUse() {
        SkinPackage skin = skinStore.getCurrentSkin();
        return skin != null ? skin : skinStore.getDefaultSkin();
    }

    /** Loads the skin of the package in use; a failure is passed on as a tip. */
    public void load(Context context, SkinLoadCallback callback) {
        SkinPackage skin = getSkinInUse();
        boolean started = load(context, skin, new SkinCompatManager.SkinLoaderListener() {
            @Override
            public void onStart() {
                Logger2.info("SkinPackageLoader loading %s", skin.getName());
            }

            @Override
            public void onSuccess() {
                AppConfig2.skinName = skin.getName();
            }

            @Override
            public void onFailed(String errMsg) {
                Logger2.error("SkinPackageLoader %s failed: %s", skin.getName(), errMsg);
                callback.onTip(errMsg);
            }
        });
        if (!started) {
            skinManager(context).restoreDefaultTheme();
        }
    }

    /**
     * Starts loading the skin file of skin; the listener is told how it goes. Returns false, and
     * tells nobody, when skin is null or has no skin file here.
     */
    public boolean load(Context context, SkinPackage skin, SkinCompatManager.SkinLoaderListener listener) {
        if (!hasSkinFile(skin)) {
            return false;
        }
        skinManager(context).loadSkin(skin.getSkinPath(), listener, resolver.getPriority());
        return true;
    }

    public static boolean hasSkinFile(SkinPackage skin) {
        return skin != null && !TextUtils.isEmpty(skin.getSkinPath()) && new File(skin.getSkinPath()).isFile();
    }

    /** The skin library, with the skin-file strategy in it even when App has not set it up. */
    private SkinCompatManager skinManager(Context context) {
        SkinCompatManager manager = SkinCompatManager.init(context);
        if (manager.getStrategy(resolver.getPriority()) == null) {
            manager.addStrategy(resolver);
        }
        return manager;
    }
}
