/*
 * Shows a second-screen Presentation on entry 1 of the display list when that display is usable,
 * and keeps it in step as displays are added, removed or changed. The manager registers itself as
 * a DisplayListener in start, caches the display list in displays, and holds at most one
 * PresentationHost at a time. Checks after a display appears are delayed and collapsed through
 * refreshTask on handler; the paused flag blocks them. Separately, requestCapture, onCaptureResult
 * and startVirtualDisplay must run in that order to mirror the screen onto a SurfaceView through
 * MediaProjection. The application and deviceSupport fields are set by injection after
 * construction, so they must be set before start.
 */
package com.belbevio.muse.desktop;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.belbevio.muse.desktop.feature.system.SystemHelper;
import com.belbevio.muse.desktop.ui.video.VideoPanel;

public class PresentationManager implements DisplayManager.DisplayListener {

    /**
     * The same name lets onDisplayAdded recognise the virtual display this class creates and skip
     * the refresh for it.
     */
    private static final String VIRTUAL_DISPLAY_NAME = "VirtualDisplay";

    private static final int CAPTURE_REQUEST_CODE = 1002;

    /**
     * Delay in milliseconds before refreshTask runs; each scheduling removes any pending run
     * first, so several events within this window lead to a single check.
     */
    private static final int REFRESH_DELAY = 500;

    /**
     * Set by PresentationManagerInjector, not the constructor; start, createPresentation and
     * isUsableDisplay-driven paths read these, so they must be set before start.
     */
    Application application;

    PlayerManager deviceSupport;

    private DisplayManager displayManager;

    /**
     * Starts empty so the length checks hold before start; only index 1 is ever used as the
     * presentation display.
     */
    private Display[] displays = new Display[0];

    private PresentationHost presentation;

    private ProjectionListener callback;

    /**
     * Set by pausePresentation and cleared by resumePresentation; while true, onDisplayAdded
     * schedules nothing.
     */
    private boolean paused = false;

    private final Handler handler;

    public PresentationManager(Application ctx) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            projectionManager = (MediaProjectionManager) ctx.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        }

        // The no-argument Handler uses the looper of the thread that constructs the manager, so
        // refreshTask runs on that thread.
        handler = new Handler();
        refreshTask = () -> checkExternalDisplay();
    }

    /**
     * Reached only through refreshTask: drops any current presentation, then builds and shows a
     * new one and notifies the callback. Unlike start, it shows without checking the config flags.
     */
    private void checkExternalDisplay() {
        dismissCurrentPresentation();
        if (displays.length > 1) {
            Display second = displays[1];
            if (isUsableDisplay(second)) {
                createPresentation();
                showPresentation();
                callback.onPresentationShown();
            }
        }
    }

    private final Runnable refreshTask;

    /**
     * The null handler makes display callbacks arrive on the calling thread's looper. The
     * presentation is built at once if a second usable display already exists.
     */
    public void start(ProjectionListener callback) {
        this.callback = callback;
        displayManager = (DisplayManager) application.getSystemService(Context.DISPLAY_SERVICE);
        displayManager.registerDisplayListener(this, null);

        refreshDisplays();
        if (displays.length > 1 && isUsableDisplay(displays[1])) {
            createPresentation();
            // Otherwise the presentation stays created but hidden, and onMainFragmentEntered shows
            // it later when showPresentationInMainActivity is false.
            if (AppConfig2.isCompactMode() || AppConfig2.songConfig.player.showPresentationInMainActivity) {
                showPresentation();
            }
        }
    }

    private MediaProjectionManager projectionManager;

    private MediaProjection mediaProjection;

    private VirtualDisplay virtualDisplay;

    private DisplayMetrics displayMetrics;

    /**
     * The default display's densityDpi is kept for startVirtualDisplay and resizeVirtualDisplay,
     * so this must run first.
     */
    public void requestCapture(Activity activity) {
        displayMetrics = new DisplayMetrics();
        WindowManager windowManager = activity.getWindowManager();
        Display defaultDisplay = windowManager.getDefaultDisplay();
        defaultDisplay.getMetrics(displayMetrics);
        activity.startActivityForResult(projectionManager.createScreenCaptureIntent(), CAPTURE_REQUEST_CODE);
    }

    /**
     * Stores the projection built from the capture result; startVirtualDisplay needs it.
     */
    public void onCaptureResult(int requestCode, int resultCode, Intent data) {
        mediaProjection = projectionManager.getMediaProjection(resultCode, data);
    }

    /**
     * Width and height come from the surface's current size, so the surface should already be laid
     * out. The PUBLIC and PRESENTATION flags put the result in the display list under
     * VIRTUAL_DISPLAY_NAME.
     */
    public void startVirtualDisplay(SurfaceView videoSurface) {
        // Mirrors the captured screen onto the given surface
        virtualDisplay = mediaProjection.createVirtualDisplay(VIRTUAL_DISPLAY_NAME,
                videoSurface.getWidth(),
                videoSurface.getHeight(),
                displayMetrics.densityDpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC
                        | DisplayManager.VIRTUAL_DISPLAY_FLAG_PRESENTATION,
                videoSurface.getHolder().getSurface(), null, null);
    }

    /**
     * Only the size changes; density stays as captured in requestCapture.
     */
    public void resizeVirtualDisplay(int width, int height) {
        virtualDisplay.resize(width, height, displayMetrics.densityDpi);
    }

    @Override
    public void onDisplayAdded(int displayId) {
        Logger2.debug("onDisplayAdded: %d", displayId);
        // Refreshes first so the new display is in the list before the name check.
        refreshDisplays();
        for (Display display : displays) {
            if (display.getDisplayId() == displayId) {
                if (VIRTUAL_DISPLAY_NAME.equals(display.getName())) {
                    return;
                }
            }
        }

        if (paused) {
            return;
        }

        handler.removeCallbacks(refreshTask);
        handler.postDelayed(refreshTask, REFRESH_DELAY);
    }

    /**
     * Any current presentation is dismissed, whichever display went away, and a pending refresh is
     * cancelled.
     */
    @Override
    public void onDisplayRemoved(int displayId) {
        Logger2.debug("onDisplayRemoved: %d", displayId);
        dismissCurrentPresentation();
        refreshDisplays();
        handler.removeCallbacks(refreshTask);
    }

    @Override
    public void onDisplayChanged(int displayId) {
        Logger2.debug("onDisplayChanged: %d", displayId);
        refreshDisplays();
    }

    private void refreshDisplays() {
        displays = displayManager.getDisplays();
        for (Display display : displays) {
            Logger2.debug("display %s", display.toString());
        }
    }

    private void dismissCurrentPresentation() {
        if (presentation != null) {
            presentation.dismissPresentation();
            presentation = null;
        }
    }

    /**
     * Model checks pick the host: ThunderTvPresentation for isOgKtvModel, otherwise TvPresentation
     * with suppressStart from isDeviceSupported. The ThunderTvPresentation listener ignores
     * onDismissed, so onPresentationDismissed reaches the callback only from TvPresentation. The
     * host is created but not shown here.
     */
    private void createPresentation() {
        if (deviceSupport.isOgKtvModel()) {
            presentation = new ThunderTvPresentation(application, displays[1], new PresentationStateListener() {
                @Override
                public void onRemoved() {
                    callback.onPresentationRemoved();
                }

                @Override
                public void onDismissed() {

                }
            });
        } else {
            presentation = new TvPresentation(application, displays[1], isDeviceSupported(), new PresentationStateListener() {
                @Override
                public void onRemoved() {
                    callback.onPresentationRemoved();
                }

                @Override
                public void onDismissed() {
                    callback.onPresentationDismissed();
                }
            });
        }

        if (deviceSupport.isYmlA40()) {
            SystemHelper.configure(application, true);
        }

        // Queued whenReady actions become due now that a presentation exists.
        runReadyActions();
    }

    /**
     * Actions waiting for a presentation (whenReady); each runs once.
     */
    private final java.util.List<Runnable> readyActions = new java.util.ArrayList<>();

    /**
     * Runs action on the main thread once a presentation exists: soon when one exists already,
     * else right after the next one is created.
     */
    public void whenReady(Runnable action) {
        synchronized (readyActions) {
            readyActions.add(action);
        }
        if (presentation != null) {
            runReadyActions();
        }
    }

    /**
     * The queue is copied and cleared under the lock, so each action is posted once and actions
     * added meanwhile wait for the next run. Posting to the main looper defers them even when
     * called on the main thread.
     */
    private void runReadyActions() {
        java.util.List<Runnable> due;
        synchronized (readyActions) {
            due = new java.util.ArrayList<>(readyActions);
            readyActions.clear();
        }
        for (Runnable action : due) {
            new Handler(android.os.Looper.getMainLooper()).post(action);
        }
    }

    /**
     * True whenever more than one display is listed, even if display 1 is unusable or is the
     * mirror display.
     */
    public boolean hasExternalDisplay() {
        return displays.length > 1;
    }

    public void attachVideo(VideoPanel video) {
        if (presentation != null) {
            presentation.attachVideo(video);
        }
    }

    public void handleMessage(String message) {
        if (presentation != null) {
            presentation.handleMessage(message);
        }
    }

    public void notifyMainFragmentEntered() {
        if (presentation != null) {
            presentation.onMainFragmentEntered();
        }
    }

    /**
     * With no presentation, the display list is re-read and the same delayed check as
     * onDisplayAdded is scheduled.
     */
    public void resumePresentation() {
        paused = false;

        if (presentation != null) {
            presentation.showPresentation();
        } else {
            refreshDisplays();
            if (displays.length > 1 && isUsableDisplay(displays[1])) {
                handler.removeCallbacks(refreshTask);
                handler.postDelayed(refreshTask, REFRESH_DELAY);
            }
        }
    }

    /**
     * The presentation is hidden, not dismissed, so resumePresentation can show it again.
     */
    public void pausePresentation() {
        paused = true;
        hidePresentation();
    }

    public void hidePresentation() {
        if (presentation != null) {
            presentation.hidePresentation();
        }
    }

    public void showPresentation() {
        if (presentation != null) {
            presentation.showPresentation();
        }
    }

    /**
     * Passed to TvPresentation as suppressStart.
     */
    private boolean isDeviceSupported() {
        return PlayerManager.isMagtonModel();
    }

    // On these models a 720x576 secondary display is not used for the presentation
    private boolean isUsableDisplay(Display display) {
        if (PlayerManager.isMagtonModel()) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            display.getRealMetrics(displayMetrics);
            if (displayMetrics.widthPixels == 720 && displayMetrics.heightPixels == 576) {
                return false;
            }
        }
        return true;
    }
}
