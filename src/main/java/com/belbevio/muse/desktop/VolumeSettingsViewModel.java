package com.belbevio.muse.desktop;

import androidx.lifecycle.ViewModel;

import com.belbevio.muse.desktop.common.bean.OriginAccompConf;
import com.belbevio.muse.desktop.common.bean.VolumeConf;
import com.belbevio.muse.desktop.db.Database;
import com.belbevio.muse.desktop.feature.ai.AiManager;

/**
 * Backs the audio settings dialog: the public-play and ordered-song volumes and
 * original/accompaniment choices (the box's own values, else the store's), the voice assistant's
 * volume, switch and type, and the volume limit.
 */
public class VolumeSettingsViewModel extends ViewModel {
    private final AiOptions aiOptions;
    private final Database database;
    private final AiManager aiManager;

    public VolumeSettingsViewModel(AiOptions aiOptions, Database database, AiManager aiManager) {
        this.aiOptions = aiOptions;
        this.database = database;
        this.aiManager = aiManager;
    }

    public VolumeConf getVolumeConf() {
        return aiOptions.getVolumeConf();
    }

    public OriginAccompConf getOriginAccompConf() {
        return aiOptions.getOriginAccompConf();
    }

    /**
     * Each save reads the whole conf, changes one field and stores the whole conf as the box's
     * own, so the other fields keep their values.
     */
    public void savePubPlayVolume(int volume) {
        VolumeConf conf = aiOptions.getVolumeConf();
        conf.pub_play_volume = volume;
        aiOptions.saveVolumeConf(conf);
    }

    public void savePubPlayVolumeSwitchType(int type) {
        VolumeConf conf = aiOptions.getVolumeConf();
        conf.pub_play_switch_volume_type = type;
        aiOptions.saveVolumeConf(conf);
    }

    public void saveOrderSongVolume(int volume) {
        VolumeConf conf = aiOptions.getVolumeConf();
        conf.order_song_volume = volume;
        aiOptions.saveVolumeConf(conf);
    }

    public void saveOrderSongVolumeSwitchType(int type) {
        VolumeConf conf = aiOptions.getVolumeConf();
        conf.order_song_switch_volume_type = type;
        aiOptions.saveVolumeConf(conf);
    }

    /** 1 is original, 2 accompaniment. */
    public void savePubPlayOriginAccomp(int value) {
        OriginAccompConf conf = aiOptions.getOriginAccompConf();
        conf.pub_play_origin_accomp = value;
        aiOptions.saveOriginAccompConf(conf);
    }

    public void savePubPlayOriginAccompSwitchType(int type) {
        OriginAccompConf conf = aiOptions.getOriginAccompConf();
        conf.pub_play_switch_origin_accomp_type = type;
        aiOptions.saveOriginAccompConf(conf);
    }

    public void saveOrderSongOriginAccomp(int value) {
        OriginAccompConf conf = aiOptions.getOriginAccompConf();
        conf.order_song_origin_accomp = value;
        aiOptions.saveOriginAccompConf(conf);
    }

    public void saveOrderSongOriginAccompSwitchType(int type) {
        OriginAccompConf conf = aiOptions.getOriginAccompConf();
        conf.order_song_switch_origin_accomp_type = type;
        aiOptions.saveOriginAccompConf(conf);
    }

    /** The voice assistant's volume. */
    public int getAiVolume() {
        return database.getAiCtrlVolume();
    }

    public void saveAiVolume(int volume) {
        database.setAiCtrlVolume(volume);
    }

    public boolean isAiEnabled() {
        return database.isAiCtrl();
    }

    /**
     * Starts or stops the voice assistant; the choice is kept even while the assistant is not
     * initialised yet.
     */
    public void saveAiEnabled(boolean enabled) {
        database.setAiCtrl(enabled);
        if (enabled) {
            aiManager.enable();
        } else {
            aiManager.disable();
        }
    }

    public boolean isAiSupported() {
        return AiManager.isAiSupported();
    }

    /** The assistant's type can be changed only where it is supported and an assistant is on. */
    public boolean isAiAvailable() {
        return AiManager.isAiSupported()
                && (AppConfig2.songConfig.ai.iFly || AppConfig2.songConfig.ai.miAi);
    }

    /** The volume limit in percent: the box's own value, else the store's. */
    public int getMaxVolume() {
        return aiOptions.getVolumeLimit();
    }

    public void saveMaxVolume(int volume) {
        database.setMaxVolume(volume);
    }

    public int getAiType() {
        return database.getAiType();
    }

    public void saveAiType(int type) {
        aiManager.setAiType(type);
    }
}
