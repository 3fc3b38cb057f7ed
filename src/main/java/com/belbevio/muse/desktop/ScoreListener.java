package com.belbevio.muse.desktop;

/**
 * Told by ScoreEngine how scoring a song goes, and by SingerSimilar (as its ScoreCallback) which
 * singer the user sounds like.
 */
public abstract class ScoreListener implements ScoreCallback {

    public abstract void onLoadMidi(MidiInfo midiInfo);

    public abstract void onStartScore(MidiInfo midiInfo, int maxScore);

    public abstract void onPitch(PitchFrame pitchFrame, MidiInfo midiInfo);

    public abstract void onScoreUpdate(ScoreResult result);

    public abstract void onStopScore(ScoreResult result, boolean needReport);

    public abstract void onHideScore();

    public abstract void onSingerSimilar(SingerSimilarity similarity);

    @Override
    public void onScore(ScoreLabel result) {
        onSingerSimilar(new SingerSimilarity(result));
    }
}
