package com.belbevio.muse.desktop;

import android.content.Context;
import android.text.TextUtils;

import com.belbevio.muse.desktop.common.bean.PlayCtrl;

/**
 * The play-control configurations shipped with the app: the default one and the atmosphere
 * light presets the settings offer (types 4, 6 and 8, the assets "atmosphere_light/type_N.json").
 * A missing or unreadable asset gives an empty configuration, which switches the scenes off.
 */
public class AtmosphereLightUtil {

    /**
     * The default play-control configuration of the box (the asset
     * "atmosphere_light/play_ctrl.json"), used to match song tags to light scenes.
     */
    public static PlayCtrl loadPlayCtrl(Context context) {
        return loadAsset(context, "atmosphere_light/play_ctrl.json");
    }

    public static PlayCtrl getPreset4(Context context) {
        return loadPreset(context, 4);
    }

    public static PlayCtrl getPreset6(Context context) {
        return loadPreset(context, 6);
    }

    public static PlayCtrl getPreset8(Context context) {
        return loadPreset(context, 8);
    }

    private static PlayCtrl loadPreset(Context context, int type) {
        return loadAsset(context, "atmosphere_light/type_" + type + ".json");
    }

    private static PlayCtrl loadAsset(Context context, String assetName) {
        String json = FileUtils2.readText(context, assetName, true);
        if (TextUtils.isEmpty(json)) {
            return new PlayCtrl();
        }
        try {
            PlayCtrl playCtrl = new JsonParser().fromJson(json, PlayCtrl.class);
            return playCtrl != null ? playCtrl : new PlayCtrl();
        } catch (RuntimeException e) {
            Logger2.error(e, "AtmosphereLightUtil %s unreadable", assetName);
            return new PlayCtrl();
        }
    }
}
