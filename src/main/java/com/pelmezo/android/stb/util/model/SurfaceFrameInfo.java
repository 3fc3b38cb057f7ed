/*
 * Parcelable holder pairing a Surface with an int id so both can pass through a Parcel. Android
 * rebuilds instances through CREATOR, which calls the Parcel constructor; that constructor must
 * read the surface and then the id in the same order writeToParcel writes them.
 */
package com.pelmezo.android.stb.util.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.Surface;

public class SurfaceFrameInfo implements Parcelable {
    public static final Parcelable.Creator<SurfaceFrameInfo> CREATOR = new Parcelable.Creator<SurfaceFrameInfo>() {

        @Override // android.os.Parcelable.Creator
        public SurfaceFrameInfo createFromParcel(Parcel source) {
            return new SurfaceFrameInfo(source);
        }

        @Override // android.os.Parcelable.Creator
        public SurfaceFrameInfo[] newArray(int size) {
            return new SurfaceFrameInfo[size];
        }
    };
    private int id;
    private Surface surface;

    /**
     * The id is the surface's hashCode, or 0 when surface is null.
     */
    public SurfaceFrameInfo(Surface surface) {
        this.surface = surface;
        if (surface != null) {
            this.id = surface.hashCode();
        }
    }

    public Surface getSurface() {
        return this.surface;
    }

    /**
     * The id is left unchanged, so it keeps the value taken from the earlier surface.
     */
    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    @Override
    public String toString() {
        return "SurfaceFrameInfo{surface=" + this.surface + ", id=" + this.id + '}';
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.surface, flags);
        dest.writeInt(this.id);
    }

    protected SurfaceFrameInfo(Parcel in) {
        this.surface = (Surface) in.readParcelable(Surface.class.getClassLoader());
        this.id = in.readInt();
    }

    /**
     * Takes id as given instead of deriving it from the surface.
     */
    public SurfaceFrameInfo(Surface surface, int id) {
        this.surface = surface;
        this.id = id;
    }
}
