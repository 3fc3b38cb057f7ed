/*
 * A clickable text span that paints its text in a color resource with no underline and passes
 * clicks to an optional View.OnClickListener.
 */
package com.belbevio.muse.desktop.common.view.textview;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class ColorClickableSpan extends ClickableSpan {
    private View.OnClickListener listener;
    private Context context;
    private int colorRes;

    public ColorClickableSpan(Context context, View.OnClickListener listener, int colorRes) {
        this.listener = listener;
        this.context = context;
        this.colorRes = colorRes;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // colorRes must be a color resource id. It is resolved on every redraw with a null theme,
        // and getColor(int, Theme) needs API 23 or later.
        ds.setColor(context.getResources().getColor(colorRes, null));
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
        // With a null listener a click does nothing.
        if (listener != null) {
            listener.onClick(widget);
        }
    }
}
