package com.belbevio.muse.desktop;

import android.text.TextUtils;

import com.belbevio.muse.desktop.common.bean.AudioEQParams;
import com.belbevio.muse.desktop.common.bean.AudioEQSetting;
import com.belbevio.muse.desktop.db.Database;
import com.belbevio.muse.desktop.feature.system.SystemCtrlManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The box's 10-band audio EQ. Presets "0" to "7" carry fixed boosts, "8" is the custom EQ whose
 * boosts the user sets band by band. Every change sends the whole EQ (type and all boosts) to the
 * system service through SystemCtrlManager; saving the setting is left to the caller.
 */
@Singleton
public class AudioEqManager {

    public static final String TYPE_CUSTOM = "8";
    public static final int BAND_COUNT = 10;
    public static final int MIN_BOOST = -12;
    public static final int MAX_BOOST = 12;

    /**
     * Boosts in dB of presets "0" to "7", bands 31 Hz to 16 kHz: standard, pop, rock, jazz,
     * classical, vocal, bass, dance.
     */
    private static final int[][] PRESETS = {
            {0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
            {-1, 2, 4, 5, 3, 0, -1, -1, 1, 2},
            {5, 4, 2, -1, -2, 1, 3, 5, 6, 6},
            {3, 2, 1, 2, -1, -1, 0, 1, 2, 3},
            {4, 3, 2, 1, -1, -1, 0, 2, 3, 4},
            {-2, -1, 0, 2, 4, 4, 3, 1, 0, -1},
            {7, 6, 5, 3, 1, 0, 0, 0, 0, 0},
            {6, 5, 2, 0, 0, -2, -2, 0, 3, 4},
    };

    private final SystemCtrlManager systemCtrl;
    private final Database database;

    @Inject
    public AudioEqManager(SystemCtrlManager systemCtrl, Database database) {
        this.systemCtrl = systemCtrl;
        this.database = database;
    }

    /**
     * The boosts of a preset type. The custom type and unknown types give a flat EQ.
     */
    public static List<Integer> getDefaultBoost(String type) {
        List<Integer> boosts = new ArrayList<>();
        int preset = -1;
        try {
            preset = Integer.parseInt(type);
        } catch (NumberFormatException | NullPointerException ignored) {
        }
        for (int i = 0; i < BAND_COUNT; i++) {
            boosts.add(preset >= 0 && preset < PRESETS.length ? PRESETS[preset][i] : 0);
        }
        return boosts;
    }

    /**
     * Reads boosts written as "1,-2,0,...". Missing or unreadable bands are 0 and values are held
     * within MIN_BOOST..MAX_BOOST, so "" gives a flat EQ of BAND_COUNT bands.
     */
    public static List<Integer> parseBoostList(String text) {
        List<String> parts = TextUtils.isEmpty(text) ? new ArrayList<>() : Arrays.asList(text.split(","));
        List<Integer> boosts = new ArrayList<>();
        for (int i = 0; i < BAND_COUNT; i++) {
            int boost = 0;
            if (i < parts.size()) {
                try {
                    boost = Integer.parseInt(parts.get(i).trim());
                } catch (NumberFormatException ignored) {
                }
            }
            boosts.add(Math.max(MIN_BOOST, Math.min(MAX_BOOST, boost)));
        }
        return boosts;
    }

    /**
     * Loads the saved EQ into the box at start. A box without a saved type keeps its own EQ.
     */
    public void init() {
        AudioEQSetting setting = database.getAudioEq();
        if (TextUtils.isEmpty(setting.getType())) {
            Logger2.info("AudioEQ init: nothing saved");
            return;
        }
        Logger2.info("AudioEQ init type: %s", setting.getType());
        send(new AudioEQParams(setting.getType(), setting.getBoostList()), null, setting.getType());
    }

    /**
     * Sets one band of the custom EQ, the other bands as saved. The callback gets the new boost.
     */
    public void setBoost(int index, int boost, Callback callback) {
        if (index < 0 || index >= BAND_COUNT) {
            if (callback != null) {
                callback.onFailure();
            }
            return;
        }
        List<Integer> boosts = savedBoosts();
        boosts.set(index, Math.max(MIN_BOOST, Math.min(MAX_BOOST, boost)));
        send(new AudioEQParams(TYPE_CUSTOM, boosts), callback, String.valueOf(boosts.get(index)));
    }

    /**
     * Applies a preset with its own boosts. The callback gets the type.
     */
    public void setPreset(String type, Callback callback) {
        send(new AudioEQParams(type, getDefaultBoost(type)), callback, type);
    }

    /**
     * Switches the type and keeps the saved boosts; the result is only logged.
     */
    public void setType(String type) {
        send(new AudioEQParams(type, savedBoosts()), null, type);
    }

    private List<Integer> savedBoosts() {
        List<Integer> boosts = new ArrayList<>(database.getAudioEq().getBoostList());
        while (boosts.size() < BAND_COUNT) {
            boosts.add(0);
        }
        return boosts;
    }

    private void send(AudioEQParams params, Callback callback, String value) {
        systemCtrl.setAudioEq(params, new CommandCallback() {
            @Override
            public void onSuccess(Object result) {
                Logger2.info("AudioEQ set type: %s, boosts: %s", params.type, params.boost_list);
                if (callback != null) {
                    callback.onSuccess(value);
                }
            }

            @Override
            public void onError(int errorCode) {
                Logger2.error("AudioEQ set type %s failed: %s", params.type, errorCode);
                if (callback != null) {
                    callback.onFailure();
                }
            }
        });
    }

    public interface Callback {
        void onSuccess(String value);

        void onFailure();
    }
}
