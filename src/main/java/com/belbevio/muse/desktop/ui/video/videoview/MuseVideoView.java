package com.belbevio.muse.desktop.ui.video.videoview;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.belbevio.muse.desktop.Logger2;
import com.belbevio.muse.desktop.ui.video.layout.view.VideoLayoutView;
import com.belbevio.muse.desktop.ui.video.videoview.widget.ResizeSurfaceView;

/**
 * The TV video: the surface the player draws on, the auxiliary surface for the background video
 * of audio-only sources, the custom logo and the disco light layer.
 * <p>
 * The picture can be moved and scaled to fit a TV's visible area (screen settings, phone
 * commands); each step is reported to the OnScreenChangeListener so the owner keeps it. The view
 * is either full screen in its parent or in the small window set with setSmallWindow (the home
 * page's preview); without a small window both are the full parent.
 */
public class MuseVideoView extends FrameLayout {

    public static final float MOVE_STEP = 0.01f;
    public static final float ZOOM_STEP = 0.01f;
    public static final float MIN_SCALE = 0.5f;
    public static final float MAX_SCALE = 1.2f;
    /** How far the picture may move from the centre, as a part of the view size. */
    public static final float MAX_OFFSET = 0.25f;

    private static final int[] DISCO_COLORS = {0x66ff0040, 0x6600c0ff, 0x66ffd000, 0x6600ff60, 0x66c000ff};

    public interface OnScreenChangeListener {
        void onScreenChanged(float scale, float posX, float posY);
    }

    public interface OnFullScreenListener {
        void onFullScreenChanged(boolean fullScreen);
    }

    private final FrameLayout screenLayout;
    private final ResizeSurfaceView surfaceView;
    private final VideoLayoutView auxiliaryView;
    private final ImageView logoView;
    private final View discoView;
    private ValueAnimator discoAnimator;

    private float scale = 1f;
    private float posX;
    private float posY;
    private boolean fullScreen = true;
    /** left, top, width, height of the small window in the parent; null when none is set. */
    private int[] smallWindow;
    private String logoPath = "";
    private OnScreenChangeListener screenChangeListener;
    private OnFullScreenListener fullScreenListener;

    public MuseVideoView(Context context) {
        this(context, null);
    }

    public MuseVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);

        screenLayout = new FrameLayout(context);
        addView(screenLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        surfaceView = new ResizeSurfaceView(context, null);
        screenLayout.addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        auxiliaryView = new VideoLayoutView(context);
        auxiliaryView.setVisibility(GONE);
        screenLayout.addView(auxiliaryView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        discoView = new View(context);
        discoView.setVisibility(GONE);
        addView(discoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        logoView = new ImageView(context);
        logoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        logoView.setVisibility(GONE);
        int logoSize = Math.round(96 * getResources().getDisplayMetrics().density);
        addView(logoView, new LayoutParams(logoSize, logoSize, Gravity.TOP | Gravity.END));
    }

    public SurfaceHolder getHolder() {
        return surfaceView.getHolder();
    }

    public ResizeSurfaceView getSurfaceView() {
        return surfaceView;
    }

    public VideoLayoutView getAuxiliaryView() {
        return auxiliaryView;
    }

    public void setAuxiliaryVisible(boolean visible) {
        auxiliaryView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setVideoSize(int width, int height) {
        surfaceView.setVideoSize(width, height);
    }

    /**
     * The ResizeSurfaceView modes: 1 16:9, 2 4:3, 3 fill, 4 original size, 5 cover, else fit.
     */
    public void setScreenScale(int mode) {
        surfaceView.setScreenScale(mode);
    }

    public void setOnScreenChangeListener(OnScreenChangeListener listener) {
        screenChangeListener = listener;
    }

    public void setOnFullScreenListener(OnFullScreenListener listener) {
        fullScreenListener = listener;
    }

    // ---- position and size of the picture

    /**
     * Puts back a kept scale and position, without reporting them.
     */
    public void setScreen(float scale, float posX, float posY) {
        this.scale = clamp(scale > 0 ? scale : 1f, MIN_SCALE, MAX_SCALE);
        this.posX = clamp(posX, -MAX_OFFSET, MAX_OFFSET);
        this.posY = clamp(posY, -MAX_OFFSET, MAX_OFFSET);
        applyScreen();
    }

    public float getScale() {
        return scale;
    }

    public float getPosX() {
        return posX;
    }

    public float getPosY() {
        return posY;
    }

    public void moveUp() {
        posY = clamp(posY - MOVE_STEP, -MAX_OFFSET, MAX_OFFSET);
        onScreenChanged();
    }

    public void moveDown() {
        posY = clamp(posY + MOVE_STEP, -MAX_OFFSET, MAX_OFFSET);
        onScreenChanged();
    }

    public void moveLeft() {
        posX = clamp(posX - MOVE_STEP, -MAX_OFFSET, MAX_OFFSET);
        onScreenChanged();
    }

    public void moveRight() {
        posX = clamp(posX + MOVE_STEP, -MAX_OFFSET, MAX_OFFSET);
        onScreenChanged();
    }

    public void zoomIn() {
        scale = clamp(scale + ZOOM_STEP, MIN_SCALE, MAX_SCALE);
        onScreenChanged();
    }

    public void zoomOut() {
        scale = clamp(scale - ZOOM_STEP, MIN_SCALE, MAX_SCALE);
        onScreenChanged();
    }

    /**
     * Back to the whole view, centred.
     */
    public void resetScreen() {
        scale = 1f;
        posX = 0f;
        posY = 0f;
        onScreenChanged();
    }

    private void onScreenChanged() {
        applyScreen();
        Logger2.d("MuseVideoView screen scale: %s, x: %s, y: %s", scale, posX, posY);
        if (screenChangeListener != null) {
            screenChangeListener.onScreenChanged(scale, posX, posY);
        }
    }

    /**
     * Scale and offsets apply only full screen; the small window always shows the whole picture.
     */
    private void applyScreen() {
        boolean adjusted = fullScreen;
        screenLayout.setScaleX(adjusted ? scale : 1f);
        screenLayout.setScaleY(adjusted ? scale : 1f);
        screenLayout.setTranslationX(adjusted ? posX * getWidth() : 0f);
        screenLayout.setTranslationY(adjusted ? posY * getHeight() : 0f);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyScreen();
    }

    // ---- full screen and small window

    /**
     * The small window inside the parent, in pixels.
     */
    public void setSmallWindow(int left, int top, int width, int height) {
        smallWindow = new int[]{left, top, width, height};
        if (!fullScreen) {
            applyWindow();
        }
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void enterFullScreen() {
        setFullScreen(true);
    }

    public void exitFullScreen() {
        if (fullScreen) {
            restoreSmallWindow();
        }
    }

    public void switchScreen() {
        setFullScreen(!fullScreen);
    }

    /**
     * Puts the video back into its small window.
     */
    public void restoreSmallWindow() {
        setFullScreen(false);
    }

    private void setFullScreen(boolean fullScreen) {
        boolean changed = this.fullScreen != fullScreen;
        this.fullScreen = fullScreen;
        applyWindow();
        applyScreen();
        if (changed && fullScreenListener != null) {
            fullScreenListener.onFullScreenChanged(fullScreen);
        }
    }

    private void applyWindow() {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            return;
        }
        boolean small = !fullScreen && smallWindow != null;
        params.width = small ? smallWindow[2] : ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = small ? smallWindow[3] : ViewGroup.LayoutParams.MATCH_PARENT;
        if (params instanceof MarginLayoutParams) {
            ((MarginLayoutParams) params).leftMargin = small ? smallWindow[0] : 0;
            ((MarginLayoutParams) params).topMargin = small ? smallWindow[1] : 0;
        }
        setLayoutParams(params);
    }

    // ---- logo

    /**
     * Shows the image at path as the logo; an empty path, or a file that cannot be read, hides it.
     */
    public void setLogoPath(String path) {
        logoPath = path == null ? "" : path;
        Bitmap bitmap = TextUtils.isEmpty(logoPath) ? null : BitmapFactory.decodeFile(logoPath);
        if (bitmap == null) {
            logoView.setImageDrawable(null);
            logoView.setVisibility(GONE);
        } else {
            logoView.setImageBitmap(bitmap);
            logoView.setVisibility(VISIBLE);
        }
    }

    public String getLogoPath() {
        return logoPath;
    }

    // ---- disco lights

    public boolean isDiscoVisible() {
        return discoView.getVisibility() == VISIBLE;
    }

    /**
     * Shows the disco layer in its first colour, without running the lights.
     */
    public void showDisco() {
        if (discoAnimator == null) {
            discoView.setBackgroundColor(DISCO_COLORS[0]);
        }
        discoView.setVisibility(VISIBLE);
    }

    /**
     * Shows the disco layer and runs its colours round until hideDisco.
     */
    public void startDisco() {
        showDisco();
        if (discoAnimator != null) {
            return;
        }
        Object[] colors = new Object[DISCO_COLORS.length + 1];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = DISCO_COLORS[i % DISCO_COLORS.length];
        }
        discoAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), colors);
        discoAnimator.setDuration(400L * DISCO_COLORS.length);
        discoAnimator.setRepeatCount(ValueAnimator.INFINITE);
        discoAnimator.addUpdateListener(animation -> discoView.setBackgroundColor((Integer) animation.getAnimatedValue()));
        discoAnimator.start();
    }

    public void hideDisco() {
        if (discoAnimator != null) {
            discoAnimator.cancel();
            discoAnimator = null;
        }
        discoView.setVisibility(GONE);
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
