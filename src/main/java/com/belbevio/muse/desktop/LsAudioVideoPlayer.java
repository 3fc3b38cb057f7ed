/*
 * Plays one piece of media through up to three android MediaPlayer instances, choosing a mode from
 * the media path's suffix: a ".ls" path plays a left and a right audio file found in a folder
 * beside it, a ".mp3" path plays on the left audio player, and any other path plays on the video
 * player alone. In both audio modes an optional separate video URL plays looped beside the audio.
 * Callers run initPlayer, then setSources or setDataSource, then setDisplay or setVideoLayoutView,
 * then prepareAsync and start. Audio-mode preparation runs on a new RxJava thread and reports back
 * on the main thread, while track switches are queued on a private HandlerThread. Framework
 * callbacks go to playerListener, and volume and pitch are routed to whichever players the current
 * mode uses.
 */
package com.belbevio.muse.desktop;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.belbevio.muse.desktop.common.bean.LsDecryptResult;
import com.belbevio.muse.desktop.ui.video.layout.view.VideoLayoutView;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import tv.danmaku.ijk.media.player.misc.AndroidTrackInfo;
import tv.danmaku.ijk.media.player.misc.ITrackInfo;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LsAudioVideoPlayer extends AbstractPlayer {

    protected Context context;
    /**
     * Plays plain sources on its own and carries the optional video URL in the audio modes;
     * initPlayer recreates it each time.
     */
    protected MediaPlayer videoPlayer;
    /**
     * Plays the "_L.mp3" part of a ".ls" source, or the whole ".mp3" source; it is created once
     * and then only reset.
     */
    protected MediaPlayer audioPlayerLeft;
    /**
     * Plays the "_R.mp3" part of a ".ls" source; in ".mp3" mode it is kept at zero volume.
     */
    protected MediaPlayer audioPlayerRight;

    /**
     * Its suffix decides the mode through isLsSource and isMp3Source, so it must be set before
     * setDisplay, setVideoLayoutView or prepareAsync are called.
     */
    private String mediaUrl;
    /**
     * Optional video played looped beside ".ls" or ".mp3" audio; when empty, the audio players
     * deliver the prepared callback themselves.
     */
    private String videoUrl;
    private VideoLayoutView videoLayoutView;
    private SurfaceHolder surfaceHolder;

    private TrackSwitchHandler trackHandler;
    private HandlerThread handlerThread;

    /**
     * Track applied most recently: 1 for the left/first track, 2 for the right/second, and -1
     * after reset or release.
     */
    public int selectedTrack;
    /**
     * Track requested while paused; start applies it when it differs from selectedTrack.
     */
    private int targetTrack;
    private Disposable prepareDisposable;
    protected Disposable pitchDisposable;
    private boolean looping;
    /**
     * Becomes true only in start, not on the prepared callback, so getCurrentPosition and
     * getDuration report 0 until playback has started.
     */
    private boolean prepared = false;
    private boolean paused = false;
    /**
     * Set by setVolume to 3 when only the right channel is audible, 2 when only the left is, and
     * back to 0 otherwise.
     */
    public int volumeState = 0;
    private LsDecryptResult lsResult;
    /**
     * Updated only from the video player's buffering callback, because the audio players never get
     * that listener.
     */
    private int bufferPercent;

    public LsAudioVideoPlayer(Context context) {
        // Keeps the application context, so the player never holds on to an activity.
        this.context = context.getApplicationContext();
        playerOptions.enabled = false;

        // Track switches run on this thread's looper, so handleMessage never runs on the caller's
        // thread.
        handlerThread = new HandlerThread("A40MediaPlayer");
        handlerThread.start();
        trackHandler = new TrackSwitchHandler(handlerThread.getLooper());
    }

    @Override
    public void initPlayer(PlayerInitCallback callback) {
        Logger2.d("A40MediaPlayer initPlayer");
        if (videoPlayer != null) {
            videoPlayer.release();
        }
        // A fresh video player is made on every call, while the audio players below are built once
        // and then only reset.
        videoPlayer = new MediaPlayer();
        prepared = false;
        lsResult = null;
        if (null == audioPlayerLeft) {
            initLeftPlayer();
        } else {
            audioPlayerLeft.reset();
        }
        if (null == audioPlayerRight) {
            initRightPlayer();
        } else {
            audioPlayerRight.reset();
        }

        // Each player uses the music stream: through AudioAttributes on API 21 and above, and
        // through the legacy stream type below that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes attributes = new AudioAttributes.Builder()
                    .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                    .build();
            videoPlayer.setAudioAttributes(attributes);
        } else {
            videoPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }

        // Only the video player gets listeners here; the audio players get their completion and
        // prepared listeners in prepareMp3 and parseLsFile.
        videoPlayer.setOnErrorListener(onErrorListener);
        videoPlayer.setOnCompletionListener(onCompletionListener);
        videoPlayer.setOnInfoListener(onInfoListener);
        videoPlayer.setOnBufferingUpdateListener(onBufferingUpdateListener);
        videoPlayer.setOnPreparedListener(onPreparedListener);
        videoPlayer.setOnVideoSizeChangedListener(onVideoSizeChangedListener);
        // The callback fires synchronously after every listener is attached.
        callback.onInit();
    }

    private void initLeftPlayer() {
        // Uses the same music-stream setup as initPlayer, applied to the left audio player.
        audioPlayerLeft = new MediaPlayer();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes attributes = new AudioAttributes.Builder()
                    .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                    .build();
            audioPlayerLeft.setAudioAttributes(attributes);
        } else {
            audioPlayerLeft.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }
    }

    private void initRightPlayer() {
        // Uses the same music-stream setup as initPlayer, applied to the right audio player.
        audioPlayerRight = new MediaPlayer();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes attributes = new AudioAttributes.Builder()
                    .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                    .build();
            audioPlayerRight.setAudioAttributes(attributes);
        } else {
            audioPlayerRight.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }
    }

    @Override
    public void setDataSource(String path, Map<String, String> headers) {
        Logger2.d("A40MediaPlayer setDataSource: %s", path);
        try {
            // mediaUrl is stored even when null, which puts the player back into plain video mode.
            mediaUrl = path;
            if (path == null) {
                playerListener.onError("setDataSource fail, path is null");
            } else {
                Uri uri = Uri.parse(path);
                String scheme = uri.getScheme();
                // A path with no scheme is treated as a local file, and a missing file is reported
                // through onFileNotFound instead of reaching the player.
                if (TextUtils.isEmpty(scheme)) {
                    File file = new File(path);
                    if (!file.exists()) {
                        playerListener.onFileNotFound(path);
                    } else {
                        videoPlayer.setDataSource(path);
                    }
                } else if ("file".equalsIgnoreCase(scheme)) {
                    videoPlayer.setDataSource(uri.getPath());
                } else if ("http".equalsIgnoreCase(scheme)) {
                    String realPath = UrlUtils.decode(uri.getEncodedPath());
                    if (path.startsWith("http://localhost")
                            && realPath.startsWith("//")) {
                        File file = new File(realPath);
                        if (!file.exists()) {
                            playerListener.onFileNotFound(realPath);
                        } else {
                            videoPlayer.setDataSource(path);
                        }
                    } else {
                        videoPlayer.setDataSource(path);
                    }
                } else {
                    videoPlayer.setDataSource(path);
                }
            }
        } catch (Exception e) {
            playerListener.onError("setDataSource");
        }
    }

    @Override
    public void setSources(String mediaPath, String videoPath) {
        Logger2.d("A40MediaPlayer setDataSource mediaUrl: %s, videoUrl: %s", mediaPath, videoPath);
        // Only stores the two paths; prepareAsync later reads them to choose the preparation route
        // and to attach the optional video.
        this.mediaUrl = mediaPath;
        this.videoUrl = videoPath;
    }

    @Override
    public void start() {
        Logger2.d("A40MediaPlayer start");
        try {
            // The video player is started for plain sources, or whenever a video URL goes with
            // audio.
            if (needsMainPlayer()) {
                videoPlayer.start();
            }
            // In ".ls" mode both audio players run together, and track choice only mutes one of
            // them; setVolume and TrackSwitchHandler handle that.
            if (isLsSource()) {
                audioPlayerLeft.start();
                audioPlayerRight.start();
            } else if (isMp3Source()) {
                audioPlayerLeft.start();
            }
            prepared = true;
            // A track picked during the pause was only stored in targetTrack, so it is applied
            // here once playback resumes.
            if (paused) {
                paused = false;
                if (selectedTrack != targetTrack) {
                    Logger2.i("start selectedTrack: %d, targetTrack: %d", selectedTrack, targetTrack);
                    selectTrack(targetTrack);
                }
            }
        } catch (IllegalStateException e) {
            playerListener.onError("start");
        }
    }

    @Override
    public boolean pause() {
        Logger2.d("A40MediaPlayer pause");
        try {
            // Touches the same players as start, so the audio and any video pause together.
            if (needsMainPlayer()) {
                videoPlayer.pause();
            }
            if (isLsSource()) {
                audioPlayerLeft.pause();
                audioPlayerRight.pause();
            } else if (isMp3Source()) {
                audioPlayerLeft.pause();
            }
            // While this flag is set, selectTrack only records its target and getSelectedTrack
            // reports that target.
            paused = true;
            return true;
        } catch (IllegalStateException e) {
            playerListener.onError("pause");
            return false;
        }
    }

    @Override
    public void stop() {
        Logger2.d("A40MediaPlayer stop");
        try {
            // Stops the same player set that start began.
            if (needsMainPlayer()) {
                videoPlayer.stop();
            }
            if (isLsSource()) {
                audioPlayerLeft.stop();
                audioPlayerRight.stop();
            } else if (isMp3Source()) {
                audioPlayerLeft.stop();
            }
        } catch (IllegalStateException e) {
            playerListener.onError("stop");
        }
    }

    @Override
    public void prepareAsync() {
        Logger2.d("A40MediaPlayer prepareAsync");
        try {
            // Cancels any preparation still running for the previous source before starting a new
            // one.
            disposePrepare();
            if (isLsSource()) {
                prepareLsAsync();
            } else if (isMp3Source()) {
                prepareMp3Async();
            } else {
                // Plain sources prepare inside the framework, and its OnPreparedListener from
                // initPlayer reports completion.
                videoPlayer.prepareAsync();
            }
        } catch (Exception e) {
            playerListener.onError("prepareAsync " + e.getLocalizedMessage());
        }
    }

    /**
     * Parsing and the blocking prepare calls run on a new thread, and the result or error comes
     * back on the main thread.
     */
    private void prepareLsAsync() {
        prepareDisposable = Observable.create((ObservableOnSubscribe<Object>)
                emitter -> parseLsFile(emitter))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> onLsParsed((LsDecryptResult) result),
                        throwable -> onLsParseError(throwable));
    }

    /**
     * Runs on the background thread. It either prepares both audio players and emits the result,
     * or, when no decrypted parts exist yet, asks for decryption and leaves the emitter open;
     * onLsFileDecrypted then disposes this subscription and runs a new one.
     */
    private void parseLsFile(ObservableEmitter emitter) throws Exception {
        long t = System.currentTimeMillis();
        Logger2.d("A40MediaPlayer parseLiuShuiYing start: %s", mediaUrl);
        lsResult = new LsDecryptResult();
        File file = new File(mediaUrl);
        if (!file.exists()) {
            emitter.onError(new FileNotFoundException("file not exist: " + mediaUrl));
            return;
        }

        // The decrypted parts live in a folder named after the .ls file
        String name = file.getName().split("\\.")[0];
        String parent = file.getParent();
        String path = parent + "/" + name;
        if (FileUtils2.exists(path)) {
            File[] names = new File(path).listFiles();
            if (names != null) {
                // A file is sorted by its suffix: ".txt" becomes the lyric, "_L.mp3" the left
                // audio, and "_R.mp3" the right audio; any other file is ignored.
                for (File f : names) {
                    if (f.getName().endsWith(".txt")) {
                        lsResult.setLyric(f.getPath());
                    } else if (f.getName().endsWith("_L.mp3")) {
                        lsResult.setAudioLeft(f.getPath());
                    } else if (f.getName().endsWith("_R.mp3")) {
                        lsResult.setAudioRight(f.getPath());
                    }
                }
            }
        }
        if (lsResult.isEmpty()) {
            // These listener calls happen on the background thread, and no emitter event follows,
            // so the subscription stays pending until a decrypt result restarts it.
            playerListener.onInfo(MediaPlayer.MEDIA_INFO_BUFFERING_START, 0);
            lsDecryptListener.onDecryptLsFile(mediaUrl);
        } else {
            // The lyric file is read as GB2312 text and kept for getLyricText.
            lsResult.setLyricText(FileUtils2.readText(lsResult.getLyric(), "GB2312"));
            if (isPlayerReused()) {
                videoPlayer.reset();
            }
            // The companion video always loops on its own, apart from the audio's looping setting.
            videoPlayer.setLooping(true);
            if (!isVideoUrlEmpty()) {
                Logger2.i("videoUrl %s", videoUrl);
                videoPlayer.setDataSource(videoUrl);
            }
            // The display is attached here and not in setDisplay, which skips the video player in
            // the audio modes.
            applyVideoLayout();
            videoPlayer.setDisplay(surfaceHolder);
            if (isPlayerReused()) {
                audioPlayerLeft.reset();
            }
            // Both audio parts are prepared synchronously on this thread before anything is
            // emitted.
            audioPlayerLeft.setDataSource(lsResult.getAudioLeft());
            audioPlayerLeft.setOnCompletionListener(onCompletionListener);
            audioPlayerLeft.prepare();
            if (isPlayerReused()) {
                audioPlayerRight.reset();
            }
            audioPlayerRight.setDataSource(lsResult.getAudioRight());
            // The prepared listener goes on the right player only when there is no video URL.
            // Otherwise it stays on the video player, whose prepareAsync starts in onLsParsed, so
            // playerListener hears about preparation from one player in either case.
            audioPlayerRight.setOnPreparedListener(isVideoUrlEmpty() ? onPreparedListener : null);
            audioPlayerRight.prepare();
            Logger2.d("A40MediaPlayer parseLiuShuiYing end cost: %d", (System.currentTimeMillis() - t));
            emitter.onNext(lsResult);
            emitter.onComplete();
        }
    }

    private void onLsParsed(LsDecryptResult result) {
        // Runs on the main thread after both audio players are prepared, and starts the video only
        // when one was given.
        if (!isVideoUrlEmpty()) {
            videoPlayer.prepareAsync();
        }
    }

    private void onLsParseError(Throwable throwable) {
        Logger2.e(throwable, "parseLiuShuiYing");
        // Clearing the result makes getLyricText return "" for the failed file.
        lsResult = null;
        if (throwable instanceof FileNotFoundException) {
            playerListener.onFileNotFound(mediaUrl);
        } else {
            playerListener.onError("parseLiuShuiYing " + throwable.getLocalizedMessage());
        }
    }

    @Override
    public void onLsFileDecrypted(String path, LsDecryptResult result) {
        Logger2.i("parseLiuShuiYing onLsFileDecrypted: %s", path);
        // Results for any path other than the current mediaUrl are ignored, so a decryption that
        // finishes after the source changed does nothing.
        if (TextUtils.equals(path, mediaUrl)) {
            if (!result.isEmpty()) {
                // The passed result is not used directly: the parse restarts and rescans the
                // folder on disk.
                disposePrepare();
                prepareLsAsync();
            } else {
                playerListener.onError("parseLiuShuiYing decrypt failed");
            }
        }
    }

    /**
     * Safe to call repeatedly; only a live subscription gets disposed.
     */
    private void disposePrepare() {
        if (prepareDisposable != null) {
            if (!prepareDisposable.isDisposed()) {
                prepareDisposable.dispose();
            }
        }
    }

    /**
     * Same thread split as prepareLsAsync, with no decryption step.
     */
    private void prepareMp3Async() {
        prepareDisposable = Observable.create((ObservableOnSubscribe<Object>)
                emitter -> prepareMp3(emitter))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> onMp3Prepared(result),
                        throwable -> onMp3PrepareError(throwable));
    }

    /**
     * The video is attached through its Surface here, whereas the ".ls" route uses setDisplay with
     * the holder; a null holder detaches the surface.
     */
    private void prepareMp3(ObservableEmitter emitter) throws Exception {
        Logger2.d("A40MediaPlayer prepareAsyncMp3 start: %s", mediaUrl);

        if (isPlayerReused()) {
            videoPlayer.reset();
        }
        videoPlayer.setLooping(true);
        if (!isVideoUrlEmpty()) {
            videoPlayer.setDataSource(videoUrl);
        }
        applyVideoLayout();
        videoPlayer.setSurface(surfaceHolder != null ? surfaceHolder.getSurface() : null);
        if (isPlayerReused()) {
            audioPlayerLeft.reset();
        }
        // The whole ".mp3" file goes to the left audio player, and the right player is left
        // unused.
        audioPlayerLeft.setDataSource(mediaUrl);
        audioPlayerLeft.setOnCompletionListener(onCompletionListener);
        // The prepared callback comes from the audio player only when there is no video; otherwise
        // it comes from the video player after onMp3Prepared.
        audioPlayerLeft.setOnPreparedListener(isVideoUrlEmpty() ? onPreparedListener : null);
        audioPlayerLeft.prepare();
        Logger2.d("A40MediaPlayer prepareAsyncMp3 end: %s", mediaUrl);
        // The emitted value is only a signal that preparation is done; onMp3Prepared ignores it.
        emitter.onNext(Integer.valueOf(1));
        emitter.onComplete();
    }

    private void onMp3Prepared(Object result) {
        try {
            // A failure while starting the video's async prepare is only logged, and the audio
            // stays prepared.
            if (!isVideoUrlEmpty()) {
                videoPlayer.prepareAsync();
            }
        } catch (Exception e) {
            Logger2.d(e);
        }
    }

    private void onMp3PrepareError(Throwable throwable) {
        Logger2.e(throwable, "prepareAsyncMp3");
        playerListener.onError("prepareAsyncMp3 " + throwable.getLocalizedMessage());
    }

    /**
     * Resets all three players and puts back the size listener and the caller's looping flag,
     * which the reset clears, so the next source keeps them.
     */
    @Override
    public void reset() {
        Logger2.d("A40MediaPlayer reset");
        try {
            disposePrepare();
            videoPlayer.reset();
            audioPlayerLeft.reset();
            audioPlayerRight.reset();
            videoPlayer.setOnVideoSizeChangedListener(onVideoSizeChangedListener);
            videoPlayer.setLooping(looping);
            resetPlaybackState();
            videoLayoutView = null;
            selectedTrack = -1;
            prepared = false;
        } catch (Exception e) {
            Logger2.e("SkA40MediaPlayer error: %s", e.getLocalizedMessage());
        }
    }

    @Override
    public boolean isPlaying() {
        try {
            // In the audio modes the left audio player stands for the whole playback, even in
            // ".ls" mode with track 2 selected.
            MediaPlayer player = isLsSource() || isMp3Source() ? audioPlayerLeft : videoPlayer;
            return player.isPlaying();
        } catch (Exception e) {
            Logger2.e("isPlaying");
            return false;
        }
    }

    /**
     * The time is narrowed to int milliseconds, so values beyond Integer.MAX_VALUE wrap around.
     * Both ".ls" players are sought together to keep the two tracks aligned.
     */
    @Override
    public void seekTo(long time) {
        Logger2.i("seekTo %d", time);
        try {
            if (isLsSource()) {
                audioPlayerLeft.seekTo((int) time);
                audioPlayerRight.seekTo((int) time);
            } else if (isMp3Source()) {
                audioPlayerLeft.seekTo((int) time);
            } else {
                videoPlayer.seekTo((int) time);
            }
        } catch (IllegalStateException e) {
            Logger2.e("seekTo: %d", time);
        }
    }

    @Override
    public void release() {
        Logger2.d("A40MediaPlayer release");
        try {
            disposePrepare();
            // When isPlayerReused reports true the players are only reset and the handler thread
            // keeps running. Otherwise they are released and the thread quits.
            if (isPlayerReused()) {
                videoPlayer.reset();
                audioPlayerLeft.reset();
                audioPlayerRight.reset();
            } else {
                videoPlayer.release();
                audioPlayerLeft.release();
                audioPlayerRight.release();
            }
            videoLayoutView = null;
            selectedTrack = -1;
            prepared = false;
            paused = false;
            if (!isPlayerReused()) {
                handlerThread.quit();
                trackHandler = null;
            }
        } catch (Exception e) {
            Logger2.e("release");
        }
    }

    @Override
    public void resetPlaybackState() {
    }

    @Override
    public long getCurrentPosition() {
        try {
            if (prepared) {
                if (isLsSource()) {
                    // Reads the position from whichever ".ls" track is selected; with
                    // selectedTrack at -1 or any value other than 1 or 2, it falls through to 0.
                    if (audioPlayerLeft != null && selectedTrack == 1) {
                        return audioPlayerLeft.getCurrentPosition();
                    } else if (audioPlayerRight != null && selectedTrack == 2) {
                        return audioPlayerRight.getCurrentPosition();
                    }
                } else if (isMp3Source()) {
                    if (audioPlayerLeft != null) {
                        return audioPlayerLeft.getCurrentPosition();
                    }
                } else {
                    if (videoPlayer != null) {
                        return videoPlayer.getCurrentPosition();
                    }
                }
            }
        } catch (Exception e) {
            Logger2.e("getCurrentPosition");
        }
        return 0;
    }

    @Override
    public long getDuration() {
        try {
            if (prepared) {
                // Both audio modes take the duration from the left player, on the assumption that
                // the two ".ls" parts are the same length.
                if (isLsSource() || isMp3Source()) {
                    if (audioPlayerLeft != null) {
                        return audioPlayerLeft.getDuration();
                    }
                } else {
                    if (videoPlayer != null) {
                        return videoPlayer.getDuration();
                    }
                }
            }
        } catch (Exception e) {
            Logger2.e("getDuration");
        }
        return 0;
    }

    @Override
    public int getBufferPercent() {
        return this.bufferPercent;
    }

    @Override
    public void setSurface(Surface surface) {
        try {
            videoPlayer.setSurface(surface);
        } catch (Exception e) {
            playerListener.onError("setSurface");
        }
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
        // The holder is always kept so that the audio-mode preparation can attach it later; only
        // plain sources get it right away.
        try {
            surfaceHolder = holder;
            if (!isLsSource() && !isMp3Source()) {
                videoPlayer.setDisplay(holder);
            }
        } catch (Exception e) {
            playerListener.onError("setDisplay");
        }
    }

    @Override
    public void setVideoLayoutView(VideoLayoutView videoLayoutView) {
        // In the audio modes the view is applied during preparation instead, after the video
        // player has been reset and given its data source.
        this.videoLayoutView = videoLayoutView;
        if (!isLsSource() && !isMp3Source()) {
            applyVideoLayout();
        }
    }

    // Hands the layout view's holder to the player's vendor-specific display method
    private void applyVideoLayout() {
        if (this.videoLayoutView != null) {
            try {
                Method setDisplayMethod = videoPlayer.getClass()
                        .getMethod(getDisplayMethodName(), SurfaceHolder.class);
                setDisplayMethod.setAccessible(true);
                setDisplayMethod.invoke(videoPlayer, videoLayoutView.getHolder());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Subclasses can override this to point applyVideoLayout at a different method name.
     */
    protected String getDisplayMethodName() {
        return "setDisplay2";
    }

    @Override
    public void setSpeed(float speed) {
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        Logger2.i("setVolume %f, %f", leftVolume, rightVolume);
        try {
            // In ".ls" mode the volume goes only to the selected track's player and every other
            // player is muted. With selectedTrack 2 and (0.8, 0.8), only the right player gets
            // 0.8.
            if (isLsSource()) {
                videoPlayer.setVolume(0, 0);
                audioPlayerLeft.setVolume(selectedTrack == 1 ? leftVolume : 0,
                        selectedTrack == 1 ? rightVolume : 0);
                audioPlayerRight.setVolume(selectedTrack == 2 ? leftVolume : 0,
                        selectedTrack == 2 ? rightVolume : 0);
            } else if (isMp3Source()) {
                videoPlayer.setVolume(0, 0);
                audioPlayerLeft.setVolume(leftVolume, rightVolume);
                audioPlayerRight.setVolume(0, 0);
            } else {
                videoPlayer.setVolume(leftVolume, rightVolume);
                audioPlayerLeft.setVolume(0, 0);
                audioPlayerRight.setVolume(0, 0);
            }
            // leftVolume is cast to int before the test, so any value below 1 counts as zero.
            // (0.5, 0.5) gives 3, (1, 0) gives 2, and (1, 1) gives 0.
            if ((int) leftVolume == 0 && rightVolume > 0.0f) {
                volumeState = 3;
            } else if ((int) rightVolume == 0 && leftVolume > 0.0f) {
                volumeState = 2;
            } else if (volumeState != 0) {
                volumeState = 0;
            }
        } catch (Exception e) {
            Logger2.e("setVolume: %f %f", leftVolume, rightVolume);
        }
    }

    @Override
    public void setMuted(boolean muted) {
    }

    @Override
    public void setLooping(boolean looping) {
        this.looping = looping;
        try {
            // Looping is applied to all three players and also remembered, because reset restores
            // it on the video player.
            videoPlayer.setLooping(looping);
            audioPlayerLeft.setLooping(looping);
            audioPlayerRight.setLooping(looping);
        } catch (Exception e) {
            Logger2.e("setLooping: %b", looping);
        }
    }

    @Override
    public int getPitch() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (isLsSource() || isMp3Source()) {
                    // Turns the pitch ratio back into steps. A pitch of 1.12 gives (1.12 - 1) /
                    // 0.06 = 2. Below API 23, or on any error, the result is 0.
                    return Math.round((audioPlayerLeft.getPlaybackParams().getPitch() - 1) / getPitchStep());
                } else {
                    return Math.round((videoPlayer.getPlaybackParams().getPitch() - 1) / getPitchStep());
                }
            }
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * Each step changes the pitch ratio by 0.06, and applyPitch and getPitch both depend on this
     * value.
     */
    public float getPitchStep() {
        return 0.06f;
    }

    /**
     * Limits steps to the range -5 to 5, so the ratio stays between 0.70 and 1.30.
     */
    public int getMaxPitchSteps() {
        return 5;
    }

    @Override
    public void setPitch(int value, PitchCallback callback) {
        Logger2.i("setPitch %s", value);
        // A pitch change still in progress is cancelled, so only the latest request reaches the
        // players.
        if (pitchDisposable != null) {
            if (!pitchDisposable.isDisposed()) {
                pitchDisposable.dispose();
            }
        }
        pitchDisposable = Observable.just(Integer.valueOf(value))
                .subscribeOn(Schedulers.newThread())
                .map(v -> applyPitch(v))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        v -> notifyPitchSet(callback, v),
                        Logger2::i);
    }

    /**
     * Runs on a new thread. Out-of-range steps are clamped, so a value of 7 becomes 5 and a pitch
     * of 1.30. Speed is forced to 1.0 so that only the pitch changes. Returns false below API 23.
     */
    private Boolean applyPitch(Integer v) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (v < -getMaxPitchSteps()) {
                v = -getMaxPitchSteps();
            }
            if (v > getMaxPitchSteps()) {
                v = getMaxPitchSteps();
            }
            float pitchValue = 1.0f + v * getPitchStep();
            if (isLsSource()) {
                PlaybackParams params = audioPlayerLeft.getPlaybackParams();
                params.setSpeed(1.0f);
                params.setPitch(pitchValue);
                audioPlayerLeft.setPlaybackParams(params);
                PlaybackParams params2 = audioPlayerRight.getPlaybackParams();
                params2.setSpeed(1.0f);
                params2.setPitch(pitchValue);
                audioPlayerRight.setPlaybackParams(params2);
            } else if (isMp3Source()) {
                PlaybackParams params = audioPlayerLeft.getPlaybackParams();
                params.setSpeed(1.0f);
                params.setPitch(pitchValue);
                audioPlayerLeft.setPlaybackParams(params);
            } else {
                PlaybackParams params = videoPlayer.getPlaybackParams();
                params.setSpeed(1.0f);
                params.setPitch(pitchValue);
                videoPlayer.setPlaybackParams(params);
            }
            Logger2.i("setPitchValue %s", pitchValue);
            return true;
        }
        return false;
    }

    /**
     * Runs on the main thread, and reports success only.
     */
    private static void notifyPitchSet(PitchCallback callback, Boolean v) {
        if (v) {
            callback.onPitchSet();
        }
    }

    @Override
    public void selectTrack(int track) {
        Logger2.i("selectTrack %d", track);
        try {
            // The target is recorded first, so a request made while paused still shows up in
            // getSelectedTrack and gets applied by start.
            targetTrack = track;
            if (!paused) {
                if (track == 1) {
                    trackHandler.switchToTrack1();
                } else if (track == 2) {
                    trackHandler.switchToTrack2();
                }
                // Any value other than 1 or 2 schedules nothing, but it is still stored as the
                // selected track.
                selectedTrack = track;
                targetTrack = track;
            } else {
                Logger2.i("selectTrack %d, but paused, wait to start", track);
            }
        } catch (Exception e) {
            Logger2.e("selectTrack: %d %s", track, e.getLocalizedMessage());
        }
    }

    @Override
    public int getSelectedTrack() {
        if (paused) {
            return targetTrack;
        }
        return selectedTrack;
    }

    @Override
    public int getTrackCount() {
        if (isLsSource()) {
            // Adds 2 for the two ".ls" audio players on top of whatever tracks the video player
            // reports.
            return countTracks(videoPlayer) + 2;
        } else {
            return countTracks(videoPlayer);
        }
    }

    @Override
    public int getVideoTrackCount() {
        if (isLsSource()) {
            return countVideoTracks(videoPlayer) + 2;
        } else {
            return countVideoTracks(videoPlayer);
        }
    }

    /**
     * A failure while reading track info is logged and counted as zero tracks.
     */
    private int countTracks(MediaPlayer mediaPlayer) {
        List<AndroidTrackInfo> mediaTrackInfo = new ArrayList<>();
        try {
            AndroidTrackInfo[] trackInfo = AndroidTrackInfo.fromMediaPlayer(mediaPlayer);
            if (trackInfo != null && trackInfo.length > 0) {
                mediaTrackInfo.addAll(Arrays.asList(trackInfo));
            }
        } catch (Exception e) {
            Logger2.e("getTrackCount: %s", e.getLocalizedMessage());
        }
        return mediaTrackInfo.size();
    }

    private int countVideoTracks(MediaPlayer mediaPlayer) {
        List<AndroidTrackInfo> mediaTrackInfo = new ArrayList<>();
        try {
            AndroidTrackInfo[] trackInfo = AndroidTrackInfo.fromMediaPlayer(mediaPlayer);
            if (trackInfo != null) {
                for (AndroidTrackInfo info : trackInfo) {
                    if (isVideoTrack(info)) {
                        mediaTrackInfo.add(info);
                    }
                }
            }
        } catch (Exception e) {
            Logger2.e("getTrackCount: %s", e.getLocalizedMessage());
        }
        return mediaTrackInfo.size();
    }

    @Override
    public String getLyricText() {
        // Lyrics exist only for ".ls" sources that parsed successfully; in every other case the
        // method returns "".
        if (mediaUrl != null && mediaUrl.endsWith(".ls")) {
            if (lsResult != null) {
                return lsResult.getLyricText();
            }
        }
        return "";
    }

    private boolean isVideoTrack(ITrackInfo info) {
        return info.getTrackType() == 2;
    }

    protected boolean isLsSource() {
        return mediaUrl != null && mediaUrl.endsWith(".ls");
    }

    protected boolean isMp3Source() {
        return mediaUrl != null && mediaUrl.endsWith(".mp3");
    }

    private boolean isVideoUrlEmpty() {
        return TextUtils.isEmpty(videoUrl);
    }

    private boolean needsMainPlayer() {
        // True for plain sources, and for either audio mode when a video URL is set. For example,
        // "a.mp3" with an empty videoUrl gives false, while "a.mp4" gives true.
        return !isLsSource() && !isMp3Source() || !isVideoUrlEmpty();
    }

    /**
     * Listeners are built once per instance and shared by every player that gets them, so all of
     * them report to the same playerListener.
     */
    private final MediaPlayer.OnErrorListener onErrorListener = (mp, what, extra) -> onFrameworkError(mp, what, extra);

    private final MediaPlayer.OnCompletionListener onCompletionListener = mp -> onFrameworkCompletion(mp);

    private final MediaPlayer.OnInfoListener onInfoListener = (mp, what, extra) -> onFrameworkInfo(mp, what, extra);

    private final MediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener = new MediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            bufferPercent = percent;
        }
    };

    private final MediaPlayer.OnPreparedListener onPreparedListener = mp -> onFrameworkPrepared(mp);

    private final MediaPlayer.OnVideoSizeChangedListener onVideoSizeChangedListener =
            (mp, width, height) -> onFrameworkVideoSizeChanged(mp, width, height);

    private boolean onFrameworkError(MediaPlayer mp, int what, int extra) {
        Logger2.i("Player onError framework_err:" + what + " impl_err:" + extra);
        playerListener.onError("Player onError framework_err:" + what + " impl_err:" + extra);
        // Returning true marks the error as handled, so MediaPlayer does not follow it with a
        // completion callback.
        return true;
    }

    private void onFrameworkCompletion(MediaPlayer mp) {
        playerListener.onCompletion();
    }

    private boolean onFrameworkInfo(MediaPlayer mp, int what, int extra) {
        playerListener.onInfo(what, extra);
        return true;
    }

    private void onFrameworkPrepared(MediaPlayer mp) {
        playerListener.onPrepared();
    }

    private void onFrameworkVideoSizeChanged(MediaPlayer mp, int what, int extra) {
        // The callback's own width and height are ignored and the player is asked again; a zero
        // dimension is never forwarded.
        int videoWidth = mp.getVideoWidth();
        int videoHeight = mp.getVideoHeight();
        if (videoWidth != 0 && videoHeight != 0) {
            playerListener.onVideoSizeChanged(videoWidth, videoHeight);
        }
    }

    @Override
    public long getCachedBytes() {
        return 0;
    }

    @Override
    public long getDownloadBytes() {
        return 0;
    }

    @Override
    public long getDecodedFrames() {
        return 0;
    }

    @Override
    public long getDroppedFrames() {
        return 0;
    }

    @Override
    public long getVideoCachedDuration() {
        return 0;
    }

    @Override
    public long getAudioCachedDuration() {
        return 0;
    }

    @Override
    public String getSourceInfo() {
        return "";
    }

    /**
     * Uses the message's what for the target track and arg1 for the method: 1 routes volume
     * between the audio players, and 2 calls the video player's own selectTrack.
     */
    private class TrackSwitchHandler extends Handler {
        TrackSwitchHandler(Looper looper) {
            super(looper);
        }

        void switchToTrack1() {
            // A pending request for the same track is dropped first, so repeated calls collapse
            // into one switch.
            removeMessages(1);
            Message msg = new Message();
            msg.what = 1;
            if (isLsSource() || isMp3Source()) {
                msg.arg1 = 1;
                sendMessage(msg);
            } else {
                msg.arg1 = 2;
                // For plain sources nothing is sent when the track is already selected. Before
                // start has marked playback prepared, the switch is delayed by 1000 ms.
                if (selectedTrack != 1) {
                    if (prepared) {
                        sendMessage(msg);
                    } else {
                        sendMessageDelayed(msg, 1000);
                    }
                }
            }
        }

        void switchToTrack2() {
            // Mirrors switchToTrack1 for track 2, using its own message code.
            removeMessages(2);
            Message msg = new Message();
            msg.what = 2;
            if (isLsSource() || isMp3Source()) {
                msg.arg1 = 1;
                sendMessage(msg);
            } else {
                msg.arg1 = 2;
                if (selectedTrack != 2) {
                    if (prepared) {
                        sendMessage(msg);
                    } else {
                        sendMessageDelayed(msg, 1000);
                    }
                }
            }
        }

        @Override
        public void handleMessage(Message msg) {
            // The mode is read from arg1 and not from mediaUrl, so a message keeps the mode that
            // was current when it was queued.
            boolean lsSource = msg.arg1 == 1;
            try {
                switch (msg.what) {
                    case 1:
                        if (videoPlayer != null) {
                            if (lsSource) {
                                // Audio-mode switches set full volume on the chosen player,
                                // replacing any level from setVolume, and mute the video player
                                // and the other audio player.
                                videoPlayer.setVolume(0, 0);
                                audioPlayerLeft.setVolume(1, 1);
                                audioPlayerRight.setVolume(0, 0);
                            } else {
                                Logger2.i("do selectTrack 1");
                                // Plain sources switch tracks inside the video player using the
                                // framework track index.
                                videoPlayer.selectTrack(1);
                            }
                        }
                        break;
                    case 2:
                        if (videoPlayer != null) {
                            if (lsSource) {
                                videoPlayer.setVolume(0, 0);
                                audioPlayerLeft.setVolume(0, 0);
                                audioPlayerRight.setVolume(1, 1);
                            } else {
                                Logger2.i("do selectTrack 2");
                                videoPlayer.selectTrack(2);
                            }
                        }
                        break;
                }
            } catch (Exception e) {
            }
        }
    }
}
