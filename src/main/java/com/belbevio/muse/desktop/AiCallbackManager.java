package com.belbevio.muse.desktop;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * The box's audio service as the app uses it: it runs while the microphone recorder
 * (AudioRecorder) runs, saves the singing of the current song to a PCM file while a save is
 * started (SongRecordManager), and converts a saved take into a WAV file for upload. Callbacks
 * added here hear its status changes.
 */
public class AiCallbackManager {
    public static final int STATUS_IDLE = 0;
    public static final int STATUS_RUNNING = 3;
    /** A take shorter than this is not kept (SongRecordManager's minimum file size). */
    private static final int RECORD_MINUTES = 1;

    private static AiCallbackManager instance;

    private final List<AiEventCallback> callbacks = new ArrayList<>();
    private int status = STATUS_IDLE;
    private File recordDir;
    private int sampleRate = 48000;
    private int channels = 2;

    private SongRecord saving;
    private SaveCallback saveCallback;
    private OutputStream saveStream;
    private File saveFile;
    private boolean paused;

    public static synchronized AiCallbackManager getInstance() {
        if (instance == null) {
            instance = new AiCallbackManager();
        }
        return instance;
    }

    public synchronized void addCallback(AiEventCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    /** The recorder started: audio of this format now arrives through write. */
    public void onRecorderStarted(Context context, int sampleRate, int channels) {
        this.recordDir = new File(context.getFilesDir(), "record");
        this.sampleRate = sampleRate;
        this.channels = channels;
        setStatus(STATUS_RUNNING);
    }

    public void onRecorderStopped() {
        stop();
        setStatus(STATUS_IDLE);
    }

    public int getStatus() {
        return status;
    }

    public boolean isAvailable() {
        return status == STATUS_RUNNING;
    }

    public int getRecordMinutes() {
        return RECORD_MINUTES;
    }

    /** Starts saving the singing into a new PCM file for the record. */
    public synchronized void start(SongRecord record, SaveCallback callback) {
        stop();
        if (!isAvailable() || recordDir == null) {
            callback.onError(record, "audio service not running");
            return;
        }
        recordDir.mkdirs();
        File file = new File(recordDir, record.id + "_" + record.startTime + ".pcm");
        try {
            saveStream = new FileOutputStream(file);
        } catch (IOException e) {
            callback.onError(record, e.getMessage());
            return;
        }
        saving = record;
        saveCallback = callback;
        saveFile = file;
        paused = false;
        record.recordPath = file.getPath();
        callback.onStart(record.id);
    }

    public synchronized void pause() {
        paused = true;
    }

    public synchronized void resume() {
        paused = false;
    }

    /** Ends the save that runs, if any, and hands the file over. */
    public synchronized void stop() {
        if (saving == null) {
            return;
        }
        SongRecord record = saving;
        SaveCallback callback = saveCallback;
        File file = saveFile;
        saving = null;
        saveCallback = null;
        saveFile = null;
        try {
            saveStream.close();
            callback.onFinish(record, file);
        } catch (IOException e) {
            callback.onError(record, e.getMessage());
        } finally {
            saveStream = null;
        }
    }

    /** Microphone audio: appended to the save that runs, unless it is paused. */
    public synchronized void write(byte[] data) {
        if (saving == null || paused) {
            return;
        }
        try {
            saveStream.write(data);
        } catch (IOException e) {
            SongRecord record = saving;
            SaveCallback callback = saveCallback;
            saving = null;
            saveCallback = null;
            saveFile = null;
            try {
                saveStream.close();
            } catch (IOException ignored) {
            }
            saveStream = null;
            callback.onError(record, e.getMessage());
        }
    }

    /** Writes the PCM take as a WAV file beside it, on an io thread. */
    public void convert(String id, File src, ConvertCallback callback) {
        Observable.fromCallable(() -> toWav(src))
                .subscribeOn(Schedulers.io())
                .subscribe(file -> callback.onSuccess(id, file), e -> callback.onFail(id, String.valueOf(e.getMessage())));
    }

    private File toWav(File src) throws IOException {
        String name = src.getName();
        int dot = name.lastIndexOf('.');
        File dest = new File(src.getParentFile(), (dot > 0 ? name.substring(0, dot) : name) + ".wav");
        int dataSize = (int) src.length();
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes()).putInt(36 + dataSize).put("WAVE".getBytes());
        header.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) channels)
                .putInt(sampleRate).putInt(sampleRate * channels * 2).putShort((short) (channels * 2))
                .putShort((short) 16);
        header.put("data".getBytes()).putInt(dataSize);
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            out.write(header.array());
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        }
        return dest;
    }

    private void setStatus(int status) {
        if (this.status == status) {
            return;
        }
        this.status = status;
        List<AiEventCallback> copy;
        synchronized (this) {
            copy = new ArrayList<>(callbacks);
        }
        for (AiEventCallback callback : copy) {
            callback.onStatusChanged(status);
        }
    }
}
