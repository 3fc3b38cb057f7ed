package com.belbevio.muse.desktop.ui.video.view.status;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A control state on the TV (pause, sound off, original or accompaniment, tone, effect, light):
 * its icon and its name.
 */
public class CtrlView extends StatusItemView {

    private final ImageView iconView;
    private final TextView textView;

    public CtrlView(Context context) {
        this(context, null);
    }

    public CtrlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        iconView = new ImageView(context);
        addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        textView = new TextView(context);
        styleText(textView);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * @param drawable the icon, 0 for none
     */
    public void showText(String text, int drawable, boolean autoHide, boolean fullscreen) {
        setSize(fullscreen);
        textView.setText(text);
        iconView.setImageResource(drawable);
        iconView.setVisibility(drawable != 0 ? VISIBLE : GONE);
        showFor(autoHide);
    }

    /**
     * @param text the text resource, 0 for no text
     */
    public void showTextRes(int text, int drawable, boolean autoHide, boolean fullscreen) {
        showText(text != 0 ? getContext().getString(text) : "", drawable, autoHide, fullscreen);
    }

    public CharSequence getText() {
        return textView.getText();
    }

    @Override
    protected void applySize() {
        styleText(textView);
    }
}
