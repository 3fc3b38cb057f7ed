/*
 * Declares everything a layer over the TV video must offer: show and hide calls for each overlay,
 * setters for their contents and state, media and score callbacks, and getters for the views a
 * player needs. Every method but onAttached is abstract, so an implementer supplies all the
 * others. onAttached is the only behaviour given here, and it relies on getLayout alone. Three
 * methods answer yes-or-no questions (isMenuVisible, isCommentPanelVisible, isBroadcastVisible)
 * and four return views; all others return nothing.
 */
package com.belbevio.muse.desktop.ui.video;

import android.view.View;
import android.widget.FrameLayout;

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
 * What is drawn over and around the TV video: song info, play state icons, volume bar, lyric,
 * score, QR codes, scrolling texts, menus and tips. VideoController drives it from the player's
 * events; the layout of a template (or the second screen's presentation) implements it, and
 * EmptyVideoLayout stands in where nothing is drawn.
 */
public interface VideoPanel {

    /**
     * The panel was put into another host's layout (the second screen's presentation): it lays
     * itself out again there.
     */
    default void onAttached() {
        // getLayout may return null for an implementation that draws nothing; attaching then does
        // nothing.
        View layout = getLayout();
        if (layout != null) {
            // requestLayout has the view measured and placed again, against the new host's size
            // rather than the size it had before.
            layout.requestLayout();
        }
    }

    void updateScore(float score, float target, float max);

    void showCountDown(int seconds);

    void showMessage(int type, String message);

    void showSongComments(int position, List<SongComment> comments, MusicOrderDialog.ItemListener listener);

    void setItemVisible(int item, boolean visible);

    void updateLeftDuration(long leftDuration);

    /**
     * The panel's dependencies arrive in this call rather than through a constructor; nothing in
     * the interface makes callers invoke it before the other methods.
     */
    void init(FrameLayout videoContainer, MuseVolumeManager volumeManager, PresentationManager presentationManager, Database database, boolean autoHide, int maxPoint);

    void setLineType(LineType lineType);

    void showScoreValue(ScoreValue scoreValue, ScoreTrack scoreTrack);

    void showScoreResult(ScoreResult scoreResult);

    void showResultInfo(ResultInfo resultInfo);

    void showScoreLabel(ScoreLabel scoreLabel);

    void showSongTitle(SongTitle title, String text);

    /**
     * The three media callbacks (prepared, started, completed) each receive the Media concerned,
     * so an event can be matched to its item.
     */
    void onMediaPrepared(Media media);

    void playMedia(Media media, boolean onlyShowPlayer);

    void onScreenEvent(ScreenEvent event);

    void setListeners(VideoControlListener listener, SettingsCallbacks settingsCallbacks);

    void showCavcaQrcode(String scrollText, CavcaQrcodeBg background);

    void showVideoInfo(String videoName, String videoInfo);

    void showTableBroadcast(String content, String id, TableBroadcastView.OnHideListener onHideListener);

    void showSongList(List<Song> data, int currentIndex, int totalPageCount, boolean isShow);

    void showHotSong(boolean visible);

    void showRetryTip(boolean visible, String tip, String retryOrStay);

    /**
     * Icons and panels come as separate show and hide calls; the interface does not keep them
     * balanced, so a caller that shows something also has to hide it.
     */
    void showPauseIcon();

    void setPlayOrder(int playOrder);

    void updateCurrentTime(long time);

    void onMediaStarted(Media media);

    void showCourse(String course);

    void showMusicTime(String musicOpt, String musicTime);

    void setLoopEnabled(boolean inLoop);

    void hidePauseIcon();

    void setVolume(int volume);

    void showLoadingTip(String tip);

    void setScoreVisible(boolean visible);

    void showLoading();

    void setCurrentPlayOrder(int currentPlayOrder);

    void updateTotalTime(long time);

    void onMediaCompleted(Media media);

    void showTip(String tip);

    void showRecommend(String reason, String recommendSinging);

    void setScoreBarVisible(boolean visible);

    void hideLoading();

    void showCurrentVideoTime(String currentVideoTime);

    void showMuteIcon();

    void showSongName(String name);

    void hideMuteIcon();

    void showNextSong(String name);

    void showAccompIcon();

    void showSingerName(String name);

    void showOriginIcon();

    void showSpeed(String formattedSpeed);

    void showReplayTip();

    void showNotification(String text);

    void showVolumeBar();

    void showToast(String text);

    void hideVolumeBar();

    void showArtistInfo(String artistInfo);

    void showMenu();

    void showIp(String ip);

    /**
     * One of three visibility queries; a caller can ask before toggling the menu instead of
     * keeping its own flag.
     */
    boolean isMenuVisible();

    void hideMenu();

    void showReason(String reason);

    void showFooter();

    void hideFooter();

    void showLogo();

    void hideLogo();

    void showScroll();

    void hideScroll();

    void startScore();

    void stopScore();

    void resetScore();

    void showScorePanel();

    void hideScorePanel();

    void showLyric();

    void hideLyric();

    void showQrcodePanel();

    void hideQrcodePanel();

    void showNextSongTip();

    void hideNextSongTip();

    void showSongInfo();

    void hideSongInfo();

    void showPlayList();

    void hidePlayList();

    void showCommentPanel();

    /**
     * Visibility query for the comment panel, which pairs with showCommentPanel and
     * hideCommentPanel.
     */
    boolean isCommentPanelVisible();

    void hideCommentPanel();

    void showRankPanel();

    void hideRankPanel();

    void showCountDownView();

    void hideCountDownView();

    void showRetryView();

    void hideRetryView();

    void showAutoLightTip();

    void hideAutoLightTip();

    void showBroadcast();

    void hideBroadcast();

    boolean isBroadcastVisible();

    void showMidiView();

    void hideMidiView();

    void clearLyric();

    void showDefaultCover();

    void hideDefaultCover();

    void pauseAnimation();

    void resumeAnimation();

    /**
     * The returned surface reports isSurfaceReady as false before surfaceCreated and after
     * surfaceDestroyed, so its holder should go to a player only while that is true.
     */
    VideoLayoutView getAuxiliarySurfaceView();

    /**
     * This may return null; onAttached above checks for that, and any other caller should too.
     */
    View getLayout();

    MuseLyricView getLyricView();

    /**
     * The returned view keeps the picture's scale, position, full screen state and small window,
     * and reports each move to its OnScreenChangeListener.
     */
    MuseVideoView getVideoView();

    void setAutoLight(boolean autoLight);

    void setFooterTip(String content);

    void setFullscreenDelay(int delay);

    void setLogo(String url);

    void setMaxScore(int score);

    void setMuseLyricViewVisible(boolean isShow);

    void setQRCodeVisibility(boolean visible);

    /**
     * Two overloads share this name; a bare null argument matches both and will not compile
     * without a cast.
     */
    void setQrcode(MobileQrcode qrcodeUrl);

    void setQrcode(String ewm);

    void setScoreResultViewListener(ScoreResultView.Listener listener);

    void setScroll(String string);

    void setSongMidiInfo(ScoreTrack scoreTrack);

    void setVerticalScroll(ScrollMode scrollMode);
}
