package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.db.Database;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The room's view of the saved sound effect: refresh tells the listener the EQ type the box has
 * saved, clear tells it the effect was reset.
 */
@Singleton
public class AudioEqRepository {

    private final Database database;
    private AudioEqListener listener;

    @Inject
    public AudioEqRepository(Database database) {
        this.database = database;
    }

    public void setListener(AudioEqListener listener) {
        this.listener = listener;
    }

    public void refresh() {
        if (listener != null) {
            listener.onEqChanged(database.getAudioEq().getType());
        }
    }

    public void clear() {
        if (listener != null) {
            listener.onEqReset();
        }
    }

    public interface AudioEqListener {
        void onEqChanged(String eq);

        void onEqReset();
    }
}
