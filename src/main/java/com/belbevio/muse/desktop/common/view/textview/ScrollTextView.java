/*
 * Draws one line of text on a transparent SurfaceView and moves it from the right edge toward the
 * left on a background thread, shifting it speed pixels every frame with about 16 ms between
 * frames. setScrollText only starts a run after surfaceCreated has set surfaceReady. The thread
 * loop ends when running is cleared or the surface is destroyed, and then clears the surface. Once
 * the text has passed -loopWidth, the ScrollCompleteListener receives the text and scrolling
 * stops. scrollX, surfaceReady and the measured sizes are shared between the UI thread and the
 * drawing thread.
 */
package com.belbevio.muse.desktop.common.view.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.huiaichang.sdm.desktoq.R;

/**
 *
 * 滚动text
 */
public class ScrollTextView extends SurfaceView implements SurfaceHolder.Callback {
    private SurfaceHolder holder;//用于控制SurfaceView
    private ScrollThread scrollThread;

    private Paint paint;
    private String text = "";    // 要滚动显示的字符串
    private int speed = 2;      // 滚动速度，每帧移动的像素
    private int scrollX = 0;    // 文字当前的X坐标
    private int textColor = Color.WHITE;
    private int textSize = 36;
    /**
     * Measured from the text bounds in startScroll. textHeight is also used to center the baseline
     * in drawFrame.
     */
    private int textWidth = 36;
    private int textHeight = 36;
    /**
     * Read from the surface frame on the first drawn frame. While both stay non-zero, drawFrame
     * does not recompute baselineY or loopWidth.
     */
    private int surfaceWidth = 0;
    private int surfaceHeight = 0;
    private float baselineY = 0f;
    /**
     * Distance past x = 0 the text must travel before completion: the larger of the surface and
     * text widths, plus speed * 10.
     */
    private int loopWidth = 100;

    private ScrollCompleteListener listener;
    private boolean surfaceReady = false;

    public ScrollTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public ScrollTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void init(AttributeSet attrs) {
        setZOrderOnTop(true); //设置画布 背景透明
        holder = getHolder();
        holder.addCallback(this);
        // This first thread is never started here. startScroll replaces it because a thread that
        // has not started is not alive.
        scrollThread = new ScrollThread(holder);

        holder.setFormat(PixelFormat.TRANSPARENT);        //设置背景透明

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ScrollTextView);
        int shadowRadius = 4;
        int dx = 2;
        int dy = 2;
        int shadowColor = Color.BLACK;
        int indexCount = typedArray.getIndexCount();
        // Attributes are matched by their index within the ScrollTextView styleable, so cases 0 to
        // 6 depend on the order of attributes in that declaration.
        for (int i = 0; i < indexCount; i++) {
            int attr = typedArray.getIndex(i);
            switch (attr) {
                case 4:
                    text = typedArray.getString(attr);
                    break;
                case 5:
                    textColor = typedArray.getColor(attr, Color.WHITE);
                    break;
                case 6:
                    textSize = typedArray.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 26, getResources().getDisplayMetrics())); // 默认26sp
                    break;
                case 3:
                    shadowRadius = typedArray.getInteger(attr, 2);
                    break;
                case 1:
                    dx = typedArray.getInteger(attr, 2);
                    break;
                case 2:
                    dy = typedArray.getInteger(attr, 2);
                    break;
                case 0:
                    shadowColor = typedArray.getColor(attr, Color.BLACK);
                    break;
            }
        }
        typedArray.recycle();


        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setTextSize(textSize);
        paint.setColor(textColor);

        // The text shadow uses radius 4 and offsets 2, 2 in black unless the attributes override
        // them.
        paint.setShadowLayer(shadowRadius, dx, dy, shadowColor);
    }

    public void setListener(ScrollCompleteListener listener) {
        this.listener = listener;
    }

    /**
     * 设置滚动文字的大小
     *
     * @param id
     */
    public void setTextSize(int id) {
        // id is a dimension resource id, not a size, and the value is taken in pixels.
        textSize = getContext().getResources().getDimensionPixelSize(id);
        paint.setTextSize(textSize);
    }

    /**
     * 设置要滚动的字符串
     *
     * @param text
     */
    public void setScrollText(String text) {
        // Null or empty text stops any current scroll and keeps the previous text.
        if (TextUtils.isEmpty(text)) {
            stopScroll();
            return;
        }
        this.text = text;
        startScroll();
    }

    /**
     * 设置滚动速度
     *
     * @param speed 1~4
     */
    public void setSpeed(int speed) {
        // Values outside 1 to 4 are ignored. A new speed applies from the next frame, but
        // loopWidth keeps the speed it was computed with.
        if (speed >= 1 && speed <= 4) {
            this.speed = speed;
        }
    }

    public void startScroll() {
        // Before surfaceCreated the call does nothing, and the text is not started later on its
        // own.
        if (!surfaceReady) {
            return;
        }

        Rect rect = new Rect();
        paint.getTextBounds(text.toCharArray(), 0, text.length(), rect);
        textWidth = rect.width();
        textHeight = rect.height();


        scrollThread.running = true;
        // The text starts at the right edge: a surface 1920 wide puts the text's left side at x =
        // 1920.
        this.scrollX = surfaceWidth > 0 ? surfaceWidth : holder.getSurfaceFrame().width();


        // A Java thread cannot be restarted, so a finished one is replaced. A thread that is still
        // running simply continues with the reset scrollX.
        if (!scrollThread.isAlive()) {
            scrollThread = new ScrollThread(holder);
            scrollThread.start();        //开始绘制线程
        }
    }

    public void stopScroll() {
        // This only asks the thread to stop. The loop ends after its current frame and then clears
        // the surface.
        scrollThread.running = false;
        this.scrollX = 0;
    }

    private void notifyComplete() {
        if (listener != null) {
            listener.onComplete(text);
        }
        stopScroll();
    }


    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        holder.setFixedSize(width, height);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
    }

    class ScrollThread extends Thread {
        private volatile boolean running = true;    // true-绘制中  false-绘制完成
        private SurfaceHolder holder;

        ScrollThread(SurfaceHolder holder) {
            this.holder = holder;
        }

        @Override
        public void run() {
            Canvas canvas = null;
            // Exceptions while drawing are ignored so that one failed frame does not end the loop.
            while (running && surfaceReady) {
                try {
                    canvas = holder.lockCanvas();

                    drawFrame(canvas);
                } catch (Exception e) {
                } finally {
                    if (canvas != null) {
                        holder.unlockCanvasAndPost(canvas);
                    }
                }
                try {
                    // Sleeping 16 ms gives roughly 60 frames a second, so at speed 2 the text
                    // moves about 120 pixels per second.
                    Thread.sleep(16);
                } catch (InterruptedException e) {
                }
            }

            clearSurface();
        }
    }

    private void drawFrame(Canvas canvas) {
        if (canvas == null) {
            return;
        }
        // 先清屏
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        if (surfaceWidth == 0 || surfaceHeight == 0) {
            surfaceWidth = holder.getSurfaceFrame().width();  // 获取SurfaceView 的宽度
            surfaceHeight = holder.getSurfaceFrame().height();
            // Centers the measured text height vertically. For example, a surface 60 high with
            // text 30 high gives a baseline at y = 45.
            baselineY = (surfaceHeight + textHeight) / 2f;
            loopWidth = surfaceWidth > textWidth ? surfaceWidth : textWidth;
            // Example: surface 1920, text 800 and speed 2 give loopWidth = 1920 + 20 = 1940.
            loopWidth = loopWidth + speed * 10;
        }

        canvas.drawText(text, scrollX, baselineY, paint);

        // With those numbers, scrollX goes from 1920 below -1940 after about 1931 frames.
        // notifyComplete runs on the drawing thread, so the listener is called off the UI thread.
        if (scrollX < -loopWidth) {
            notifyComplete();
        } else {
            scrollX -= speed;
        }
    }

    private void clearSurface() {
        Canvas canvas = null;
        try {
            scrollX = 0;
            canvas = holder.lockCanvas();
            // 先清屏
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        } catch (Exception e) {
        } finally {
            if (canvas != null) {
                holder.unlockCanvasAndPost(canvas);
            }
        }
    }

    /**
     * Called from the drawing thread with the text that has just finished scrolling.
     */
    public interface ScrollCompleteListener {
        /**
         * 滚动文字完整结束
         *
         * @param text
         */
        void onComplete(String text);
    }
}
