package com.belbevio.muse.desktop.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 歌星. image is the file name the server sends; imageUrl is the address worked out from it for
 * display. Passed to the song list page in its arguments, so it is Parcelable.
 */
public class Singer implements Parcelable {
    private String id;
    private String name;
    private String image;
    private String imageUrl;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    /**
     * Empty until setImageUrl has been called.
     */
    public String getImageUrl() {
        return imageUrl == null ? "" : imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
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
        dest.writeString(this.image);
        dest.writeString(this.imageUrl);
    }

    public Singer() {
    }

    protected Singer(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.image = in.readString();
        this.imageUrl = in.readString();
    }

    public static final Creator<Singer> CREATOR = new Creator<Singer>() {
        @Override
        public Singer createFromParcel(Parcel source) {
            return new Singer(source);
        }

        @Override
        public Singer[] newArray(int size) {
            return new Singer[size];
        }
    };
}
