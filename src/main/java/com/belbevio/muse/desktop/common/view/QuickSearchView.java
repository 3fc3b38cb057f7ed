/*
 * A skinnable search button. Construction loads the skin background attributes, inflates the
 * quick-search layout into this view, sets its own background and keeps the inner text view. Each
 * background change is passed to the skin helper, so a later applySkin() resolves the current
 * resource again under the active skin. setText and resetText forward to the inner text view only
 * when that view was found.
 */
package com.belbevio.muse.desktop.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.belbevio.muse.common.view.base.MuseTextView;
import com.huiaichang.sdm.desktoq.R;

import skin.support.widget.SkinCompatBackgroundHelper;
import skin.support.widget.SkinCompatSupportable;

/**
 * 快速搜索
 */
public class QuickSearchView extends ConstraintLayout implements SkinCompatSupportable {

    /**
     * Field initializers run only after super() returns, so the null checks below guard any call
     * that reaches this view while the superclass constructor is still running.
     */
    private SkinCompatBackgroundHelper skinHelper = new SkinCompatBackgroundHelper(this);
    MuseTextView textView;

    public QuickSearchView(Context context) {
        this(context, null);
    }

    public QuickSearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read before initView, so the explicit background set there replaces
        // whatever the attributes named.
        skinHelper.loadFromAttributes(attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.view_quick_search, this, true);
        setBackgroundResource(R.drawable.bg_button_quick_search);

        // This stays null if the layout has no view with this id, and then setText and resetText
        // do nothing.
        textView = findViewById(R.id.button_search_text);
    }

    public void setText(int resId){
        if(textView != null){
            textView.setTextResource(resId);
        }
    }

    public void resetText(){
        if(textView != null){
            textView.refreshText();
        }
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        if(skinHelper != null) {
            skinHelper.onSetBackgroundResource(resId);
        }
    }

    @Override
    public void applySkin() {
        if(skinHelper != null){
            skinHelper.applySkin();
        }
    }
}
