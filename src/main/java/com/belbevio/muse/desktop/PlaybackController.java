package com.belbevio.muse.desktop;

import android.app.Application;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.belbevio.muse.desktop.common.bean.PlayCtrl;
import com.belbevio.muse.desktop.common.bean.PlayCtrlItem;
import com.belbevio.muse.desktop.common.bean.media.EmptyMedia;
import com.belbevio.muse.desktop.common.bean.media.Media;
import com.belbevio.muse.desktop.ui.video.VideoController;
import com.belbevio.muse.desktop.ui.video.VideoPanel;
import com.belbevio.muse.desktop.ui.video.videoview.MuseVideoView;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * The play controls of the box. It plays the ordered songs in their order (SongRecordStore): a
 * song that ends, fails or is skipped leaves the ordered list for the sang list and the next
 * playable one starts; with nothing ordered the public-play queue (PubPlayQueue) fills in. On top
 * of that: pause and replay, original or accompaniment (OriginAccompController), tone, volume,
 * mute, microphone and mixed volume (MuseVolumeManager), sound effects and lights of the effector
 * device (DeviceManager, LightController), the atmosphere sounds, and the score shown on the
 * video panel. The pages listen with PlayerCallbacks, MediaChangeListener and the two playing
 * listeners. Call it on the main thread.
 */
@Singleton
public class PlaybackController implements VideoController.PlaybackListener {

    /** A media that cannot be played is skipped; after this many failures in a row play stops. */
    public static final int MAX_ERRORS_IN_ROW = 3;
    public static final int MAX_TONE = 5;
    private static final long PROGRESS_INTERVAL_MS = 1000L;
    private static final String ATMOSPHERE_DIR = "atmosphere/";

    /**
     * Told whether a media is playing (true) or playback paused or stopped (false).
     */
    public interface OnPlayingChangedListener {
        void onPlayingChanged(boolean active);
    }

    /**
     * Told whether the home page's own media (template videos) may show: true while nothing is
     * playing, false while a media plays.
     */
    public interface VisibilityListener {
        void onVisibilityChanged(boolean visible);
    }

    private final Application application;
    private final VideoController videoController;
    private final SongRecordStore songRecordStore;
    private final PubPlayQueue pubPlayQueue;
    private final MuseVolumeManager volumeManager;
    private final OriginAccompController originAccompController;
    private final LightController lightController;
    private final DeviceManager deviceManager;

    private final List<PlayerCallbacks> callbacks = new CopyOnWriteArrayList<>();
    private final List<MediaChangeListener> mediaChangeListeners = new CopyOnWriteArrayList<>();
    private final List<VisibilityListener> visibilityListeners = new CopyOnWriteArrayList<>();
    private OnPlayingChangedListener onPlayingChangedListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable progressTask = this::reportProgress;

    private Media currentMedia;
    private Disposable pubPlayDisposable;
    private MediaPlayer effectPlayer;
    private int errorsInRow;
    private int tone;
    private boolean muted;
    private boolean mutedBeforeAlarm;
    private boolean fireAlarm;
    private int runningTasks;
    private boolean playingBeforeTasks;
    private boolean pausedForFocus;
    /** The play state the pages were last told (onPlayStateChanged tells them of a change). */
    private boolean playStateShown;

    @Inject
    public PlaybackController(Application application, VideoController videoController, SongRecordStore songRecordStore,
                              PubPlayQueue pubPlayQueue, MuseVolumeManager volumeManager,
                              OriginAccompController originAccompController, LightController lightController,
                              DeviceManager deviceManager) {
        this.application = application;
        this.videoController = videoController;
        this.songRecordStore = songRecordStore;
        this.pubPlayQueue = pubPlayQueue;
        this.volumeManager = volumeManager;
        this.originAccompController = originAccompController;
        this.lightController = lightController;
        this.deviceManager = deviceManager;
        videoController.setPlaybackListener(this);
        volumeManager.setVolumeUiListener(videoController);
        volumeManager.setListener(new VolumeEvents());
        originAccompController.setStateListener(this::onOriginAccompChanged);
    }

    // ---- listeners

    public void addListener(PlayerCallbacks listener) {
        if (listener != null && !callbacks.contains(listener)) {
            callbacks.add(listener);
        }
    }

    public void removeListener(PlayerCallbacks listener) {
        callbacks.remove(listener);
    }

    public void addPlayerCallbacks(PlayerCallbacks listener) {
        addListener(listener);
    }

    public void removePlayerCallbacks(PlayerCallbacks listener) {
        removeListener(listener);
    }

    public void addListener(MediaChangeListener listener) {
        if (listener != null && !mediaChangeListeners.contains(listener)) {
            mediaChangeListeners.add(listener);
        }
    }

    public void removeListener(MediaChangeListener listener) {
        mediaChangeListeners.remove(listener);
    }

    public void addListener(VisibilityListener listener) {
        if (listener != null && !visibilityListeners.contains(listener)) {
            visibilityListeners.add(listener);
        }
    }

    public void removeListener(VisibilityListener listener) {
        visibilityListeners.remove(listener);
    }

    /**
     * One listener at a time; a new one replaces the last.
     */
    public void setOnPlayingChangedListener(OnPlayingChangedListener listener) {
        onPlayingChangedListener = listener;
    }

    // ---- state

    public Media getCurrentMedia() {
        return currentMedia;
    }

    public boolean isPlaying() {
        return videoController.isPlaying();
    }

    /**
     * The control bar is open while a media is loaded.
     */
    public boolean isCtrlExpanded() {
        return currentMedia != null;
    }

    public int getTone() {
        return tone;
    }

    public boolean isMuted() {
        return muted;
    }

    // ---- what plays

    /**
     * Plays the media. The current media asked again only goes on if it is paused or stopped.
     * An EmptyMedia (nothing queued) stops playback.
     */
    public void play(Media media) {
        if (media == null || media instanceof EmptyMedia) {
            stop();
            return;
        }
        if (currentMedia != null && currentMedia.isSame(media)) {
            if (!videoController.isPlaying()) {
                play();
            }
            return;
        }
        disposePubPlay();
        Media last = currentMedia;
        currentMedia = media;
        tone = 0;
        lightController.clearPaused();
        Logger2.i("PlaybackController play %s %s", media.getMediaId(), media.getMediaName());
        videoController.playMedia(media);
        pubPlayQueue.onMediaChanged(media);
        notifyMediaChanged(last, true);
    }

    /**
     * Plays a file that is not in any list (a U-disk file, a hall video) as a user video.
     */
    public void play(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        Media media = new Media();
        media.id = path;
        media.name = new File(path).getName();
        media.media_type = Media.TYPE_USER_VIDEO;
        media.setPath(path);
        play(media);
    }

    /**
     * Goes on after a pause; with nothing loaded, the queue starts. A media still being prepared
     * starts by itself.
     */
    public void play() {
        if (currentMedia != null) {
            if (!videoController.isPrepared()) {
                // stopped for a page (or its player released): it goes on where it was
                if (!videoController.isPreparing()) {
                    videoController.playMedia(currentMedia);
                }
                return;
            }
            videoController.start();
            lightController.clearPaused();
            notifyPlayState(true);
            for (PlayerCallbacks callback : callbacks) {
                callback.onPlayStarted();
            }
        } else {
            playFirst();
        }
    }

    public void pause() {
        if (!videoController.isPlaying()) {
            return;
        }
        videoController.pause();
        String pauseLight = lightController.pauseAndGetLightId();
        if (!TextUtils.isEmpty(pauseLight) && lightController.isAiAutoLight()) {
            deviceManager.switchLight(pauseLight);
        }
        notifyPlayState(false);
    }

    public void switchPlayStatus() {
        if (videoController.isPlaying()) {
            pause();
        } else {
            play();
        }
    }

    public void replay() {
        if (currentMedia == null) {
            return;
        }
        videoController.replay();
        notifyPlayState(true);
        for (PlayerCallbacks callback : callbacks) {
            callback.onPlayStarted();
        }
    }

    /**
     * Stops playback; nothing plays until play is asked again.
     */
    public void stop() {
        disposePubPlay();
        Media last = currentMedia;
        currentMedia = null;
        videoController.stopPlay();
        handler.removeCallbacks(progressTask);
        notifyPlayState(false);
        for (PlayerCallbacks callback : callbacks) {
            callback.onPlayerStopped();
        }
        if (last != null) {
            notifyMediaChanged(last, false);
        }
    }

    /**
     * The current media is done (sung or skipped): it leaves the ordered list for the sang list,
     * and the next one plays.
     */
    public void playNext() {
        Media finished = currentMedia;
        currentMedia = null;
        if (finished != null) {
            songRecordStore.removeMedia(finished);
            if (currentMedia != null) {
                // a listener of the ordered list already started the next media
                return;
            }
        }
        playFirst();
        if (finished != null && currentMedia == null && pubPlayDisposable == null) {
            notifyMediaChanged(finished, false);
        }
    }

    public void skipMedia() {
        playNext();
    }

    public void switchMedia() {
        skipMedia();
    }

    public void skipSong() {
        skipMedia();
    }

    public void nextSong() {
        skipMedia();
    }

    /**
     * Plays the head of the queue now: the first playable ordered media, else the next public
     * play song. The current media is not counted as sung.
     */
    public void playFirst() {
        Media next = firstPlayableOrdered();
        if (next != null) {
            play(next);
            return;
        }
        disposePubPlay();
        pubPlayDisposable = pubPlayQueue.getNextMedia()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPubPlayMedia, this::onPubPlayError);
    }

    private void onPubPlayMedia(Media media) {
        pubPlayDisposable = null;
        play(media);
    }

    private void onPubPlayError(Throwable error) {
        pubPlayDisposable = null;
        Logger2.e(error, "PlaybackController public play");
        stop();
    }

    private void disposePubPlay() {
        if (pubPlayDisposable != null) {
            pubPlayDisposable.dispose();
            pubPlayDisposable = null;
        }
    }

    /**
     * A media still in the cloud is playable only when play-while-download is on and its URL is
     * known.
     */
    private Media firstPlayableOrdered() {
        boolean playWhileDownload = AppConfig2.songConfig.player.playWhileDownload;
        for (Media media : songRecordStore.getOrderedMedias()) {
            if (media == null || media.isSame(currentMedia)) {
                continue;
            }
            if (!media.isInCloud() || (playWhileDownload && !TextUtils.isEmpty(media.getDownloadUrl()))) {
                return media;
            }
        }
        return null;
    }

    // ---- what the player reports (VideoController.PlaybackListener)

    @Override
    public void onPrepared(Media media) {
        errorsInRow = 0;
        // also sets the media's volume and channels (MuseVolumeManager.initVolume)
        originAccompController.loadMedia(videoController, media);
        for (PlayerCallbacks callback : callbacks) {
            callback.onMediaPrepared(media);
            callback.onMediaStarted(media);
            callback.onPlayStarted();
        }
        playStateShown = true; // onPlayStarted told them
        notifyPlayState(videoController.isPlaying());
        notifyMediaUpdated(media);
        handler.removeCallbacks(progressTask);
        handler.postDelayed(progressTask, PROGRESS_INTERVAL_MS);
    }

    @Override
    public void onCompleted(Media media) {
        handler.removeCallbacks(progressTask);
        for (PlayerCallbacks callback : callbacks) {
            callback.onMediaCompleted(media);
        }
        if (media.isSame(currentMedia)) {
            playNext();
        }
    }

    @Override
    public void onError(Media media, String message) {
        handler.removeCallbacks(progressTask);
        errorsInRow++;
        Logger2.w("PlaybackController cannot play %s (%d in a row): %s", media.getMediaId(), errorsInRow, message);
        for (PlayerCallbacks callback : callbacks) {
            callback.onPlayError();
        }
        if (!media.isSame(currentMedia)) {
            return;
        }
        if (errorsInRow < MAX_ERRORS_IN_ROW) {
            playNext();
        } else {
            errorsInRow = 0;
            stop();
        }
    }

    @Override
    public void onBuffering(Media media, boolean buffering) {
        notifyMediaUpdated(media);
        for (PlayerCallbacks callback : callbacks) {
            if (buffering) {
                callback.onBuffering();
            } else {
                callback.onBufferingEnd();
            }
        }
    }

    private void reportProgress() {
        if (currentMedia == null) {
            return;
        }
        long duration = videoController.getDuration();
        long position = videoController.getCurrentPosition();
        if (duration > 0 && videoController.isPlaying()) {
            int progress = (int) Math.min(100, position * 100 / duration);
            videoController.getVideoPanel().updateCurrentTime(position);
            for (PlayerCallbacks callback : callbacks) {
                callback.onProgress(progress, false);
            }
        }
        handler.postDelayed(progressTask, PROGRESS_INTERVAL_MS);
    }

    /**
     * The state of the current media: whether it plays and whether its file is still coming.
     */
    private void notifyMediaUpdated(Media media) {
        boolean playing = videoController.isPlaying();
        boolean downloading = media.getDownloadStatus() == Media.DOWNLOAD_RUNNING;
        for (PlayerCallbacks callback : callbacks) {
            callback.onMediaUpdated(media, playing, downloading);
        }
    }

    private void notifyPlayState(boolean playing) {
        boolean changed = playing != playStateShown;
        playStateShown = playing;
        for (PlayerCallbacks callback : changed ? callbacks : java.util.Collections.<PlayerCallbacks>emptyList()) {
            callback.onPlayStateChanged(playing);
        }
        if (onPlayingChangedListener != null) {
            onPlayingChangedListener.onPlayingChanged(playing);
        }
        for (VisibilityListener listener : visibilityListeners) {
            listener.onVisibilityChanged(!playing);
        }
    }

    private void notifyMediaChanged(Media last, boolean play) {
        boolean changed = last == null || !last.isSame(currentMedia);
        for (MediaChangeListener listener : mediaChangeListeners) {
            listener.onMediaChanged(last, changed, play);
        }
    }

    // ---- original and accompaniment

    public void switchVoice() {
        originAccompController.toggleOriginAccomp();
    }

    public void switchSound() {
        switchVoice();
    }

    public void switchOriginal(boolean showInterface) {
        originAccompController.switchToOrigin(showInterface);
    }

    public void switchAccompaniment(boolean showInterface) {
        originAccompController.switchToAccomp(showInterface);
    }

    private void onOriginAccompChanged(boolean original, boolean showInterface) {
        if (showInterface) {
            VideoPanel panel = videoController.getVideoPanel();
            if (original) {
                panel.showOriginIcon();
            } else {
                panel.showAccompIcon();
            }
        }
        for (PlayerCallbacks callback : callbacks) {
            callback.onSoundChanged(original);
        }
    }

    // ---- tone

    public void incrTone() {
        setTone(tone + 1);
    }

    public void decrTone() {
        setTone(tone - 1);
    }

    public void stdTone() {
        setTone(0);
    }

    public void raiseTone() {
        incrTone();
    }

    public void lowerTone() {
        decrTone();
    }

    public void resetTone() {
        stdTone();
    }

    /**
     * Within ±MAX_TONE steps, on players that can change the pitch (config player.supportPitch).
     */
    private void setTone(int value) {
        if (!AppConfig2.songConfig.player.supportPitch || currentMedia == null) {
            Logger2.i("PlaybackController tone not supported now");
            return;
        }
        int target = Math.max(-MAX_TONE, Math.min(MAX_TONE, value));
        tone = target;
        videoController.setPitch(target, () -> Logger2.i("PlaybackController tone set: %d", target));
    }

    // ---- volume and mute

    public void volumeUp() {
        volumeManager.volumePlus(false, true);
    }

    public void volumeDown() {
        volumeManager.volumeMinus(false, true);
    }

    public void incrMusicVolume() {
        volumeUp();
    }

    public void decrMusicVolume() {
        volumeDown();
    }

    /**
     * The effector device's own volume keys: the device has already changed.
     */
    public void incrDeviceMusicVolume() {
        volumeManager.volumePlus(true, true);
    }

    public void decrDeviceMusicVolume() {
        volumeManager.volumeMinus(true, true);
    }

    /**
     * @param volume 0 to 100
     */
    public void setVolume(int volume) {
        int value = Math.max(0, Math.min(MuseVolumeManager.MAX_VOLUME, volume));
        if (muted && value > 0) {
            unmute();
        }
        volumeManager.setVolume(value, false);
    }

    public void setMusicVolume(int volume) {
        setVolume(volume);
    }

    /** The music volume now set. */
    public int getMusicVolume() {
        return (int) volumeManager.getVolume();
    }

    public void mute() {
        muted = true;
        volumeManager.setMute(true, true);
        videoController.getVideoPanel().showMuteIcon();
        String muteLight = lightController.muteAndGetLightId(lightController.isAiAutoLight());
        if (!TextUtils.isEmpty(muteLight) && lightController.isAiAutoLight()) {
            deviceManager.switchLight(muteLight);
        }
        for (PlayerCallbacks callback : callbacks) {
            callback.onMute();
        }
    }

    public void unmute() {
        muted = false;
        volumeManager.setMute(false, true);
        videoController.getVideoPanel().hideMuteIcon();
        lightController.clearMute();
        for (PlayerCallbacks callback : callbacks) {
            callback.onUnmute();
        }
    }

    public void switchSilence() {
        if (muted) {
            unmute();
        } else {
            mute();
        }
    }

    /**
     * @param fromDevice the effector device changed it already, so only the shown value follows
     */
    public void incrMicVolume(boolean fromDevice) {
        volumeManager.micPlus(fromDevice);
    }

    public void decrMicVolume(boolean fromDevice) {
        volumeManager.micMinus(fromDevice);
    }

    public void micUp(boolean fromDevice) {
        incrMicVolume(fromDevice);
    }

    public void micDown(boolean fromDevice) {
        decrMicVolume(fromDevice);
    }

    public void incrMixedVolume() {
        volumeManager.micVolumeUp();
    }

    public void decrMixedVolume() {
        volumeManager.micVolumeDown();
    }

    // ---- effector sound and lights

    /**
     * Sound effect (reverb mode) of the effector device, with the current music and mic volumes.
     */
    public void switchSound(String soundId) {
        if (TextUtils.isEmpty(soundId)) {
            return;
        }
        deviceManager.switchSound(soundId, Math.round(volumeManager.getVolume()), volumeManager.getMicVolume());
    }

    /**
     * @param fromDevice the device switched it itself; only the current light is noted
     */
    public void switchLight(String lightId, boolean fromDevice) {
        if (TextUtils.isEmpty(lightId)) {
            return;
        }
        lightController.setCurrentLightId(lightId);
        if (!fromDevice) {
            deviceManager.switchLight(lightId);
            deviceManager.switchDoorLight(lightController.getLightCode(lightId));
        }
    }

    /**
     * The light scene after the current one in the play-control config, round again after the
     * last; "" when none is configured.
     */
    public String getNextLight() {
        PlayCtrl playCtrl = lightController.getPlayCtrl();
        if (playCtrl == null || playCtrl.getConfig().isEmpty()) {
            return "";
        }
        List<PlayCtrlItem> items = playCtrl.getConfig();
        String current = lightController.getCurrentLightId();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) != null && TextUtils.equals(items.get(i).getId(), current)) {
                PlayCtrlItem next = items.get((i + 1) % items.size());
                return next == null || next.getId() == null ? "" : next.getId();
            }
        }
        PlayCtrlItem first = items.get(0);
        return first == null || first.getId() == null ? "" : first.getId();
    }

    public void setAutoLight(boolean autoLight) {
        lightController.setAiAutoLight(autoLight);
        videoController.getVideoPanel().setAutoLight(autoLight);
    }

    /**
     * The fire alarm silences the music until fireAlarmOff.
     */
    public void fireAlarmOn() {
        // the alarm comes on the HTTP server's thread; the player and its panel are the main thread's
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(this::fireAlarmOn);
            return;
        }
        if (fireAlarm) {
            return;
        }
        fireAlarm = true;
        mutedBeforeAlarm = muted;
        if (!muted) {
            mute();
        }
    }

    public void fireAlarmOff() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(this::fireAlarmOff);
            return;
        }
        if (!fireAlarm) {
            return;
        }
        fireAlarm = false;
        if (!mutedBeforeAlarm) {
            unmute();
        }
    }

    // ---- atmosphere sounds, played over the song from the app's assets

    public void playApplause() {
        playEffect("applause");
    }

    public void playCheer() {
        playEffect("cheer");
    }

    public void playAcclaim() {
        playEffect("acclaim");
    }

    public void playBoo() {
        playEffect("boo");
    }

    public void playWhistle() {
        playEffect("whistle");
    }

    /**
     * Plays assets/atmosphere/NAME.mp3 once; a new one cuts the last short.
     */
    private void playEffect(String name) {
        releaseEffect();
        String asset = ATMOSPHERE_DIR + name + ".mp3";
        MediaPlayer player = new MediaPlayer();
        try (AssetFileDescriptor fd = application.getAssets().openFd(asset)) {
            player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            player.setOnCompletionListener(mp -> releaseEffect());
            player.prepare();
            player.start();
            effectPlayer = player;
            Logger2.i("PlaybackController plays %s", asset);
        } catch (IOException | RuntimeException e) {
            Logger2.w("PlaybackController cannot play %s: %s", asset, e.getMessage());
            player.release();
        }
    }

    private void releaseEffect() {
        if (effectPlayer != null) {
            effectPlayer.release();
            effectPlayer = null;
        }
    }

    // ---- score on the video panel

    public void setScoreEnabled(boolean enabled) {
        videoController.getVideoState().setScoreEnabled(enabled);
        VideoPanel panel = videoController.getVideoPanel();
        panel.setScoreVisible(enabled);
        if (!enabled) {
            panel.stopScore();
        }
    }

    public void startScore() {
        setScoreEnabled(true);
        videoController.getVideoPanel().startScore();
    }

    public void resetScore() {
        videoController.getVideoPanel().resetScore();
    }

    public void clearLyricScore() {
        videoController.getVideoPanel().clearLyric();
    }

    /**
     * @param stop also stop scoring, not only hide the score panel
     */
    public void hideScore(boolean stop) {
        VideoPanel panel = videoController.getVideoPanel();
        panel.hideScorePanel();
        if (stop) {
            panel.stopScore();
        }
    }

    public void setMaxScore(int maxScore) {
        videoController.getVideoPanel().setMaxScore(maxScore);
    }

    /** Shows the song's melody line: a note is a value (pitch) from its start to its end. */
    public void setMidi(MidiInfo midi) {
        ScoreTrack track = new ScoreTrack();
        track.setTag(midi.getSongId());
        for (MidiInfo.Note note : midi.getNotes()) {
            track.addItem(new ScoreNote(note.pitch, note.start, note.getEnd()));
        }
        track.computeRange();
        VideoPanel panel = videoController.getVideoPanel();
        panel.setSongMidiInfo(track);
        panel.showMidiView();
    }

    /** The score shows while scoring is on; the live pitch bar only in pro mode. */
    public void setScoreConfig(ScoreSettings settings) {
        VideoPanel panel = videoController.getVideoPanel();
        panel.setScoreVisible(AppConfig2.ScoreConfig.enabled);
        panel.setScoreBarVisible(ScoreSettings.proMode);
    }

    /** The sung pitch against the note of the melody at that time (0 in a rest). */
    public void updatePitch(PitchFrame frame, MidiInfo midi) {
        MidiInfo.Note note = midi.noteAt(frame.time);
        videoController.getVideoPanel().updateScore(frame.pitch, note != null ? note.pitch : 0, 127);
    }

    public void updateScoreResult(ScoreResult result) {
        videoController.getVideoPanel().showScoreResult(result);
    }

    // ---- room, modes and screens

    /**
     * The room opened: its light comes on and the queue starts when nothing plays.
     */
    public void onRoomOpen() {
        switchLight(lightController.getOpenRoomLightId(), false);
        if (currentMedia == null) {
            playFirst();
        }
    }

    public void onRoomClose() {
        stop();
        switchLight(lightController.getCloseRoomLightId(), false);
    }

    /**
     * The media source changed mode (disco): what plays stops, the source sends what comes next.
     */
    public void onModeSwitched() {
        stop();
    }

    /**
     * Another player type: the player is made anew and the current media goes on from where it
     * was.
     */
    public void setPlayerType(PlayerType playerType) {
        Media media = currentMedia;
        long position = videoController.getCurrentPosition();
        handler.removeCallbacks(progressTask);
        videoController.setPlayerType(playerType);
        for (PlayerCallbacks callback : callbacks) {
            callback.onPlayerReleased();
        }
        if (media != null) {
            currentMedia = null;
            videoController.getVideoState().cachePosition(media.getMediaId(), position);
            play(media);
        }
    }

    /**
     * Shows the play state again on the main page's video area: the media on screen, the pause
     * and mute icons, the play tip, and the video view inside its window.
     */
    public void syncPlayState(RoomViewModel room, VideoController controller, MuseVideoView playerView,
                              VideoPanel panel) {
        Media media = getCurrentMedia();
        if (media != null) {
            panel.playMedia(media, true);
            if (isPlaying()) {
                panel.hidePauseIcon();
            } else {
                panel.showPauseIcon();
            }
        }
        if (isMuted()) {
            panel.showMuteIcon();
        } else {
            panel.hideMuteIcon();
        }
        room.updatePlayTip();
        if (playerView.getParent() != null) {
            controller.refresh();
        }
    }

    public void attachPresentation() {
        videoController.attachPresentation();
    }

    public void setPresentationMode(boolean presentationMode) {
        videoController.setPresentationMode(presentationMode);
    }

    public void moveLeft() {
        videoController.moveLeft();
    }

    public void moveRight() {
        videoController.moveRight();
    }

    public void switchFullScreen() {
        videoController.switchFullScreen();
    }

    /**
     * A long task that needs the box (U-disk song import) started: playback pauses until the
     * last such task ends.
     */
    public void onTaskStart() {
        if (runningTasks++ == 0) {
            playingBeforeTasks = videoController.isPlaying();
            if (playingBeforeTasks) {
                pause();
            }
        }
    }

    public void onTaskEnd() {
        if (runningTasks == 0) {
            return;
        }
        if (--runningTasks == 0 && playingBeforeTasks) {
            playingBeforeTasks = false;
            play();
        }
    }

    /**
     * What the volume manager reports: the music volume and mute over the video, and playback
     * paused while another app holds the audio focus.
     */
    private class VolumeEvents implements MuseVolumeManager.VolumeListener {
        @Override
        public void onMusicVolumeChanged(boolean isMuted, int volume, boolean showUi) {
            Logger2.i("PlaybackController music volume %d%s", volume, isMuted ? " (muted)" : "");
            videoController.setVolume(volume, !showUi);
        }

        @Override
        public void onMuteChanged(boolean isMute, int currentVolume, boolean showUi) {
            muted = isMute;
            if (showUi) {
                if (isMute) {
                    videoController.getVideoPanel().showMuteIcon();
                } else {
                    videoController.getVideoPanel().hideMuteIcon();
                }
            }
        }

        @Override
        public void onMicVolumeChanged(int volume) {
            Logger2.i("PlaybackController mic volume %d", volume);
        }

        @Override
        public void onMixedVolumeChanged(int volume) {
            Logger2.i("PlaybackController mixed volume %d", volume);
        }

        @Override
        public void onMusicStarted() {
            if (pausedForFocus) {
                pausedForFocus = false;
                play();
            }
        }

        @Override
        public void onMusicStopped() {
            if (isPlaying()) {
                pausedForFocus = true;
                pause();
            }
        }
    }
}
