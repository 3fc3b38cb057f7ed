package com.belbevio.muse.desktop;

import java.util.ArrayList;
import java.util.List;

/**
 * The notes of a song's melody, read from its MIDI: each note has a start, a length (ms from the
 * start of the song), a MIDI pitch and the lyric line it belongs to. The score engine compares the
 * sung pitch with them.
 */
public class MidiInfo {

    public static class Note {
        public int start;
        public int duration;
        public int pitch;
        public int line;

        public Note(int start, int duration, int pitch, int line) {
            this.start = start;
            this.duration = duration;
            this.pitch = pitch;
            this.line = line;
        }

        public int getEnd() {
            return start + duration;
        }
    }

    private String songId;
    private List<Note> notes = new ArrayList<>();

    public MidiInfo(String songId, List<Note> notes) {
        this.songId = songId;
        if (notes != null) {
            this.notes.addAll(notes);
        }
    }

    public String getSongId() {
        return songId;
    }

    public List<Note> getNotes() {
        return notes;
    }

    /** Where the first note starts, 0 without notes. */
    public int getStartTime() {
        return notes.isEmpty() ? 0 : notes.get(0).start;
    }

    public int getLineCount() {
        int count = 0;
        for (Note note : notes) {
            count = Math.max(count, note.line + 1);
        }
        return count;
    }

    /** The note sounding at the time, or null in a rest. */
    public Note noteAt(long time) {
        for (Note note : notes) {
            if (time >= note.start && time < note.getEnd()) {
                return note;
            }
        }
        return null;
    }

    /** The end of the last note of the line. */
    public int getLineEnd(int line) {
        int end = 0;
        for (Note note : notes) {
            if (note.line == line) {
                end = Math.max(end, note.getEnd());
            }
        }
        return end;
    }
}
