package com.belbevio.muse.desktop.common.view.button;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belbevio.muse.common.view.base.MuseTextView;

import skin.support.content.res.SkinCompatResources;

/**
 * The ott template's icon button: an icon followed by a text on a background, all three taken
 * from the current skin, and taken again by refreshSkin after the skin changed. A layout may give
 * the text and background (android:text, android:background as resources).
 */
public class OttImageTextButton extends LinearLayout {
    /**
     * This namespace lets the constructor read the standard android:text and android:background
     * attributes by resource id, without a styleable of this class.
     */
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private final ImageView imageView;
    private final MuseTextView textView;
    private int bgResId;
    private int imageResId;
    private int textResId;

    public OttImageTextButton(Context context) {
        this(context, null);
    }

    public OttImageTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setFocusable(true);
        setClickable(true);

        imageView = new ImageView(context);
        imageView.setDuplicateParentStateEnabled(true);
        addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        textView = new MuseTextView(context);
        textView.setDuplicateParentStateEnabled(true);
        textView.setSingleLine(true);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.setMarginStart((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                getResources().getDisplayMetrics()));
        addView(textView, textParams);
        if (attrs != null) {
            // getAttributeResourceValue returns the default 0 when the attribute is absent or is
            // not a resource reference, such as a literal string, so only resource values are
            // applied.
            int textResId = attrs.getAttributeResourceValue(ANDROID_NS, "text", 0);
            if (textResId != 0) {
                setText(textResId);
            }
            int bgResId = attrs.getAttributeResourceValue(ANDROID_NS, "background", 0);
            if (bgResId != 0) {
                setBg(bgResId);
            }
        }
    }

    public void setBg(int resId) {
        bgResId = resId;
        setBackground(resId == 0 ? null : SkinCompatResources.getDrawable(getContext(), resId));
    }

    public void setImage(int resId) {
        imageResId = resId;
        imageView.setImageDrawable(resId == 0 ? null : SkinCompatResources.getDrawable(getContext(), resId));
    }

    public void setText(int resId) {
        textResId = resId;
        textView.setTextResource(resId);
    }

    /**
     * The text is resolved again only when it came from a resource id, while refresh on the text
     * view runs in every case.
     */
    public void refreshSkin() {
        if (bgResId != 0) {
            setBg(bgResId);
        }
        if (imageResId != 0) {
            setImage(imageResId);
        }
        if (textResId != 0) {
            textView.refreshText();
        }
        textView.refresh();
    }
}
