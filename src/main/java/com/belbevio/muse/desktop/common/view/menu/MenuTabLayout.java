/*
 * Lays out a row or column of MenuTabItem views from a list of TemplateBean, showing only beans
 * whose isSelected is true and chaining them with ConstraintSet. Each item keeps its bean's index
 * in the full list, and a click passes that index to the listener. selectTab, showTab and hideTab
 * match child positions instead, which equal bean indexes only when no earlier bean is skipped.
 * Set the orientation before calling populateTabs, since it reads vertical while building.
 */
package com.belbevio.muse.desktop.common.view.menu;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.belbevio.muse.desktop.ClickBinder;
import com.huiaichang.sdm.desktoq.R;
import com.belbevio.muse.desktop.feature.template.bean.TemplateBean;

import java.util.ArrayList;
import java.util.List;

public class MenuTabLayout extends ConstraintLayout {
    private List<TemplateBean> tabBeans = new ArrayList<>();
    private OnTabClickListener tabClickListener;
    //默认索引
    private int tabIndex = 0;
    /**
     * Only populateTabs reads this, so changing it later does not move tabs that already exist.
     */
    private boolean vertical;

    public MenuTabLayout(Context context) {
        this(context, null);
    }

    public MenuTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MenuTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // vertical defaults to true, so an unset attribute gives a vertical layout.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MenuTabLayout);
        vertical = typedArray.getBoolean(R.styleable.MenuTabLayout_vertical, true);
        // Recycling returns the TypedArray to the framework for reuse, so it must not be read
        // afterwards.
        typedArray.recycle();
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        tabClickListener = listener;
    }

    public void setVertical(boolean vertical) {
        this.vertical = vertical;
    }

    public void populateTabs(List<TemplateBean> tabs) {
        int preViewId = 0;
        int lastShown = tabs.size() - 1;
        // Finds the last shown bean, where the chain is closed: with [shown, hidden, shown,
        // hidden] the scan stops at 2. The scan stops at 0, and an empty list leaves -1, which no
        // item matches.
        while (lastShown > 0 && !tabs.get(lastShown).isSelected()) {
            lastShown--;
        }
        tabBeans = tabs;
        // Old tabs are removed first, so repeated calls replace the tabs instead of appending to
        // them.
        removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            TemplateBean bean = tabs.get(i);
            if (bean.isSelected()) {
                MenuTabItem tabItem = new MenuTabItem(getContext());
                int viewId = View.generateViewId();
                tabItem.setId(viewId);
                Pair<Integer, Integer> resource = bean.getDimensions();

                tabItem.setIcons(resource.first, resource.second);
                tabItem.setText(bean.getTitle());
                tabItem.setIndex(i);

                // -2 and -1 are WRAP_CONTENT and MATCH_PARENT, so the width fits the content and
                // the height fills the parent.
                addView(tabItem, new ConstraintLayout.LayoutParams(-2, -1));

                ConstraintSet constraintSet = new ConstraintSet();
                // Cloning copies the constraints already applied to the existing children, so
                // earlier links survive each rebuild.
                constraintSet.clone(this);
                // sides: 3 = top, 4 = bottom, 6 = start, 7 = end; id 0 = parent
                int viewStart = vertical ? 3 : 6;
                int viewEnd = vertical ? 4 : 7;
                // The first shown item is pinned to the parent's start; a lone tab gets no link to
                // the parent's end.
                if (preViewId == 0) {
                    constraintSet.connect(viewId, viewStart, 0, viewStart);
                } else if (i == lastShown) {
                    // Links the neighbours in both directions to form the chain, then ties the
                    // last shown item to the parent's end.
                    constraintSet.connect(preViewId, viewEnd, viewId, viewStart);
                    constraintSet.connect(viewId, viewStart, preViewId, viewEnd);
                    constraintSet.connect(viewId, viewEnd, 0, viewEnd);
                } else {
                    constraintSet.connect(preViewId, viewEnd, viewId, viewStart);
                    constraintSet.connect(viewId, viewStart, preViewId, viewEnd);
                }
                if (vertical) {
                    // Style 2 is CHAIN_PACKED and 0 is CHAIN_SPREAD, so vertical tabs bunch
                    // together while horizontal ones spread out.
                    constraintSet.setVerticalChainStyle(viewId, 2);
                } else {
                    constraintSet.setHorizontalChainStyle(viewId, 0);
                }
                constraintSet.applyTo(this);
                preViewId = viewId;
                bindTitle(tabItem, bean.getCover());

                tabItem.setFocusable(true);
                tabItem.setOnFocusChangeListener((v, hasFocus) -> {
                    tabItem.setFocusedState(hasFocus);
                });
            }
        }
        // Child 0 is the first shown tab, whatever its bean index.
        selectTab(0);
    }

    private void bindTitle(MenuTabItem item, String title) {
        // The callback reports the item's bean index, not its child position.
        ClickBinder.bind(item, () -> notifyTabClick(item));
    }

    private void notifyTabClick(MenuTabItem item) {
        if (tabClickListener != null) {
            tabClickListener.onTabClick(item.getIndex());
        }
    }

    public void selectTab(int index) {
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            if (view instanceof MenuTabItem) {
                ((MenuTabItem) view).setSelectedState(i == index);
            }
        }
        // The index is recorded even if no child matched, for example an index past the last tab.
        tabIndex = index;
    }

    public void showTab(int index) {
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            if (view instanceof MenuTabItem) {
                // An index out of range leaves every tab as it is.
                if (i == index) {
                    ((MenuTabItem) view).setVisibility(VISIBLE);
                    break;
                }
            }
        }
    }

    public void hideTab(int index) {
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            if (view instanceof MenuTabItem) {
                if (i == index) {
                    ((MenuTabItem) view).setVisibility(GONE);
                    break;
                }
            }
        }
    }

    public int getTabIndex() {
        return tabIndex;
    }

    /**
     * Returns the same list last passed to populateTabs, not a copy, so later changes to that list
     * show here.
     */
    public List<TemplateBean> getTabBeans() {
        return tabBeans;
    }

    public interface OnTabClickListener {
        void onTabClick(int index);
    }
}
