package com.belbevio.muse.desktop.common.view.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.huiaichang.sdm.desktoq.R;

import skin.support.widget.SkinCompatTextView;

/**
 * 支持渐变色的文本
 */
public class ColorTextView extends SkinCompatTextView {
    /**
     * Inflation constructor; delegates with no default style attribute.
     */
    public ColorTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        // The mid color goes to the top of the gradient and the from color to the bottom.
        // Both default to color_white, which gives a flat white.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ColorTextView);
        int centerColor = typedArray.getColor(R.styleable.ColorTextView_gradientMidColor, getResources().getColor(R.color.color_white));
        int startColor = typedArray.getColor(R.styleable.ColorTextView_gradientFromColor, getResources().getColor(R.color.color_white));
        typedArray.recycle();
        applyGradient(centerColor, startColor);
    }

    /**
     * 设置开始、结束的颜色值
     *
     * @param start
     * @param end
     */
    public void applyGradient(int start, int end) {
// Paint.setShader使用这个方法进行设置渐变色效果LinearGradient
        LinearGradient linearGradient = new LinearGradient(0, 0, 0, getTextSize(), start, end, Shader.TileMode.CLAMP);
        // Opaque white, so the paint's alpha does not fade the shader's colors.
        setTextColor(Color.WHITE);
        getPaint().setShader(linearGradient);
    }
}
