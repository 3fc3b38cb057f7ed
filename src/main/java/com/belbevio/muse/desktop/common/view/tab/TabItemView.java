/*
 * One tab inside the tab strip: it inflates a layout holding a text view, a border view and a
 * selected-background view. Callers store sizes, colors and the border and background flags
 * through setters, then setSelectedState applies the stored values, so those setters must run
 * first; until then sizes and colors are 0. setFocus adjusts only the selected background, and a
 * skin helper records background resources so applySkin can reload them.
 */
package com.belbevio.muse.desktop.common.view.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.belbevio.muse.common.view.base.MuseTextView;
import com.huiaichang.sdm.desktoq.R;

import java.util.List;

import skin.support.widget.SkinCompatBackgroundHelper;
import skin.support.widget.SkinCompatSupportable;

/**
 * #描述: Tab子项
 */

public class TabItemView extends ConstraintLayout implements SkinCompatSupportable {
    private int index;

    private int textSize;
    private int selectedTextSize;
    private int textColor;
    private int selectedTextColor;

    private ConstraintLayout rootLayout;
    private MuseTextView textView;
    private View borderView;
    private View selectedBgView;
    private boolean showBorder = false;
    private boolean showSelectedBg = false;

    private boolean selected = false;

    /**
     * Assigned in the three-argument constructor; the overrides check it for null, so a call made
     * before that assignment skips the helper.
     */
    private SkinCompatBackgroundHelper skinHelper;

    public TabItemView(Context context) {
        this(context, null);
    }

    public TabItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The helper is created before initView, so the background set there passes through the
        // overridden setBackgroundResource and is recorded for applySkin.
        skinHelper = new SkinCompatBackgroundHelper(this);
        skinHelper.loadFromAttributes(attrs, defStyleAttr);

        initView(context);
    }

    private void initView(Context context) {
        // attachToRoot is true, so the inflated views become children of this view, and the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.tradition_text_tab_item_view, this, true);

        setBackgroundResource(R.drawable.ott_bg_tab_button_28);

        rootLayout = findViewById(R.id.layout_root);
        textView = findViewById(com.player.sc.R.id.text);
        borderView = findViewById(R.id.border);
        selectedBgView = findViewById(R.id.bg_selected);
    }

    /**
     * Only changes the width in the root layout's existing params. Nothing here requests a layout,
     * so the new width is used at the next layout pass.
     */
    public void setItemWidth(int widthPx) {
        ViewGroup.LayoutParams lp = rootLayout.getLayoutParams();
        lp.width = widthPx;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setText(Integer text) {
        textView.setFormattedText(text);
    }

    public void setTextSizes(int textSize, int selectedTextSize) {
        this.textSize = textSize;
        this.selectedTextSize = selectedTextSize;
    }

    /**
     * Sets the color directly and leaves the stored pair alone, so the next setSelectedState
     * replaces it.
     */
    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    public void setTextColors(int textColor, int selectedTextColor) {
        this.textColor = textColor;
        this.selectedTextColor = selectedTextColor;
    }

    public void setItemBackground(int resId) {
        setBackgroundResource(resId);
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
    }

    public void setBorderBgRes(int resId) {
        borderView.setBackgroundResource(resId);
    }

    public void setShowSelectedBg(boolean showSelectedBg) {
        this.showSelectedBg = showSelectedBg;
    }

    public void setSelectedBgRes(int resId) {
        selectedBgView.setBackgroundResource(resId);
    }

    public void showBorderView() {
        borderView.setVisibility(View.VISIBLE);
    }

    public void hideBorderView() {
        borderView.setVisibility(View.GONE);
    }

    public void showSelectedBgView() {
        selectedBgView.setVisibility(View.VISIBLE);
    }

    public void hideSelectedBgView() {
        selectedBgView.setVisibility(View.GONE);
    }

    public void setSupportDoubleLang(boolean support) {
        textView.setSupportDoubleLang(support);
    }

    public void setMuseText(int text) {
        textView.setFormattedText(text);
    }

    public void setMuseText(List<Integer> text) {
        textView.setMuseText(text);
    }

    /**
     * Sizes are applied in pixels. For example, with showBorder false and showSelectedBg true,
     * selecting hides the border and shows the selected background, and deselecting hides both.
     */
    public void setSelectedState(boolean selected) {
        this.selected = selected;
        textView.setSelected(selected);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, selected ? selectedTextSize : textSize);
        textView.setTextColor(selected ? selectedTextColor : textColor);
        if (showBorder && selected) {
            showBorderView();
        } else {
            hideBorderView();
        }
        if (!showSelectedBg || !selected) {
            hideSelectedBgView();
        } else {
            showSelectedBgView();
        }
    }

    /**
     * Does nothing unless showSelectedBg is on. While focused, the selected background is hidden;
     * on losing focus it is shown again if the item is selected.
     */
    public void setFocus(boolean hasFocus) {
        if (hasFocus) {
            if (showSelectedBg) {
                hideSelectedBgView();
            }
        } else {
            if (showSelectedBg && selected) {
                showSelectedBgView();
            }
        }
    }

    /**
     * Reports the flag from the last setSelectedState call, not this view's own View selected
     * state.
     */
    public boolean getIsSelected() {
        return selected;
    }

    /**
     * Besides setting the background, this tells the skin helper the resource id so a later skin
     * change reloads it.
     */
    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
        if (skinHelper != null) {
            skinHelper.onSetBackgroundResource(resid);
        }
    }

    @Override
    public void applySkin() {
        if (skinHelper != null) {
            skinHelper.applySkin();
        }
    }
}
