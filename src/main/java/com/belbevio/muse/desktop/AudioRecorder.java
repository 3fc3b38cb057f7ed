/*
 * Holds one recorder for the app, created lazily by getInstance and set up by init before start.
 * start opens an AudioRecord and a reader thread that keeps reading while the volatile running
 * flag is set, handing each copied buffer onward. stop clears the flag, stops the record to end a
 * blocked read, waits for the thread and then releases the record. AiCallbackManager is told of
 * each start and stop around the stream it is written to. restart and the score switches are just
 * stop and start in turn.
 */
package com.belbevio.muse.desktop;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

/**
 * Reads the microphones: 16-bit stereo PCM at the rate given to init, from the record channel
 * (audio source) the box is set to. Each buffer goes to the AiAudioDataListener (pitch
 * detection, wake-up, the Xiaomi assistant) and to AiCallbackManager (song recording). With
 * reverse set, the left and right samples of each frame are swapped.
 */
public class AudioRecorder {
    /**
     * Stereo with 16-bit samples, so one frame is 4 bytes.
     */
    private static final int CHANNELS = 2;

    private static AudioRecorder instance;

    private Context context;
    private String productType;
    /**
     * Defaults used until init replaces them.
     */
    private int audioSource = MediaRecorder.AudioSource.MIC;
    private int sampleRate = 48000;
    private boolean reverse;
    /**
     * Read by the reader thread on each loop and written under the lock by start and stop;
     * volatile so the thread sees the false that stop sets.
     */
    private volatile boolean running;
    private Thread thread;
    private AudioRecord record;
    private AiAudioDataListener dataListener;

    public static synchronized AudioRecorder getInstance() {
        if (instance == null) {
            instance = new AudioRecorder();
        }
        return instance;
    }

    /**
     * Only stores values; a running recorder keeps its old source and rate until restart.
     */
    public void init(Context context, String productType, int channel, int sampleRate, boolean reverse) {
        this.context = context.getApplicationContext();
        this.productType = productType;
        this.audioSource = channel;
        this.sampleRate = sampleRate;
        this.reverse = reverse;
        Logger2.info("AudioRecorder init %s source: %s, rate: %s, reverse: %s", productType, channel, sampleRate, reverse);
    }

    public void setAudioDataListener(AiAudioDataListener listener) {
        this.dataListener = listener;
    }

    public synchronized void start() {
        // Without init there is no context, so start does nothing; a second start while running is
        // ignored.
        if (running || context == null) {
            return;
        }
        int minSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT);
        // At least 1/25 s (40 ms) of audio: at 48000 Hz that is 48000 * 2 channels * 2 bytes / 25
        // = 7680 bytes, unless the platform minimum is larger.
        int bufferSize = Math.max(minSize, sampleRate * CHANNELS * 2 / 25);
        try {
            record = new AudioRecord(audioSource, sampleRate, AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            record.startRecording();
        } catch (RuntimeException e) {
            Logger2.error(e, "AudioRecorder start error.");
            releaseRecord();
            return;
        }
        // Set only after recording started, so stop has nothing to undo after a failed start.
        running = true;
        AiCallbackManager.getInstance().onRecorderStarted(context, sampleRate, CHANNELS);
        thread = new Thread(() -> readLoop(bufferSize), "AudioRecorder");
        thread.start();
    }

    public synchronized void stop() {
        if (!running) {
            return;
        }
        // Cleared first so the loop exits after its current read.
        running = false;
        Thread reader = thread;
        thread = null;
        if (record != null) {
            try {
                // Stopping the record returns a read that is blocking the reader thread.
                record.stop();
            } catch (IllegalStateException ignore) {
            }
        }
        if (reader != null) {
            reader.interrupt();
            // When stop runs on the reader thread itself, from a listener, joining would wait on
            // itself forever, so the join is skipped.
            if (reader != Thread.currentThread()) {
                try {
                    reader.join();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
        // Released after the join, so the reader's read never runs on a released record.
        releaseRecord();
        AiCallbackManager.getInstance().onRecorderStopped();
    }

    /** Scoring was switched on: the microphones are read, so pitch detection gets its buffers. */
    public void enableScore() {
        Logger2.info("AudioRecorder score on");
        start();
    }

    /** Scoring was switched off: the microphones are no longer read. */
    public void disableScore() {
        Logger2.info("AudioRecorder score off");
        stop();
    }

    public void restart() {
        Logger2.info("AudioRecorder restart");
        stop();
        start();
    }

    public boolean isRunning() {
        return running;
    }

    private void readLoop(int bufferSize) {
        byte[] buffer = new byte[bufferSize];
        // Reads through the record captured at start rather than the field, which releaseRecord
        // sets to null.
        AudioRecord current = record;
        while (running && current != null) {
            int read = current.read(buffer, 0, buffer.length);
            // Negative results are AudioRecord error codes and end the loop; 0 bytes just reads
            // again.
            if (read <= 0) {
                if (read < 0) {
                    Logger2.error("AudioRecorder read error: %s", read);
                    break;
                }
                continue;
            }
            // Copies exactly the bytes read, so each consumer gets its own array while buffer is
            // reused for the next read.
            byte[] data = new byte[read];
            System.arraycopy(buffer, 0, data, 0, read);
            if (reverse) {
                swapChannels(data);
            }
            AiAudioDataListener listener = dataListener;
            if (listener != null) {
                listener.onAudioData(data);
            }
            // Each buffer goes to the listener first, then to the song recording stream.
            AiCallbackManager.getInstance().write(data);
        }
    }

    /** Swaps the 2-byte left and right samples of each 4-byte stereo frame. */
    private static void swapChannels(byte[] data) {
        // The i + 3 < length test leaves a trailing partial frame untouched. Frame bytes [L0, L1,
        // R0, R1] become [R0, R1, L0, L1].
        for (int i = 0; i + 3 < data.length; i += 4) {
            byte l0 = data[i];
            byte l1 = data[i + 1];
            data[i] = data[i + 2];
            data[i + 1] = data[i + 3];
            data[i + 2] = l0;
            data[i + 3] = l1;
        }
    }

    /**
     * Stops again before release, ignoring the state error from a record that is already stopped
     * or never started, as after a failed start.
     */
    private void releaseRecord() {
        if (record != null) {
            try {
                record.stop();
            } catch (IllegalStateException ignore) {
            }
            record.release();
            record = null;
        }
    }
}
