/*
 * Holds the music, microphone and mixed volume levels, loads them from the Database and pushes
 * them to the DeviceManager. init reads the stored EftVolume or builds a default one and only then
 * sets started. Each step method returns early until then; otherwise it moves one level by one,
 * clamps it between 0 and its maximum and saves the whole object back. onEffectorStart runs init
 * on first use and then sends all three levels to the device, two seconds apart.
 */
package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.common.bean.EftVolume;
import com.belbevio.muse.desktop.db.Database;

import java.util.concurrent.TimeUnit;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

public class VolumeController {

    private Database store;
    private DeviceManager madeManager;
    /**
     * Starts as an empty EftVolume and is replaced in init by the stored or default one; the step
     * methods change it in place.
     */
    private EftVolume volume;
    /**
     * Gate for the step methods; set only at the end of init.
     */
    private boolean started = false;

    public VolumeController(Database store, DeviceManager madeManager) {
        this.store = store;
        this.madeManager = madeManager;
        volume = new EftVolume();
    }

    public void init() {
        this.volume = store.getEftVolume();
        // A missing or empty stored entry both fall back to the defaults, which are not written to
        // the store until a step method calls saveVolume.
        if (volume == null || volume.isEmpty()) {
            Logger2.debug("EftVolume init default volume");
            volume = createDefaultVolume();
        }
        Logger2.debug("EftVolume init music: %s, mic: %s, mixed: %s", volume.musicVolume, volume.micVolume, volume.mixedVolume);
        started = true;
    }

    public void onEffectorStart(String name, String type) {
        Logger2.debug("EftVolume onEffectorStart");
        if (!started) {
            init();
        }
        // Every effector start resends all three levels, even when init had already run.
        initAllVolume();
    }

    public void increaseMusicVolume() {
        if (!started) return;
        volume.musicVolume++;
        // Example: with maximum 32 and level 32, the increment gives 33 and min brings it back to
        // 32, which is still saved.
        volume.musicVolume = Math.min(volume.maxMusicVolume, volume.musicVolume);
        Logger2.debug("EftVolume onMusic++ newVolume: %s", volume.musicVolume);
        saveVolume();
    }

    public void decreaseMusicVolume() {
        if (!started) return;
        volume.musicVolume--;
        // Floor at 0; a level of 0 stays at 0 and is saved again.
        volume.musicVolume = Math.max(0, volume.musicVolume);
        Logger2.debug("EftVolume onMusic-- newVolume: %s", volume.musicVolume);
        saveVolume();
    }

    public void increaseMicVolume() {
        if (!started) return;
        volume.micVolume++;
        volume.micVolume = Math.min(volume.maxMicVolume, volume.micVolume);
        Logger2.debug("EftVolume onMic++ newVolume: %s", volume.micVolume);
        saveVolume();
    }

    public void decreaseMicVolume() {
        if (!started) return;
        volume.micVolume--;
        volume.micVolume = Math.max(0, volume.micVolume);
        Logger2.debug("EftVolume onMic-- newVolume: %s", volume.micVolume);
        saveVolume();
    }

    public void increaseMixedVolume() {
        if (!started) return;
        volume.mixedVolume++;
        volume.mixedVolume = Math.min(volume.maxMixedVolume, volume.mixedVolume);
        Logger2.debug("EftVolume onMixed++ newVolume: %s", volume.mixedVolume);
        saveVolume();
    }

    public void decreaseMixedVolume() {
        if (!started) return;
        volume.mixedVolume--;
        volume.mixedVolume = Math.max(0, volume.mixedVolume);
        Logger2.debug("EftVolume onMixed-- newVolume: %s", volume.mixedVolume);
        saveVolume();
    }

    private void initAllVolume() {
        Logger2.debug("EftVolume initAllVolume");
        // Emits 1, 2 and 3, the first after 2 seconds and then every 2 seconds, so the three
        // commands reach the device at about 2, 4 and 6 seconds.
        Observable.intervalRange(1L, 3L, 2L, 2L, TimeUnit.SECONDS).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {
                Long l = (Long) o;
                // Levels are read when each value fires, so a step made during those 6 seconds is
                // what gets sent for the levels not yet sent.
                if (l == 1) {
                    madeManager.setMusicVolume(volume.musicVolume);
                } else if (l == 2) {
                    madeManager.setMicVolumeAbs(volume.micVolume);
                } else {
                    madeManager.setMixedVolumeAbs(volume.mixedVolume);
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger2.error(e, "EftVolume initAllVolume error");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Writes the whole object, maxima included, after every single step.
     */
    private void saveVolume() {
        Logger2.debug("EftVolume saveVolume");
        store.setEftVolume(volume);
    }

    private EftVolume createDefaultVolume() {
        EftVolume volume = new EftVolume();
        // Example: when AppConfig2.isFeatureP() holds, each maximum is 32 and each start level
        // (int)(32 * 0.65f) = 20; otherwise 50 and (int)(50 * 0.65f) = 32, truncated toward zero.
        if (AppConfig2.isFeatureP()) {
            volume.maxMusicVolume = 32;
            volume.maxMicVolume = 32;
            volume.maxMixedVolume = 32;
        } else {
            volume.maxMusicVolume = 50;
            volume.maxMicVolume = 50;
            volume.maxMixedVolume = 50;
        }
        volume.musicVolume = (int) (volume.maxMusicVolume * 0.65f);
        volume.micVolume = (int) (volume.maxMicVolume * 0.65f);
        volume.mixedVolume = (int) (volume.maxMixedVolume * 0.65f);
        return volume;
    }
}
