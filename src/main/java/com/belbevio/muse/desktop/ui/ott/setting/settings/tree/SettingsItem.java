package com.belbevio.muse.desktop.ui.ott.setting.settings.tree;

import android.os.Parcel;
import android.os.Parcelable;

import com.belbevio.muse.desktop.RomSupport;

/**
 * One entry of the settings tree: which setting it is (type) and whether it is shown. A settings
 * page gets its entries as a Parcelable array in its arguments ("settings") and SettingItemFactory
 * turns each entry into a row by its type's name.
 */
public class SettingsItem implements Parcelable {

    /**
     * The kinds of settings entries. Kinds that drive the box's own hardware (boot logo, HDMI
     * volume) work only on the box's ROM; display modes go through the box's system API.
     */
    public enum Type {
        WIFI,
        ETHERNET,
        SCREEN,
        NETWORK_TEST,
        HOST_SERVER_IP,
        SDK_DNS,
        DISPLAY_MODE,
        AUDIO_CONFIG,
        AUDIO_SYNC,
        MARQUEE,
        UDISK_CONFIG,
        UDISK_ADD_SONG,
        PUB_PLAY,
        DISK_SPACE_INFO,
        DATABASE_SYNC,
        DEVICE_INFO,
        PLAY_WHILE_DOWNLOAD,
        DOWNLOAD,
        SONG_SEARCH,
        AUTO_UPDATE,
        HDMI_VOLUME(true),
        CLEAR_DOWNLOAD_LIST,
        SONG_REMOVE_AUTO,
        SONG_REMOVE_AUTO_SPACE,
        PLAYER_TYPE,
        SCORE_MODE,
        LANGUAGE,
        AI_LIGHT,
        IMAX_SERVER_IP,
        BANNER_ITEMS,
        LIGHT_CTRL,
        DISPLAY_ROTATION,
        QUICK_ROTATION,
        SYSTEM_VERSION,
        LOCAL_STREAM,
        AUDIO_EQ,
        VIDEO_BROADCAST,
        SCREEN_SAVER,
        TABLE_BROADCAST,
        CLEAR_APP_DATA,
        ROOM_STATUS_CTRL,
        BOOT_LOGO(true),
        AUTO_PLAY,
        DOUBLE_SCREEN;

        private final boolean romOnly;

        Type() {
            this(false);
        }

        Type(boolean romOnly) {
            this.romOnly = romOnly;
        }

        /** Whether this kind of setting works on the box the app runs on. */
        public boolean isSupported() {
            return !romOnly || RomSupport.isSupported();
        }
    }

    public final Type type;
    private final boolean visible;

    public SettingsItem(Type type) {
        this(type, true);
    }

    public SettingsItem(Type type, boolean visible) {
        this.type = type;
        this.visible = visible;
    }

    protected SettingsItem(Parcel in) {
        this.type = Type.valueOf(in.readString());
        this.visible = in.readByte() != 0;
    }

    /**
     * The root settings page of the tree: one shown entry of every kind, in the order of Type (the
     * network pages first, then display, audio, marquee, U-disk and pub-play, then the rest). The
     * page leaves out kinds that do not work on this box.
     */
    public static SettingsItem[] rootPage() {
        Type[] types = Type.values();
        SettingsItem[] page = new SettingsItem[types.length];
        for (int i = 0; i < types.length; i++) {
            page[i] = new SettingsItem(types[i]);
        }
        return page;
    }

    /** Whether the tree shows this entry. */
    public boolean isVisible() {
        return visible;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type.name());
        dest.writeByte((byte) (visible ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SettingsItem> CREATOR = new Creator<SettingsItem>() {
        @Override
        public SettingsItem createFromParcel(Parcel in) {
            return new SettingsItem(in);
        }

        @Override
        public SettingsItem[] newArray(int size) {
            return new SettingsItem[size];
        }
    };
}
