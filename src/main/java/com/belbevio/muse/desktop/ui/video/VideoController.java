package com.belbevio.muse.desktop.ui.video;

import android.app.Activity;
import android.app.Application;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.belbevio.muse.desktop.AbstractPlayer;
import com.belbevio.muse.desktop.Logger2;
import com.belbevio.muse.desktop.LsAudioVideoPlayer;
import com.belbevio.muse.desktop.PlayTip;
import com.belbevio.muse.desktop.PlayerCallbacks;
import com.belbevio.muse.desktop.PlayerManager;
import com.belbevio.muse.desktop.PlayerType;
import com.belbevio.muse.desktop.PresentationManager;
import com.belbevio.muse.desktop.RoomViewModel;
import com.belbevio.muse.desktop.SongViewModel;
import com.belbevio.muse.desktop.SettingsCallbacks;
import com.belbevio.muse.desktop.VolumeUiListener;
import com.belbevio.muse.desktop.common.bean.LsDecryptResult;
import com.belbevio.muse.desktop.common.bean.MobileQrcode;
import com.belbevio.muse.desktop.common.bean.OpData;
import com.belbevio.muse.desktop.common.bean.SongComment;
import com.belbevio.muse.desktop.common.bean.SongTitle;
import com.belbevio.muse.desktop.common.bean.media.Media;
import com.belbevio.muse.desktop.db.Database;
import com.belbevio.muse.desktop.ui.video.videoview.MuseVideoView;

import com.huiaichang.sdm.desktoq.R;

import java.io.File;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Holds the TV video and its player: the MuseVideoView the picture is drawn on, the VideoPanel
 * drawn around it, and the AbstractPlayer that plays one media (or a plain URL) at a time.
 * <p>
 * PlaybackController decides what plays and hears back through PlaybackListener: prepared,
 * completed, failed and buffering. The pages reach the video through it as well: its position and
 * size, full screen, logo, disco lights, QR code, fire alarm, and stopping the video while a page
 * that needs it stopped is up. Everything runs on the main thread; the player's events are posted
 * there.
 */
@Singleton
public class VideoController implements VolumeUiListener {

    /** VideoPanel.showMessage types: nothing, the fire alarm (with the ticket no), the ticket no. */
    public static final int MESSAGE_NONE = 0;
    public static final int MESSAGE_FIRE_ALARM = 1;
    public static final int MESSAGE_TICKET = 2;

    private static final int MAX_PITCH = 5;

    /**
     * What the player did with the media handed to playMedia.
     */
    public interface PlaybackListener {
        void onPrepared(Media media);

        void onCompleted(Media media);

        void onError(Media media, String message);

        void onBuffering(Media media, boolean buffering);
    }

    private final Application application;
    private final Database database;
    private final PlayerManager playerManager;
    private final PresentationManager presentationManager;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final VideoState videoState = new VideoState();
    private final SparseArray<String> images = new SparseArray<>();

    private MuseVideoView videoView;
    private VideoPanel videoPanel;
    private AbstractPlayer player;
    private PlaybackListener playbackListener;

    private Media currentMedia;
    private boolean prepared;
    /** A source was handed to the player and is not prepared yet. */
    private boolean preparing;
    /** The number of the source handed to the player last, and of the last one that failed. */
    private int source;
    private int failedSource = -1;
    private boolean alarmMode;
    private boolean playingBeforeAlarm;
    private boolean settingOpened;
    private boolean presentationMode;

    @Inject
    public VideoController(Application application, Database database, PlayerManager playerManager,
                           PresentationManager presentationManager) {
        this.application = application;
        this.database = database;
        this.playerManager = playerManager;
        this.presentationManager = presentationManager;
    }

    // ---- the view, the panel and the player

    public MuseVideoView getVideoView() {
        if (videoView == null) {
            videoView = new MuseVideoView(application);
            videoView.setScreenScale(database.getVideoScale());
            videoView.setScreen(database.getScreenScale(), database.getScreenPosX(), database.getScreenPosY());
            videoView.setOnScreenChangeListener(this::saveScreen);
        }
        return videoView;
    }

    private void saveScreen(float scale, float posX, float posY) {
        database.setScreenScale(scale);
        database.setScreenPosX(posX);
        database.setScreenPosY(posY);
    }

    /**
     * The panel of the template's layout; a TvVideoLayout (the play state and the score) until one is set.
     */
    public VideoPanel getVideoPanel() {
        if (videoPanel == null) {
            videoPanel = new TvVideoLayout(application);
        }
        return videoPanel;
    }

    public void setVideoPanel(VideoPanel videoPanel) {
        this.videoPanel = videoPanel;
        if (presentationMode && videoPanel != null) {
            presentationManager.attachVideo(videoPanel);
        }
    }

    public VideoState getVideoState() {
        return videoState;
    }

    /**
     * The player, created and initialised on first use and again after releasePlayer.
     */
    public AbstractPlayer getPlayer() {
        if (player == null) {
            AbstractPlayer created = new LsAudioVideoPlayer(application);
            created.getPlayerOptions().reuse = playerManager.isKeepPlayerModel();
            created.setListener(new PlayerEvents());
            created.setLsDecryptListener(this::findLsParts);
            created.initPlayer(() -> Logger2.i("VideoController player ready: %s", created.getClass().getSimpleName()));
            player = created;
        }
        return player;
    }

    public void setPlaybackListener(PlaybackListener playbackListener) {
        this.playbackListener = playbackListener;
    }

    public Media getCurrentMedia() {
        return currentMedia;
    }

    // ---- playing

    /**
     * Plays the media's file, or its download URL while it is still in the cloud. An audio-only
     * source (.ls, .mp3) gets its background video (Media.getBgPath) on the same screen.
     */
    public void playMedia(Media media) {
        String path = media.isInCloud() ? media.getDownloadUrl() : media.getPath();
        currentMedia = media;
        getVideoPanel().playMedia(media, false);
        getVideoPanel().showLoading();
        if (TextUtils.isEmpty(path)) {
            onPlayerError("no file for " + media.getMediaId(), ++source);
            return;
        }
        openSource(path, media.getBgPath(), false);
    }

    /**
     * Plays a URL (or file) on its own, looping, with no media behind it.
     */
    public void playUrl(String url) {
        currentMedia = null;
        if (TextUtils.isEmpty(url)) {
            Logger2.w("VideoController playUrl: empty url");
            return;
        }
        openSource(url, null, true);
    }

    private void openSource(String path, String backgroundPath, boolean looping) {
        AbstractPlayer player = getPlayer();
        prepared = false;
        preparing = true;
        source++;
        player.reset();
        player.setLooping(looping);
        boolean audioOnly = path.endsWith(".ls") || path.endsWith(".mp3");
        // Boxes with a vendor display method draw the background video on the auxiliary surface.
        boolean auxiliary = audioOnly && !TextUtils.isEmpty(backgroundPath)
                && (playerManager.isOgA40MediaPlayer() || playerManager.isYmlA40());
        getVideoView().setAuxiliaryVisible(auxiliary);
        if (audioOnly) {
            player.setSources(path, backgroundPath);
            if (auxiliary) {
                player.setVideoLayoutView(getVideoView().getAuxiliaryView());
            }
        } else {
            player.setDataSource(path, null);
        }
        player.setDisplay(getVideoView().getHolder());
        player.prepareAsync();
    }

    public boolean isPrepared() {
        return prepared;
    }

    public boolean isPreparing() {
        return preparing;
    }

    public boolean isPlaying() {
        return player != null && prepared && player.isPlaying();
    }

    public void start() {
        if (player != null && prepared) {
            player.start();
            getVideoPanel().hidePauseIcon();
        }
    }

    public void pause() {
        if (player != null && prepared && player.pause()) {
            getVideoPanel().showPauseIcon();
        }
    }

    /**
     * From the beginning of the current source.
     */
    public void replay() {
        if (player != null && prepared) {
            player.seekTo(0);
            player.start();
            getVideoPanel().hidePauseIcon();
            getVideoPanel().showReplayTip();
        }
    }

    public long getCurrentPosition() {
        return player != null ? player.getCurrentPosition() : 0;
    }

    public long getDuration() {
        return player != null ? player.getDuration() : 0;
    }

    /**
     * Sets the pitch in steps from the original key, within ±5 (the player's range); the callback
     * runs once it is in force.
     */
    public void setPitch(int steps, Runnable onSet) {
        int value = Math.max(-MAX_PITCH, Math.min(MAX_PITCH, steps));
        getPlayer().setPitch(value, onSet::run);
    }

    /**
     * Playback stops for a page that needs it stopped (recharge); the position is kept in the
     * video state, so playing the same media again goes on from there.
     */
    public void stopPlayback() {
        if (player == null) {
            return;
        }
        if (currentMedia != null && prepared) {
            videoState.cachePosition(currentMedia.getMediaId(), player.getCurrentPosition());
        }
        player.stop();
        prepared = false;
        preparing = false;
    }

    /**
     * Stops what plays and clears the panel (the room closed).
     */
    public void stopPlay() {
        if (player != null) {
            player.stop();
            player.reset();
        }
        prepared = false;
        preparing = false;
        currentMedia = null;
        VideoPanel panel = getVideoPanel();
        panel.hideLoading();
        panel.hidePauseIcon();
        panel.clearLyric();
        panel.showDefaultCover();
    }

    /**
     * Releases the player's engines; getPlayer makes a new one.
     */
    public void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
        preparing = false;
    }

    public void release() {
        releasePlayer();
    }

    /**
     * Changes the box's player type (PlayerManager, when the config allows it) and releases the
     * player, so the next source gets the new one.
     */
    public void setPlayerType(PlayerType playerType) {
        playerManager.updatePlayerType(playerType);
        releasePlayer();
    }

    // ---- VolumeUiListener: the player as the volume managers see it

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        getPlayer().setVolume(leftVolume, rightVolume);
    }

    @Override
    public int getCurrentAudioTrack() {
        return getPlayer().getSelectedTrack();
    }

    @Override
    public void selectAudioTrack(int track) {
        getPlayer().selectTrack(track);
    }

    @Override
    public int getTrackIndexLimit() {
        return getAudioTrackCount() + 1;
    }

    /**
     * A .ls source has its two parts as tracks 1 and 2; other sources count the audio tracks of
     * their file.
     */
    @Override
    public int getAudioTrackCount() {
        if (currentMedia != null && currentMedia.getPath() != null && currentMedia.getPath().endsWith(".ls")) {
            return 2;
        }
        AbstractPlayer player = getPlayer();
        return Math.max(0, player.getTrackCount() - player.getVideoTrackCount());
    }

    // ---- the picture on the screen

    public void moveUp() {
        getVideoView().moveUp();
    }

    public void moveDown() {
        getVideoView().moveDown();
    }

    public void moveLeft() {
        getVideoView().moveLeft();
    }

    public void moveRight() {
        getVideoView().moveRight();
    }

    public void zoomIn() {
        getVideoView().zoomIn();
    }

    public void zoomOut() {
        getVideoView().zoomOut();
    }

    public void resetPosition() {
        getVideoView().resetScreen();
    }

    public void switchFullScreen() {
        getVideoView().switchScreen();
    }

    /**
     * The video back to full screen with no menu or list over it.
     */
    public void resetLayout() {
        getVideoView().enterFullScreen();
        VideoPanel panel = getVideoPanel();
        panel.hideMenu();
        panel.hidePlayList();
    }

    /**
     * Lays the video out again and shows the current media's info anew.
     */
    public void refresh() {
        getVideoView().requestLayout();
        if (currentMedia != null) {
            getVideoPanel().playMedia(currentMedia, true);
        }
    }

    public void setLogoPath(String path) {
        getVideoView().setLogoPath(path);
        getVideoPanel().setLogo(path == null ? "" : path);
    }

    public void setControlsVisible(boolean visible) {
        if (visible) {
            getVideoPanel().showMenu();
        } else {
            getVideoPanel().hideMenu();
        }
    }

    /**
     * Shows or hides everything the panel draws over the video.
     */
    public void setOverlayVisible(boolean visible) {
        View layout = getVideoPanel().getLayout();
        if (layout != null) {
            layout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void showLoadingMask() {
        getVideoPanel().showLoading();
    }

    public void hideLoadingMask() {
        getVideoPanel().hideLoading();
    }

    // ---- pages over the video

    /**
     * A page came over the video: the video goes to its small window.
     */
    public void onOverlayShown() {
        getVideoView().exitFullScreen();
        getVideoPanel().hideMenu();
    }

    public void onOverlayResumed() {
        getVideoView().restoreSmallWindow();
    }

    public void onFragmentReady() {
        onOverlayShown();
    }

    /**
     * A settings page that is used while the video plays (audio settings) opened: the volume bar
     * shows until it closes.
     */
    public void onSettingOpened() {
        settingOpened = true;
        getVideoPanel().hideMenu();
        getVideoPanel().showVolumeBar();
    }

    public void onSettingClosed() {
        settingOpened = false;
        getVideoPanel().hideVolumeBar();
    }

    public boolean isSettingOpened() {
        return settingOpened;
    }

    /**
     * Back closes the panel's menu first, then takes a full-screen video to its small window.
     *
     * @return whether back was used here
     */
    public boolean handleBackPressed() {
        VideoPanel panel = getVideoPanel();
        if (panel.isMenuVisible()) {
            panel.hideMenu();
            return true;
        }
        if (videoView != null && videoView.isFullScreen()) {
            videoView.exitFullScreen();
            return !videoView.isFullScreen();
        }
        return false;
    }

    // ---- what the panel shows

    public void showBanner(ScreenEvent event) {
        getVideoPanel().onScreenEvent(event);
    }

    public void showSongTitle(SongTitle songTitle, String text) {
        getVideoPanel().showSongTitle(songTitle, text);
    }

    public void showTicket(String ticketNo) {
        getVideoPanel().showMessage(MESSAGE_TICKET, ticketNo == null ? "" : ticketNo);
    }

    public void setQrCodeVisible(boolean visible) {
        getVideoPanel().setQRCodeVisibility(visible);
    }

    public void setQrShowing(boolean showing) {
        setQrCodeVisible(showing);
    }

    /**
     * Shows an image from a URL in the panel's QR corner. index is the image's slot; the latest
     * image of each slot is kept.
     */
    public void showImage(int index, String url) {
        images.put(index, url);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        getVideoPanel().setQrcode(url);
        getVideoPanel().showQrcodePanel();
    }

    public String getImage(int index) {
        return images.get(index);
    }

    // ---- disco and fire alarm

    public void startDisco() {
        getVideoView().startDisco();
    }

    public void showDisco() {
        getVideoView().showDisco();
    }

    public void hideDisco() {
        getVideoView().hideDisco();
    }

    public void showFireAlarm(String ticketNo) {
        getVideoPanel().showMessage(MESSAGE_FIRE_ALARM, ticketNo == null ? "" : ticketNo);
    }

    public void hideFireAlarm() {
        getVideoPanel().showMessage(MESSAGE_NONE, "");
    }

    /**
     * The video pauses while the fire alarm is on; exitAlarmMode plays on if it was playing.
     */
    public void enterAlarmMode() {
        if (alarmMode) {
            return;
        }
        alarmMode = true;
        playingBeforeAlarm = isPlaying() || preparing;
        pause();
    }

    public void exitAlarmMode() {
        if (!alarmMode) {
            return;
        }
        alarmMode = false;
        if (playingBeforeAlarm) {
            start();
        }
        playingBeforeAlarm = false;
    }

    public boolean isAlarmMode() {
        return alarmMode;
    }

    // ---- second screen

    public void attachPresentation() {
        presentationManager.attachVideo(getVideoPanel());
    }

    /**
     * In presentation mode the panel is shown on the second display.
     */
    public void setPresentationMode(boolean presentationMode) {
        this.presentationMode = presentationMode;
        if (presentationMode) {
            presentationManager.attachVideo(getVideoPanel());
            presentationManager.showPresentation();
        } else {
            presentationManager.hidePresentation();
        }
    }

    // ---- .ls sources

    /**
     * The decrypted parts of a .ls file lie in a folder named after it (name_L.mp3, name_R.mp3 and
     * the lyric .txt). The player asks when it did not find them; they are looked for once more,
     * and an empty answer makes the player report the failure.
     */
    private void findLsParts(String path) {
        LsDecryptResult result = new LsDecryptResult();
        File file = new File(path);
        String name = file.getName();
        int dot = name.indexOf('.');
        File folder = new File(file.getParentFile(), dot > 0 ? name.substring(0, dot) : name);
        File[] parts = folder.listFiles();
        if (parts != null) {
            for (File part : parts) {
                if (part.getName().endsWith(".txt")) {
                    result.setLyric(part.getPath());
                } else if (part.getName().endsWith("_L.mp3")) {
                    result.setAudioLeft(part.getPath());
                } else if (part.getName().endsWith("_R.mp3")) {
                    result.setAudioRight(part.getPath());
                }
            }
        }
        Logger2.i("VideoController ls parts of %s found: %s", path, !result.isEmpty());
        mainHandler.post(() -> {
            if (player != null) {
                player.onLsFileDecrypted(path, result);
            }
        });
    }

    // ---- player events

    private void onPlayerPrepared() {
        prepared = true;
        preparing = false;
        Media media = currentMedia;
        AbstractPlayer player = getPlayer();
        if (media != null) {
            long resumeAt = videoState.getCachedPosition(media.getMediaId());
            if (resumeAt > 0) {
                player.seekTo(resumeAt);
            }
            videoState.clearCache();
        }
        if (!alarmMode) {
            player.start();
        }
        VideoPanel panel = getVideoPanel();
        panel.hideLoading();
        if (media != null) {
            panel.onMediaPrepared(media);
            panel.setScoreVisible(videoState.isScoreEnabled());
            panel.updateTotalTime(player.getDuration());
            panel.onMediaStarted(media);
            if (playbackListener != null) {
                playbackListener.onPrepared(media);
            }
        }
    }

    private void onPlayerCompleted() {
        Media media = currentMedia;
        prepared = false;
        if (media == null) {
            return;
        }
        getVideoPanel().onMediaCompleted(media);
        if (playbackListener != null) {
            playbackListener.onCompleted(media);
        }
    }

    private void onPlayerError(String message) {
        onPlayerError(message, source);
    }

    /**
     * A source fails once: what its player reports after the first error (a prepare after a
     * source it could not take) and errors of a source replaced since are dropped.
     */
    private void onPlayerError(String message, int failed) {
        if (failed != source || failed == failedSource) {
            Logger2.w("VideoController error of source %d dropped: %s", failed, message);
            return;
        }
        failedSource = failed;
        Logger2.e("VideoController play error: %s", message);
        prepared = false;
        preparing = false;
        Media media = currentMedia;
        getVideoPanel().hideLoading();
        if (media != null && playbackListener != null) {
            playbackListener.onError(media, message);
        }
    }

    private void onPlayerInfo(int what) {
        boolean buffering;
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            buffering = true;
            getVideoPanel().showLoading();
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            buffering = false;
            getVideoPanel().hideLoading();
        } else {
            return;
        }
        if (currentMedia != null && playbackListener != null) {
            playbackListener.onBuffering(currentMedia, buffering);
        }
    }

    /**
     * Brings each player event to the main thread; events for a source replaced since are
     * dropped by the player's own disposal of its work.
     */
    // ---- the main page's video area (OttMainFragment)

    private PlayerCallbacks playerCallbacks;
    private SettingsCallbacks settingsCallbacks;
    private boolean payVisible;
    private long licenseRemain;
    private long timeToClearRoom;
    private Runnable commentsDone;
    private final Runnable payTick = this::tickPay;

    /** The video view moves into the page's container, out of wherever it was. */
    public void attachContainer(FrameLayout container) {
        MuseVideoView view = getVideoView();
        if (view.getParent() == container) {
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view, 0, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // the panel draws over the video
        View panel = getVideoPanel().getLayout();
        if (panel != null && panel != view && panel.getParent() != container) {
            if (panel.getParent() instanceof ViewGroup) {
                ((ViewGroup) panel.getParent()).removeView(panel);
            }
            container.addView(panel, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /** The page's player type and the page that hears about the media and the settings. */
    public void init(Activity activity, PlayerType playerType, PlayerCallbacks playerCallbacks,
                     SettingsCallbacks settingsCallbacks) {
        this.playerCallbacks = playerCallbacks;
        this.settingsCallbacks = settingsCallbacks;
        if (playerType != null) {
            setPlayerType(playerType);
        }
        Logger2.i("VideoController init on %s", activity.getClass().getSimpleName());
    }

    public MuseVideoView getPlayerView() {
        return getVideoView();
    }

    public VideoPanel getLyricPanel() {
        return getVideoPanel();
    }

    public void enterFullScreen() {
        getVideoView().enterFullScreen();
    }

    public void exitFullScreen() {
        getVideoView().exitFullScreen();
    }

    // pay sing: the pay text and QR code over the video, and the time left of the session

    public void showPayText(String text) {
        getVideoPanel().setFooterTip(text == null ? "" : text);
    }

    public void setPayVisible(boolean visible) {
        payVisible = visible;
        getVideoPanel().setQRCodeVisibility(visible);
        if (!visible) {
            mainHandler.removeCallbacks(payTick);
        }
    }

    public void showPayPanel() {
        getVideoPanel().showQrcodePanel();
    }

    public void hidePayPanel() {
        mainHandler.removeCallbacks(payTick);
        getVideoPanel().hideQrcodePanel();
    }

    /** The box is not activated: its activation code is shown as the QR code. */
    public void showActivation(String activation) {
        getVideoPanel().setQrcode(activation == null ? "" : activation);
        getVideoPanel().showQrcodePanel();
    }

    public void showPayAmount(String amount) {
        getVideoPanel().showTip(amount == null ? "" : amount);
    }

    public void showQrcode(MobileQrcode qrcode) {
        if (qrcode != null) {
            getVideoPanel().setQrcode(qrcode);
        }
    }

    /** Seconds left of the pay-sing session and until the room is cleared. */
    public void setLicenseRemain(long remainSeconds, long clearRoomSeconds) {
        licenseRemain = remainSeconds;
        timeToClearRoom = clearRoomSeconds;
        getVideoPanel().updateLeftDuration(remainSeconds * 1000L);
    }

    /** Counts the session's time down once a second while the pay panel is visible. */
    public void startPayTimer() {
        mainHandler.removeCallbacks(payTick);
        mainHandler.postDelayed(payTick, 1000L);
    }

    private void tickPay() {
        if (!payVisible) {
            return;
        }
        if (licenseRemain > 0) {
            licenseRemain--;
        }
        if (timeToClearRoom > 0) {
            timeToClearRoom--;
        }
        getVideoPanel().updateLeftDuration(licenseRemain * 1000L);
        if (licenseRemain > 0) {
            mainHandler.postDelayed(payTick, 1000L);
        }
    }

    public long getLicenseRemain() {
        return licenseRemain;
    }

    // tips over the video

    public void showPlayTip(PlayTip playTip) {
        if (playTip != null) {
            getVideoPanel().setFooterTip(TextUtils.isEmpty(playTip.subtitle)
                    ? playTip.title : playTip.title + "  " + playTip.subtitle);
        }
    }

    /** The download of the media on screen (playing) shows its progress and speed. */
    public void showDownloading(boolean playing, String info, String speed) {
        if (playing && !TextUtils.isEmpty(info)) {
            getVideoPanel().showLoadingTip(info);
            getVideoPanel().showSpeed(speed == null ? "" : speed);
        } else {
            getVideoPanel().showSpeed("");
        }
    }

    public void showMicHint() {
        getVideoPanel().showNotification(application.getString(R.string.room_service_mic));
    }

    public void hideMicHint() {
        getVideoPanel().showNotification("");
    }

    public void showServerError(String message) {
        getVideoPanel().showRetryTip(true, message, "");
    }

    public void hideServerError() {
        getVideoPanel().showRetryTip(false, "", "");
    }

    /** The media's data changed: the one on screen shows anew. */
    public void notifyMedia(String mediaId) {
        if (currentMedia != null && TextUtils.equals(currentMedia.getMediaId(), mediaId)) {
            getVideoPanel().playMedia(currentMedia, true);
        }
    }

    /** A song the voice assistant ordered; with showTip its name comes up over the video. */
    public void showAiResult(Media media, boolean showTip) {
        if (showTip && media != null) {
            getVideoPanel().showToast(media.getMediaName());
        }
    }

    public void onMediaStarted(Media media) {
        getVideoPanel().onMediaStarted(media);
    }

    public void onMediaPrepared(Media media) {
        getVideoPanel().onMediaPrepared(media);
    }

    public void onMediaCompleted(Media media) {
        getVideoPanel().onMediaCompleted(media);
    }

    public void onPlayNext() {
        getVideoPanel().clearLyric();
        getVideoPanel().hideNextSongTip();
    }

    public void onPlayerReleased() {
        getVideoPanel().clearLyric();
        getVideoPanel().hideLoading();
    }

    /** The video moved to the TV (the second screen) or back. */
    public void setScreenMove(boolean moveToTv) {
        setPresentationMode(moveToTv);
    }

    public void setHideUi(boolean hide) {
        setOverlayVisible(!hide);
    }

    /** A ducked volume (the voice assistant speaking) changes quietly, without the bar. */
    public void setVolume(int volume, boolean duck) {
        getVideoPanel().setVolume(volume);
        if (!duck) {
            getVideoPanel().showVolumeBar();
        }
    }

    public void showPanel(PanelType type) {
        if (type == PanelType.AUDIO_CTRL) {
            getVideoPanel().showVolumeBar();
            getVideoPanel().showMenu();
        }
    }

    /** The song's comments before the singing starts; then is run when they are closed. */
    public void showComments(int startTime, List<SongComment> comments, Runnable then) {
        commentsDone = then;
        getVideoPanel().showSongComments(startTime, comments, position -> hideComments());
        getVideoPanel().showCommentPanel();
    }

    /** The song's end result on the score panel. */
    public void showScoreSummary(com.belbevio.muse.desktop.ScoreSummary summary) {
        com.belbevio.muse.desktop.ScoreResult result = new com.belbevio.muse.desktop.ScoreResult();
        result.totalScore = summary.score;
        result.level = summary.level;
        result.levelRate = summary.maxScore == 0 ? 0 : (float) summary.score / summary.maxScore;
        result.setTotalNotes(summary.lineScores == null ? 0 : summary.lineScores.length);
        result.updateResult(Math.round(result.levelRate * 100), Math.round(result.levelRate * result.totalNotes));
        getVideoPanel().showScoreResult(result);
        getVideoPanel().showScorePanel();
    }

    public void hideComments() {
        getVideoPanel().hideCommentPanel();
        Runnable then = commentsDone;
        commentsDone = null;
        if (then != null) {
            then.run();
        }
    }

    // ---- the base main page (MainFragment)

    private RoomViewModel roomViewModel;
    private SongViewModel songViewModel;
    private String selectedLight;
    private String selectedEq;
    private final Runnable hidePlayCtrl = () -> getVideoPanel().hideSongInfo();

    /** The page's room and song models, read when the panel shows the room's data. */
    public void bind(RoomViewModel roomViewModel, SongViewModel songViewModel) {
        this.roomViewModel = roomViewModel;
        this.songViewModel = songViewModel;
    }

    public RoomViewModel getRoomViewModel() {
        return roomViewModel;
    }

    public SongViewModel getSongViewModel() {
        return songViewModel;
    }

    public void attach(FrameLayout container) {
        attachContainer(container);
    }

    /** The song server asks for the storage permission: its message comes up over the video. */
    public void showStorageAuth(String message) {
        getVideoPanel().showNotification(message == null ? "" : message);
    }

    /** The light the phone or the central control switched to is the selected one. */
    public void selectLight(String model) {
        selectedLight = model;
        Logger2.i("VideoController light selected: %s", model);
    }

    public String getSelectedLight() {
        return selectedLight;
    }

    /** The sound effect (EQ) the phone switched to is the selected one. */
    public void selectEq(String eqCode) {
        selectedEq = eqCode;
        Logger2.i("VideoController eq selected: %s", eqCode);
    }

    public String getSelectedEq() {
        return selectedEq;
    }

    /** The box has no song server yet: the hint to set the server IP is shown or hidden. */
    public void showGuide(boolean show) {
        getVideoPanel().showRetryTip(show, application.getString(R.string.setting_host_server_ip), "");
    }

    /**
     * The play control of a song: its name and singers come up over the video for duration
     * milliseconds.
     */
    public void showPlayCtrl(int type, String title, String content, String imageUrl, int duration,
                             OpData extra) {
        Logger2.i("VideoController play ctrl %d: %s", type, title);
        VideoPanel panel = getVideoPanel();
        panel.showSongName(title == null ? "" : title);
        panel.showSingerName(content == null ? "" : content);
        panel.showSongInfo();
        mainHandler.removeCallbacks(hidePlayCtrl);
        mainHandler.postDelayed(hidePlayCtrl, duration);
    }

    /** A public-play song is still in the list: the play list is shown again for its page. */
    public void showPubPlay(String source, Media song) {
        Logger2.i("VideoController pub play from %s: %s", source, song == null ? "" : song.getMediaName());
        getVideoPanel().showPlayList();
    }

    private class PlayerEvents implements AbstractPlayer.Listener {
        @Override
        public void onPrepared() {
            mainHandler.post(VideoController.this::onPlayerPrepared);
        }

        @Override
        public void onCompletion() {
            mainHandler.post(VideoController.this::onPlayerCompleted);
        }

        @Override
        public void onError(String message) {
            int failed = source;
            mainHandler.post(() -> onPlayerError(message, failed));
        }

        @Override
        public void onFileNotFound(String path) {
            int failed = source;
            mainHandler.post(() -> onPlayerError("file not found: " + path, failed));
        }

        @Override
        public void onInfo(int what, int extra) {
            mainHandler.post(() -> onPlayerInfo(what));
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {
            mainHandler.post(() -> getVideoView().setVideoSize(width, height));
        }
    }
}
