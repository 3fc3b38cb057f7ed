/*
 * Carries one USB scan result, a path plus a success flag where only 1 means success. It is
 * Parcelable so it can be passed between Android components.
 */
package com.belbevio.muse.desktop.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UsbDeviceScanResult implements Parcelable {
    private String path;
    private int is_success;

    public String getPath() {
        return path;
    }

    public boolean isSuccess() {
        return is_success == 1;
    }

    @Override
    public String toString() {
        return "UsbDeviceScanResult{" +
                "path='" + path + '\'' +
                ", is_success=" + is_success +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here (path, then is_success) must match the read order in the Parcel
        // constructor below. Changing one order without the other mixes up the fields.
        dest.writeString(this.path);
        dest.writeInt(this.is_success);
    }

    public UsbDeviceScanResult() {
    }

    protected UsbDeviceScanResult(Parcel in) {
        this.path = in.readString();
        this.is_success = in.readInt();
    }

    public static final Creator<UsbDeviceScanResult> CREATOR = new Creator<UsbDeviceScanResult>() {
        @Override
        public UsbDeviceScanResult createFromParcel(Parcel source) {
            return new UsbDeviceScanResult(source);
        }

        @Override
        public UsbDeviceScanResult[] newArray(int size) {
            return new UsbDeviceScanResult[size];
        }
    };
}
