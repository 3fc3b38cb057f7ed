/*
 * Presentation dialog with a translucent window that hosts the shared VideoPanel in its root
 * layout on the secondary display. Unlike ThunderTvPresentation, it reports dialog dismissal
 * through onDismissed, detaches the panel in onStop as well as on display removal, and may skip
 * Presentation.onStart. Visibility is driven by the manager through showPresentation and
 * hidePresentation, with show failures logged.
 */
package com.belbevio.muse.desktop;

import android.app.Presentation;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.belbevio.muse.desktop.ui.video.VideoPanel;
import com.huiaichang.sdm.desktoq.R;

public class TvPresentation extends Presentation implements PresentationHost {

    /**
     * When true, onStart does not call super.onStart; PresentationManager passes the isMagtonModel
     * result.
     */
    private final boolean suppressStart;

    private final PresentationStateListener listener;

    private VideoPanel videoPanel;

    private FrameLayout rootLayout;

    public TvPresentation(Context ctx, Display display, boolean suppressStart, PresentationStateListener listener) {
        super(ctx, display);
        this.suppressStart = suppressStart;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getWindow() != null) {
            // From Android 11 the presentation's window context has the presentation type; it refuses others.
            getWindow().setType(android.os.Build.VERSION.SDK_INT >= 30 ? WindowManager.LayoutParams.TYPE_PRESENTATION : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            // Translucent format lets transparent parts of the layout show what is beneath.
            getWindow().setFormat(PixelFormat.TRANSLUCENT);
        }
        setContentView(R.layout.ott_tv_presentation);
        setCancelable(false);
        rootLayout = findViewById(R.id.root_view);
        // Every dismiss, including dismissPresentation from the manager, reaches the listener's
        // onDismissed.
        setOnDismissListener(di -> onDialogDismissed(di));
    }

    private void onDialogDismissed(DialogInterface di) {
        if (listener != null) {
            listener.onDismissed();
        }
    }

    @Override
    protected void onStart() {
        if (!suppressStart) {
            super.onStart();
        }
    }

    /**
     * The panel is detached whenever the dialog stops. It is not re-added on the next start, so
     * attachVideo must be called again to show video.
     */
    @Override
    protected void onStop() {
        super.onStop();
        Logger2.info("onStop");
        if (videoPanel != null) {
            rootLayout.removeView(videoPanel.getLayout());
        }
    }

    /**
     * The panel is detached before the listener runs, so the owner can attach it elsewhere from
     * onRemoved.
     */
    @Override
    public void onDisplayRemoved() {
        Logger2.info("onDisplayRemoved");

        if (videoPanel != null) {
            rootLayout.removeView(videoPanel.getLayout());
        }

        if (listener != null) {
            listener.onRemoved();
        }
    }

    /**
     * Adds the panel only when it has no parent, so a panel still held by another layout is left
     * there and onAttached is not called.
     */
    @Override
    public void attachVideo(VideoPanel panel) {
        videoPanel = panel;
        if (panel.getLayout().getParent() == null) {
            rootLayout.addView(panel.getLayout(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            panel.onAttached();
        }
    }

    @Override
    public void dismissPresentation() {
        Logger2.debug("dismissPresentation");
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
        hide();
    }

    @Override
    public void handleMessage(String message) {

    }

    /**
     * Shows only when showPresentationInMainActivity is false; otherwise the manager shows it at
     * start.
     */
    @Override
    public void onMainFragmentEntered() {
        Logger2.debug("onMainFragmentEntered");
        if (!AppConfig2.songConfig.player.showPresentationInMainActivity) {
            showSafely();
        }
    }

    /**
     * show can throw if the display has become invalid; the exception is logged and swallowed so
     * callers go on.
     */
    private void showSafely() {
        try {
            show();
        } catch (Exception e) {
            Logger2.error(e, "showThis");
        }
    }
}
