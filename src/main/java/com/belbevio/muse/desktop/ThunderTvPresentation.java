/*
 * Presentation dialog with a transparent window that hosts the shared VideoPanel inside its
 * content layout on the secondary display. When the display goes away, it detaches the panel and
 * reports onRemoved. No dismiss listener is set, so onDismissed is never called from here. Show
 * requests are wrapped so that a failed show is only logged.
 */
package com.belbevio.muse.desktop;

import android.app.Presentation;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.belbevio.muse.desktop.ui.video.VideoPanel;
import com.huiaichang.sdm.desktoq.R;

public class ThunderTvPresentation extends Presentation implements PresentationHost {

    private final PresentationStateListener listener;

    private VideoPanel videoPanel;

    private FrameLayout contentLayout;

    public ThunderTvPresentation(Context ctx, Display display, PresentationStateListener listener) {
        super(ctx, display);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            // The presentation is built from an application context, so it uses a system alert
            // window type rather than an activity window.
            // From Android 11 the presentation's window context has the presentation type; it refuses others.
            window.setType(android.os.Build.VERSION.SDK_INT >= 30 ? WindowManager.LayoutParams.TYPE_PRESENTATION : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }

        setContentView(R.layout.ott_thunder_tv_presentation);
        // Not cancelable, so the back key does not dismiss the presentation.
        setCancelable(false);

        contentLayout = findViewById(R.id.content_layout);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger2.info("onStop");
    }

    /**
     * Removing the panel's layout frees it, so attachVideo on another host finds no parent and can
     * add it.
     */
    @Override
    public void onDisplayRemoved() {
        Logger2.info("onDisplayRemoved");

        if (videoPanel != null) {
            contentLayout.removeView(videoPanel.getLayout());
        }

        if (listener != null) {
            listener.onRemoved();
        }
    }

    /**
     * The panel is added, and onAttached called, only when its layout has no parent; if it sits
     * elsewhere, only the reference is kept. contentLayout is set in onCreate.
     */
    @Override
    public void attachVideo(VideoPanel panel) {
        videoPanel = panel;
        if (panel.getLayout().getParent() == null) {
            contentLayout.addView(panel.getLayout(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            panel.onAttached();
        }
    }

    @Override
    public void dismissPresentation() {
        dismiss();
    }

    @Override
    public void showPresentation() {
        Logger2.debug("showPresentation");
        showSafely();
    }

    @Override
    public void hidePresentation() {
        Logger2.debug("hidePresentation");
        // hide keeps the dialog and its views, so showPresentation can bring them back.
        hide();
    }

    @Override
    public void handleMessage(String message) {

    }

    /**
     * When showPresentationInMainActivity is true, start has already shown the presentation, so
     * this shows only in the other case.
     */
    @Override
    public void onMainFragmentEntered() {
        Logger2.debug("onMainFragmentEntered");
        if (!AppConfig2.songConfig.player.showPresentationInMainActivity) {
            showSafely();
        }
    }

    /**
     * Presentation.show can throw when the display is no longer valid; the exception is logged and
     * swallowed so callers go on.
     */
    private void showSafely() {
        try {
            show();
        } catch (Exception e) {
            Logger2.error(e, "showThis");
        }
    }
}
