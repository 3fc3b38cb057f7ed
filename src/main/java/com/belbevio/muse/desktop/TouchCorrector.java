package com.belbevio.muse.desktop;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.belbevio.muse.desktop.feature.system.SystemCtrlManager;

import java.util.Locale;

/**
 * The touch-screen correction: a full-screen page shows a cross near each corner in turn (top
 * left, top right, bottom right, bottom left); the user touches each. From where the touches
 * landed against where the crosses are, a linear correction per axis (scale and offset) is worked
 * out, handed to the touch service as the system property CALIBRATION_PROPERTY and kept by
 * CorrectionChecker.
 */
public class TouchCorrector {
    static final String CALIBRATION_PROPERTY = "persist.box.touch.calibration";
    /** The crosses sit this fraction of the screen in from the edges. */
    static final float INSET = 0.1f;

    private final Context context;
    private final SystemCtrlManager tsService;
    private final float[] touchedX = new float[4];
    private final float[] touchedY = new float[4];
    private int step;
    private Dialog dialog;

    public TouchCorrector(Context context, SystemCtrlManager tsService) {
        this.context = context;
        this.tsService = tsService;
    }

    public void start() {
        step = 0;
        dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new TargetView(context));
        dialog.setCancelable(true);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
        dialog.show();
    }

    /** Where the cross of the given step is, as a fraction of the width and height. */
    static float targetX(int step) {
        return step == 1 || step == 2 ? 1 - INSET : INSET;
    }

    static float targetY(int step) {
        return step >= 2 ? 1 - INSET : INSET;
    }

    private void onTouched(View view, float x, float y) {
        touchedX[step] = x;
        touchedY[step] = y;
        step++;
        if (step < 4) {
            view.invalidate();
            return;
        }
        finish(view.getWidth(), view.getHeight());
    }

    private void finish(int width, int height) {
        // Left crosses are steps 0 and 3, right ones 1 and 2; top ones 0 and 1, bottom ones 2 and 3.
        float measuredLeft = (touchedX[0] + touchedX[3]) / 2;
        float measuredRight = (touchedX[1] + touchedX[2]) / 2;
        float measuredTop = (touchedY[0] + touchedY[1]) / 2;
        float measuredBottom = (touchedY[2] + touchedY[3]) / 2;
        float left = INSET * width;
        float right = (1 - INSET) * width;
        float top = INSET * height;
        float bottom = (1 - INSET) * height;
        if (measuredRight == measuredLeft || measuredBottom == measuredTop) {
            Logger2.e("TouchCorrector touches too close together, starting again");
            step = 0;
            return;
        }
        float xScale = (right - left) / (measuredRight - measuredLeft);
        float xOffset = left - measuredLeft * xScale;
        float yScale = (bottom - top) / (measuredBottom - measuredTop);
        float yOffset = top - measuredTop * yScale;
        String calibration = String.format(Locale.US, "%.4f,%.1f,%.4f,%.1f", xScale, xOffset, yScale, yOffset);
        Logger2.i("TouchCorrector calibration %s", calibration);
        tsService.setSystemProperty(CALIBRATION_PROPERTY, calibration, new CommandCallback() {
            @Override
            public void onSuccess(Object result) {
                Logger2.i("TouchCorrector calibration applied");
            }

            @Override
            public void onError(int errorCode) {
                Logger2.e("TouchCorrector calibration not applied: %d", errorCode);
            }
        });
        CorrectionChecker.getInstance().saveCalibration(context, calibration);
        dialog.dismiss();
        dialog = null;
    }

    /** Draws the current cross and reports each touch. */
    private class TargetView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        TargetView(Context context) {
            super(context);
            setBackgroundColor(Color.BLACK);
            paint.setColor(Color.WHITE);
            paint.setStrokeWidth(3);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (step >= 4) {
                return;
            }
            float x = targetX(step) * getWidth();
            float y = targetY(step) * getHeight();
            float arm = Math.min(getWidth(), getHeight()) * 0.04f;
            canvas.drawLine(x - arm, y, x + arm, y, paint);
            canvas.drawLine(x, y - arm, x, y + arm, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP && step < 4) {
                onTouched(this, event.getX(), event.getY());
                return true;
            }
            return true;
        }
    }
}
