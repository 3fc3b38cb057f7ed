/*
 * Parcelable description of one home-screen module: title, order, layout, grid size, paddings,
 * gap, corner radius, visibility flag, type, action, text entries and banner images. It is filled
 * through setters and passed between components as a Parcel, so writeToParcel and the Parcel
 * constructor must keep the same fourteen fields in the same order. No setter checks ranges, and
 * isVisible derives visibility from the int field.
 */
package com.belbevio.muse.desktop.feature.template.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.belbevio.muse.desktop.ModuleLayout;
import com.belbevio.muse.desktop.ModuleType;
import com.belbevio.muse.desktop.feature.template.ModuleAction;
import com.belbevio.muse.desktop.feature.template.ModuleText;

import java.util.ArrayList;
import java.util.List;

/**
 * module configuration info
 *
 */
public class HomeModuleBean implements Parcelable {
    /**
     * Recreates instances from a Parcel through the protected constructor and sizes arrays for
     * typed-array reads.
     */
    public static final Creator<HomeModuleBean> CREATOR = new Creator<HomeModuleBean>() {
        @Override
        public HomeModuleBean createFromParcel(Parcel source) {
            return new HomeModuleBean(source);
        }

        @Override
        public HomeModuleBean[] newArray(int size) {
            return new HomeModuleBean[size];
        }
    };
    private String title;
    private int order;
    private ModuleLayout layout;
    private int columns;
    private int rows;
    private int paddingTop;
    private int paddingBottom;
    private int gap;
    private int radius;
    /**
     * Stored as an int rather than a boolean; zero means hidden, and any other value, negatives
     * included, counts as visible in isVisible.
     */
    private int visibility;
    private ModuleAction action;
    /**
     * New modules default to IMAGE. This value is parcelled along with the other fields.
     */
    private ModuleType type = ModuleType.IMAGE;
    /**
     * Both lists start empty, but the setters accept any list, including null, and the Parcel
     * constructor replaces them with lists rebuilt from the parcel.
     */
    private List<ModuleText> texts = new ArrayList<>();
    private List<BannerImageBean> banners = new ArrayList<>();

    public HomeModuleBean() {
    }

    /**
     * Fields are read in the same order writeToParcel writes them.
     */
    protected HomeModuleBean(Parcel source) {
        this.title = source.readString();
        this.order = source.readInt();
        // Layout and type are written with writeValue, so the enum values travel as serialized
        // objects and may be null.
        this.layout = (ModuleLayout) source.readValue(ModuleLayout.class.getClassLoader());
        this.columns = source.readInt();
        this.rows = source.readInt();
        this.paddingTop = source.readInt();
        this.paddingBottom = source.readInt();
        this.gap = source.readInt();
        this.radius = source.readInt();
        this.visibility = source.readInt();
        // A null type that was written comes back as null, not as IMAGE, because this assignment
        // overwrites the field initializer's value.
        this.type = (ModuleType) source.readValue(ModuleType.class.getClassLoader());
        this.action = source.readParcelable(ModuleAction.class.getClassLoader());
        // createTypedArrayList returns null when a null list was written, so texts and banners can
        // be null after unparceling even though they start as empty lists.
        this.texts = source.createTypedArrayList(ModuleText.CREATOR);
        this.banners = source.createTypedArrayList(BannerImageBean.CREATOR);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ModuleType getType() {
        return type;
    }

    public void setType(ModuleType type) {
        this.type = type;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public ModuleLayout getLayout() {
        return layout;
    }

    public void setLayout(ModuleLayout layout) {
        this.layout = layout;
    }

    public int getColumns() {
        return columns;
    }

    public void setColumns(int columns) {
        this.columns = columns;
    }

    public int getRows() {
        return rows;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
    }

    public int getPaddingBottom() {
        return paddingBottom;
    }

    public void setPaddingBottom(int paddingBottom) {
        this.paddingBottom = paddingBottom;
    }

    public int getGap() {
        return gap;
    }

    public void setGap(int gap) {
        this.gap = gap;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public int getVisibility() {
        return visibility;
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
    }

    /**
     * Example: visibility 1 or -1 gives true; 0 gives false.
     */
    public boolean isVisible() {
        return visibility != 0;
    }

    public ModuleAction getAction() {
        return action;
    }

    public void setAction(ModuleAction action) {
        this.action = action;
    }

    public List<ModuleText> getTexts() {
        return texts;
    }

    public void setTexts(List<ModuleText> texts) {
        this.texts = texts;
    }

    public List<BannerImageBean> getBanners() {
        return banners;
    }

    public void setBanners(List<BannerImageBean> banners) {
        this.banners = banners;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeInt(this.order);
        dest.writeValue(this.layout);
        dest.writeInt(this.columns);
        dest.writeInt(this.rows);
        dest.writeInt(this.paddingTop);
        dest.writeInt(this.paddingBottom);
        dest.writeInt(this.gap);
        dest.writeInt(this.radius);
        dest.writeInt(this.visibility);
        dest.writeValue(this.type);
        dest.writeParcelable(this.action, flags);
        // Each list is written element by element, in list order, through each element's own
        // writeToParcel.
        dest.writeTypedList(this.texts);
        dest.writeTypedList(this.banners);
    }
}
