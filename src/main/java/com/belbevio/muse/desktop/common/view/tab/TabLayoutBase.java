/*
 * Base for a horizontally scrolling tab strip. Subclasses build, remove and select the tabs and
 * report clicks through OnTabClickListener; the base only wires a skin helper into background
 * changes. Tabs are given as lists of string resource ids, and setTabs replaces the current ones
 * by removing and then adding.
 */
package com.belbevio.muse.desktop.common.view.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import java.util.List;

import skin.support.widget.SkinCompatBackgroundHelper;
import skin.support.widget.SkinCompatSupportable;

/**
 * #描述: 单纯的TabLayout接口，内容/样式可定制
 */

abstract public class TabLayoutBase extends HorizontalScrollView implements SkinCompatSupportable {
    /**
     * Records the background from XML and from setBackgroundResource, so applySkin can reload it
     * after a skin change.
     */
    private SkinCompatBackgroundHelper skinHelper;

    public TabLayoutBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabLayoutBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        skinHelper = new SkinCompatBackgroundHelper(this);
        skinHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        if (skinHelper != null) {
            skinHelper.onSetBackgroundResource(resId);
        }
    }

    @Override
    public void applySkin() {
        if (skinHelper != null) {
            skinHelper.applySkin();
        }
    }

    /**
     * Shows exactly these tabs (string resource ids), in place of the ones shown before.
     */
    public void setTabs(List<Integer> tabs) {
        removeAllTabs();
        addTabs(tabs);
    }

    public abstract void removeAllTabs();

    public abstract void addTabs(List<Integer> tabs);

    public abstract void addTabGroups(List<List<Integer>> tabGroups);

    /**
     * Index counts tabs in the order they were added since the last removeAllTabs.
     */
    public abstract void selectTab(int index);

    public abstract boolean isLastTabSelected();

    public abstract void setOnTabClickListener(OnTabClickListener listener);

    /**
     * Called with the index of the tab the user picked.
     */
    public interface OnTabClickListener {
        void onTabClick(int index);
    }
}
