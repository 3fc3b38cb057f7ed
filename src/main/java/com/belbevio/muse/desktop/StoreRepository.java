package com.belbevio.muse.desktop;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.belbevio.muse.desktop.common.bean.DoorLight;
import com.belbevio.muse.desktop.common.bean.OriginAccompConf;
import com.belbevio.muse.desktop.common.bean.PlayCtrl;
import com.belbevio.muse.desktop.common.bean.SoundLightConf;
import com.belbevio.muse.desktop.common.bean.Store;
import com.belbevio.muse.desktop.db.Database;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The store (venue) settings of this box. A value saved on the box wins over the one that came
 * with the store from the server; without either, the defaults of the config apply.
 */
@Singleton
public class StoreRepository {

    private static final int DEFAULT_VOLUME_LIMIT = 100;

    private final Database database;
    private final MutableLiveData<String> storeTextLive = new MutableLiveData<>();
    private SoundLightConf soundLightConf;

    @Inject
    public StoreRepository(Database database) {
        this.database = database;
    }

    /**
     * The saved store, or an empty Store (all defaults) before the first login. Never null.
     */
    public Store getCurrentStore() {
        Store store = database.getStore();
        return store != null ? store : new Store();
    }

    /**
     * True once a store has been saved, that is after the first successful login.
     */
    public boolean isReady() {
        return database.getStore() != null;
    }

    public OriginAccompConf getOriginAccompConf() {
        if (database.hasOriginAccompConf()) {
            return database.getOriginAccompConf();
        }
        Store store = database.getStore();
        return store != null ? store.getOriginAccompConf() : new OriginAccompConf();
    }

    /**
     * Upper bound of the volume in percent of the player's range.
     */
    public int getVolumeLimit() {
        if (database.hasMaxVolume()) {
            return database.getMaxVolume();
        }
        Store store = database.getStore();
        return store != null ? store.getMaxVolume() : DEFAULT_VOLUME_LIMIT;
    }

    public PlayCtrl getPlayCtrl() {
        PlayCtrl playCtrl = database.getSoundCtrl();
        if (playCtrl == null && database.getStore() != null) {
            playCtrl = database.getStore().getSoundCtrl();
        }
        return playCtrl;
    }

    /**
     * Saves the light and sound play controls (in the order the room server's updatePlayCtrlConf
     * names them, RoomViewModel.onConfigUpdated) and the door light as the box's own settings. The
     * sound-and-light configuration is kept for this run only.
     */
    public void saveConfig(PlayCtrl lightCtrl, PlayCtrl soundCtrl, DoorLight doorLight, SoundLightConf soundLightConf) {
        database.setSoundCtrl(soundCtrl);
        database.setLightCtrl(lightCtrl);
        database.setDoorLight(doorLight);
        this.soundLightConf = soundLightConf;
    }

    /**
     * The store's name, or "" before a store is saved. Each call also posts it to
     * getStoreTextLive.
     */
    public String getStoreText() {
        Store store = database.getStore();
        String text = store == null || store.name == null ? "" : store.name;
        storeTextLive.postValue(text);
        return text;
    }

    public LiveData<String> getStoreTextLive() {
        if (storeTextLive.getValue() == null) {
            getStoreText();
        }
        return storeTextLive;
    }
}
