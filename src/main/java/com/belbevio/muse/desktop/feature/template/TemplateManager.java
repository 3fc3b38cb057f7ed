package com.belbevio.muse.desktop.feature.template;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.belbevio.muse.desktop.AppConfig2;
import com.belbevio.muse.desktop.JsonParser;
import com.belbevio.muse.desktop.Logger2;
import com.belbevio.muse.desktop.SkinChangeEvent;
import com.belbevio.muse.desktop.SkinPackageDao;
import com.belbevio.muse.desktop.SkinPackageLoader;
import com.belbevio.muse.desktop.SkinPackageRepository;
import com.belbevio.muse.desktop.db.entity.SkinPackage;
import com.belbevio.muse.desktop.feature.template.bean.TemplateBean;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;
import skin.support.SkinCompatManager;

/**
 * The skin packages and the home templates of the one in use. The package in use is the settings
 * store's current one (the one marked user-selected), else its default one: its dirPath holds the
 * templates that TemplateLoader reads, its skinPath the skin file that the skin library loads
 * (SkinPackageLoader). The templates are read once and kept until they are read again.
 * Only the Application comes through the constructor; PresenterInjector sets the other fields.
 */
public class TemplateManager {

    /** The skin package has no skin file on this box (not downloaded, or removed). */
    public static final int ERROR_SKIN_FILE_MISSING = -1;
    /** The skin file is there but the skin library could not load it. */
    public static final int ERROR_SKIN_LOAD_FAILED = -2;

    /** Told, on a worker thread, how applySkin went. */
    public interface SkinCallback {
        void onSkinApplied(SkinPackage sp);

        void onSkinFailed(int errorCode);
    }

    /** The same callback under the name the screens use. */
    public interface Callback extends SkinCallback {
    }

    /** Told whether the templates read again differ from those shown until now. */
    public interface LoadCallback {
        void onLoaded(boolean changed);
    }

    JsonParser jsonParser;
    SkinPackageDao settingsStore;
    TemplateLoader templateLoader;
    SkinPackageRepository themeManager;

    private final Application application;
    private SkinPackageLoader skinLoader;
    private List<TemplateBean> templates;

    public TemplateManager(Application application) {
        this.application = application;
    }

    /** The templates of the package in use, read on the first call. */
    public synchronized List<TemplateBean> getTemplates() {
        if (templates == null) {
            templates = readTemplates();
        }
        return templates;
    }

    /** Reads the templates again when subscribed; emits whether there are any. */
    public Observable<Boolean> refreshTemplates() {
        return Observable.fromCallable(() -> !reloadTemplates().isEmpty());
    }

    /**
     * Reads the templates again and tells whether they differ from those read before (then the
     * screens built from the old ones are out of date). Nothing read before counts as no change.
     */
    public void loadTemplates(LoadCallback callback) {
        List<TemplateBean> before;
        synchronized (this) {
            before = templates;
        }
        List<TemplateBean> now = reloadTemplates();
        callback.onLoaded(before != null && !sameTemplates(before, now));
    }

    /** Loads the skin of the package in use again, so the views take its resources anew. */
    public void refresh() {
        loadSkin(application, tip -> Logger2.warn("TemplateManager refresh: %s", tip));
    }

    /** Loads the skin of the package in use (at launch); why it could not goes to callback. */
    public void loadSkin(Context context, SkinPackageLoader.SkinLoadCallback callback) {
        skinLoader().load(context, callback);
    }

    /** The skin package the user selected, or null when the default one is in use. */
    public SkinPackage getCurrentSkin() {
        return settingsStore.getCurrentSkin();
    }

    /** The server's skin packages, with this box's state of each (paths, selected). */
    public Observable<List<SkinPackage>> getSkinPackages() {
        SkinPackage inUse = skinLoader().getSkinInUse();
        themeManager.setSelectedPackage(inUse != null ? inUse : new SkinPackage());
        return themeManager.fetchPackages();
    }

    /**
     * Loads the skin file of sp; once it is active, sp becomes the current package and its
     * templates are read, and SkinChangeEvent tells the pages. The callback is told on a worker
     * thread.
     */
    public void applySkin(SkinPackage sp, SkinCallback callback) {
        boolean started = skinLoader().load(application, sp, new SkinCompatManager.SkinLoaderListener() {
            @Override
            public void onStart() {
                Logger2.info("TemplateManager applySkin %s", sp.getName());
            }

            @Override
            public void onSuccess() {
                Schedulers.io().scheduleDirect(() -> onSkinLoaded(sp, callback));
            }

            @Override
            public void onFailed(String errMsg) {
                Logger2.error("TemplateManager applySkin %s failed: %s", sp.getName(), errMsg);
                Schedulers.io().scheduleDirect(() -> callback.onSkinFailed(ERROR_SKIN_LOAD_FAILED));
            }
        });
        if (!started) {
            Logger2.error("TemplateManager applySkin %s: no skin file", sp.getName());
            Schedulers.io().scheduleDirect(() -> callback.onSkinFailed(ERROR_SKIN_FILE_MISSING));
        }
    }

    private void onSkinLoaded(SkinPackage sp, SkinCallback callback) {
        SkinPackage previous = settingsStore.getCurrentSkin();
        if (previous != null && !TextUtils.equals(previous.getId(), sp.getId())) {
            previous.setUserSelected(false);
            settingsStore.saveSkinPackage(previous);
        }
        sp.setUserSelected(true);
        settingsStore.saveSkinPackage(sp);
        themeManager.setSelectedPackage(sp);
        AppConfig2.skinName = sp.getName();
        reloadTemplates();
        // The pages on screen rebuild their skinned views and templates.
        EventBus.getDefault().post(new SkinChangeEvent());
        callback.onSkinApplied(sp);
    }

    /** Same as resetTemplate. */
    public void reset() {
        resetTemplate();
    }

    /**
     * Back to the default package: the current one is no longer selected, the default one's skin
     * is loaded (or the app's own resources) and its templates are read.
     */
    public void resetTemplate() {
        SkinPackage current = settingsStore.getCurrentSkin();
        if (current != null) {
            current.setUserSelected(false);
            settingsStore.saveSkinPackage(current);
        }
        SkinPackage inUse = skinLoader().getSkinInUse();
        AppConfig2.skinName = inUse != null ? inUse.getName() : "";
        refresh();
        reloadTemplates();
    }

    private synchronized List<TemplateBean> reloadTemplates() {
        templates = readTemplates();
        return templates;
    }

    private List<TemplateBean> readTemplates() {
        SkinPackage inUse = skinLoader().getSkinInUse();
        if (inUse == null || TextUtils.isEmpty(inUse.getDirPath())) {
            Logger2.warn("TemplateManager: no skin package with templates");
            return new ArrayList<>();
        }
        return templateLoader.loadTemplates(inUse.getDirPath());
    }

    private synchronized SkinPackageLoader skinLoader() {
        if (skinLoader == null) {
            skinLoader = new SkinPackageLoader(settingsStore);
        }
        return skinLoader;
    }

    /** Same count, and each pair has the same title, cover and number of modules. */
    private static boolean sameTemplates(List<TemplateBean> a, List<TemplateBean> b) {
        if (a.size() != b.size()) {
            return false;
        }
        for (int i = 0; i < a.size(); i++) {
            TemplateBean x = a.get(i);
            TemplateBean y = b.get(i);
            if (!TextUtils.equals(x.getTitle(), y.getTitle())
                    || !TextUtils.equals(x.getCover(), y.getCover())
                    || moduleCount(x) != moduleCount(y)) {
                return false;
            }
        }
        return true;
    }

    private static int moduleCount(TemplateBean template) {
        return template.getModules() == null ? 0 : template.getModules().size();
    }
}
