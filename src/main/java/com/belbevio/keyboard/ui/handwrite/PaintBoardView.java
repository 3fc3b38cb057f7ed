/*
 * Draws handwriting straight onto a translucent SurfaceView that sits above the window, locking
 * the holder's canvas and redrawing the whole path on each touch. Each stroke is kept as integer
 * x,y pairs ending with the lift point and -1,0, and is appended to allPoints on lift. A handler
 * message fires 700 ms after a lift unless a new touch removes it first, so strokes drawn in quick
 * succession are grouped. When it fires, it appends -1,-1, hands a copy of the list to the
 * StrokeListener, and clears the surface and the lists.
 */
package com.belbevio.keyboard.ui.handwrite;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.belbevio.muse.desktop.Logger2;
import com.belbevio.muse.desktop.StrokeListener;

import java.util.ArrayList;
import java.util.List;

public class PaintBoardView
        extends SurfaceView
        implements SurfaceHolder.Callback,
                   StrokeBoard,
                   Runnable {

    //region Members

    private Path              path;
    private int               strokeWidth = 4;
    private Paint             paint;
    private SurfaceHolder     surfaceHolder;
    private StrokeListener    drawingListener;

    /**
     * Set on each DOWN and cleared when the delayed message is handled; the listener is called
     * only while this is true.
     */
    public  boolean           hasPendingStroke = false;
    /**
     * Stays false until the current stroke gets a MOVE; a stroke without one is drawn as a short
     * dash.
     */
    public  boolean           hasMoved         = false;

    /**
     * Points of the stroke in progress; a new list is made on every DOWN.
     */
    private List<Integer> currentPoints;
    private List<Integer> allPoints;
    //endregion


    public PaintBoardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PaintBoardView(Context context,
                           AttributeSet attrs,
                           int defStyle) {
        super(context, attrs, defStyle);
        currentPoints = new ArrayList<>();
        allPoints = new ArrayList<>();
        initPaint();
    }

    private void initPaint() {
        surfaceHolder = this.getHolder();
        surfaceHolder.addCallback(this);
        surfaceHolder.setFormat(PixelFormat.TRANSLUCENT);
        setBackground(null);
        // The translucent format and top z-order let the drawing show over the views beneath, with
        // no background of its own.
        setZOrderOnTop(true);
        setFocusable(true);
        setFocusableInTouchMode(true);

        setKeepScreenOn(true);

        // 4 dp converted to pixels; this also sets the length of a tap's dot in onTouchEvent.
        strokeWidth = dpToPx(4);
        path = new Path();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setDither(true);
        paint.setColor(Color.WHITE);
        // Rounds sharp corners in the path with a 10 px radius.
        CornerPathEffect effect = new CornerPathEffect(10);
        paint.setPathEffect(effect);
    }

    @Override
    public void setOnDrawingListener(StrokeListener listener) {
        drawingListener = listener;
    }

    @Override
    public void clear() {
        // lockCanvas gives null when the surface isn't ready; the path and the lists are reset
        // even then.
        Canvas canvas = surfaceHolder.lockCanvas();
        try {
            {
                path.reset();
                if (canvas != null) {
                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                }
            }
        } catch (Exception e) {
            Logger2.error(e);
        } finally {
            if (canvas != null) {
                surfaceHolder.unlockCanvasAndPost(canvas);
            }
        }
        currentPoints.clear();
        allPoints.clear();
    }

    @Override
    public boolean hasStrokes() {
        return allPoints.size() > 0;
    }

    private void drawCurrentPath() {
        Canvas canvas = surfaceHolder.lockCanvas();
        try {
            // Each frame erases the surface and draws the full path. If the surface has no canvas
            // yet, the exception is logged and nothing is posted.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            canvas.drawPath(path, paint);
        } catch (Exception e) {
            Logger2.error(e);
        } finally {
            if (canvas != null) {
                surfaceHolder.unlockCanvasAndPost(canvas);
            }
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches on a hidden board are not consumed.
        if (this.getVisibility() != VISIBLE) {
            return false;
        }

        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                hasMoved = false;
                hasPendingStroke = true;
                // dispatch user input event
                if (drawingListener != null) {
                    drawingListener.onDrawingStarted();
                }

                // Cancels the pending delivery, so this stroke joins the earlier ones.
                handler.removeMessages(0);
                path.moveTo(x, y);
                currentPoints = new ArrayList<Integer>();
                currentPoints.add(Math.round(x));
                currentPoints.add(Math.round(y));

                drawCurrentPath();
                break;

            case MotionEvent.ACTION_MOVE:
                hasMoved = true;
                // The control and end points are the same, so each move adds a straight segment to
                // (x,y), with corners rounded by the path effect.
                path.quadTo(x, y, x, y);

                currentPoints.add(Math.round(x));
                currentPoints.add(Math.round(y));

                drawCurrentPath();
                break;

            case MotionEvent.ACTION_UP:
                if (!hasMoved) {
                    // A tap draws a dash strokeWidth-1 px long to the right. Example: at density
                    // 2, strokeWidth 8 gives a 7 px dash.
                    path.quadTo(x, y, strokeWidth - 1 + x, y);
                    drawCurrentPath();
                }
                handler.sendEmptyMessageDelayed(0, 700);

                currentPoints.add(Math.round(x));
                currentPoints.add(Math.round(y));
                // Example: a tap at (10.4,20.6) stores [10,21,10,21,-1,0], with the DOWN and UP
                // points both rounded.
                currentPoints.add(-1);
                currentPoints.add(0);

                allPoints.addAll(currentPoints);
                break;
        }
        return true;
    }


    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        new Thread(this, "PaintBoardView").start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format,
                                int width,
                                int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    private int dpToPx(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {

    }

    @Override
    public void run() {

    }
    //region Handler
    private Handler handler = new Handler() {
        // Handler() binds to the looper of the thread that constructs the view, so messages are
        // handled there.
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 0:
                    // The -1,-1 end marker is appended even when no stroke is pending. The
                    // listener receives a copy, so the clear() below cannot empty the list it
                    // holds.
                    allPoints.add(-1);
                    allPoints.add(-1);
                    if (null != drawingListener && hasPendingStroke) {
                        drawingListener.onStrokesFinished(new ArrayList<Integer>(allPoints));
                    }
                    hasPendingStroke = false;
                    clear();
                    break;

                case 1:
                    if (null != drawingListener) {
                        drawingListener.onDrawingStarted();
                    }
                    break;

                default:
                    break;
            }

            super.handleMessage(msg);
        }
    };
    //endregion
}
