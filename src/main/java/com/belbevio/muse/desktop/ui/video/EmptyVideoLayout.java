/*
 * Placeholder VideoPanel built on ConstraintLayout, for code that needs a panel reference but
 * should draw nothing. Every method has an empty body or returns a fixed false or null, so nothing
 * is drawn, stored or forwarded. The constructors only reach ConstraintLayout and inflate no
 * children, so the view stays empty. With no fields, calls need no order and can be repeated
 * freely.
 */
package com.belbevio.muse.desktop.ui.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.belbevio.muse.desktop.LineType;
import com.belbevio.muse.desktop.MuseVolumeManager;
import com.belbevio.muse.desktop.PresentationManager;
import com.belbevio.muse.desktop.ResultInfo;
import com.belbevio.muse.desktop.ScoreLabel;
import com.belbevio.muse.desktop.ScoreResult;
import com.belbevio.muse.desktop.ScoreTrack;
import com.belbevio.muse.desktop.ScoreValue;
import com.belbevio.muse.desktop.ScrollMode;
import com.belbevio.muse.desktop.SettingsCallbacks;
import com.belbevio.muse.desktop.common.bean.CavcaQrcodeBg;
import com.belbevio.muse.desktop.common.bean.MobileQrcode;
import com.belbevio.muse.desktop.common.bean.SongComment;
import com.belbevio.muse.desktop.common.bean.SongTitle;
import com.belbevio.muse.desktop.common.bean.media.Media;
import com.belbevio.muse.desktop.common.bean.media.Song;
import com.belbevio.muse.desktop.common.view.MusicOrderDialog;
import com.belbevio.muse.desktop.db.Database;
import com.belbevio.muse.desktop.ui.video.layout.main.VideoControlListener;
import com.belbevio.muse.desktop.ui.video.layout.view.VideoLayoutView;
import com.belbevio.muse.desktop.ui.video.view.TableBroadcastView;
import com.belbevio.muse.desktop.ui.video.videoview.MuseVideoView;
import com.belbevio.muse.lyric.MuseLyricView;
import com.belbevio.score.view.ScoreResultView;

import java.util.List;

/**
 * VideoPanel whose methods all do nothing.
 */
public class EmptyVideoLayout extends ConstraintLayout implements VideoPanel {

    /**
     * The one- and two-argument constructors chain down to the three-argument one with null
     * attributes and a zero default style. Code-built and XML-inflated instances therefore end up
     * in the same state.
     */
    public EmptyVideoLayout(Context context) {
        this(context, null);
    }

    public EmptyVideoLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only the superclass is set up: no layout is inflated and no attribute is read, so the view
     * has no children.
     */
    public EmptyVideoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Scores are dropped unchecked, so any float, including NaN or a target above max, is
     * accepted.
     */
    @Override
    public void updateScore(float score, float target, float max) {

    }

    /**
     * Nothing is scheduled, so a zero or negative seconds value has no effect either.
     */
    @Override
    public void showCountDown(int seconds) {

    }

    @Override
    public void showMessage(int type, String message) {

    }

    /**
     * Neither the list nor the listener is kept, so the listener is never called back and a null
     * list is harmless.
     */
    @Override
    public void showSongComments(int position, List<SongComment> comments, MusicOrderDialog.ItemListener listener) {

    }

    @Override
    public void setItemVisible(int item, boolean visible) {

    }

    @Override
    public void updateLeftDuration(long leftDuration) {

    }

    /**
     * init keeps none of its arguments. The container gets no child and the volume, presentation
     * and database objects go unused, so other methods do not depend on init having run first.
     */
    @Override
    public void init(FrameLayout videoContainer, MuseVolumeManager volumeManager, PresentationManager presentationManager, Database database, boolean autoHide, int maxPoint) {

    }

    @Override
    public void setLineType(LineType lineType) {

    }

    /**
     * The score value, result, info and label methods that follow ignore their objects, so null
     * arguments do not throw.
     */
    @Override
    public void showScoreValue(ScoreValue scoreValue, ScoreTrack scoreTrack) {

    }

    @Override
    public void showScoreResult(ScoreResult scoreResult) {

    }

    @Override
    public void showResultInfo(ResultInfo resultInfo) {

    }

    @Override
    public void showScoreLabel(ScoreLabel scoreLabel) {

    }

    @Override
    public void showSongTitle(SongTitle title, String text) {

    }

    /**
     * Media callbacks here and further down (prepared, started, completed) neither track nor
     * render anything.
     */
    @Override
    public void onMediaPrepared(Media media) {

    }

    /**
     * No playback starts and no media is loaded, whatever onlyShowPlayer says.
     */
    @Override
    public void playMedia(Media media, boolean onlyShowPlayer) {

    }

    @Override
    public void onScreenEvent(ScreenEvent event) {

    }

    /**
     * Listeners are not stored, so no control or settings callback ever fires from this panel.
     */
    @Override
    public void setListeners(VideoControlListener listener, SettingsCallbacks settingsCallbacks) {

    }

    @Override
    public void showCavcaQrcode(String scrollText, CavcaQrcodeBg background) {

    }

    @Override
    public void showVideoInfo(String videoName, String videoInfo) {

    }

    /**
     * The OnHideListener is never invoked, since nothing is shown and so nothing is hidden.
     */
    @Override
    public void showTableBroadcast(String content, String id, TableBroadcastView.OnHideListener onHideListener) {

    }

    /**
     * Paging values are not checked, so a currentIndex past the end of data, or a null list, has
     * no effect.
     */
    @Override
    public void showSongList(List<Song> data, int currentIndex, int totalPageCount, boolean isShow) {

    }

    @Override
    public void showHotSong(boolean visible) {

    }

    @Override
    public void showRetryTip(boolean visible, String tip, String retryOrStay) {

    }

    @Override
    public void showPauseIcon() {

    }

    @Override
    public void setPlayOrder(int playOrder) {

    }

    @Override
    public void updateCurrentTime(long time) {

    }

    @Override
    public void onMediaStarted(Media media) {

    }

    @Override
    public void showCourse(String course) {

    }

    @Override
    public void showMusicTime(String musicOpt, String musicTime) {

    }

    @Override
    public void setLoopEnabled(boolean inLoop) {

    }

    @Override
    public void hidePauseIcon() {

    }

    /**
     * Volume is neither clamped nor applied; any int is accepted.
     */
    @Override
    public void setVolume(int volume) {

    }

    @Override
    public void showLoadingTip(String tip) {

    }

    @Override
    public void setScoreVisible(boolean visible) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void setCurrentPlayOrder(int currentPlayOrder) {

    }

    @Override
    public void updateTotalTime(long time) {

    }

    @Override
    public void onMediaCompleted(Media media) {

    }

    @Override
    public void showTip(String tip) {

    }

    @Override
    public void showRecommend(String reason, String recommendSinging) {

    }

    @Override
    public void setScoreBarVisible(boolean visible) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showCurrentVideoTime(String currentVideoTime) {

    }

    @Override
    public void showMuteIcon() {

    }

    @Override
    public void showSongName(String name) {

    }

    @Override
    public void hideMuteIcon() {

    }

    @Override
    public void showNextSong(String name) {

    }

    @Override
    public void showAccompIcon() {

    }

    @Override
    public void showSingerName(String name) {

    }

    @Override
    public void showOriginIcon() {

    }

    @Override
    public void showSpeed(String formattedSpeed) {

    }

    @Override
    public void showReplayTip() {

    }

    @Override
    public void showNotification(String text) {

    }

    @Override
    public void showVolumeBar() {

    }

    @Override
    public void showToast(String text) {

    }

    @Override
    public void hideVolumeBar() {

    }

    @Override
    public void showArtistInfo(String artistInfo) {

    }

    @Override
    public void showMenu() {

    }

    @Override
    public void showIp(String ip) {

    }

    /**
     * Fixed false, consistent with showMenu doing nothing, so any visibility check reports the
     * menu as hidden.
     */
    @Override
    public boolean isMenuVisible() {
        return false;
    }

    @Override
    public void hideMenu() {

    }

    @Override
    public void showReason(String reason) {

    }

    @Override
    public void showFooter() {

    }

    @Override
    public void hideFooter() {

    }

    @Override
    public void showLogo() {

    }

    @Override
    public void hideLogo() {

    }

    @Override
    public void showScroll() {

    }

    @Override
    public void hideScroll() {

    }

    /**
     * Scoring start, stop and reset keep no state, so they may be called in any order or
     * repeatedly.
     */
    @Override
    public void startScore() {

    }

    @Override
    public void stopScore() {

    }

    @Override
    public void resetScore() {

    }

    @Override
    public void showScorePanel() {

    }

    @Override
    public void hideScorePanel() {

    }

    @Override
    public void showLyric() {

    }

    @Override
    public void hideLyric() {

    }

    @Override
    public void showQrcodePanel() {

    }

    @Override
    public void hideQrcodePanel() {

    }

    @Override
    public void showNextSongTip() {

    }

    @Override
    public void hideNextSongTip() {

    }

    @Override
    public void showSongInfo() {

    }

    @Override
    public void hideSongInfo() {

    }

    @Override
    public void showPlayList() {

    }

    @Override
    public void hidePlayList() {

    }

    @Override
    public void showCommentPanel() {

    }

    /**
     * Reports the comment panel as hidden, matching showCommentPanel, which shows nothing.
     */
    @Override
    public boolean isCommentPanelVisible() {
        return false;
    }

    @Override
    public void hideCommentPanel() {

    }

    @Override
    public void showRankPanel() {

    }

    @Override
    public void hideRankPanel() {

    }

    @Override
    public void showCountDownView() {

    }

    @Override
    public void hideCountDownView() {

    }

    @Override
    public void showRetryView() {

    }

    @Override
    public void hideRetryView() {

    }

    @Override
    public void showAutoLightTip() {

    }

    @Override
    public void hideAutoLightTip() {

    }

    @Override
    public void showBroadcast() {

    }

    @Override
    public void hideBroadcast() {

    }

    /**
     * False, matching showBroadcast and showTableBroadcast, neither of which displays anything.
     */
    @Override
    public boolean isBroadcastVisible() {
        return false;
    }

    @Override
    public void showMidiView() {

    }

    @Override
    public void hideMidiView() {

    }

    @Override
    public void clearLyric() {

    }

    @Override
    public void showDefaultCover() {

    }

    @Override
    public void hideDefaultCover() {

    }

    @Override
    public void pauseAnimation() {

    }

    @Override
    public void resumeAnimation() {

    }

    /**
     * Null instead of a view, so a caller must null-check before using the auxiliary surface.
     */
    @Override
    public VideoLayoutView getAuxiliarySurfaceView() {
        return null;
    }

    /**
     * Returns null rather than this view, so code that adds the result to a parent must handle
     * null.
     */
    @Override
    public View getLayout() {
        return null;
    }

    /**
     * No lyric view exists here, so null is returned.
     */
    @Override
    public MuseLyricView getLyricView() {
        return null;
    }

    /**
     * No video view exists, so a caller driving playback through the result has to null-check it.
     */
    @Override
    public MuseVideoView getVideoView() {
        return null;
    }

    @Override
    public void setAutoLight(boolean autoLight) {

    }

    @Override
    public void setFooterTip(String content) {

    }

    @Override
    public void setFullscreenDelay(int delay) {

    }

    /**
     * Not a VideoPanel override. The listener is not registered with the view, so clicks never
     * reach it.
     */
    public void setLayoutClickListener(View.OnClickListener listener) {

    }

    @Override
    public void setLogo(String url) {

    }

    @Override
    public void setMaxScore(int score) {

    }

    @Override
    public void setMuseLyricViewVisible(boolean isShow) {

    }

    @Override
    public void setQRCodeVisibility(boolean visible) {

    }

    /**
     * Both setQrcode overloads ignore their input, so a null MobileQrcode or String is harmless.
     */
    @Override
    public void setQrcode(MobileQrcode qrcodeUrl) {

    }

    @Override
    public void setQrcode(String ewm) {

    }

    @Override
    public void setScoreResultViewListener(ScoreResultView.Listener listener) {

    }

    @Override
    public void setScroll(String string) {

    }

    @Override
    public void setSongMidiInfo(ScoreTrack scoreTrack) {

    }

    /**
     * Any ScrollMode, null included, is ignored, like every setter above.
     */
    @Override
    public void setVerticalScroll(ScrollMode scrollMode) {

    }
}
