package com.belbevio.muse.desktop.common.bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A play-control (灯光/音效) configuration: the scene to switch to when the room opens or closes,
 * on pause and on mute, and the scenes chosen by song tag.
 */
public class PlayCtrl {
    private String open_room_light_id = "";// 开房
    private String close_room_light_id = "";// 关房
    private String pause_light_id = "";// 暂停
    private String mute_light_id = "";// 静音
    private List<PlayCtrlItem> config = new ArrayList<>();

    public String getOpenRoomLightId() {
        return open_room_light_id;
    }

    public String getCloseRoomLightId() {
        return close_room_light_id;
    }

    public String getPauseLightId() {
        return pause_light_id;
    }

    public String getMuteLightId() {
        return mute_light_id;
    }

    /**
     * Never null.
     */
    public List<PlayCtrlItem> getConfig() {
        if (config == null) {
            config = new ArrayList<>();
        }
        return config;
    }

    /**
     * The id of the first scene made for this song tag, or "" when there is none.
     */
    public String getLightIdBySongTag(String tag) {
        for (PlayCtrlItem item : getConfig()) {
            if (item != null && tag != null && item.getTags().contains(tag)) {
                return item.getId() == null ? "" : item.getId();
            }
        }
        return "";
    }

    /**
     * The first scene, in configuration order, made for any of the song's tags; null when none
     * matches or the song has no tags.
     */
    public PlayCtrlItem getPlayCtrlItemByTags(List<String> tags) {
        if (tags == null || tags.isEmpty()) {
            return null;
        }
        for (PlayCtrlItem item : getConfig()) {
            if (item == null) {
                continue;
            }
            for (String tag : tags) {
                if (tag != null && item.getTags().contains(tag)) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Empty when it has no scene by tag and no room, pause or mute scene either.
     */
    public boolean isEmpty() {
        return (config == null || config.isEmpty())
                && TextUtils.isEmpty(open_room_light_id) && TextUtils.isEmpty(close_room_light_id)
                && TextUtils.isEmpty(pause_light_id) && TextUtils.isEmpty(mute_light_id);
    }
}
