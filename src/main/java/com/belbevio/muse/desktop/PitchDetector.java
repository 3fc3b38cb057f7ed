package com.belbevio.muse.desktop;

import android.content.Context;

/**
 * Finds the sung pitch in the microphone audio (16-bit little-endian mono PCM, as the recorder
 * feeds it). The audio is cut into frames; for each frame the volume is reported and the pitch is
 * estimated by autocorrelation between 80 Hz and 1000 Hz, then handed to ScoreEngine.
 */
public class PitchDetector {

    public interface Listener {
        /** The frame's volume, 0..100. */
        void onVolume(int volume);

        /** The volume of the first frame after start: its level in dB (full scale) and 0..100. */
        void onHeaderVolume(int headerVolumeType, int volume);
    }

    private static final float MIN_FREQ = 80f;
    private static final float MAX_FREQ = 1000f;
    /** The normalised autocorrelation a period needs to count as a pitch. */
    private static final float MIN_CLARITY = 0.6f;

    private static volatile PitchDetector instance;

    private Listener listener;
    private int sampleRate = 16000;
    private int frameSize = 1024;
    private short[] frame = new short[frameSize];
    private int filled;
    private boolean running;
    private boolean header;

    public static PitchDetector getInstance() {
        if (instance == null) {
            synchronized (PitchDetector.class) {
                if (instance == null) {
                    instance = new PitchDetector();
                }
            }
        }
        return instance;
    }

    /** inputRate is the rate of the fed audio; frames are cut at it and pitch is found at rate. */
    public synchronized void init(Context context, int sampleRate, int frameSize, int inputRate) {
        this.sampleRate = inputRate > 0 ? inputRate : sampleRate;
        this.frameSize = frameSize;
        this.frame = new short[frameSize];
        this.filled = 0;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public synchronized void start() {
        filled = 0;
        header = true;
        running = true;
    }

    public synchronized void stop() {
        running = false;
        filled = 0;
    }

    public boolean isRunning() {
        return running;
    }

    public void feed(byte[] data) {
        if (data == null) {
            return;
        }
        for (int i = 0; i + 1 < data.length; i += 2) {
            short[] full = null;
            synchronized (this) {
                if (!running) {
                    return;
                }
                frame[filled++] = (short) ((data[i] & 0xff) | (data[i + 1] << 8));
                if (filled == frame.length) {
                    full = frame.clone();
                    filled = 0;
                }
            }
            if (full != null) {
                process(full);
            }
        }
    }

    private void process(short[] samples) {
        double sum = 0;
        for (short s : samples) {
            sum += (double) s * s;
        }
        double rms = Math.sqrt(sum / samples.length);
        int db = rms <= 0 ? -100 : (int) Math.round(20 * Math.log10(rms / 32768d));
        // -60 dB and below is 0, 0 dB is 100.
        int volume = Math.max(0, Math.min(100, (db + 60) * 100 / 60));

        Listener l = listener;
        if (l != null) {
            if (header) {
                header = false;
                l.onHeaderVolume(db, volume);
            }
            l.onVolume(volume);
        }
        float freq = volume > 0 ? detectFrequency(samples) : 0;
        float pitch = freq > 0 ? (float) (69 + 12 * Math.log(freq / 440d) / Math.log(2)) : 0;
        ScoreEngine.getInstance().addFrame(new PitchFrame(0, pitch, volume));
    }

    /**
     * The fundamental frequency by normalised autocorrelation (the NSDF of McLeod and Wyvill: 2 r(lag)
     * over the energy of both overlapping parts), 0 when no clear period. The first peak that
     * comes close to the best one is taken, so a period's multiples (an octave below) are not.
     */
    float detectFrequency(short[] samples) {
        int minLag = Math.max(1, (int) (sampleRate / MAX_FREQ));
        int maxLag = Math.min(samples.length / 2, (int) (sampleRate / MIN_FREQ));
        if (minLag >= maxLag) {
            return 0;
        }
        double[] nsdf = new double[maxLag + 2];
        double best = 0;
        for (int lag = minLag; lag <= maxLag + 1 && lag < samples.length; lag++) {
            double corr = 0;
            double energy = 0;
            for (int i = 0; i + lag < samples.length; i++) {
                corr += (double) samples[i] * samples[i + lag];
                energy += (double) samples[i] * samples[i] + (double) samples[i + lag] * samples[i + lag];
            }
            nsdf[lag] = energy == 0 ? 0 : 2 * corr / energy;
            if (lag <= maxLag) {
                best = Math.max(best, nsdf[lag]);
            }
        }
        if (best < MIN_CLARITY) {
            return 0;
        }
        for (int lag = minLag + 1; lag <= maxLag; lag++) {
            boolean peak = nsdf[lag] >= nsdf[lag - 1] && nsdf[lag] >= nsdf[lag + 1];
            if (peak && nsdf[lag] >= 0.9 * best) {
                // The peak between two lags, from the parabola through it and its neighbours.
                double a = nsdf[lag - 1], b = nsdf[lag], c = nsdf[lag + 1];
                double denominator = a - 2 * b + c;
                double shift = denominator == 0 ? 0 : 0.5 * (a - c) / denominator;
                return (float) (sampleRate / (lag + shift));
            }
        }
        return 0;
    }
}
