package com.belbevio.muse.desktop;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.belbevio.muse.desktop.common.bean.OpData;
import com.belbevio.muse.desktop.common.bean.Store;

/**
 * The home page's view model as the template pages use it: the home data of HomeViewModel plus
 * the store's main logo, whether the voice assistant button shows, and the click reports of the
 * home buttons and template modules.
 */
public class TemplateViewModel extends HomeViewModel {

    StoreMaterialManager materials;

    private final MutableLiveData<String> logoLive = new MutableLiveData<>();
    private final MutableLiveData<Boolean> aiHelpVisibleLive = new MutableLiveData<>();

    public void setMaterialManager(StoreMaterialManager materials) {
        this.materials = materials;
    }

    /**
     * The file of the store's main logo once downloaded, or "" (the page then shows its own logo).
     */
    public String getLogo() {
        return materials == null ? "" : materials.getMainLogoPath();
    }

    /**
     * The logo file each time a new one was downloaded.
     */
    public LiveData<String> getLogoObservable() {
        return materials == null ? logoLive : materials.getMainLogoLiveData();
    }

    /**
     * Whether the voice assistant button shows: as the store says when it says so, else when a
     * voice assistant is configured.
     */
    public LiveData<Boolean> getAiHelpVisible() {
        Store store = database == null ? null : database.getStore();
        boolean visible;
        if (store != null && store.haveVoiceAiButton()) {
            visible = store.showVoiceAiButton();
        } else {
            visible = AppConfig2.AiConfig.isIFlyAi() || AppConfig2.AiConfig.isMiAi();
        }
        if (aiHelpVisibleLive.getValue() == null || aiHelpVisibleLive.getValue() != visible) {
            aiHelpVisibleLive.setValue(visible);
        }
        return aiHelpVisibleLive;
    }

    public void reportClick(String type, String target) {
        reportEvent(type, target);
    }

    /**
     * Reports a click on a template module: the action's key, the module it came from, and the
     * singer or playlist it opened (either may be null).
     */
    public void reportModuleAction(String actionKey, String source, String singerId, String playlistId) {
        OpData opData = new OpData();
        opData.setSrc(source);
        opData.setSingerId(singerId);
        opData.setPlaylistId(playlistId);
        OperationTracker.getInstance().track("click_module", actionKey, opData);
    }
}
