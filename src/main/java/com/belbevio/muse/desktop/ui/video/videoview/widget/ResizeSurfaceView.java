/*
 * A SurfaceView that sets its own measured size from the video's pixel size and a chosen scale
 * mode. setVideoSize stores the video dimensions and fixes the surface buffer to them, and
 * setScreenScale stores the mode and requests a new layout. onMeasure combines both with the
 * parent's MeasureSpecs to pick width and height. Calling setVideoSize before a layout pass
 * matters for the modes that scale by the video's aspect ratio, which fall back to the parent's
 * size while either dimension is zero.
 */
package com.belbevio.muse.desktop.ui.video.videoview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;

import com.belbevio.muse.desktop.Logger2;

public class ResizeSurfaceView extends SurfaceView {
    private int surfaceWidth;
    private int surfaceHeight;
    // 0默认 1 16:9  2 4:3  3:100%填充  4：原比例  5：等比铺满
    private int screenScale = 1;

    public ResizeSurfaceView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public void setVideoSize(int width, int height) {
        this.surfaceWidth = width;
        this.surfaceHeight = height;
        // The surface buffer is fixed to the video size, while onMeasure sets how large the view
        // is shown.
        getHolder().setFixedSize(surfaceWidth, surfaceHeight);
    }

    public void setScreenScale(int screenScale) {
        // requestLayout makes onMeasure run again with the new mode; without it the old size stays
        // until something else triggers a layout.
        this.screenScale = screenScale;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At 90 or 270 degrees the view is drawn rotated, so the parent's width limit applies to
        // this view's height and vice versa; swapping the specs measures in the view's own axes.
        if (getRotation() == 90 || getRotation() == 270) {
            int spec = widthMeasureSpec;
            widthMeasureSpec = heightMeasureSpec;
            heightMeasureSpec = spec;
        }

        // getDefaultSize returns the spec size for EXACTLY or AT_MOST and the video size only for
        // UNSPECIFIED.
        int defaultWidth = getDefaultSize(surfaceWidth, widthMeasureSpec);
        int defaultHeight = getDefaultSize(surfaceHeight, heightMeasureSpec);
        int width;
        int height;

        switch (screenScale) {
            case 1://16:9
                // Divides before multiplying, so widths truncate to multiples of 16: 1920 gives
                // 1080, and 1000 gives 62 * 9 = 558. If the available height cannot hold that, the
                // box is rebuilt from the height instead, so 1920x1080 stays 1920x1080 and
                // 1920x1200 becomes 1920x1080.
                height = defaultWidth / 16 * 9;
                if (defaultHeight <= height) {
                    width = defaultHeight / 9 * 16;
                    height = defaultHeight;
                } else {
                    width = defaultWidth;
                }
                break;
            case 2://4:3
                height = defaultWidth / 4 * 3;
                if (defaultHeight <= height) {
                    width = defaultHeight / 3 * 4;
                    height = defaultHeight;
                } else {
                    width = defaultWidth;
                }
                break;
            case 3://填充，沿用 MeasureSpec 原值
                width = widthMeasureSpec;
                height = heightMeasureSpec;
                break;
            case 4:////原比例
                // Uses the video's own pixel size whatever the parent offers; zero values become 1
                // at the end.
                height = surfaceHeight;
                width = surfaceWidth;
                break;
            case 5://等比铺满
                if (surfaceWidth > 0 && surfaceHeight > 0) {
                    // Cross-multiplied aspect test: a wider video fills the height and overflows
                    // the width. For a 1920x1080 video in a 1000x1000 box, 1920000 > 1080000, so
                    // the size is 1777x1000.
                    if (surfaceWidth * defaultHeight > defaultWidth * surfaceHeight) {
                        width = surfaceWidth * defaultHeight / surfaceHeight;
                        height = defaultHeight;
                    } else {
                        height = surfaceHeight * defaultWidth / surfaceWidth;
                        width = defaultWidth;
                    }
                } else {
                    width = defaultWidth;
                    height = defaultHeight;
                }
                break;
            default:
                if (surfaceWidth > 0 && surfaceHeight > 0) {
                    int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
                    width = View.MeasureSpec.getSize(widthMeasureSpec);
                    int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
                    height = View.MeasureSpec.getSize(heightMeasureSpec);
                    // With both sizes fixed, the side that is too long for the video's ratio is
                    // shortened: a 1920x1080 video in an exact 1000x1000 box becomes 1000x562.
                    if (widthMode == View.MeasureSpec.EXACTLY && heightMode == View.MeasureSpec.EXACTLY) {
                        if (surfaceWidth * height < width * surfaceHeight) {
                            width = surfaceWidth * height / surfaceHeight;
                        } else if (surfaceWidth * height > width * surfaceHeight) {
                            height = surfaceHeight * width / surfaceWidth;
                        }
                    } else if (widthMode == View.MeasureSpec.EXACTLY) {
                        // Only the width is fixed: the height follows the ratio, except that an
                        // AT_MOST limit smaller than the scaled height keeps the limit.
                        int scaledHeight = surfaceHeight * width / surfaceWidth;
                        if (heightMode != View.MeasureSpec.AT_MOST || scaledHeight <= height) {
                            height = scaledHeight;
                        }
                    } else if (heightMode == View.MeasureSpec.EXACTLY) {
                        int scaledWidth = surfaceWidth * height / surfaceHeight;
                        if (widthMode != View.MeasureSpec.AT_MOST || scaledWidth <= width) {
                            width = scaledWidth;
                        }
                    } else {
                        // Neither side is fixed: start from the video size and shrink it to fit
                        // any AT_MOST limit, first on height and then on width.
                        int scaledWidth = surfaceWidth;
                        if (heightMode == View.MeasureSpec.AT_MOST && surfaceHeight > height) {
                            scaledWidth = scaledWidth * height / surfaceHeight;
                        } else {
                            height = surfaceHeight;
                        }
                        if (widthMode == View.MeasureSpec.AT_MOST && scaledWidth > width) {
                            height = surfaceHeight * width / surfaceWidth;
                        } else {
                            width = scaledWidth;
                        }
                    }
                } else {
                    width = defaultWidth;
                    height = defaultHeight;
                }
                break;

        }

        // A zero result becomes 1, so the view is never measured at zero size, for example in mode
        // 4 before setVideoSize is called.
        if (width == 0) width = 1;
        if (height == 0) height = 1;

        Logger2.debug("onMeasure: width" + width + "    height:" + height);
        setMeasuredDimension(width, height);
    }
}
