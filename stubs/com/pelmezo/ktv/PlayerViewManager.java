/*
 * Stand-in for the thunder SDK's PlayerViewManager, which puts the SDK's player views in a window
 * of their own above the app (the vendor library is not rebuilt). This copy does the same with
 * the framework's WindowManager: one container window of the given type holding the added views.
 */
package com.pelmezo.ktv;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.util.List;

public class PlayerViewManager {

    private final Context context;
    private final int windowType;
    private final boolean transparent;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private FrameLayout container;
    private boolean shown;

    /**
     * @param windowType  the WindowManager.LayoutParams type of the window (2002 is TYPE_PHONE)
     * @param transparent whether the window lets what is below show through
     */
    public PlayerViewManager(Context context, int windowType, boolean transparent) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.windowType = windowType;
        this.transparent = transparent;
    }

    public void addViews(List<View> views) {
        runOnMain(() -> {
            if (container == null) {
                container = new FrameLayout(context);
            }
            for (View view : views) {
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                container.addView(view);
            }
        });
    }

    /** Adds the window, full screen and without focus, unless it is shown already. */
    public void show() {
        runOnMain(() -> {
            if (shown || container == null) {
                return;
            }
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT,
                    windowType,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    transparent ? PixelFormat.TRANSLUCENT : PixelFormat.OPAQUE);
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            windowManager.addView(container, params);
            shown = true;
        });
    }

    /** Removes the window and forgets its views. */
    public void release() {
        runOnMain(() -> {
            if (container == null) {
                return;
            }
            if (shown) {
                WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                windowManager.removeView(container);
                shown = false;
            }
            container.removeAllViews();
            container = null;
        });
    }

    private void runOnMain(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            mainHandler.post(action);
        }
    }
}
