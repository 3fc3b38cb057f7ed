/*
 * Parcelable holder for one banner's position and its ModuleAction. writeToParcel writes the
 * position and then the action, and the Parcel constructor, reached through CREATOR, reads them
 * back in that same order. Changing one side without the other misreads the data.
 */
package com.belbevio.muse.desktop.feature.template.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.belbevio.muse.desktop.feature.template.ModuleAction;

public class BannerImageBean implements Parcelable {
    public static final Creator<BannerImageBean> CREATOR = new Creator<BannerImageBean>() {
        @Override
        public BannerImageBean createFromParcel(Parcel source) {
            return new BannerImageBean(source);
        }

        @Override
        public BannerImageBean[] newArray(int size) {
            return new BannerImageBean[size];
        }
    };
    private int position;
    private ModuleAction action;

    public BannerImageBean() {
    }

    protected BannerImageBean(Parcel source) {
        this.position = source.readInt();
        // The action may be null; writeParcelable and readParcelable carry a null through the
        // parcel.
        this.action = source.readParcelable(ModuleAction.class.getClassLoader());
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public ModuleAction getAction() {
        return action;
    }

    public void setAction(ModuleAction action) {
        this.action = action;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.position);
        dest.writeParcelable(this.action, flags);
    }
}
