/*
 * Builds one SettingItem for each settings-tree entry by switching on the name of the entry's
 * type, pairing a title resource with a click or toggle lambda. The lambdas read the factory's
 * fields when the row is clicked, not when it is built. So init must come before create, because
 * switch rows read their starting state from the view model at once, and setListener must come
 * before the first click. SettingItem.performClick then runs the row: a switch flips its own
 * checked flag before its lambda gets the new value, and a plain row runs its click lambda.
 */
package com.belbevio.muse.desktop;

import androidx.fragment.app.FragmentManager;

import com.belbevio.muse.desktop.ui.ott.setting.OttSettingsFragment;
import com.belbevio.muse.desktop.ui.ott.setting.audio.AudioConfigFragment;
import com.belbevio.muse.desktop.ui.ott.setting.displaymode.TvDisplayModeFragment;
import com.belbevio.muse.desktop.ui.ott.setting.network.hostserverip.OttHostServerIpSettingFragment;
import com.belbevio.muse.desktop.ui.ott.setting.network.networktest.OttNetworkTestFragment;
import com.belbevio.muse.desktop.ui.ott.setting.network.sdkdns.OttSdkDnsSettingFragment;
import com.belbevio.muse.desktop.ui.ott.setting.pubplay.OttSettingPubPlayFragment;
import com.belbevio.muse.desktop.ui.ott.setting.settings.tree.SettingsItem;
import com.belbevio.muse.desktop.ui.ott.setting.udisk.OttUdiskAddSongFragment;
import com.belbevio.muse.desktop.ui.ott.setting.ui.OttSettingMarqueeFragment;
import com.belbevio.muse.desktop.ui.ott.dialog.volume.OttAudioSyncFragment;
import com.huiaichang.sdm.desktoq.R;

/**
 * Turns the entries of the settings tree into the rows of a settings page. A row either opens
 * the setting's own page or dialog, switches a setting kept by SettingsViewModel, or hands the
 * action to the page's SettingActionListener (dialogs that need the page, or changes that need a
 * confirmation or a restart). Entries of a kind it does not know give no row.
 */
public class SettingItemFactory {
    /**
     * Read while building switch rows, for their starting state, and again by the row lambdas;
     * null until init.
     */
    private SettingsViewModel settings;
    /**
     * The page whose fragmentWatcher and child fragments the page-opening rows use; null until
     * setListener, so clicking such a row before then would fail.
     */
    private OttSettingsFragment page;
    /**
     * Receives the actions the page must handle; like page, it is looked up only when a row is
     * clicked.
     */
    private SettingActionListener listener;

    /**
     * Must run before create, which calls the view model's getters for every switch row it builds.
     */
    public void init(SettingsViewModel settings) {
        this.settings = settings;
    }

    /**
     * May come after create, since the row lambdas capture the factory rather than these values,
     * but must come before any row is clicked.
     */
    public void setListener(OttSettingsFragment page, SettingActionListener listener) {
        this.page = page;
        this.listener = listener;
    }

    /**
     * Looked up on each click, so a dialog attaches to the page set by the latest setListener.
     */
    private FragmentManager dialogs() {
        return page.getChildFragmentManager();
    }

    /**
     * A plain row; its action runs on performClick, with the row itself passed in as i.
     */
    private static SettingItem click(String key, int titleRes, SettingItem.OnClickAction action) {
        SettingItem item = new SettingItem(key, titleRes, false);
        item.setClickAction(action);
        return item;
    }

    /**
     * A switch row starting at checked; performClick flips it before calling the action, so
     * DOWNLOAD built with true reaches setDownloadEnabled(false) on its first click.
     */
    private static SettingItem toggle(String key, int titleRes, boolean checked, SettingItem.OnToggleAction action) {
        SettingItem item = new SettingItem(key, titleRes, true);
        item.setChecked(checked);
        item.setToggleAction(action);
        return item;
    }

    /** The row of entry, or null for an entry of an unknown kind. */
    public SettingItem create(SettingsItem entry) {
        // The constant's name is both the row key and the switch label; for example, type WIFI
        // gives key "WIFI" and a page_wifi row whose click opens the page's Wi-Fi settings.
        String key = entry.type.name();
        switch (key) {
            // ---- pages and dialogs of their own
            case "WIFI":
                return click(key, R.string.page_wifi, i -> page.fragmentWatcher.openWifiSettings(page));
            case "ETHERNET":
                return click(key, R.string.page_ethernet, i -> page.fragmentWatcher.openEthernetSettings(page));
            case "SCREEN":
                return click(key, R.string.page_screen, i -> page.fragmentWatcher.openScreenSettings(page));
            case "NETWORK_TEST":
                return click(key, R.string.setting_network_test, i -> OttNetworkTestFragment.show(dialogs()));
            case "HOST_SERVER_IP":
                return click(key, R.string.setting_host_server_ip, i -> OttHostServerIpSettingFragment.show(dialogs()));
            case "SDK_DNS":
                return click(key, R.string.setting_sdk_dns, i -> OttSdkDnsSettingFragment.show(dialogs()));
            case "DISPLAY_MODE":
                return click(key, R.string.setting_display_mode, i -> TvDisplayModeFragment.show(dialogs()));
            case "AUDIO_CONFIG":
                return click(key, R.string.setting_audio_config, i -> AudioConfigFragment.launch(dialogs()));
            case "AUDIO_SYNC":
                return click(key, R.string.setting_audio_sync, i -> OttAudioSyncFragment.show(dialogs()));
            case "MARQUEE":
                return click(key, R.string.setting_marquee, i -> OttSettingMarqueeFragment.show(dialogs()));
            case "UDISK_ADD_SONG":
                return click(key, R.string.setting_udisk_add_song, i -> OttUdiskAddSongFragment.open(dialogs()));
            case "PUB_PLAY":
                return click(key, R.string.setting_pub_play, i -> OttSettingPubPlayFragment.launch(dialogs()));

            // ---- rows that show information
            case "DISK_SPACE_INFO":
                // Filled in by the page with the disk's used and total space.
                return new SettingItem(key, R.string.setting_disk_space, false);
            case "DATABASE_SYNC":
                // Titled by the page with the song database's version and sync date.
                return new SettingItem(key, R.string.setting_database_sync, false);
            case "DEVICE_INFO":
                // Each click writes the view model's device name into this row's own subtitle; the
                // title resource stays as it is.
                return click(key, R.string.setting_device_info, i -> i.setSubtitle(settings.getDeviceName()));

            // ---- switches kept by the view model
            case "PLAY_WHILE_DOWNLOAD":
                return toggle(key, R.string.setting_play_while_download, settings.isPlayWhileDownload(),
                        (i, on) -> settings.updatePlayWhileDownload(on));
            case "DOWNLOAD":
                return toggle(key, R.string.setting_download, settings.isDownloadEnabled(),
                        (i, on) -> settings.setDownloadEnabled(on));
            case "SONG_SEARCH":
                return toggle(key, R.string.setting_song_search, settings.isSongSearchEnabled(),
                        (i, on) -> settings.setSongSearchEnabled(on));
            case "AUTO_UPDATE":
                return toggle(key, R.string.setting_auto_update, settings.isAutoUpdateEnabled(),
                        (i, on) -> settings.setAutoUpdateEnabled(on));
            case "HDMI_VOLUME":
                return toggle(key, R.string.setting_hdmi_volume, settings.isHdmiVolumeSettingOn(),
                        (i, on) -> settings.setHdmiVolumeSetting(on));
            case "CLEAR_DOWNLOAD_LIST":
                return click(key, R.string.setting_clear_download_list, i -> settings.clearRecent());

            // ---- actions of the page
            case "UDISK_CONFIG":
                // Starts switched on whatever is stored, and the view model is not written here;
                // the listener alone decides what the change does.
                return toggle(key, R.string.setting_udisk_config, true, (i, on) -> listener.onUdiskConfigToggled(on));
            case "SONG_REMOVE_AUTO":
                // The view model is updated first, so by the time the listener is told, it already
                // holds the new value.
                return toggle(key, R.string.setting_song_remove_auto, settings.isAutoRemove(), (i, on) -> {
                    settings.setAutoRemove(on);
                    listener.onSongRemoveToggled(on);
                });
            case "SONG_REMOVE_AUTO_SPACE":
                return click(key, R.string.setting_song_remove_space, i -> listener.onVolumeClick());
            case "PLAYER_TYPE":
                return click(key, R.string.setting_player_type, i -> listener.onPlayerTypeClick());
            case "SCORE_MODE":
                return click(key, R.string.setting_score_mode, i -> listener.onScoreModeClick());
            case "LANGUAGE":
                return click(key, R.string.setting_language, i -> listener.onLanguageClick());
            case "AI_LIGHT":
                return click(key, R.string.setting_ai_light, i -> listener.onAiLightClick());
            case "IMAX_SERVER_IP":
                return click(key, R.string.setting_imax_server_ip, i -> listener.onServerIpClick());
            case "BANNER_ITEMS":
                return click(key, R.string.setting_banner_items, i -> listener.onSelectionClick());
            case "LIGHT_CTRL":
                return click(key, R.string.atmosphere_light_title, i -> listener.onLightClick());
            case "DISPLAY_ROTATION":
                return click(key, R.string.setting_display_rotation, i -> listener.onScreenRotationClick());
            case "QUICK_ROTATION":
                return click(key, R.string.setting_quick_rotation, i -> listener.onRotationSelectClick());
            case "SYSTEM_VERSION":
                return click(key, R.string.setting_system_version, i -> listener.onPickerClick());
            case "LOCAL_STREAM":
                // The starting state comes from the view model, but this factory only passes
                // changes to the listener and never writes them back; SCREEN_SAVER and AUTO_PLAY
                // work the same way.
                return toggle(key, R.string.setting_local_stream, settings.isVideoOutputEnabled(),
                        (i, on) -> listener.onLocalStreamToggled(on));
            case "AUDIO_EQ":
                return click(key, R.string.setting_audio_eq, i -> listener.onAudioEqClick());
            case "VIDEO_BROADCAST":
                return click(key, R.string.video_broadcast_title, i -> listener.onVideoBroadcastClick());
            case "SCREEN_SAVER":
                return toggle(key, R.string.setting_screen_saver, settings.isScreenSaverEnabled(),
                        (i, on) -> listener.onScreenSaverToggled(on));
            case "TABLE_BROADCAST":
                return click(key, R.string.table_broadcast_setting_title, i -> listener.onTableBroadcastClick());
            case "CLEAR_APP_DATA":
                return click(key, R.string.setting_clear_app_data, i -> listener.onClearDataClick());
            case "ROOM_STATUS_CTRL":
                return click(key, R.string.setting_room_open, i -> listener.onRoomOpenClick());
            case "BOOT_LOGO":
                return click(key, R.string.setting_boot_logo, i -> listener.onCacheRefreshClick());
            case "AUTO_PLAY":
                return toggle(key, R.string.setting_auto_play, settings.isAutoPlayEnabled(),
                        (i, on) -> listener.onAutoPlayToggled(on));
            // Callers get null here and must leave the entry out of the page; the log names the
            // key that had no row.
            default:
                Logger2.info("SettingItemFactory: no row for %s", key);
                return null;
        }
    }
}
