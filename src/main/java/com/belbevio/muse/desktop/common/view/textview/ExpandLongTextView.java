/*
 * Text view that shows as many lines of a string as getMaxLines allows. When the string needs more
 * lines, it cuts the text, adds "..." and then a colored clickable "展开" link, which calls the
 * listener given to setOnClickListener. setExpandText measures candidate text with a StaticLayout
 * at the view's current content width. Its first call also registers a layout listener, which
 * re-runs setExpandText with the stored text whenever the view is laid out with a positive width.
 * Text set before layout is therefore cut again once the real width is known.
 */
package com.belbevio.muse.desktop.common.view.textview;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;

import com.belbevio.muse.common.view.base.MuseTextView;
import com.belbevio.muse.desktop.Logger2;
import com.huiaichang.sdm.desktoq.R;

/**
 * 展开的文字TEXT
 */
public class ExpandLongTextView extends MuseTextView {
    /**
     * The span is built lazily on the first non-null setExpandText. While it is null, the layout
     * listener is also not yet registered, so both are set up together exactly once.
     */
    private SpannableString expandSpan = null;
    private String fullText;
    private View.OnClickListener clickListener;

    public ExpandLongTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 创建“展开”链接并监听布局变化
     */
    private void refreshTextSize() {
        expandSpan = new SpannableString("展开");
        ColorClickableSpan clickableSpan = new ColorClickableSpan(getContext(), this::dispatchClick, R.color.color_purple_2);
        expandSpan.setSpan(clickableSpan, 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        addOnLayoutChangeListener(this::onLayoutChanged);
    }

    private void dispatchClick(View v) {
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }

    private void onLayoutChanged(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        Logger2.log("ExpandLongTextView %d", v.getWidth());
        // A zero width would measure the text against a zero-wide layout, so re-cutting waits for
        // a real width.
        if (v.getWidth() <= 0) {
            return;
        }
        setExpandText(fullText);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // The listener is kept for the expand link only and is not passed to super. Taps on the
        // rest of the text therefore do not reach it.
        clickListener = l;
    }

    @Override
    public void setMaxLines(int maxlines) {
        super.setMaxLines(maxlines);
    }

    /**
     * 设置要显示的文字.
     *
     * @param fullText 要显示的字符串
     */
    public void setExpandText(CharSequence fullText) {
        if (fullText == null) {
            return;
        }

        if (expandSpan == null) {
            refreshTextSize();
        }

        this.fullText = fullText.toString();

        int maxLines = getMaxLines();
        String showText = this.fullText;
        boolean append = false;
        // getMaxLines returns -1 when no line limit is set. In that case the full text is shown
        // unchanged.
        if (maxLines != -1) {
            Layout layout = buildLayout(showText);
            if (layout.getLineCount() > maxLines) {
                // Keeps the text up to the end of line maxLines (getLineEnd takes a 0-based
                // index). For example, with maxLines 2 it cuts at the end of the second line. It
                // then drops one trailing character at a time until the text plus "..." and the
                // link fit in maxLines lines.
                showText = this.fullText.substring(0, layout.getLineEnd(maxLines - 1)).trim();
                while (buildLayout(showText + "..." + expandSpan).getLineCount() > maxLines) {
                    int lastSpace = showText.length() - 1;
                    if (lastSpace == -1) {
                        break;
                    }
                    showText = showText.substring(0, lastSpace);
                }
                append = true;
                showText = showText + "...";
            }
        }

        setText(showText);
        if (append) {
            append(expandSpan);
            // 要让点击事件有效必须设置它
            setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    private Layout buildLayout(String text) {
        // Width is the content width clamped at 0. Before the first layout getWidth is 0, which is
        // why onLayoutChanged repeats the measurement.
        return StaticLayout.Builder.obtain(text, 0, text.length(), getPaint(), Math.max(0, getWidth() - getPaddingLeft() - getPaddingRight()))
                .setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier())
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setBreakStrategy(Layout.BREAK_STRATEGY_HIGH_QUALITY)
                .setHyphenationFrequency(Layout.HYPHENATION_FREQUENCY_FULL)
                .build();
    }
}
