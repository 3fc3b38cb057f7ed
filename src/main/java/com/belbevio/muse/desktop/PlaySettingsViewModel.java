/*
 * Exposes playback settings. Volume and original/accompaniment settings are read and saved through
 * AiOptions, while the AI feature's level, mode and running state go through AiManager. Each
 * setter changes one field of the current configuration object and saves it whole, so the other
 * fields keep their values. The fields are set by PlaySettingsViewModel_MembersInjector; calls
 * made before that throw NullPointerException.
 */
package com.belbevio.muse.desktop;

import androidx.lifecycle.ViewModel;

import com.belbevio.muse.desktop.common.bean.OriginAccompConf;
import com.belbevio.muse.desktop.common.bean.VolumeConf;
import com.belbevio.muse.desktop.db.Database;
import com.belbevio.muse.desktop.feature.ai.AiManager;

public class PlaySettingsViewModel extends ViewModel {

    AiOptions aiOptions;
    AiManager aiManager;
    Database database;

    public VolumeConf getVolumeConf() {
        return aiOptions.getVolumeConf();
    }

    public OriginAccompConf getOriginAccompConf() {
        return aiOptions.getOriginAccompConf();
    }

    public void setPubPlayVolume(int i) {
        // Read, change one field, save: for example, setPubPlayVolume(30) saves the stored conf
        // with only pub_play_volume now 30. No range check is made on the value.
        VolumeConf volumeConf = aiOptions.getVolumeConf();
        volumeConf.pub_play_volume = i;
        aiOptions.saveVolumeConf(volumeConf);
    }

    public void setPubPlaySwitchVolumeType(int i) {
        VolumeConf volumeConf = aiOptions.getVolumeConf();
        volumeConf.pub_play_switch_volume_type = i;
        aiOptions.saveVolumeConf(volumeConf);
    }

    public void setOrderSongVolume(int i) {
        VolumeConf volumeConf = aiOptions.getVolumeConf();
        volumeConf.order_song_volume = i;
        aiOptions.saveVolumeConf(volumeConf);
    }

    public void setOrderSongSwitchVolumeType(int i2) {
        VolumeConf volumeConf = aiOptions.getVolumeConf();
        volumeConf.order_song_switch_volume_type = i2;
        aiOptions.saveVolumeConf(volumeConf);
    }

    /**
     * Same pattern as the volume setters, applied to the OriginAccompConf, which is saved
     * separately from VolumeConf.
     */
    public void setPubPlayOriginAccomp(int i2) {
        OriginAccompConf conf = aiOptions.getOriginAccompConf();
        conf.pub_play_origin_accomp = i2;
        aiOptions.saveOriginAccompConf(conf);
    }

    public void setPubPlaySwitchOriginAccompType(int i2) {
        OriginAccompConf conf = aiOptions.getOriginAccompConf();
        conf.pub_play_switch_origin_accomp_type = i2;
        aiOptions.saveOriginAccompConf(conf);
    }

    public void setOrderSongOriginAccomp(int i2) {
        OriginAccompConf conf = aiOptions.getOriginAccompConf();
        conf.order_song_origin_accomp = i2;
        aiOptions.saveOriginAccompConf(conf);
    }

    public void setOrderSongSwitchOriginAccompType(int i2) {
        OriginAccompConf conf = aiOptions.getOriginAccompConf();
        conf.order_song_switch_origin_accomp_type = i2;
        aiOptions.saveOriginAccompConf(conf);
    }

    public int getAiLevel() {
        return aiManager.getLevel();
    }

    public void setAiLevel(int i) {
        aiManager.setLevel(i);
    }

    public boolean isAiRunning() {
        return aiManager.isRunning();
    }

    /**
     * A static check on AiManager; it does not use the injected instance.
     */
    public boolean isAiSupported() {
        return AiManager.isAiSupported();
    }

    public boolean isAiEnabled() {
        return aiManager.isEnabled();
    }

    /**
     * true starts the AI feature and false stops it; isAiRunning reads the state back.
     */
    public void setAiRunning(boolean z) {
        if (z) {
            aiManager.start();
        } else {
            aiManager.stop();
        }
    }

    public int getAiMode() {
        return aiManager.getMode();
    }

    public void setAiMode(int i) {
        aiManager.setMode(i);
    }

    /**
     * This level is stored in AiOptions and is separate from the AiManager level used by
     * getAiLevel and setAiLevel.
     */
    public void setOptionLevel(int i) {
        aiOptions.setLevel(i);
    }

    public int getOptionLevel() {
        return aiOptions.getLevel();
    }
}
