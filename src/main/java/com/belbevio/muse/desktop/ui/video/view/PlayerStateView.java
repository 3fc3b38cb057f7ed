/*
 * An overlay that shows either a loading state, an SVGA view plus a speed text, or an error state,
 * an image, a message and an optional close button. showLoading and showError each clear the other
 * state first, so at most one is visible, and clearState hides both. The close button forwards
 * clicks to an OnCloseListener. The error text size comes from the errorTextSize XML attribute, or
 * 14sp if it is absent.
 */
package com.belbevio.muse.desktop.ui.video.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.belbevio.muse.common.view.base.MuseTextView;
import com.belbevio.muse.desktop.AppConfig2;
import com.belbevio.muse.desktop.DensityUtils;
import com.huiaichang.sdm.desktoq.R;
import com.opensource.svgaplayer.SVGAImageView;

public class PlayerStateView extends ConstraintLayout {
    /**
     * Only read inside showError, so it must be set before showError; changing it later does not
     * hide or show a button already on screen.
     */
    private boolean showButton;
    private SVGAImageView loadingView;
    private TextView loadingText;
    private ImageView errorImage;
    private TextView errorText;
    private MuseTextView closeButton;
    private OnCloseListener listener;

    /**
     * Kept so showLoading can show the last speed again; hideLoading resets it to "", so after
     * showError or clearState a new speed must be set before it shows.
     */
    private String speed;

    public PlayerStateView(Context context) {
        this(context, null);
    }

    public PlayerStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.ott_player_state_view, this);
        loadingView = findViewById(R.id.player_loading);
        loadingText = findViewById(R.id.text_loading);
        errorImage = findViewById(R.id.image_error);
        errorText = findViewById(R.id.text_error);
        closeButton = findViewById(R.id.button_close_play_while_download);
        // Clicks are forwarded to the listener only; the view does not hide itself.
        closeButton.setOnClickListener(this::onCloseClick);
        // The default error text size of 14sp is converted to px,
        // and the size is set in px so it is not scaled twice.
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.PlayerStateView);
        // getDimension returns a pixel value, so the default is converted to px too and both go
        // through COMPLEX_UNIT_PX.
        float defText = DensityUtils.spToPx(getContext(), 14.0F);
        errorText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                array.getDimension(R.styleable.PlayerStateView_errorTextSize,
                        defText));
        // The TypedArray is recycled only after its last read, since values cannot be read after
        // recycle.
        array.recycle();
    }

    private void onCloseClick(View view) {
        // A click with no listener set does nothing.
        if (listener != null) {
            listener.onClose();
        }
    }

    public void setShowButton(boolean showButton) {
        this.showButton = showButton;
    }

    public void setListener(OnCloseListener listener) {
        this.listener = listener;
    }

    public void setErrTextSize(int size) {
        // size is taken as sp and converted to px, so setErrTextSize(14) matches the default size.
        errorText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.spToPx(getContext(), size));
    }

    public void setSpeed(String speed) {
        this.speed = speed;
        // Shows the speed right away, even when the loading state is hidden.
        loadingText.setText(speed);
    }

    public void showLoading() {
        // Hides the error views first so the loading views never show on top of an error.
        hideError();
        loadingView.setVisibility(VISIBLE);
        loadingView.O00000Oo();
        loadingText.setVisibility(VISIBLE);
        loadingText.setText(speed);
    }

    public void showError(String msg) {
        // hideLoading also clears the stored speed.
        hideLoading();
        errorImage.setImageResource(R.drawable.bg_video_download_error);
        errorImage.setVisibility(VISIBLE);
        errorText.setVisibility(VISIBLE);
        errorText.setText(msg);
        // The button appears only when showButton is true and AppConfig2.debugFlag is false;
        // hideError hides it again.
        if (showButton && !AppConfig2.debugFlag) {
            closeButton.setVisibility(VISIBLE);
        }
    }

    public void clearState() {
        hideLoading();
        hideError();
    }

    private void hideLoading() {
        speed = "";
        loadingView.O00000oO();
        loadingView.setVisibility(GONE);
        loadingText.setVisibility(GONE);
    }

    private void hideError() {
        errorImage.setVisibility(GONE);
        // Resource id 0 clears the drawable, so the error image is released while hidden.
        errorImage.setImageResource(0);
        errorText.setVisibility(GONE);
        closeButton.setVisibility(GONE);
    }

    public interface OnCloseListener {
        void onClose();
    }
}
