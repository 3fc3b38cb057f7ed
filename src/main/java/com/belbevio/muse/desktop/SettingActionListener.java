package com.belbevio.muse.desktop;

/**
 * The actions of the settings rows that the settings page carries out itself (dialogs, toggles
 * that need a confirmation or a restart). SettingItemFactory calls them when such a row is
 * clicked or switched.
 */
public interface SettingActionListener {
    void onUdiskConfigToggled(boolean enabled);

    void onVolumeClick();

    void onSongRemoveToggled(boolean enabled);

    void onPlayerTypeClick();

    void onScoreModeClick();

    void onLanguageClick();

    void onAiLightClick();

    void onServerIpClick();

    void onSelectionClick();

    void onLightClick();

    void onScreenRotationClick();

    void onRotationSelectClick();

    void onPickerClick();

    void onLocalStreamToggled(boolean enabled);

    void onAudioEqClick();

    void onVideoBroadcastClick();

    void onScreenSaverToggled(boolean enabled);

    void onTableBroadcastClick();

    void onClearDataClick();

    void onRoomOpenClick();

    void onCacheRefreshClick();

    void onAutoPlayToggled(boolean enabled);
}
