/*
 * A test-mode banner. It inflates its layout, reads whether the expiry line may be shown, and at
 * construction decides from global config whether to show that line. show() and hide() toggle the
 * whole banner. init runs only from the constructor, so later config changes do not update the
 * expiry line.
 */
package com.belbevio.muse.desktop.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.belbevio.muse.common.view.base.MuseTextView;
import com.belbevio.muse.desktop.AppConfig2;
import com.huiaichang.sdm.desktoq.R;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class TestModeView extends ConstraintLayout {

    /**
     * Defaults to true, which also covers views created in code without attributes.
     */
    private boolean expiryEnabled =true;//是否显示过期日期

    public TestModeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public TestModeView(Context context) {
        this(context, null);
    }

    public TestModeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(AttributeSet attrs){
        LayoutInflater.from(getContext()).inflate(R.layout.layout_test_mode, this, true);

        if(attrs != null){
            TypedArray ta = getContext().obtainStyledAttributes(attrs,
                    R.styleable.TestModeView);
            // Index 0 is the first attribute of the TestModeView styleable. If the attribute is
            // missing, the value stays true.
            expiryEnabled = ta.getBoolean(0, true);
            ta.recycle();
        }

        MuseTextView expiryText = findViewById(R.id.text_expired);
        // All three must hold: the auth config asks for expiry checks, this instance allows the
        // line, and elapsedMillis is positive.
        if(AppConfig2.songConfig.auth.checkExpires && expiryEnabled
                && AppConfig2.elapsedMillis > 0){
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
            // elapsedMillis is formatted as epoch milliseconds into a four-digit year, two-digit
            // month and two-digit day joined by dots.
            String expiredDate = sdf.format(AppConfig2.elapsedMillis);
            expiryText.setFormattedText(R.string.test_mode_expired_date, new Object[]{expiredDate});
            expiryText.setVisibility(VISIBLE);
        } else {
            expiryText.setVisibility(GONE);
        }

    }

    public void show(){
        setVisibility(VISIBLE);
    }

    public void hide(){
        setVisibility(GONE);
    }
}
