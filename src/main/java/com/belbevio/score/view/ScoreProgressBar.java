/*
 * Draws a horizontal pill-shaped progress bar in three layers: a translucent rounded background, a
 * gradient fill inset by 3 pixels whose width is score divided by maxScore, and a thin vertical
 * divider at a set fraction of the width. Geometry depends on the measured size, so onDraw
 * rebuilds it whenever width or height differs from the last values seen, and reports the new
 * divider position to an optional listener. Layers are drawn in background, fill, divider order so
 * each paints over the previous one. The score and divider setters request a redraw; setMaxScore
 * only stores its value, so it shows on the next draw.
 */
package com.belbevio.score.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.belbevio.muse.desktop.Logger2;

public class ScoreProgressBar extends View {
    private Paint backgroundPaint;
    private Paint progressPaint;
    private Paint dividerPaint;

    private Path clipPath;

    /**
     * Size the geometry was last built for. Both stay 0 until a draw sees a laid-out size.
     */
    private int viewWidth = 0;
    private int viewHeight = 0;

    private float radius;
    private float rightCircleCenterX;

    private int maxScore = 100;
    private int score = 0;

    private float dividerX;
    /**
     * Fraction of the inner width (the width minus the two 3-pixel insets) at which the divider
     * sits.
     */
    private float dividerOffset = 0.8f;

    private DividerListener listener;

    public ScoreProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScoreProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        setBackgroundColor(Color.TRANSPARENT);
        initPaints();
    }

    private void initPaints() {
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setStrokeWidth(2);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setStrokeWidth(1);

        dividerPaint = new Paint();
        dividerPaint.setAntiAlias(true);
        dividerPaint.setStyle(Paint.Style.FILL);
        dividerPaint.setStrokeWidth(1);
        dividerPaint.setColor(0x33FFFFFF);
    }

    /**
     * Geometry is computed on each draw that sees a new nonzero size. Example: a 200x20 view
     * gives radius 10, the right cap centred at 190, and the divider at (200-6)*0.8 = 155.2.
     */
    private void initGeometry() {
        viewWidth = getWidth();
        viewHeight = getHeight();
        Logger2.info("ScoreProgress initView width: %s, height: %s", viewWidth, viewHeight);

        if (viewWidth == 0 || viewHeight == 0)
            return;

        radius = viewHeight / 2f;
        rightCircleCenterX = viewWidth - radius;

        //Rounded bar outline: left cap, body, right cap
        clipPath = new Path();
        clipPath.addCircle(radius, radius, radius, Path.Direction.CW);
        clipPath.addRect(radius, 0, viewWidth - radius, viewHeight, Path.Direction.CW);
        clipPath.addCircle(rightCircleCenterX, radius, radius, Path.Direction.CW);

        dividerX = (viewWidth - 6) * dividerOffset;

        if (listener != null)
            listener.onDividerChanged(dividerX);
    }

    public void setListener(DividerListener listener) {
        this.listener = listener;
    }

    /**
     * Before the first sized draw, only the fraction is stored; initGeometry applies it later and
     * notifies the listener at that point.
     */
    public void setDividerOffset(float offset) {
        dividerOffset = offset;
        if (viewWidth != 0) {
            dividerX = (viewWidth - 6) * offset;
            if (listener != null)
                listener.onDividerChanged(dividerX);
            invalidate();
        }
    }

    /**
     * Stores the value without invalidating, so the new scale appears on the next redraw, for
     * example after the next setScore.
     */
    public void setMaxScore(int maxScore) {
        this.maxScore = maxScore;
    }

    public void setScore(int score) {
        this.score = score;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Comparing with the cached size rebuilds the paths only after a resize. A zero size is
        // cached as well, so initGeometry is not retried until the size changes.
        if (viewWidth != getWidth() || viewHeight != getHeight())
            initGeometry();
        drawBackground(canvas);
        drawProgress(canvas);
        drawDivider(canvas);
    }

    private void drawBackground(Canvas canvas) {
        // clipPath stays null until a nonzero size has been seen, so no background is drawn before
        // layout.
        if (clipPath == null)
            return;

        backgroundPaint.setColor(0x59000000);
        canvas.drawPath(clipPath, backgroundPaint);
    }

    private void drawProgress(Canvas canvas) {
        Path progressPath = getProgressPath();
        float progressWidth = getProgressWidth();
        // The fill rectangle starts at the 3-pixel inset. For example, score 50 of 100 on a
        // 200-wide view gives width 97, spanning x 3 to 100.
        RectF progressRect = new RectF(3, 3, progressWidth + 3, viewHeight - 3);

        Path clipPath = new Path();
        clipPath.addRect(progressRect, Path.Direction.CW);
        // Intersecting the inset pill with that rectangle gives the fill a rounded left end. Its
        // right end stays cut square until it reaches the right cap.
        progressPath.op(clipPath, Path.Op.INTERSECT);

        // The gradient spans only the filled part, so its full color range is stretched over
        // whatever width is currently filled.
        Shader shader = new LinearGradient(
                progressRect.left,
                0,
                progressRect.right,
                0,
                0xFFFEC163,
                0xFFDE4313,
                Shader.TileMode.MIRROR
        );

        progressPaint.setShader(shader);
        canvas.drawPath(progressPath, progressPaint);
    }

    private void drawDivider(Canvas canvas) {
        canvas.drawLine(dividerX, 2, dividerX, viewHeight - 2, dividerPaint);
    }

    private Path getProgressPath() {
        Path clipPath = new Path();
        clipPath.addCircle(radius, radius, radius - 3, Path.Direction.CW);
        clipPath.addRect(radius, 3, viewWidth - radius, viewHeight - 3, Path.Direction.CW);
        clipPath.addCircle(rightCircleCenterX, radius, radius - 3, Path.Direction.CW);
        return clipPath;
    }

    private float getProgressWidth() {
        // Uses float division, and Math.min caps the ratio at 1. A score above maxScore therefore
        // draws the full inner width instead of running past the bar.
        float progress = (float) score / maxScore;
        return (viewWidth - 6) * Math.min(1, progress);
    }

    /**
     * Receives the divider's x position in pixels each time it is recomputed from a new size or
     * offset.
     */
    public interface DividerListener {
        void onDividerChanged(float dividerX);
    }
}
