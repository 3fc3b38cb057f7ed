/*
 * Carries a module or banner click action across Android parcels. writeToParcel writes four
 * strings in a fixed order (type name, id, name, extra), and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order.
 */
package com.belbevio.muse.desktop.feature.template;

import android.os.Parcel;
import android.os.Parcelable;

import com.belbevio.muse.desktop.ActionType;

/**
 * What a click on a home template module or banner opens: the action type and, for a singer or
 * playlist, its id, name and extra value.
 */
public class ModuleAction implements Parcelable {
    public static final Creator<ModuleAction> CREATOR = new Creator<ModuleAction>() {
        @Override
        public ModuleAction createFromParcel(Parcel source) {
            return new ModuleAction(source);
        }

        @Override
        public ModuleAction[] newArray(int size) {
            return new ModuleAction[size];
        }
    };
    private ActionType type;
    private String id;
    private String name;
    private String extra;

    public ModuleAction() {
    }

    protected ModuleAction(Parcel source) {
        String typeName = source.readString();
        // A null type is written as a null string and read back as null. A name that is not one of
        // ActionType's constants makes valueOf throw IllegalArgumentException.
        this.type = typeName == null ? null : ActionType.valueOf(typeName);
        this.id = source.readString();
        this.name = source.readString();
        this.extra = source.readString();
    }

    public ActionType getType() {
        return type;
    }

    public void setType(ActionType type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The enum is stored by its constant name, so a renamed ActionType constant can no longer
        // be read from a parcel written under the old name. The field order here must match the
        // constructor's.
        dest.writeString(this.type == null ? null : this.type.name());
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.extra);
    }
}
