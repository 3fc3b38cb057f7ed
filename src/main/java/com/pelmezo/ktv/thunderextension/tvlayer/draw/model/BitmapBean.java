/*
 * Draws one picture described by a PictureInfo, finding its loaded image in imageMap under the key
 * of info.path. draw skips entries whose format is "png" and passes bitmaps to drawBitmap(Canvas,
 * Bitmap). That method stretches to a target rect for FIT_XY, blends through a mask bitmap when
 * info.mask is set, and otherwise calls the zone overload. The zone overload scales by scaleType,
 * places the result by picGravity, and crops when the scaled image overflows the zone. The image
 * found by the latest draw is kept in imageBean, and start, stop and isRunning forward to it when
 * it is Animatable.
 */
package com.pelmezo.ktv.thunderextension.tvlayer.draw.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.pelmezo.android.stb.util.log.Logger;
import com.pelmezo.ktv.AnimationCallback;
import com.pelmezo.ktv.thunderextension.tvlayer.entity.draw.ImageDisplayInfo;
import com.pelmezo.ktv.thunderextension.tvlayer.entity.draw.PictureInfo;
import com.pelmezo.ktv.thunderextension.tvlayer.entity.draw.StoreSource;

import java.util.HashMap;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BitmapBean extends SimpleBoundedBean<PictureInfo> implements Animatable {
    private Drawable.Callback callback;
    /**
     * Must be filled before draw; it is looked up with the keys of info.path and info.mask.
     */
    public HashMap<String, ImageBean> imageMap;
    private String orgPath;
    /**
     * Set by each draw that finds an entry; until then start, stop and isRunning do nothing or
     * return false.
     */
    private ImageBean imageBean = null;
    private AnimationCallback animationCallback = null;

    public BitmapBean(PictureInfo pictureInfo, Drawable.Callback callback) {
        super(pictureInfo);
        this.callback = callback;
        if (pictureInfo.path instanceof StoreSource) {
            this.orgPath = pictureInfo.path.path;
        }
    }

    /**
     * Rect at the origin sized to the bitmap times ratio, with fractions cut off; a 300x200 bitmap
     * at 0.5 gives 150x100.
     */
    private Rect getRectWithRatio(Bitmap bitmap, float ratio) {
        if (bitmap == null) {
            Logger.info("bmp is null");
            return null;
        }
        Rect rect = new Rect(0, 0, (int) (bitmap.getWidth() * ratio), (int) (bitmap.getHeight() * ratio));
        return rect;
    }

    /**
     * Scales all four edges. drawBitmap uses it with 1/ratio to turn a crop measured in scaled
     * pixels back into bitmap pixels.
     */
    private Rect getRectWithRatio(Rect src, float ratio) {
        if (src == null) {
            Logger.info("bmp is null");
            return null;
        }
        Logger.info("ratio is " + ratio);
        Rect rect = new Rect((int) (src.left * ratio), (int) (src.top * ratio), (int) (src.right * ratio), (int) (src.bottom * ratio));
        return rect;
    }

    /**
     * offsetV comes from gravity[1] and sets left and right; offsetH comes from gravity[0] and
     * sets top and bottom. For each, 8388611 aligns to the zone's left or top, 17 centres, and
     * 8388613 aligns to the right or bottom. Any other value leaves those edges at 0.
     */
    private void drawBitmap(Canvas canvas, Bitmap bmp, int x, int y, int zoneW, int zoneH, int scaleType, int[] gravity) {
        if (canvas == null || bmp == null) {
            Logger.info("canvas is " + canvas + ",bmp is " + bmp);
            return;
        }
        Rect scaleRect = new Rect();
        int offsetH = gravity[0];
        int offsetV = gravity[1];
        Logger.info("zoneW is " + zoneW + ",zoneH is " + zoneH);
        Logger.info("bmp.getWidth() is " + bmp.getWidth() + ",bmp.getHeight() is " + bmp.getHeight());
        float ratio = 1.0f;
        // Scaling happens only when the bitmap is larger than the zone in some dimension; smaller
        // bitmaps keep ratio 1 and are never enlarged. A scaleType that matches no branch leaves
        // scaleRect empty (0x0).
        if (bmp.getWidth() > zoneW || bmp.getHeight() > zoneH) {
            if (scaleType == ImageDisplayInfo.KEEP_SRC) {
                scaleRect = getRectWithRatio(bmp, 1.0f);
            } else if ((float) zoneW / zoneH >= (float) bmp.getWidth() / bmp.getHeight()) {
                if (scaleType == ImageDisplayInfo.FIT_LONG) {
                    ratio = (float) zoneH / bmp.getHeight();
                    scaleRect = getRectWithRatio(bmp, ratio);
                } else if (scaleType == ImageDisplayInfo.FIT_SHORT) {
                    ratio = (float) zoneW / bmp.getWidth();
                    scaleRect = getRectWithRatio(bmp, ratio);
                }
            } else if (scaleType == ImageDisplayInfo.FIT_LONG) {
                ratio = (float) zoneW / bmp.getWidth();
                scaleRect = getRectWithRatio(bmp, ratio);
            } else if (scaleType == ImageDisplayInfo.FIT_SHORT) {
                ratio = (float) zoneH / bmp.getHeight();
                scaleRect = getRectWithRatio(bmp, ratio);
            }
        } else {
            scaleRect = getRectWithRatio(bmp, 1.0f);
        }
        Logger.info("scaleRect.width() is " + scaleRect.width() + ",scaleRect.height() is " + scaleRect.height());
        Rect dst = new Rect();
        Rect src = new Rect();
        RectF dstF = new RectF();
        // When cropping, dst holds edges relative to the zone's own origin and later becomes the
        // crop source. Without cropping, dstF holds absolute canvas edges built from x and y.
        boolean needClip = scaleRect.width() > zoneW || scaleRect.height() > zoneH;
        if (offsetV == 8388611) {
            if (needClip) {
                dst.left = 0;
                dst.right = 0 + (scaleRect.width() > zoneW ? zoneW : scaleRect.width());
            } else {
                dstF.left = x;
                dstF.right = dstF.left + scaleRect.width();
            }
        } else if (offsetV == 17) {
            if (needClip) {
                // The absolute value covers both cases: it gives half the overflow when the image
                // is too wide, and the centring gap when it fits. For a zone width of 400, a
                // scaled width of 600 gives left 100 and right 500, the middle 400 columns of the
                // scaled image.
                dst.left = Math.abs((zoneW - scaleRect.width()) / 2);
                dst.right = dst.left + (scaleRect.width() > zoneW ? zoneW : scaleRect.width());
            } else {
                dstF.left = x + ((zoneW - scaleRect.width()) / 2);
                dstF.right = dstF.left + scaleRect.width();
            }
        } else if (offsetV == 8388613) {
            if (needClip) {
                dst.left = Math.abs(zoneW - scaleRect.width());
                dst.right = dst.left + (scaleRect.width() > zoneW ? zoneW : scaleRect.width());
            } else {
                dstF.left = (x + zoneW) - scaleRect.width();
                dstF.right = dstF.left + scaleRect.width();
            }
        }
        if (offsetH == 8388611) {
            if (needClip) {
                dst.top = 0;
                dst.bottom = 0 + (scaleRect.height() > zoneH ? zoneH : scaleRect.height());
            } else {
                dstF.top = y;
                dstF.bottom = dstF.top + scaleRect.height();
            }
        } else if (offsetH == 17) {
            if (needClip) {
                dst.top = Math.abs((zoneH - scaleRect.height()) / 2);
                dst.bottom = dst.top + (scaleRect.height() > zoneH ? zoneH : scaleRect.height());
            } else {
                dstF.top = y + ((zoneH - scaleRect.height()) / 2);
                dstF.bottom = dstF.top + scaleRect.height();
            }
        } else if (offsetH == 8388613) {
            if (needClip) {
                dst.top = Math.abs(zoneH - scaleRect.height());
                dst.bottom = dst.top + (scaleRect.height() > zoneH ? zoneH : scaleRect.height());
            } else {
                dstF.top = (y + zoneH) - scaleRect.height();
                dstF.bottom = dstF.top + scaleRect.height();
            }
        }
        Logger.info("rect is " + dst.toString());
        // Continuing the FIT_SHORT example with centring: dst is (0,100,400,300) and src becomes
        // (0,200,800,600). The width fits, so src is widened to the full 800 columns and dstF
        // spans x to x+400. The bitmap's rows 200 to 600 fill the zone from y to y+200.
        if (needClip) {
            if (ratio != 0.0f) {
                src = getRectWithRatio(dst, 1.0f / ratio);
            }
            dstF = new RectF(x, y, x + zoneW, y + zoneH);
            // A dimension that fits keeps the whole bitmap and is placed inside the zone by gravity.
            if (scaleRect.width() <= zoneW) {
                src.left = 0;
                src.right = bmp.getWidth();
                dstF.left = x + dst.left;
                dstF.right = x + dst.right;
            }
            if (scaleRect.height() <= zoneH) {
                src.top = 0;
                src.bottom = bmp.getHeight();
                dstF.top = y + dst.top;
                dstF.bottom = y + dst.bottom;
            }
        } else {
            // A null src makes drawBitmap draw the whole bitmap into dstF.
            src = null;
        }
        Logger.info("ratio is " + ratio);
        Logger.info("srcRect is " + (src == null ? "" : src.toString()));
        Logger.info("rectF is " + dstF.toString());
        canvas.drawBitmap(bmp, src, dstF, null);
    }

    private void drawBitmap(Canvas canvas, Bitmap bitmap) {
        Bitmap mask = null;
        String maskPath = this.info.mask == null ? null : this.info.mask.getKey();
        if (maskPath != null) {
            // A mask key with no entry in imageMap makes get return null and throws
            // NullPointerException on .image.
            mask = (Bitmap) this.imageMap.get(maskPath).image;
        }
        if (mask == null) {
            // For FIT_XY, a w or h of 0 means the bitmap's size times info.scale; otherwise the
            // given size is used unscaled.
            if (this.info.scaleType == ImageDisplayInfo.FIT_XY) {
                int w = this.info.w == 0 ? (int) (bitmap.getWidth() * this.info.scale) : this.info.w;
                int h = this.info.h == 0 ? (int) (bitmap.getHeight() * this.info.scale) : this.info.h;
                RectF rectTarget = new RectF(this.info.x, this.info.y, this.info.x + w, this.info.y + h);
                canvas.drawBitmap(bitmap, null, rectTarget, null);
                return;
            }
            // For the other scale types the zone is info.w and info.h times info.scale, so a zero
            // w or h gives a zero-sized zone.
            int w2 = (int) (this.info.w * this.info.scale);
            int h2 = (int) (this.info.h * this.info.scale);
            drawBitmap(canvas, bitmap, this.info.x, this.info.y, w2, h2, this.info.scaleType, this.info.picGravity);
            return;
        }
        int w3 = this.info.w == 0 ? mask.getWidth() : this.info.w;
        int h3 = this.info.h == 0 ? mask.getHeight() : this.info.h;
        RectF rect = new RectF(this.info.x, this.info.y, this.info.x + w3, this.info.y + h3);
        // The bitmap and the mask are drawn into a separate layer over the same rect. DST_IN keeps
        // the bitmap's pixels only where the mask has alpha, and restore composites the layer onto
        // the canvas. This path ignores scaleType and scale, using info.w and info.h, or the mask
        // size when they are 0.
        canvas.saveLayer(rect, null, 31);
        canvas.drawBitmap(bitmap, null, rect, null);
        Paint paint = new Paint(1);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(mask, null, rect, paint);
        canvas.restore();
    }

    @Override
    public void draw(Canvas canvas) {
        if (this.info == null || this.imageMap == null || this.info.path == null) {
            return;
        }
        String key = this.info.path.getKey();
        if (TextUtils.isEmpty(key)) {
            return;
        }
        this.imageBean = this.imageMap.get(key);
        if (this.imageBean == null) {
            return;
        }
        // "png" entries are not drawn here. Any other format is cast to Bitmap, which throws
        // ClassCastException if the entry holds another type.
        String format = this.imageBean.format;
        if (!format.equals("png")) {
            Bitmap image = (Bitmap) this.imageBean.image;
            if (image == null) {
                return;
            }
            drawBitmap(canvas, image);
        }
    }

    @Override
    public boolean isRunning() {
        if (this.imageBean == null) {
            return false;
        }
        if (this.imageBean.image instanceof Animatable) {
            return ((Animatable) this.imageBean.image).isRunning();
        }
        return false;
    }

    public void setAnimationCallback(AnimationCallback callback) {
        this.animationCallback = callback;
    }

    /**
     * Starts the animation only if it is not already running, so repeated calls do not restart it;
     * stop likewise stops only a running animation.
     */
    @Override
    public void start() {
        if (this.imageBean == null) {
            return;
        }
        if (this.imageBean.image instanceof Animatable) {
            Animatable anim = (Animatable) this.imageBean.image;
            if (!anim.isRunning()) {
                anim.start();
            }
        }
    }

    @Override
    public void stop() {
        if (this.imageBean == null) {
            return;
        }
        if (this.imageBean.image instanceof Animatable) {
            Animatable anim = (Animatable) this.imageBean.image;
            if (anim.isRunning()) {
                anim.stop();
            }
        }
    }
}
