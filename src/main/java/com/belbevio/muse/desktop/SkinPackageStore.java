package com.belbevio.muse.desktop;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.belbevio.muse.desktop.db.entity.SkinPackage;
import com.belbevio.muse.desktop.feature.template.bean.SkinConfig;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The skin packages the box knows, kept as one JSON list in their own preferences file. The
 * default skin is the one marked default, the selected one the one the user picked, the current
 * one the selected skin once its files are on disk, and the local one the skin that comes with
 * the store configuration. The default skin is the one the app ships in its assets (SkinConfig's
 * skinPath), installed at start into SkinConfig's default skin folder.
 */
public class SkinPackageStore implements SkinPackageDao {

    private static final String PREFS = "skin_packages";
    private static final String KEY_LIST = "list";
    /** The shipped default skin: folder and skin name of its SkinConfig. */
    static final String DEFAULT_FOLDER = "ott";
    static final String DEFAULT_SKIN_NAME = "default";

    private final SharedPreferences prefs;
    private final JsonParser jsonParser;

    public SkinPackageStore(Context context, JsonParser jsonParser) {
        this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        this.jsonParser = jsonParser;
        installDefaultSkin(context);
    }

    /**
     * Copies the default skin the app ships (the assets under SkinConfig's skinPath) into
     * SkinConfig's defaultSkinDir and saves it as the default package, its templates there. Done
     * when there is no default package yet or its folder has gone.
     */
    synchronized void installDefaultSkin(Context context) {
        SkinPackage installed = getDefaultSkin();
        if (installed != null && !TextUtils.isEmpty(installed.getDirPath())
                && new File(installed.getDirPath()).isDirectory()) {
            return;
        }
        SkinConfig config = new SkinConfig.Builder(context).setFolder(DEFAULT_FOLDER)
                .setSkinName(DEFAULT_SKIN_NAME).build();
        if (!copyAssets(context.getAssets(), config.skinPath, config.defaultSkinDir)) {
            Logger2.error("SkinPackageStore: default skin %s not installed", config.skinPath);
            return;
        }
        SkinPackage skin = installed != null ? installed : new SkinPackage();
        if (installed == null) {
            skin.setId(config.skinPath);
            skin.setName(config.defaultText);
            skin.setDefault(true);
        }
        skin.setDirPath(config.defaultSkinDir);
        saveSkinPackage(skin);
        Logger2.info("SkinPackageStore: default skin installed in %s", config.defaultSkinDir);
    }

    /** Copies the asset folder assetDir and what it holds to the folder targetDir. */
    private static boolean copyAssets(AssetManager assets, String assetDir, String targetDir) {
        String[] names;
        try {
            names = assets.list(assetDir);
        } catch (IOException e) {
            Logger2.error(e, "SkinPackageStore: cannot list assets %s", assetDir);
            return false;
        }
        if (names == null || names.length == 0) {
            return false;
        }
        for (String name : names) {
            String asset = assetDir + "/" + name;
            String target = targetDir + "/" + name;
            if (!copyAssets(assets, asset, target) && !AssetHelper.copyAsset(assets, asset, target)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public synchronized List<SkinPackage> getSkinPackages() {
        String json = prefs.getString(KEY_LIST, null);
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        List<SkinPackage> list = jsonParser.fromJson(json, new TypeToken<List<SkinPackage>>() { }.getType());
        return list != null ? list : new ArrayList<>();
    }

    private void store(List<SkinPackage> list) {
        prefs.edit().putString(KEY_LIST, jsonParser.toJson(list)).apply();
    }

    @Override
    public synchronized void saveSkinPackage(SkinPackage skinPackage) {
        List<SkinPackage> list = getSkinPackages();
        int index = indexOf(list, skinPackage.getId());
        if (index >= 0) {
            list.set(index, skinPackage);
        } else {
            list.add(skinPackage);
        }
        store(list);
    }

    @Override
    public synchronized void deleteSkinPackage(String skinId) {
        List<SkinPackage> list = getSkinPackages();
        int index = indexOf(list, skinId);
        if (index >= 0) {
            list.remove(index);
            store(list);
        }
    }

    @Override
    public synchronized void updateSkinPackageState(String skinId, int state, int endTime) {
        List<SkinPackage> list = getSkinPackages();
        int index = indexOf(list, skinId);
        if (index >= 0) {
            list.get(index).setState(state);
            list.get(index).setEndTime(endTime);
            store(list);
        }
    }

    @Override
    public synchronized void clearSkinPackages() {
        prefs.edit().remove(KEY_LIST).apply();
    }

    @Override
    public SkinPackage getDefaultSkin() {
        for (SkinPackage skin : getSkinPackages()) {
            if (skin.isDefault()) {
                return skin;
            }
        }
        return null;
    }

    @Override
    public SkinPackage getCurrentSkin() {
        SkinPackage selected = getSelectedSkin();
        return selected != null && !TextUtils.isEmpty(selected.getSkinPath()) ? selected : null;
    }

    @Override
    public SkinPackage getSelectedSkin() {
        for (SkinPackage skin : getSkinPackages()) {
            if (skin.isUserSelected()) {
                return skin;
            }
        }
        return null;
    }

    @Override
    public SkinPackage getLocalSkin() {
        for (SkinPackage skin : getSkinPackages()) {
            if (skin.isStoreConfig()) {
                return skin;
            }
        }
        return null;
    }

    /** The selected skin while its files are not on disk yet. */
    @Override
    public SkinPackage getPendingSkin() {
        SkinPackage selected = getSelectedSkin();
        return selected != null && TextUtils.isEmpty(selected.getSkinPath()) ? selected : null;
    }

    /** The current skin, else the first skin whose files are on disk. */
    @Override
    public SkinPackage getDownloadedSkin() {
        SkinPackage current = getCurrentSkin();
        if (current != null) {
            return current;
        }
        for (SkinPackage skin : getSkinPackages()) {
            if (!TextUtils.isEmpty(skin.getSkinPath())) {
                return skin;
            }
        }
        return null;
    }

    private static int indexOf(List<SkinPackage> list, String skinId) {
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(list.get(i).getId(), skinId)) {
                return i;
            }
        }
        return -1;
    }
}
