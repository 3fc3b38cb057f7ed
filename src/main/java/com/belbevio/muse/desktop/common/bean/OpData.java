package com.belbevio.muse.desktop.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Details of one operation record (where the user came from, what was shown, timings). The
 * operation tracker writes it as JSON; fields that were never set stay null and are left out.
 * Passed between license pages in their arguments, so it is Parcelable.
 */
public class OpData implements Parcelable {
    private String src;// 来源页面
    private Integer dialog_st;// 弹窗状态: 1-开 2-关
    private String singer_id;
    private String playlist_id;
    private Boolean is_banner;
    private Long duration;// 毫秒
    private Long app_start_time;
    private Long timestamp;
    private Boolean is_first_click;
    private Integer skin_type;
    private String skin_name;

    public void setSrc(String src) {
        this.src = src;
    }

    public void setDialogSt(int dialogSt) {
        this.dialog_st = dialogSt;
    }

    /**
     * Null until set.
     */
    public String getSingerId() {
        return singer_id;
    }

    public void setSingerId(String singerId) {
        this.singer_id = singerId;
    }

    /**
     * Null until set.
     */
    public String getPlaylistId() {
        return playlist_id;
    }

    public void setPlaylistId(String playlistId) {
        this.playlist_id = playlistId;
    }

    public void setIsBanner(boolean isBanner) {
        this.is_banner = isBanner;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setAppStartTIme(long appStartTime) {
        this.app_start_time = appStartTime;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setIsFirstClick(boolean isFirstClick) {
        this.is_first_click = isFirstClick;
    }

    public void setSkinType(int skinType) {
        this.skin_type = skinType;
    }

    public void setSkinName(String skinName) {
        this.skin_name = skinName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must match the read order in the Parcel constructor. The boxed fields
     * go through writeValue so that null survives the trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.src);
        dest.writeValue(this.dialog_st);
        dest.writeString(this.singer_id);
        dest.writeString(this.playlist_id);
        dest.writeValue(this.is_banner);
        dest.writeValue(this.duration);
        dest.writeValue(this.app_start_time);
        dest.writeValue(this.timestamp);
        dest.writeValue(this.is_first_click);
        dest.writeValue(this.skin_type);
        dest.writeString(this.skin_name);
    }

    public OpData() {
    }

    protected OpData(Parcel in) {
        this.src = in.readString();
        this.dialog_st = (Integer) in.readValue(Integer.class.getClassLoader());
        this.singer_id = in.readString();
        this.playlist_id = in.readString();
        this.is_banner = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.duration = (Long) in.readValue(Long.class.getClassLoader());
        this.app_start_time = (Long) in.readValue(Long.class.getClassLoader());
        this.timestamp = (Long) in.readValue(Long.class.getClassLoader());
        this.is_first_click = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.skin_type = (Integer) in.readValue(Integer.class.getClassLoader());
        this.skin_name = in.readString();
    }

    public static final Creator<OpData> CREATOR = new Creator<OpData>() {
        @Override
        public OpData createFromParcel(Parcel source) {
            return new OpData(source);
        }

        @Override
        public OpData[] newArray(int size) {
            return new OpData[size];
        }
    };
}
