/*
 * Carries a module text, its pixel size and its color across Android parcels. writeToParcel writes
 * them as string, int, string, and the Parcel constructor reads them back in that order.
 */
package com.belbevio.muse.desktop.feature.template;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A text drawn over a home template module: the text, its size in px and its color.
 */
public class ModuleText implements Parcelable {
    public static final Creator<ModuleText> CREATOR = new Creator<ModuleText>() {
        @Override
        public ModuleText createFromParcel(Parcel source) {
            return new ModuleText(source);
        }

        @Override
        public ModuleText[] newArray(int size) {
            return new ModuleText[size];
        }
    };
    private String text;
    /**
     * Stays 0 when TemplateParser finds no usable size attribute.
     */
    private int size;
    private String color;

    public ModuleText() {
    }

    protected ModuleText(Parcel source) {
        this.text = source.readString();
        // The int sits between the two strings, so reordering either the reads or the writes
        // shifts every later value.
        this.size = source.readInt();
        this.color = source.readString();
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.text);
        dest.writeInt(this.size);
        dest.writeString(this.color);
    }
}
