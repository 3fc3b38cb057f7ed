/*
 * Captures finger strokes in two forms: a smoothed Path drawn in onDraw, and a list of StrokePoint
 * records that keep each point's touch action. Each finished stroke starts a 750 ms timer on a
 * single-thread executor. A new stroke that begins before the timer fires cancels it, so strokes
 * written in quick succession are grouped. When the timer fires, on the main thread, getStrokes
 * flattens the points into integer x,y pairs, with -1,0 after each stroke and -1,-1 at the end;
 * the pairs go to the StrokeListener and the board is cleared.
 */
package com.belbevio.keyboard.ui.handwrite;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import io.reactivex.schedulers.Schedulers;
import com.belbevio.muse.desktop.Logger2;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.belbevio.muse.desktop.StrokeListener;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class DrawingBoardView
        extends View
        implements StrokeBoard {

    //region Members

    private final int             defaultStrokeWidth = 6;

    private Paint                 paint              = new Paint();

    private Path                  path               = new Path();
    private int                   paintColor;
    private int                   paintWidth;
    private StrokeListener        drawingListener;
    /**
     * Pending recognition timer; cancelRecognition disposes it on each new stroke, before
     * rescheduling, and on detach.
     */
    private Disposable                   strokeSubscription;

    /**
     * Every recorded DOWN, accepted MOVE and UP point since the last clear, in touch order; clear
     * replaces the list rather than emptying it.
     */
    private List<StrokePoint>     strokePoints       = new ArrayList<>();
    /**
     * Runs only the recognition timer; after the shutdown on detach it is replaced, so a
     * reattached view can schedule again.
     */
    private Executor              executor           = Executors.newSingleThreadExecutor();

    private int                   initialColor       = Color.WHITE;
    /**
     * Last point added to the path; continueStroke treats (0,0) as meaning no point yet.
     */
    private float                 lastX;
    private float                 lastY;
    //endregion


    public DrawingBoardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawingBoardView(Context context,
                            AttributeSet attrs,
                            int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The single Path holds every stroke since the last clear, so all of them are redrawn each
        // frame.
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // Other actions, such as cancel or secondary-pointer events, change nothing but are still
        // consumed by returning true.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startStroke(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                continueStroke(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                finishStroke(x, y);
                invalidate();
                break;
        }
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelRecognition();
        ((ExecutorService) executor).shutdown();
        // A pending timer is stopped before its executor shuts down, and a new executor lets
        // scheduleRecognition work if the view is attached again.
        executor = Executors.newSingleThreadExecutor();
    }

    @Override
    public void setOnDrawingListener(StrokeListener listener) {
        this.drawingListener = listener;
    }

    @Override
    public void clear() {
        // lastX and lastY return to 0, so the next MOVE without a DOWN starts a fresh subpath
        // instead of drawing from the old point.
        strokePoints = new ArrayList<>();
        lastX = 0;
        lastY = 0;
        path.reset();
        invalidate();
    }

    @Override
    public boolean hasStrokes() {
        return strokePoints.size() > 0;
    }

    /**
     * Flattens strokePoints into x,y pairs truncated to whole pixels. Example: DOWN(3.7,4),
     * MOVE(20,4), UP(21,5) gives [3,4,20,4,21,5,-1,0,-1,-1]. An empty board gives an empty list
     * with no -1,-1 terminator.
     */
    private List<Integer> getStrokes() {
        List<Integer> strokes;
        if (strokePoints.size() == 0) {
            strokes = new ArrayList<>();
            return strokes;
        }

        strokes = new ArrayList<>();

        for (int i = 0; i < strokePoints.size(); i++) {
            StrokePoint point = strokePoints.get(i);
            strokes.add((int) point.xAsShort());
            strokes.add((int) point.yAsShort());
            // -1,0  means one stroke has finished
            if (point.eventType == MotionEvent.ACTION_UP) {
                strokes.add(-1);
                strokes.add(0);
            }
            // -1,-1 means all stroke has finished
            if (i == strokePoints.size() - 1) {
                strokes.add(-1);
                strokes.add(-1);
            }
        }
        return strokes;
    }

    private void initPaint() {
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        setPaintColor(initialColor);
        setPaintWidth(defaultStrokeWidth);
    }

    private void setPaintWidth(int width) {
        if (width <= 0) {
            width = 1;
        }
        paintWidth = width;
        // The width is kept in dp and converted to pixels for the Paint; values below 1 are raised
        // to 1.
        paint.setStrokeWidth(dpToPx(width));
    }

    private void setPaintColor(int color) {
        paintColor = color;
        paint.setColor(color);
    }

    private int getPaintColor() {
        return paintColor;
    }

    private int getPaintWidth() {
        return paintWidth;
    }


    //region Stroke

    private void startStroke(float x, float y) {
        path.moveTo(x, y);
        lastX = x;
        lastY = y;
        recordPoint(x, y, MotionEvent.ACTION_DOWN);
    }

    private void continueStroke(float x, float y) {
        float dx = Math.abs(x - lastX);
        float dy = Math.abs(y - lastY);
        // After a clear with no DOWN, or for a last point exactly at the origin, a MOVE only moves
        // the pen to (x,y) and records nothing.
        if (lastX == 0 && lastY == 0) {
            path.moveTo(x, y);
            lastX = x;
            lastY = y;
        } else if (dx >= 10 || dy >= 10) {
            path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
            lastX = x;
            lastY = y;
            recordPoint(x, y, MotionEvent.ACTION_MOVE);
        }
    }

    private void finishStroke(float x, float y) {
        // The path ends at the last accepted point, while the recorded UP keeps the actual lift
        // position, so a dropped short tail still reaches the stroke data.
        path.lineTo(lastX, lastY);
        recordPoint(x, y, MotionEvent.ACTION_UP);
    }

    private void recordPoint(float x, float y, int eventType) {
        if (!isValidEvent(eventType))
            return;

        StrokePoint strokePoint = new StrokePoint();
        strokePoint.posX = x;
        strokePoint.posY = y;
        strokePoint.eventType = eventType;

        // MOVE points are stored without notification; only DOWN and UP reach dispatchEvent.
        if (eventType == MotionEvent.ACTION_MOVE) {
            strokePoints.add(strokePoint);
            return;
        }

        strokePoints.add(strokePoint);
        dispatchEvent(eventType);
    }

    private void dispatchEvent(int eventType) {
        if (eventType == MotionEvent.ACTION_DOWN) {
            // user started a stroke
            onStrokeStart();
        } else if (MotionEvent.ACTION_UP == eventType) {
            // user finished a stroke
            // more strokes may follow, so delay delivering them
            scheduleRecognition();
        }
    }

    private void onStrokeStart() {
        cancelRecognition();
    }

    private void scheduleRecognition() {
        cancelRecognition();
        // The 750 ms wait runs on the view's executor. observeOn moves the collecting and the
        // delivery to the main thread, where touch handling also changes strokePoints. Errors go
        // to Logger2.error.
        strokeSubscription = Observable.timer(750, TimeUnit.MILLISECONDS, Schedulers.from(executor))
                                       .observeOn(AndroidSchedulers.mainThread())
                                       .map(ticks -> collectStrokes(ticks))
                                       .subscribe(strokes -> deliverStrokes(strokes), Logger2::error);
    }

    private List collectStrokes(Long ticks) {
        return getStrokes();
    }

    private void deliverStrokes(List strokes) {
        // try update candidate
        if (hasStrokes() && drawingListener != null) {
            drawingListener.onStrokesFinished(strokes);
        }
        // reset input view
        clear();
    }

    private void cancelRecognition() {
        if (strokeSubscription != null && !strokeSubscription.isDisposed()) {
            strokeSubscription.dispose();
        }
    }

    //endregion


    private int dpToPx(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds the result. Example: 6 dp at density 2.75 gives 16.5
        // + 0.5 = 17 px.
        return (int) (dpValue * scale + 0.5f);
    }

    private boolean isValidEvent(int eventType) {
        return eventType == MotionEvent.ACTION_DOWN
                || MotionEvent.ACTION_MOVE == eventType
                || MotionEvent.ACTION_UP == eventType;
    }

    /**
     * One recorded touch sample: posX and posY are view pixels, and eventType is a MotionEvent
     * action.
     */
    class StrokePoint {
        float posX;
        float posY;
        int   eventType;

        short xAsShort() {
            return toShort(posX);
        }

        short yAsShort() {
            return toShort(posY);
        }

        /**
         * Truncates toward zero, then parses; a coordinate outside -32768..32767, such as 40000,
         * makes parseShort throw NumberFormatException.
         */
        short toShort(float f) {
            String str = String.valueOf((int) f);
            return Short.parseShort(str);
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("{ 'x' : ")
                                    .append(posX)
                                    .append(", 'y' : ")
                                    .append(posY)
                                    .append(", 'touchEvent': ")
                                    .append(eventType)
                                    .append("}");
            return builder.toString();
        }

    }

}
