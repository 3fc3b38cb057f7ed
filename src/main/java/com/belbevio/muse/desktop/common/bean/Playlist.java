package com.belbevio.muse.desktop.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 歌单 (also a rank list). image_url is either a web address or, for a local picture, a path that
 * starts with "/". Passed to the song list page in its arguments, so it is Parcelable.
 */
public class Playlist implements Parcelable {
    private String id;
    private String name;
    private String image_url;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return image_url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must match the read order in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.image_url);
    }

    public Playlist() {
    }

    protected Playlist(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.image_url = in.readString();
    }

    public static final Creator<Playlist> CREATOR = new Creator<Playlist>() {
        @Override
        public Playlist createFromParcel(Parcel source) {
            return new Playlist(source);
        }

        @Override
        public Playlist[] newArray(int size) {
            return new Playlist[size];
        }
    };
}
