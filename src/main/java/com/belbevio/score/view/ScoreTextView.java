/*
 * Text view that paints its text either in one color or with a top-to-bottom two-color gradient,
 * and can fake bold and italic on its paint. All of these are read from the ScoreTextView
 * styleable attributes at construction, and applyColors also picks plain color or gradient at
 * runtime.
 */
package com.belbevio.score.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.belbevio.muse.desktop.R;

public class ScoreTextView extends AppCompatTextView {
    public ScoreTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScoreTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readStyleAttributes(attrs);
    }

    private void readStyleAttributes(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.ScoreTextView);

        // Both colors default to -1, which is opaque white as ARGB. With neither set, the text
        // color from the layout is kept.
        boolean hasColors = ta.hasValue(R.styleable.ScoreTextView_textStartColor)
                || ta.hasValue(R.styleable.ScoreTextView_textEndColor);
        int startColor = ta.getColor(R.styleable.ScoreTextView_textStartColor, -1);
        int endColor = ta.getColor(R.styleable.ScoreTextView_textEndColor, -1);
        boolean isBold = ta.getBoolean(R.styleable.ScoreTextView_textBold, false);
        boolean isItalic = ta.getBoolean(R.styleable.ScoreTextView_textItalic, false);

        // Every attribute has already been copied into locals, so the array can be recycled before
        // they are applied.
        ta.recycle();

        if (hasColors) {
            applyColors(startColor, endColor);
        }
        getPaint().setFakeBoldText(isBold);
        if (isItalic) {
            // A negative skew slants the glyphs to the right, like italic.
            getPaint().setTextSkewX(-0.2f);
        }
    }

    public void setPureTextColor(int textColor) {
        setTextColor(textColor);
    }

    public void setGradient(int startColor, int endColor) {
        // The gradient runs vertically from y 0 to the text size at the time of the call, with
        // CLAMP holding the end colors beyond that range. A later text-size change does not
        // rebuild it.
        Shader gradient = new LinearGradient(
                0,
                0,
                0,
                getTextSize(),
                startColor,
                endColor,
                Shader.TileMode.CLAMP
        );
        getPaint().setShader(gradient);
    }

    public void applyColors(int startColor, int endColor) {
        // Equal colors, as in applyColors(c, c), are applied as a plain text color instead of a
        // gradient.
        if (startColor != endColor) {
            setGradient(startColor, endColor);
        } else {
            setPureTextColor(startColor);
        }
    }
}
