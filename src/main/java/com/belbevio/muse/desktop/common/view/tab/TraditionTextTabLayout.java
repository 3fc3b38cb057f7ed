/*
 * A scrollable text tab strip that builds TabItemViews inside one horizontal LinearLayout, styled
 * from XML attributes read once at construction. Focus is routed through the container: it takes
 * focus with its children blocked, and on focus it unblocks them and moves focus to the selected
 * item. An item gaining focus clicks itself, which selects it and calls the listener. An item
 * losing focus starts a 300 ms timer that blocks the children again, unless another item gains
 * focus first and cancels it. selectedIndex and tabCount track selection and size across these
 * paths.
 */
package com.belbevio.muse.desktop.common.view.tab;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.belbevio.muse.desktop.DensityUtils;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import com.belbevio.muse.desktop.Logger2;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import com.huiaichang.sdm.desktoq.R;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * #描述: 文字内容的TabLayout
 */
public class TraditionTextTabLayout extends TabLayoutBase {

    /**
     * The single child of this scroll view, holding the tab items in the order they were added.
     */
    private LinearLayout tabContainer;
    /**
     * Number of items added since the last removeAllTabs, which is also the index given to the
     * next item.
     */
    private int tabCount;
    /**
     * Stays -1 until a first batch of tabs sets it to 0; removeAllTabs leaves it unchanged.
     */
    private int selectedIndex = -1;
    private OnTabClickListener tabClickListener;
    /**
     * The pending re-block timer, if any, disposed by cancelFocusRestore.
     */
    private Disposable disposable;

    private int itemBackgroundRes;
    private int itemBorderRes;
    private int itemBgRes;
    private boolean showBorder = false;
    private boolean showSelectedBg = false;
    private boolean wrapContent = false;

    private int itemWidth;
    private int itemLeftMargin;
    private int itemRightMargin;

    private int textSize;
    private int selectedTextSize;
    private int textColor;
    private int selectedTextColor;

    public TraditionTextTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttributes(attrs);
    }

    public TraditionTextTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initAttributes(AttributeSet attrs) {
        setOverScrollMode(View.OVER_SCROLL_NEVER);

        // All attributes are read from this TypedArray before it is recycled below, and nothing
        // may read it afterwards.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.TraditionTextTabLayout);
        Drawable background = ta.getDrawable(R.styleable.TraditionTextTabLayout_android_background);
        if (background != null) {
            setBackground(background);
        } else {
            setBackgroundResource(R.drawable.ott_bg_tab_layout);
        }
        itemBackgroundRes = ta.getResourceId(R.styleable.TraditionTextTabLayout_tabItemBackground,
                R.drawable.ott_bg_transparent);
        showBorder = ta.getBoolean(R.styleable.TraditionTextTabLayout_tabShowBorder, false);
        showSelectedBg = ta.getBoolean(R.styleable.TraditionTextTabLayout_tabShowSelectedBackground, false);
        wrapContent = ta.getBoolean(R.styleable.TraditionTextTabLayout_tabItemWrapContent, false);

        itemBorderRes = ta.getResourceId(R.styleable.TraditionTextTabLayout_tabBorder,
                R.drawable.bg_text_tab_item_border_default);
        itemBgRes = ta.getResourceId(R.styleable.TraditionTextTabLayout_tabSelectedBackground,
                R.drawable.bg_text_tab_item);
        // With no attribute the WRAP_CONTENT default comes back as -2.0f and casts to -2, so items
        // wrap their content.
        itemWidth = (int) ta.getDimension(R.styleable.TraditionTextTabLayout_tabItemWidth, LayoutParams.WRAP_CONTENT);
        itemLeftMargin = (int) ta.getDimension(R.styleable.TraditionTextTabLayout_tabItemMarginStart, 0);
        itemRightMargin = (int) ta.getDimension(R.styleable.TraditionTextTabLayout_tabItemMarginEnd, 0);

        // Both sizes default to 14sp converted to pixels, so unselected and selected text match
        // unless XML says otherwise.
        textSize = (int) ta.getDimension(R.styleable.TraditionTextTabLayout_tabTextSize, DensityUtils.sp2px(getContext(), 14));
        selectedTextSize = (int) ta.getDimension(R.styleable.TraditionTextTabLayout_tabTextSizeSelected, DensityUtils.sp2px(getContext(), 14));
        textColor = ta.getColor(R.styleable.TraditionTextTabLayout_tabTextColor,
                ContextCompat.getColor(getContext(), R.color.color_white_3_50));
        selectedTextColor = ta.getColor(R.styleable.TraditionTextTabLayout_tabTextColorSelected,
                ContextCompat.getColor(getContext(), R.color.color_white_3));

        ta.recycle();

        // The container is focusable and blocks its children, so D-pad focus entering the strip
        // lands on the container first.
        tabContainer = new LinearLayout(getContext());
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabContainer.setFocusable(true);
        tabContainer.setClickable(true);
        tabContainer.setFocusableInTouchMode(true);
        tabContainer.getDescendantFocusability();
        tabContainer.setOnFocusChangeListener(this::onContainerFocusChange);
        blockDescendantFocus();
        addView(tabContainer);
    }

    /**
     * Hands focus on from the container to the selected item. With no tabs, selectedIndex is -1
     * and the container keeps focus.
     */
    private void onContainerFocusChange(View view, boolean focused) {
        if (focused) {
            allowDescendantFocus();

            if (selectedIndex >= 0) {
                setItemFocus(selectedIndex);
            }
        }
    }

    @Override
    public void removeAllTabs() {
        tabContainer.removeAllViews();
        tabCount = 0;
    }

    /**
     * Appends one item per label. Item indices continue from tabCount, while margins count from
     * this batch's first item; only the item at index 0 starts selected.
     */
    @Override
    public void addTabs(List<Integer> tabs) {
        for (int i = 0; i < tabs.size(); i++) {
            int tab = tabs.get(i);
            TabItemView itemView = new TabItemView(getContext());
            itemView.setItemBackground(itemBackgroundRes);
            itemView.setShowBorder(showBorder);
            itemView.setBorderBgRes(itemBorderRes);
            itemView.setShowSelectedBg(showSelectedBg);
            itemView.setSelectedBgRes(itemBgRes);
            itemView.setSupportDoubleLang(true);
            itemView.setTextSizes(textSize, selectedTextSize);
            itemView.setTextColors(textColor, selectedTextColor);
            itemView.setIndex(tabCount);
            itemView.setMuseText(tab);
            // Clicks go to onTabClick2, which ignores the already selected tab.
            itemView.setOnClickListener(v -> onTabClick2(itemView, v));
            itemView.setFocusable(true);
            itemView.setOnFocusChangeListener((v, focused) -> onTabFocusChange(itemView, v, focused));

            // wrapContent wins over any tabItemWidth.
            int width = wrapContent ? LayoutParams.WRAP_CONTENT : itemWidth;
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, LayoutParams.MATCH_PARENT);
            lp.gravity = Gravity.CENTER;

            // With three labels, the first item gets only a right margin, the middle one both
            // margins, and the last only a left margin.
            if (i > 0) {
                lp.leftMargin = itemLeftMargin;
            }
            if (i < tabs.size() - 1) {
                lp.rightMargin = itemRightMargin;
            }
            tabContainer.addView(itemView, lp);
            // The width is also applied to the item's inner root layout, so the inflated content
            // matches the slot.
            itemView.setItemWidth(width);

            tabCount++;

            // Only the item at index 0 starts selected, matching selectedIndex = 0 below. A later
            // batch, or an empty list, leaves selectedIndex unchanged.
            itemView.setSelectedState(itemView.getIndex() == 0);
        }

        // tabCount equals the batch size only when the container was empty before this call; for
        // example, 3 labels after setTabs gives 3 == 3.
        if (tabs.size() > 0 && tabCount == tabs.size()) {
            selectedIndex = 0;
        }
    }

    /**
     * Both a listener and a different tab are needed. Without a listener, a click does not change
     * the selection at all.
     */
    private void onTabClick2(TabItemView itemView, View v) {
        if (tabClickListener != null && itemView.getIndex() != selectedIndex) {
            selectTab(itemView.getIndex());
            tabClickListener.onTabClick(itemView.getIndex());
        }
    }

    /**
     * On gaining focus, any pending re-block is cancelled and the children are unblocked so the
     * D-pad can move between items. performClick then selects the item through onTabClick2. On
     * losing focus, the color goes back to match the selection state, and a re-block is scheduled;
     * it fires only if no other item takes focus within 300 ms.
     */
    private void onTabFocusChange(TabItemView itemView, View v, boolean focused) {
        if (focused) {
            cancelFocusRestore();
            allowDescendantFocus();
            v.performClick();
            itemView.setTextColor(selectedTextColor);
            itemView.setFocus(true);
        } else {
            itemView.setTextColor(itemView.getIsSelected() ? selectedTextColor : textColor);
            scheduleFocusRestore();
            itemView.setFocus(false);
        }
    }

    /**
     * Like addTabs, but each item shows a list of labels. Indices continue in the same tabCount
     * sequence, and only index 0 starts selected.
     */
    @Override
    public void addTabGroups(List<List<Integer>> tabGroups) {
        for (int i = 0; i < tabGroups.size(); i++) {
            List<Integer> tabs = tabGroups.get(i);
            TabItemView itemView = new TabItemView(getContext());
            itemView.setItemBackground(itemBackgroundRes);
            itemView.setShowBorder(showBorder);
            itemView.setBorderBgRes(itemBorderRes);
            itemView.setShowSelectedBg(showSelectedBg);
            itemView.setSelectedBgRes(itemBgRes);
            itemView.setSupportDoubleLang(true);
            itemView.setTextSizes(textSize, selectedTextSize);
            itemView.setTextColors(textColor, selectedTextColor);
            itemView.setIndex(tabCount);
            itemView.setMuseText(tabs);
            itemView.setOnClickListener(v -> onGroupTabClick(itemView, v));
            itemView.setFocusable(true);
            itemView.setOnFocusChangeListener((v, focused) -> onGroupTabFocusChange(itemView, v, focused));

            int width = wrapContent ? LayoutParams.WRAP_CONTENT : itemWidth;
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, LayoutParams.MATCH_PARENT);
            lp.gravity = Gravity.CENTER;

            if (i > 0) {
                lp.leftMargin = itemLeftMargin;
            }
            if (i < tabGroups.size() - 1) {
                lp.rightMargin = itemRightMargin;
            }
            tabContainer.addView(itemView, lp);
            itemView.setItemWidth(width);

            tabCount++;

            itemView.setSelectedState(itemView.getIndex() == 0);
        }

        // True only for the first batch after the container was emptied.
        if (tabGroups.size() > 0 && tabCount == tabGroups.size()) {
            selectedIndex = 0;
        }
    }

    /**
     * Same rule as onTabClick2: no listener or the already selected tab means nothing happens.
     */
    private void onGroupTabClick(TabItemView itemView, View v) {
        if (tabClickListener != null && itemView.getIndex() != selectedIndex) {
            selectTab(itemView.getIndex());
            tabClickListener.onTabClick(itemView.getIndex());
        }
    }

    /**
     * Same focus handling as onTabFocusChange for group items, with the item's setFocus called
     * before its text color is set.
     */
    private void onGroupTabFocusChange(TabItemView itemView, View v, boolean focused) {
        if (focused) {
            cancelFocusRestore();
            allowDescendantFocus();
            v.performClick();
            itemView.setFocus(true);
            itemView.setTextColor(selectedTextColor);
        } else {
            itemView.setFocus(false);
            itemView.setTextColor(itemView.getIsSelected() ? selectedTextColor : textColor);
            scheduleFocusRestore();
        }
    }

    /**
     * Child position stands in for the item index, which holds because items are only appended and
     * removeAllTabs clears them all. An out-of-range index deselects every item but is still
     * stored.
     */
    @Override
    public void selectTab(int index) {
        if (selectedIndex == index) {
            return;
        }
        selectedIndex = index;
        int childCount = tabContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = tabContainer.getChildAt(i);
            if (child instanceof TabItemView) {
                ((TabItemView) child).setSelectedState(i == index);
            }
        }
    }

    @Override
    public boolean isLastTabSelected() {
        return selectedIndex == tabCount - 1;
    }

    @Override
    public void setOnTabClickListener(OnTabClickListener listener) {
        tabClickListener = listener;
    }

    /**
     * While blocked, only the container can take focus, so items cannot be reached by the D-pad.
     */
    private void blockDescendantFocus() {
        tabContainer.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    /**
     * Children are offered focus first, and the container takes it only if none accepts.
     */
    private void allowDescendantFocus() {
        tabContainer.setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
    }

    /**
     * Finds the child at position index and requests focus on it; an index past the last child
     * does nothing.
     */
    private void setItemFocus(int index) {
        if (index < 0) {
            return;
        }
        int childCount = tabContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = tabContainer.getChildAt(i);
            if (child instanceof TabItemView && index == i) {
                child.requestFocus();
                break;
            }
        }
    }

    /**
     * 300毫秒后重新阻止内部元素获取焦点
     */
    private void scheduleFocusRestore() {
        // Cancelling first keeps at most one timer pending, so the 300 ms always count from the
        // latest focus loss.
        cancelFocusRestore();

        // The timer runs on the io scheduler and delivers on the main thread, where the
        // focusability change must run; errors go to Logger2.logError.
        disposable = Observable.timer(300, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onFocusRestoreDue, Logger2::logError);
    }

    private void onFocusRestoreDue(Long l) {
        blockDescendantFocus();
    }

    /**
     * Disposes the pending timer if it is still running; a timer that has already fired or been
     * disposed is left as is.
     */
    private void cancelFocusRestore() {
        Disposable toCancel = disposable;
        if (toCancel != null && !toCancel.isDisposed()) {
            disposable.dispose();
        }
    }
}
