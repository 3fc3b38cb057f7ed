package com.belbevio.muse.desktop.ui.ott.dialog.volume;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belbevio.muse.desktop.db.Database;

/**
 * Backs the audio sync dialog: the audio delay in ms (-2000..2000, 100 ms a step) kept in the
 * settings. The seek bar's progress 0..40 maps to it, progress 20 being no delay.
 */
public class AudioSyncViewModel extends ViewModel {
    private static final int MIN_DELAY = -2000;
    private static final int STEP = 100;

    private final Database database;
    private final MutableLiveData<Integer> audioDelay = new MutableLiveData<>();

    public AudioSyncViewModel(Database database) {
        this.database = database;
        // Starts with the saved value, so the text shows even when the seek bar does not move.
        audioDelay.setValue(database.getAudioDelay());
    }

    public LiveData<Integer> getAudioDelay() {
        return audioDelay;
    }

    public int getSavedAudioDelay() {
        return database.getAudioDelay();
    }

    /**
     * Shows the delay of the new progress and keeps it, so steps made with the D-pad (which never
     * end a touch) are saved too.
     */
    public void onProgressChanged(int progress) {
        int delay = toDelay(progress);
        audioDelay.setValue(delay);
        if (database.getAudioDelay() != delay) {
            database.setAudioDelay(delay);
        }
    }

    /**
     * Saves the delay of the given progress, at the end of a touch on the seek bar.
     */
    public void saveProgress(int progress) {
        int delay = toDelay(progress);
        database.setAudioDelay(delay);
        audioDelay.setValue(delay);
    }

    private static int toDelay(int progress) {
        return MIN_DELAY + progress * STEP;
    }
}
