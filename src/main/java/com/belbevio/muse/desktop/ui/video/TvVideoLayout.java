package com.belbevio.muse.desktop.ui.video;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belbevio.muse.desktop.Logger2;
import com.belbevio.muse.desktop.QrCodeEncoder;
import com.belbevio.muse.desktop.ScoreResult;
import com.belbevio.muse.desktop.common.bean.MobileQrcode;
import com.belbevio.muse.desktop.common.view.textview.ScrollTextView;
import com.belbevio.score.view.ComboView;
import com.belbevio.score.view.ScoreInfoView;
import com.belbevio.score.view.ScoreResultView;

/**
 * The TV video's panel: over the video it shows the play state (TvStatusLayout's status view), the
 * score while the song is scored (ScoreInfoView: the total, the grade and the progress; ComboView: the line's
 * Great/Good or the combo), the song's result card at its end (ScoreResultView), the room's
 * marquee scrolling across the top (ScrollTextView), the footer tip and the tip at the bottom, and
 * the QR code phones scan in the bottom corner. What else a template draws over the video is left
 * to EmptyVideoLayout's no-ops.
 */
public class TvVideoLayout extends TvStatusLayout {

    private final FrameLayout root;
    private final ScoreInfoView scoreInfoView;
    private final ComboView comboView;
    private final ScoreResultView scoreResultView;
    private final ScrollTextView marqueeView;
    private final TextView footerTipView;
    private final TextView tipView;
    private final ImageView qrcodeView;
    private final int qrcodeSize;
    private ScoreResult lastResult;
    private String marquee = "";
    private boolean qrcodeShown = true;

    public TvVideoLayout(Context context) {
        super(context);
        root = new FrameLayout(context);
        addView(root, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        scoreInfoView = new ScoreInfoView(context, null);
        scoreInfoView.hide();
        root.addView(scoreInfoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));

        comboView = new ComboView(context, null);
        root.addView(comboView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        scoreResultView = new ScoreResultView(context);
        root.addView(scoreResultView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        // the marquee loops: a pass that ends starts the next, and a text set before the surface
        // exists starts once it does
        marqueeView = new ScrollTextView(context, null);
        marqueeView.setListener(text -> post(this::scrollMarquee));
        marqueeView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                scrollMarquee();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
            }
        });
        root.addView(marqueeView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                dp(40), Gravity.TOP));

        footerTipView = addText(Gravity.BOTTOM | Gravity.START);
        tipView = addText(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

        // the code keeps its square and shrinks to a small video window
        qrcodeSize = dp(160);
        qrcodeView = new ImageView(context);
        qrcodeView.setAdjustViewBounds(true);
        qrcodeView.setMaxWidth(qrcodeSize);
        qrcodeView.setMaxHeight(qrcodeSize);
        qrcodeView.setVisibility(GONE);
        FrameLayout.LayoutParams qrcodeParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
        qrcodeParams.setMargins(dp(8), dp(8), dp(8), dp(8));
        root.addView(qrcodeView, qrcodeParams);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private TextView addText(int gravity) {
        TextView text = new TextView(getContext());
        text.setTextColor(Color.WHITE);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        text.setShadowLayer(4, 2, 2, Color.BLACK);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, gravity);
        params.setMargins(dp(16), dp(8), dp(16), dp(8));
        root.addView(text, params);
        return text;
    }

    private void scrollMarquee() {
        if (!TextUtils.isEmpty(marquee)) {
            marqueeView.startScroll();
        }
    }

    /** The room's marquee; an empty text stops it. */
    @Override
    public void setScroll(String string) {
        Logger2.i("TvVideoLayout marquee %s", string);
        marquee = string == null ? "" : string;
        marqueeView.setScrollText(marquee);
    }

    @Override
    public void setFooterTip(String content) {
        footerTipView.setText(content);
    }

    @Override
    public void showTip(String tip) {
        tipView.setText(tip);
    }

    /** The phones' QR code: the code of its address. */
    @Override
    public void setQrcode(MobileQrcode qrcodeUrl) {
        setQrcode(qrcodeUrl == null ? null : qrcodeUrl.qrcode);
    }

    /** The QR code of the text (e.g. the activation address); an empty text takes it away. */
    @Override
    public void setQrcode(String ewm) {
        Logger2.i("TvVideoLayout qrcode %s", ewm);
        qrcodeView.setImageBitmap(QrCodeEncoder.encode(ewm, qrcodeSize, Color.BLACK));
        setQRCodeVisibility(qrcodeShown);
    }

    /** The QR corner shows when it is on and has a code. */
    @Override
    public void setQRCodeVisibility(boolean visible) {
        qrcodeShown = visible;
        qrcodeView.setVisibility(visible && qrcodeView.getDrawable() != null ? VISIBLE : GONE);
    }

    @Override
    public void showQrcodePanel() {
        setQRCodeVisibility(true);
    }

    @Override
    public void hideQrcodePanel() {
        setQRCodeVisibility(false);
    }

    /** Scoring is on for the song: the score shows, and the last song's card goes. */
    @Override
    public void setScoreVisible(boolean visible) {
        if (visible) {
            scoreResultView.dismiss();
            scoreInfoView.show();
        } else {
            scoreInfoView.hide();
        }
    }

    @Override
    public void startScore() {
        setScoreVisible(true);
    }

    @Override
    public void stopScore() {
        scoreInfoView.hide();
    }

    @Override
    public void resetScore() {
        lastResult = null;
        scoreInfoView.reset();
    }

    @Override
    public void setMaxScore(int score) {
        scoreInfoView.setMaxScore(score);
    }

    /** A line was scored (or the song ended): the score and the line's Great/Good follow it. */
    @Override
    public void showScoreResult(ScoreResult scoreResult) {
        lastResult = scoreResult;
        scoreInfoView.updateScore(scoreResult);
        comboView.updateCombo(scoreResult);
    }

    /** The song's result: the card with the last result shown. */
    @Override
    public void showScorePanel() {
        if (lastResult != null) {
            scoreResultView.show(lastResult);
        }
    }

    /** The live score goes; a result card stays up until it closes. */
    @Override
    public void hideScorePanel() {
        scoreInfoView.hide();
    }

    @Override
    public void setScoreResultViewListener(ScoreResultView.Listener listener) {
        scoreResultView.setListener(listener);
    }
}
