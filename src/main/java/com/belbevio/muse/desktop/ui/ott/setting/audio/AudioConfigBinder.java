package com.belbevio.muse.desktop.ui.ott.setting.audio;

import com.belbevio.muse.desktop.VolumeSettingsViewModel;
import com.belbevio.muse.desktop.ui.video.VideoController;

/**
 * Fills the package-private fields of AudioConfigFragment from outside the class.
 */
public final class AudioConfigBinder {
   /**
    * 注入成员变量的值
    * @param factory {@link AudioConfigFragment}
    * @param config {@link VolumeSettingsViewModel}
    */
   public static void setConfig(AudioConfigFragment factory, VolumeSettingsViewModel config) {
      // onViewCreated overwrites this with getViewModel.
      factory.settingsManager = config;
   }

   /**
    * 注入成员变量的值
    * @param factory {@link AudioConfigFragment}
    * @param presenter {@link VideoController}
    */
   public static void setPresenter(AudioConfigFragment factory, VideoController presenter) {
      // Must run before onViewCreated, which calls presenter with no null check.
      factory.presenter = presenter;
   }
}
