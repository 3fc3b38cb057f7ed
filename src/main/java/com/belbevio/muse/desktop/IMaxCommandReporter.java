/*
 * Sends playback and room events to a server reached by IP, each as an HTTP POST of a key-value
 * map. initServerIp or setServerIp builds the endpoint URL from the stored or given address. While
 * that URL is empty, every public event method returns before logging or sending anything. Room
 * and pause events send a bare command. Media play sends a larger map built from the song's first
 * tag, a matching play-control item and the media path. All requests go through postCommand, which
 * keeps one Disposable, so a new command cancels the subscription of the previous one.
 */
package com.belbevio.muse.desktop;

import android.app.Application;
import android.text.TextUtils;

import com.belbevio.muse.desktop.common.bean.PlayCtrl;
import com.belbevio.muse.desktop.common.bean.PlayCtrlItem;
import com.belbevio.muse.desktop.common.bean.media.Media;
import com.belbevio.muse.desktop.common.bean.media.Song;
import com.belbevio.muse.desktop.db.Database;

import java.util.HashMap;

import okhttp3.ResponseBody;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class IMaxCommandReporter {

    /**
     * Only read here, for the stored server address in initServerIp.
     */
    private final Database settings;
    /**
     * Loaded once in the constructor and used to map a song's tags to a light item.
     */
    private final PlayCtrl playCtrl;

    // 用于取消和上次ServerIP的请求
    private Disposable disposable;
    /**
     * An empty string means no server is set; isServerIpEmpty tests this before any command is
     * sent.
     */
    private String url = "";

    /**
     * Set by onPause and cleared by onResumePlay or onMediaPlay, so RESUMEVIDEO goes out only
     * after this instance has sent PAUSESVIDEO.
     */
    private boolean paused = false;
    private final MuseHttpService apiService;

    public IMaxCommandReporter(Application app, Database settings,
                               MuseHttpService apiService) {
        this.settings = settings;
        this.apiService = apiService;
        playCtrl = AtmosphereLightUtil.loadPlayCtrl(app);
    }

    public void initServerIp() {
        Logger2.info("IMax init");
        String ip = settings.getImaxServer();
        setServerIp(ip);
    }

    public void setServerIp(String ip) {
        Logger2.info("IMax setServerIP: %s", ip);
        if (TextUtils.isEmpty(ip)) {
            url = "";
            return;
        }

        // The port and path are fixed; only the host part comes from the given value.
        url = "http://" + ip + ":7050/hhc/command";
        Logger2.info("IMax serverUrl: %s", url);
    }

    public void onOpenRoom() {
        if (isServerIpEmpty()) return;

        Logger2.info("IMax onOpenRoom");
        sendCommand("OPENROOM");
    }

    public void onCloseRoom() {
        if (isServerIpEmpty()) return;

        Logger2.info("IMax onCloseRoom");
        sendCommand("CLOSEROOM");
    }

    public void onPause() {
        if (isServerIpEmpty()) return;

        Logger2.info("IMax onPause");
        paused = true;
        sendCommand("PAUSESVIDEO");
    }

    public void onResumePlay() {
        if (isServerIpEmpty()) return;

        if (paused) {
            Logger2.info("IMax onResumePlay");
            paused = false;
            sendCommand("RESUMEVIDEO");
        }
    }

    public void onMediaPlay(Media media) {
        if (isServerIpEmpty()) return;

        // Starting new media ends any pause without sending RESUMEVIDEO, so a later onResumePlay
        // sends nothing.
        paused = false;
        if (media.isUserOrdered()) {
            reportUserSongPlay(media);
        } else {
            reportRandomSongPlay(media);
        }
    }

    private void reportUserSongPlay(Media media) {
        Logger2.info("IMax onUserSongPlay id: %s", media.getMediaId());
        sendPlayCommand("PLAYUSERSONG", media);
    }

    private void reportRandomSongPlay(Media media) {
        Logger2.info("IMax onPubPlay id: %s", media.getMediaId());
        sendPlayCommand("PLAYRANDOMSONG", media);
    }

    private void sendPlayCommand(String command, Media media) {
        Logger2.info("IMax onPlayMedia command: %s, %s", command, media.getMediaName());
        String tag;

        // Precondition: the media must be a Song, or this cast throws ClassCastException.
        Song song = (Song) media;
        // Only the first tag is reported; a null or empty tag list gives an empty tag.
        if (song.tags != null && song.tags.size() > 0) {
            tag = song.tags.get(0);
        } else {
            tag = "";
        }

        String lightCode = "";
        String classname = "";
        // When no item matches the tags, lightcode and classname are sent as empty strings.
        PlayCtrlItem playCtrlItem = playCtrl.getPlayCtrlItemByTags(song.tags);
        if (playCtrlItem != null) {
            lightCode = String.valueOf(AiLightBinder.getLightCode(playCtrlItem.getId()));
            classname = playCtrlItem.getName();
        }
        Logger2.info("IMax onPlayMedia tag: %s, lightCode: %s", tag, lightCode);

        HashMap<String, Object> keyValue = new HashMap<>();
        keyValue.put("command", command);
        keyValue.put("lightcode", lightCode);
        keyValue.put("classname", classname);
        keyValue.put("serialNO", media.tid);
        keyValue.put("tag", tag);
        // True when the path ends with one of the listed extensions, e.g. "x.mp3" gives true; null
        // or empty gives false, and the check is case-sensitive, so "X.MP3" gives false.
        keyValue.put("isLsy", isAudioPath(media.getPath()));
        postCommand(keyValue);
    }

    private void sendCommand(String cmd) {
        HashMap<String, Object> keyValue = new HashMap<>();
        keyValue.put("command", cmd);
        postCommand(keyValue);
    }

    private void postCommand(HashMap<String, Object> keyValue) {
        // 取消上次http请求
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        // The request runs on the IO scheduler and both callbacks run on the main thread; the
        // returned Disposable is kept for the next cancel.
        disposable = apiService.postByUrl(url, keyValue)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(IMaxCommandReporter::logResponse, IMaxCommandReporter::logCommandError);
    }

    private static void logResponse(ResponseBody body) {
        try {
            // Reading the body can throw; the error is logged here instead of reaching the
            // subscriber.
            Logger2.info("IMax reportCommand res: %s", body.string());
        } catch (Exception e) {
            Logger2.error(e, "IMax reportCommand response error");
        }
    }

    private static void logCommandError(final Throwable t) {
        Logger2.error("IMax reportCommand error： %s", t.getLocalizedMessage());
    }

    private boolean isServerIpEmpty() {
        return TextUtils.isEmpty(url);
    }

    private boolean isAudioPath(String path) {
        if (TextUtils.isEmpty(path)) return false;

        return path.endsWith(".ls")
                || path.endsWith(".mp3")
                || path.endsWith(".aac")
                || path.endsWith(".flac");
    }
}
