/*
 * Keeps the list of display modes and the selected one: it loads the stored choice, lets the UI
 * change it, and saves it off the main thread. The constructor picks a mode source from a
 * PlayerManager check and reads the mode list once. loadModes must run before saveSelection so
 * that selectedMode holds the stored value, and items are matched to it by modeKey. Every update
 * is posted on the same LiveData, which is given the same list object each time.
 */
package com.belbevio.muse.desktop;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belbevio.muse.desktop.ui.ott.setting.displaymode.DisplayModeItem;

import java.util.List;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DisplayModeViewModel extends ViewModel {

    private DisplayModeSource modeRepository;

    private List<DisplayModeItem> modes;

    private MutableLiveData<List<DisplayModeItem>> modesLiveData = new MutableLiveData<>();

    private DisplayMode selectedMode;


    public DisplayModeViewModel(Application application, PlayerManager mediaStateStore) {

        // isOg3aFamily() decides the source: DefaultDisplayModeSource needs no context, while
        // ConfigDisplayModeSource is built from the Application.
        if (mediaStateStore.isOg3aFamily()) {
            modeRepository = new DefaultDisplayModeSource();

        } else {
            modeRepository = new ConfigDisplayModeSource(application);
        }

        // Read once here; loadModes and selectMode afterwards only change the selected flags on
        // these items.
        modes = modeRepository.getModes();
    }

    public List<DisplayModeItem> getModes() {
        return modes;
    }

    public LiveData<List<DisplayModeItem>> loadModes() {

        selectedMode = modeRepository.getSelected();

        if (selectedMode != null) {

            for (DisplayModeItem modeItem : modes) {

                // An item is selected only when its modeKey equals the stored one, and
                // TextUtils.equals treats two null keys as equal. When nothing is stored, the
                // flags are left as they were.
                modeItem.setSelected(TextUtils.equals(modeItem.getMode().modeKey, selectedMode.modeKey));

            }
        }

        modesLiveData.postValue(modes);

        return modesLiveData;
    }

    public void selectMode(DisplayModeItem mode) {
        for (DisplayModeItem modeItem : modes) {
            // Only items whose modeKey matches the chosen one end up selected, which clears any
            // earlier choice; selectedMode itself stays unchanged until saveSelection.
            modeItem.setSelected(TextUtils.equals(modeItem.getMode().modeKey, mode.getMode().modeKey));
        }

        modesLiveData.postValue(modes);

    }

    /**
     * Runs applySelection on an io thread and delivers its single true result on the Android main
     * thread; nothing runs until something subscribes.
     */
    public Observable<Boolean> saveSelection() {
        return Observable.create(this::applySelection)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private void applySelection(ObservableEmitter<? super Boolean> emitter) {

        DisplayMode mode = null;

        // The first selected item wins; if none is selected, mode stays null.
        for (DisplayModeItem modeItem : modes) {

            if (modeItem.isSelected()) {

                mode = modeItem.getMode();
                break;
            }
        }

        // save only if selection differs
        if (selectedMode == null ||
                mode != null && !TextUtils.equals(mode.modeKey, selectedMode.modeKey)) {

            // Example: with key A stored and item B selected, B is saved and becomes selectedMode;
            // selecting A again would skip the save. With nothing stored, the save happens even
            // when mode is null.
            modeRepository.saveSelected(mode);
            selectedMode = mode;
        }

        // True is emitted whether or not anything was saved; an exception thrown by saveSelected
        // instead reaches subscribers as an error through Observable.create.
        emitter.onNext(true);
        emitter.onComplete();
    }

}
