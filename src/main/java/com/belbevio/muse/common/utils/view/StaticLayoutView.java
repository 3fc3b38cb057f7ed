/*
 * A view that draws a prebuilt text Layout and sizes itself to exactly that layout. setLayout
 * stores the layout, puts a vertical gradient shader on its paint, and requests a new layout pass
 * only when the size changed; onMeasure then reports the layout's size and onDraw paints it. A
 * nonzero textColor gives a solid shader in that color; zero falls back to the colors and mode of
 * AppConfig2.globalColorStyle.text. setTextColor only stores the color, so refresh or setLayout
 * must follow for it to show.
 */
package com.belbevio.muse.common.utils.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.View;

import com.belbevio.muse.desktop.AppConfig2;

public class StaticLayoutView extends View {

    /**
     * Last layout size seen, kept so setLayout can skip requestLayout when a new layout has the
     * same size.
     */
    private int width, height;
    private Layout layout = null;
    /**
     * Zero counts as no color set and selects the global text gradient.
     */
    private int textColor = 0;

    public StaticLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * layout must not be null: the shader step calls getPaint on it and would throw.
     */
    public void setLayout(Layout layout) {
        this.layout = layout;

        applyTextColorShader();

        if (this.layout.getWidth() != width || this.layout.getHeight() != height) {
            width = this.layout.getWidth();
            height = this.layout.getHeight();
            requestLayout();
        }
    }

    public void clearTextColor() {
        setTextColor(0);
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /**
     * Needs a layout set first, since the shader goes on the layout's paint.
     */
    public void refresh() {
        applyTextColorShader();
        invalidate();
    }

    private void applyTextColorShader() {

        if (textColor != 0) {

            // The same color at both ends makes a solid fill.
            setClampGradient(textColor, textColor);
        } else {
            applySkinGradient();
        }
    }

    private void applySkinGradient() {
        int color1 = AppConfig2.globalColorStyle.text.getColor1Start();
        int color2 = AppConfig2.globalColorStyle.text.getColor1End();

        // Mode 0 fades color1 to color2 once, 1 repeats the fade back and forth, 2 fills with
        // color1 only, and any other value removes the shader.
        switch (AppConfig2.globalColorStyle.text.type) {
            case 0:
                setClampGradient(color1, color2);
                break;
            case 1:
                setMirrorGradient(color1, color2);
                break;
            case 2:
                setClampGradient(color1, color1);
                break;
            default:
                layout.getPaint().setShader(null);
                break;
        }
    }

    private void setMirrorGradient(int color1, int color2) {
        // The gradient spans y 0 to 40 px and then reflects, so on a 100 px layout color1 fades to
        // color2 by 40, back to color1 by 80, and toward color2 again.
        LinearGradient gradient = new LinearGradient(0, 0, 0, 40f, color1, color2, Shader.TileMode.MIRROR);
        layout.getPaint().setShader(gradient);
    }


    private void setClampGradient(int color1, int color2) {
        // Past 40 px the end color is held for the rest of the layout.
        LinearGradient gradient = new LinearGradient(0, 0, 0,
                40f, color1, color2, Shader.TileMode.CLAMP);
        layout.getPaint().setShader(gradient);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        if (layout != null) {
            layout.draw(canvas, null, null, 0);
        }
        canvas.restore();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (layout != null) {
            // The parent's measure specs are ignored while a layout is set.
            setMeasuredDimension(layout.getWidth(), layout.getHeight());
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
