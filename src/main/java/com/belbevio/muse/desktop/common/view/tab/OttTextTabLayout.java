/*
 * A horizontal row of text tabs, driven by remote focus as well as clicks. Tabs live in a
 * LinearLayout container that blocks focus to its children, so focus lands on the container first.
 * The container then opens its children and passes focus to the selected tab. A tab that gains
 * focus clicks itself, so selection follows focus. When a tab loses focus, a 300 ms timer blocks
 * the children again unless another tab gains focus first and cancels it. selectedIndex, nextIndex
 * and disposable are the state these steps share.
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
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import com.belbevio.muse.desktop.Logger2;
import com.huiaichang.sdm.desktoq.R;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class OttTextTabLayout extends TabLayoutBase {
    private int textSize;
    private int textColor;
    private int selectedTextSize;
    private int selectedTextColor;
    /**
     * Defaults to -2, which LinearLayout.LayoutParams reads as WRAP_CONTENT, so tabs size to their
     * text unless tabItemWidth is set.
     */
    private int tabWidth;
    private int tabSpacing;

    private LinearLayout tabContainer;
    private Disposable disposable;

    public OttTextTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public OttTextTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(AttributeSet attrs) {
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.OttTextTabLayout);
        Drawable background = typedArray.getDrawable(R.styleable.OttTextTabLayout_android_background);

        if (background != null) {
            setBackground(background);
        } else {
            setBackgroundResource(R.drawable.ott_bg_tab_layout);
        }

        tabWidth = (int) typedArray.getDimension(R.styleable.OttTextTabLayout_tabItemWidth, -2);
        tabSpacing = (int) typedArray.getDimension(R.styleable.OttTextTabLayout_tabItemSpacing, 0);

        textSize = (int) typedArray.getDimension(R.styleable.OttTextTabLayout_tabTextSize, DensityUtils.toPx(getContext(), 14));
        selectedTextSize = (int) typedArray.getDimension(R.styleable.OttTextTabLayout_tabTextSizeSelected, DensityUtils.toPx(getContext(), 14));
        textColor = typedArray.getColor(R.styleable.OttTextTabLayout_tabTextColor, ContextCompat.getColor(getContext(), R.color.color_white_3_50));
        selectedTextColor = typedArray.getColor(R.styleable.OttTextTabLayout_tabTextColorSelected, ContextCompat.getColor(getContext(), R.color.color_white_3));
        // Every attribute is read before recycle, because reading a TypedArray after recycling it
        // is not allowed.
        typedArray.recycle();
        tabContainer = new LinearLayout(getContext());
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);

        // 容器可获取焦点，下面方法限制容器内组件获取焦点
        tabContainer.setFocusable(true);
        tabContainer.setClickable(true);
        tabContainer.setFocusableInTouchMode(true);
        tabContainer.setOnFocusChangeListener((v, hasFocus) -> onContainerFocusChange(v, hasFocus));

        // 设置不允许内部tab获取到焦点
        blockDescendantFocus();

        addView(tabContainer);
    }

    // 容器获得焦点时放开内部tab焦点，并把焦点交给当前选中的tab
    private void onContainerFocusChange(View v, boolean hasFocus) {
        // requestFocus on the selected tab then runs its focus listener, whose click is ignored
        // because that tab is already selected.
        if (hasFocus) {
            afterDescendantFocus();
            if (selectedIndex >= 0) {
                setItemFocus(selectedIndex);
            }
        }
    }

    /**
     * When null, clicks and focus-triggered clicks do nothing, so focus moves without changing the
     * selection.
     */
    private TabLayoutBase.OnTabClickListener tabClickListener;
    /**
     * Number of tabs added since the last removeAllTabs, which is also the index the next tab
     * receives.
     */
    private int nextIndex;

    /**
     * selectedIndex is left as it is here; the next add call that starts again from index 0 resets
     * it to 0.
     */
    @Override
    public void removeAllTabs() {
        tabContainer.removeAllViews();
        nextIndex = 0;
    }

    /**
     * Each resource id becomes one TabTextView, and the tabs share the text sizes and colors read
     * in init.
     */
    @Override
    public void addTabs(List<Integer> textResources) {
        for (int i = 0; i < textResources.size(); i++) {
            int textRes = textResources.get(i);
            TabTextView tabTextView = new TabTextView(getContext(), tabWidth <= 0);
            tabTextView.setSupportDoubleLang(true);
            tabTextView.setTextSizes(textSize, selectedTextSize);
            tabTextView.setTextColors(textColor, selectedTextColor);
            // Indices continue from nextIndex, so a second call appends after the existing tabs.
            // Only the tab at index 0 is marked selected, and selectedIndex becomes 0 only on the
            // call that adds it.
            tabTextView.setIndex(nextIndex);
            tabTextView.setTextResource(textRes);
            tabTextView.setOnClickListener(v -> onTabClick(tabTextView, v));
            tabTextView.setFocusable(true);
            tabTextView.setOnFocusChangeListener((v, hasFocus) -> onTabFocusChange(tabTextView, v, hasFocus));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(tabWidth, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.CENTER;
            // Spacing is a left margin on every tab after the first, so 3 tabs with spacing 20 get
            // 40 px of gaps in all.
            if (i > 0) {
                layoutParams.leftMargin = tabSpacing;
            }
            tabContainer.addView(tabTextView, layoutParams);
            nextIndex++;
            tabTextView.setSelectedState(tabTextView.getIndex() == 0);
        }
        // For example, a first call with 3 ids leaves nextIndex at 3, which matches the size, so
        // selectedIndex becomes 0. A second call with 2 ids leaves 5, which does not match 2.
        if (textResources.size() > 0 && nextIndex == textResources.size()) {
            selectedIndex = 0;
        }
    }

    /**
     * The selection is updated before the listener runs, so the listener already sees the new
     * state, e.g. through isLastTabSelected.
     */
    private void onTabClick(TabTextView tabTextView, View v) {
        if (tabClickListener != null && tabTextView.getIndex() != selectedIndex) {
            selectTab(tabTextView.getIndex());
            tabClickListener.onTabClick(tabTextView.getIndex());
        }
    }

    /**
     * Cancelling first matters: the tab that just lost focus scheduled a block, and without the
     * cancel it would fire 300 ms later and block the tab that now has focus.
     */
    private void onTabFocusChange(TabTextView tabTextView, View v, boolean hasFocus) {
        if (hasFocus) {
            // 获取焦点前cancel掉ing的disposable 防止冲突
            cancelPendingBlock();

            // 允许内部tab获取焦点
            afterDescendantFocus();

            // 获取焦点后需要执行点击
            v.performClick();

            // The focused tab shows textColor, and the else branch below restores the color for
            // its selected state.
            tabTextView.setTextColor(textColor);
        } else {
            // 获取焦点前已执行点击 失去焦点后需要根据当前选中位置 复位颜色
            tabTextView.setTextColor(tabTextView.isSelected() ? selectedTextColor : textColor);

            // containerFocus相关
            scheduleBlockDescendantFocus();
        }
    }

    /**
     * Same layout and selection rules as addTabs, but each tab takes a whole list of text
     * resources through setMuseText.
     */
    @Override
    public void addTabGroups(List<List<Integer>> textResGroups) {
        for (int i = 0; i < textResGroups.size(); i++) {
            List<Integer> textRes = textResGroups.get(i);
            TabTextView tabTextView = new TabTextView(getContext(), tabWidth <= 0);
            tabTextView.setSupportDoubleLang(true);
            tabTextView.setTextSizes(textSize, selectedTextSize);
            tabTextView.setTextColors(textColor, selectedTextColor);
            tabTextView.setIndex(nextIndex);
            tabTextView.setMuseText(textRes);
            tabTextView.setOnClickListener(v -> onGroupTabClick(tabTextView, v));
            tabTextView.setFocusable(true);
            tabTextView.setOnFocusChangeListener((v, hasFocus) -> onGroupTabFocusChange(tabTextView, v, hasFocus));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(tabWidth, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.CENTER;
            if (i > 0) {
                layoutParams.leftMargin = tabSpacing;
            }
            tabContainer.addView(tabTextView, layoutParams);
            nextIndex++;
            tabTextView.setSelectedState(tabTextView.getIndex() == 0);
        }
        if (textResGroups.size() > 0 && nextIndex == textResGroups.size()) {
            selectedIndex = 0;
        }
    }

    private void onGroupTabClick(TabTextView tabTextView, View v) {
        if (tabClickListener != null && tabTextView.getIndex() != selectedIndex) {
            selectTab(tabTextView.getIndex());
            tabClickListener.onTabClick(tabTextView.getIndex());
        }
    }

    private void onGroupTabFocusChange(TabTextView tabTextView, View v, boolean hasFocus) {
        if (hasFocus) {
            // 获取焦点前cancel掉ing的disposable 防止冲突
            cancelPendingBlock();

            // 允许内部tab获取焦点
            afterDescendantFocus();

            // 获取焦点后需要执行点击
            v.performClick();

            tabTextView.setTextColor(textColor);
        } else {
            // 获取焦点前已执行点击 失去焦点后需要根据当前选中位置 复位颜色
            tabTextView.setTextColor(tabTextView.isSelected() ? selectedTextColor : textColor);

            // containerFocus相关
            scheduleBlockDescendantFocus();
        }
    }

    /**
     * -1 means no tab is selected; the container focus handler and setItemFocus check for it.
     */
    private int selectedIndex = -1;

    /**
     * Children are matched by their position in the container, which equals their tab index
     * because tabs are only appended in order. An index with no matching child clears every
     * selection. Focus follows the new tab only when this layout or one of its children already
     * holds focus.
     */
    @Override
    public void selectTab(int index) {
        if (selectedIndex == index) {
            return;
        }
        selectedIndex = index;
        int count = tabContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = tabContainer.getChildAt(i);
            if (!(child instanceof TabTextView)) {
                continue;
            }
            if (i == index) {
                ((TabTextView) child).setSelectedState(true);
                if (hasFocus()) {
                    child.requestFocus();
                }
            } else {
                ((TabTextView) child).setSelectedState(false);
            }
        }
    }

    /**
     * With 4 tabs, nextIndex is 4, so this is true when selectedIndex is 3. With no tabs it is
     * true while selectedIndex is -1.
     */
    @Override
    public boolean isLastTabSelected() {
        return selectedIndex == nextIndex - 1;
    }

    @Override
    public void setOnTabClickListener(OnTabClickListener listener) {
        this.tabClickListener = listener;
    }

    // containerFocus相关 ↓

    private void blockDescendantFocus() {
        // With children blocked, the container itself takes focus, which routes focus through
        // onContainerFocusChange.
        tabContainer.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);

    }

    private void afterDescendantFocus() {
        tabContainer.setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
    }

    /**
     * Gives focus to the child at position index; an index outside the children does nothing.
     */
    private void setItemFocus(int index) {
        if(index < 0)
            return;
        int count = tabContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = tabContainer.getChildAt(i);
            if (child instanceof TabTextView && (index == i)) {
                child.requestFocus();
                break;
            }
        }
    }

    // tab失去焦点300毫秒后重新限制内部tab获取焦点
    private void scheduleBlockDescendantFocus() {
        // Only one timer may be pending, so any earlier timer is cancelled before a new one
        // starts. The result is observed on the main thread because changing focusability touches
        // the view, and errors are only logged.
        cancelPendingBlock();
        disposable =  Observable.timer(300L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(l -> onBlockDelayElapsed(l), e -> Logger2.logError(e));
    }

    private void onBlockDelayElapsed(Long l) {
        blockDescendantFocus();
    }

    // 取消尚未执行的延时任务
    private void cancelPendingBlock() {
        // Disposing before the timer fires stops the block; disposing a finished timer again is
        // skipped.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

}
