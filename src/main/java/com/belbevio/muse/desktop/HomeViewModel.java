/*
 * Gives the home screen read access to templates, the token, the observable title and flag from
 * AiOptions, the value of AppSettingsManager.getCdnPath and the database's ready state. It also
 * sends click and event reports to the OperationTracker singleton. The five fields are filled by
 * HomeViewModel_MembersInjector before use.
 */
package com.belbevio.muse.desktop;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.belbevio.muse.desktop.common.bean.OpData;
import com.belbevio.muse.desktop.db.Database;
import com.belbevio.muse.desktop.feature.template.TemplateManager;
import com.belbevio.muse.desktop.feature.template.bean.TemplateBean;

import java.util.List;

public class HomeViewModel extends ViewModel {

    TemplateManager templateRepo;
    SkinBannerRepository bannerRepo;
    AiOptions settings;
    AppSettingsManager playlistSource;
    Database database;

    public List<TemplateBean> getTemplates() {
        return templateRepo.getTemplates();
    }

    public TemplateManager getTemplateManager() {
        return templateRepo;
    }

    public String getToken() {
        return settings.getToken();
    }

    public LiveData<String> observeTitle() {
        return settings.observeTitle();
    }

    public LiveData<Boolean> observeFlag() {
        return settings.observeFlag();
    }

    /**
     * str becomes the second argument of the tracked click_module event; the banner flag, singer
     * id and playlist id travel together in one OpData.
     */
    public void reportModuleClick(String str, boolean z, String str2, String str3) {
        OpData opData = new OpData();
        opData.setIsBanner(z);
        opData.setSingerId(str2);
        opData.setPlaylistId(str3);
        OperationTracker.getInstance().track("click_module", str, opData);
    }

    public void reportEvent(String str, String str1) {
        OperationTracker.getInstance().track(str, str1);
    }

    public String getPlaylistId() {
        return playlistSource.getCdnPath();
    }

    public boolean isDatabaseReady() {
        return database.isReady();
    }

}
