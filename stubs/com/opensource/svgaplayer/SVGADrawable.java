/*
 * Stand-in for the SVGA player library: the drawable of one movie. It is a renderer, so a plain
 * stand-in: it keeps the current frame and draws the movie's images, fitted into its bounds, each
 * one replaced by the dynamic image of its key where one is set.
 */
package com.opensource.svgaplayer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.util.HashMap;
import java.util.Map;

public class SVGADrawable extends Drawable {
    final SVGAVideoEntity videoItem;
    final SVGADynamicEntity dynamicItem;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Map<String, Bitmap> movieImages = new HashMap<>();
    int currentFrame;
    boolean cleared;

    public SVGADrawable(SVGAVideoEntity videoItem, SVGADynamicEntity dynamicItem) {
        this.videoItem = videoItem;
        this.dynamicItem = dynamicItem;
    }

    void setCurrentFrame(int frame) {
        if (currentFrame != frame) {
            currentFrame = frame;
            invalidateSelf();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (cleared) {
            return;
        }
        Rect bounds = getBounds();
        for (Map.Entry<String, byte[]> image : videoItem.images.entrySet()) {
            Bitmap bitmap = dynamicItem.dynamicImages.get(image.getKey());
            if (bitmap == null) {
                bitmap = movieImages.computeIfAbsent(image.getKey(),
                        key -> BitmapFactory.decodeByteArray(image.getValue(), 0, image.getValue().length));
            }
            if (bitmap == null || bitmap.isRecycled() || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
                continue;
            }
            float scale = Math.min(bounds.width() / (float) bitmap.getWidth(), bounds.height() / (float) bitmap.getHeight());
            int w = Math.round(bitmap.getWidth() * scale);
            int h = Math.round(bitmap.getHeight() * scale);
            int left = bounds.left + (bounds.width() - w) / 2;
            int top = bounds.top + (bounds.height() - h) / 2;
            canvas.drawBitmap(bitmap, null, new Rect(left, top, left + w, top + h), paint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return Math.round(videoItem.width);
    }

    @Override
    public int getIntrinsicHeight() {
        return Math.round(videoItem.height);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
