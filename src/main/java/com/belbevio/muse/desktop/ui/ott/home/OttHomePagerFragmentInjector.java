/*
 * Lets outside code fill an OttHomePagerFragment's dependency fields one at a time. Each static
 * method assigns its argument straight to the field of the same name, with no checks, so a null
 * argument is stored as is. The setters touch only the fragment passed in and share no state, so
 * they can run in any order, and a field whose setter never runs keeps its earlier value.
 */
package com.belbevio.muse.desktop.ui.ott.home;

import com.belbevio.muse.desktop.KeyCtrlManager;
import com.belbevio.muse.desktop.LanguageManager;
import com.belbevio.muse.desktop.MuseVolumeManager;
import com.belbevio.muse.desktop.PageHelper;
import com.belbevio.muse.desktop.PlaybackController;
import com.belbevio.muse.desktop.PlaylistRepository;
import com.belbevio.muse.desktop.SettingsStore;
import com.belbevio.muse.desktop.SkinBannerRepository;
import com.belbevio.muse.desktop.VodStateHolder;
import com.belbevio.muse.desktop.db.Database;
import com.belbevio.muse.desktop.feature.system.SystemCtrlManager;
import com.belbevio.muse.desktop.feature.template.BannerImageLoader;

/**
 * Static setters that write the home pager's package-visible dependencies, named after the fields
 * they set.
 */
public final class OttHomePagerFragmentInjector {

    public static void injectPlayController(OttHomePagerFragment fragment, PlaybackController playController) {
        fragment.playController = playController;
    }

    public static void injectPageHelper(OttHomePagerFragment fragment, PageHelper pageHelper) {
        fragment.pageHelper = pageHelper;
    }

    /**
     * The field called lifecycleHelper holds a VodStateHolder, so search by field name, not by
     * type.
     */
    public static void injectLifecycleHelper(OttHomePagerFragment fragment, VodStateHolder lifecycleHelper) {
        fragment.lifecycleHelper = lifecycleHelper;
    }

    /**
     * soundController is typed MuseVolumeManager; the setter passes it through unchanged.
     */
    public static void injectSoundController(OttHomePagerFragment fragment, MuseVolumeManager soundController) {
        fragment.soundController = soundController;
    }

    public static void injectKeyController(OttHomePagerFragment fragment, KeyCtrlManager keyController) {
        fragment.keyController = keyController;
    }

    /**
     * templateManager holds a BannerImageLoader and layoutHelper, below, a SkinBannerRepository,
     * so the names do not match the types.
     */
    public static void injectTemplateManager(OttHomePagerFragment fragment, BannerImageLoader templateManager) {
        fragment.templateManager = templateManager;
    }

    public static void injectLayoutHelper(OttHomePagerFragment fragment, SkinBannerRepository layoutHelper) {
        fragment.layoutHelper = layoutHelper;
    }

    public static void injectSystemManager(OttHomePagerFragment fragment, SystemCtrlManager systemManager) {
        fragment.systemManager = systemManager;
    }

    /**
     * deviceHelper holds the SettingsStore.
     */
    public static void injectDeviceHelper(OttHomePagerFragment fragment, SettingsStore deviceHelper) {
        fragment.deviceHelper = deviceHelper;
    }

    public static void injectStoreDatabase(OttHomePagerFragment fragment, Database storeDatabase) {
        fragment.storeDatabase = storeDatabase;
    }

    /**
     * usbDeviceManager takes a PlaylistRepository; nothing is converted or wrapped on the way in.
     */
    public static void injectUsbDeviceManager(OttHomePagerFragment fragment, PlaylistRepository usbDeviceManager) {
        fragment.usbDeviceManager = usbDeviceManager;
    }

    public static void injectLanguageManager(OttHomePagerFragment fragment, LanguageManager languageManager) {
        fragment.languageManager = languageManager;
    }
}
