package com.belbevio.muse.desktop;

import android.os.SystemClock;
import android.text.TextUtils;

import com.belbevio.muse.desktop.common.bean.media.Media;

import java.io.File;
import java.io.IOException;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Scores the singing against the song's MIDI notes, frame by frame. PitchDetector hands it every
 * frame; a frame whose pitch is within a semitone of the sounding note (half a semitone in pro
 * mode, any octave) is a hit. When a line ends, its score is 100 times its share of hits, and the
 * listener hears the running result. Each line is worth 100, so the song is worth 100 per line.
 */
public class ScoreEngine {
    private static final int SAMPLE_RATE = 16000;
    private static final int FRAME_SIZE = 1024;
    /** Below this volume (0..100) a frame counts as silence. */
    private static final int MIN_VOLUME = 5;

    private static volatile ScoreEngine instance;

    private ScoreListener listener;
    private boolean enabled;
    private MidiInfo midi;
    private long startClock;
    private int volume;
    private int generation;

    private final ScoreResult result = new ScoreResult();
    private int[] lineScores = new int[0];
    private int lineIndex;
    private int lineFrames;
    private int lineHits;
    private int maxScore;
    private final List<PitchFrame> frames = new ArrayList<>();

    public static ScoreEngine getInstance() {
        if (instance == null) {
            synchronized (ScoreEngine.class) {
                if (instance == null) {
                    instance = new ScoreEngine();
                }
            }
        }
        return instance;
    }

    public synchronized void init() {
        enabled = false;
        midi = null;
        result.reset();
        frames.clear();
    }

    public void setListener(ScoreListener listener) {
        this.listener = listener;
    }

    public void enable() {
        enabled = true;
    }

    public void disable() {
        enabled = false;
    }

    public int getSampleRate() {
        return SAMPLE_RATE;
    }

    public int getFrameSize() {
        return FRAME_SIZE;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public ScoreResult getCurrentResult() {
        return result;
    }

    /** The scoring settings in force: pro mode scores to half a semitone. */
    public ScoreSettings getScoreConfig() {
        return new ScoreSettings();
    }

    /** Starts scoring the song whose melody is midi; the song starts playing now. */
    public synchronized void start(MidiInfo midi) {
        this.midi = midi;
        result.reset();
        result.commentMode = false;
        result.totalScore = 0;
        result.score = 0;
        result.level = 0;
        result.levelRate = 0;
        frames.clear();
        lineScores = new int[midi.getLineCount()];
        lineIndex = 0;
        lineFrames = 0;
        lineHits = 0;
        maxScore = lineScores.length * 100;
        result.setTotalNotes(midi.getNotes().size());
        startClock = SystemClock.elapsedRealtime();
        if (listener != null) {
            listener.onLoadMidi(midi);
            listener.onStartScore(midi, maxScore);
        }
    }

    /**
     * A song starts playing: it is scored against its melody, the MIDI file that lies beside the
     * song's file (the same name, ending .mid), read on the io scheduler. A song without one, or
     * with one that cannot be read, is not scored and the score display goes.
     */
    public void startSong(Media media) {
        long startedAt = SystemClock.elapsedRealtime(); // the song's clock starts now, not when its melody is read
        File melody = melodyOf(media == null ? null : media.getPath());
        if (melody == null) {
            Logger2.info("ScoreEngine no melody for %s", media == null ? null : media.getMediaId());
            hide();
            return;
        }
        int gen;
        synchronized (this) {
            gen = ++generation;
        }
        Schedulers.io().scheduleDirect(() -> readAndStart(media.getMediaId(), melody, startedAt, gen));
    }

    private void readAndStart(String songId, File melody, long startedAt, int gen) {
        try {
            MidiInfo midi = MidiInfo.read(songId, melody);
            synchronized (this) {
                if (gen != generation) {
                    return;
                }
                start(midi);
                startClock = startedAt;
            }
        } catch (IOException e) {
            Logger2.error(e, "ScoreEngine cannot read " + melody);
            synchronized (this) {
                if (gen != generation) {
                    return;
                }
            }
            hide();
        }
    }

    /** The .mid beside a song's file, or null when there is none. */
    static File melodyOf(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        int dot = path.lastIndexOf('.');
        String base = dot > path.lastIndexOf('/') ? path.substring(0, dot) : path;
        File melody = new File(base + ".mid");
        return melody.isFile() ? melody : null;
    }

    /** Takes one frame from PitchDetector; its time is set here from the song's start. */
    public void addFrame(PitchFrame frame) {
        ScoreResult update = null;
        MidiInfo current;
        synchronized (this) {
            if (!enabled || midi == null) {
                return;
            }
            current = midi;
            frame.time = SystemClock.elapsedRealtime() - startClock;
            MidiInfo.Note note = midi.noteAt(frame.time);
            while (lineIndex < lineScores.length && frame.time >= midi.getLineEnd(lineIndex)) {
                update = finishLine();
            }
            if (note != null) {
                lineFrames++;
                result.sampleCount++;
                frame.hit = frame.volume >= MIN_VOLUME && frame.hasPitch() && isHit(frame.pitch, note.pitch);
                if (frame.hit) {
                    lineHits++;
                }
            }
            frames.add(frame);
        }
        if (listener != null) {
            listener.onPitch(frame, current);
            if (update != null) {
                listener.onScoreUpdate(update);
            }
        }
    }

    private boolean isHit(float sung, int target) {
        float diff = Math.abs(sung - target) % 12;
        diff = Math.min(diff, 12 - diff);
        return diff <= (ScoreSettings.proMode ? 0.5f : 1f);
    }

    private ScoreResult finishLine() {
        int score = lineFrames == 0 ? 0 : lineHits * 100 / lineFrames;
        lineScores[lineIndex] = score;
        result.score = score;
        result.lineIndex = lineIndex;
        result.totalScore += score;
        result.levelRate = maxScore == 0 ? 0 : (float) result.totalScore / maxScore;
        result.updateResult(score, result.hitNotes + lineHits);
        result.level = levelOf(result.levelRate);
        lineIndex++;
        lineFrames = 0;
        lineHits = 0;
        return result;
    }

    /** Levels 0..3 at 20%, 35%, 60% and 85% of the song's score. */
    private static int levelOf(float rate) {
        if (rate >= 0.85f) return 3;
        if (rate >= 0.6f) return 2;
        if (rate >= 0.35f) return 1;
        return 0;
    }

    /** Ends scoring; needReport says the song was sung to its end and the score counts. */
    public void stop(boolean needReport) {
        synchronized (this) {
            if (midi == null) {
                return;
            }
            while (lineIndex < lineScores.length) {
                finishLine();
            }
        }
        if (listener != null) {
            listener.onStopScore(result, needReport);
        }
        synchronized (this) {
            midi = null;
        }
    }

    /** Hides the score display without a result, e.g. when the song is cut. */
    public void hide() {
        synchronized (this) {
            generation++;
            midi = null;
        }
        if (listener != null) {
            listener.onHideScore();
        }
    }

    public synchronized ScoreSummary getSummary() {
        ScoreSummary summary = new ScoreSummary();
        summary.songId = midi != null ? midi.getSongId() : null;
        summary.score = result.totalScore;
        summary.maxScore = maxScore;
        summary.level = result.level;
        summary.lineScores = lineScores.clone();
        StringBuilder pitch = new StringBuilder();
        for (PitchFrame frame : frames) {
            if (pitch.length() > 0) {
                pitch.append(';');
            }
            pitch.append(frame.time).append(':').append(Math.round(frame.pitch));
        }
        summary.pitchData = pitch.toString();
        return summary;
    }
}
