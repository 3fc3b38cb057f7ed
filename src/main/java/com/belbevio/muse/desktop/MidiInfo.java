package com.belbevio.muse.desktop;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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

    /** A rest at least this long (ms) between two notes starts a new lyric line. */
    static final int LINE_GAP_MS = 1000;

    /**
     * The melody of a song from its Standard MIDI File (the .mid that lies beside the song's
     * file): the notes of all tracks (note on and off), timed by the file's tempo changes, in
     * order of start; a rest of LINE_GAP_MS or more ends a lyric line. A file that is not a MIDI
     * file, or one in SMPTE time, fails with IOException.
     */
    public static MidiInfo read(String songId, File file) throws IOException {
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            if (in.readInt() != 0x4D546864) { // MThd
                throw new IOException("not a MIDI file: " + file);
            }
            int headerLength = in.readInt();
            in.readUnsignedShort(); // format
            int trackCount = in.readUnsignedShort();
            int division = in.readShort();
            in.skipBytes(headerLength - 6);
            if (division <= 0) {
                throw new IOException("SMPTE time is not read: " + file);
            }
            // every track's events as (tick, kind, key), tempo changes as tick -> microseconds a beat
            List<long[]> events = new ArrayList<>();
            Map<Long, Integer> tempos = new HashMap<>();
            for (int t = 0; t < trackCount; t++) {
                if (in.readInt() != 0x4D54726B) { // MTrk
                    throw new IOException("no track " + t + " in " + file);
                }
                byte[] track = new byte[in.readInt()];
                in.readFully(track);
                readTrack(track, events, tempos);
            }
            events.sort((a, b) -> Long.compare(a[0], b[0]));
            List<Note> notes = new ArrayList<>();
            Map<Integer, long[]> sounding = new HashMap<>();
            for (long[] event : events) {
                int key = (int) event[2];
                long ms = toMs(event[0], division, tempos);
                if (event[1] == 1) {
                    sounding.put(key, new long[] {ms});
                } else if (sounding.containsKey(key)) {
                    long start = sounding.remove(key)[0];
                    notes.add(new Note((int) start, (int) (ms - start), key, 0));
                }
            }
            notes.sort((a, b) -> Integer.compare(a.start, b.start));
            int line = 0;
            for (int i = 1; i < notes.size(); i++) {
                if (notes.get(i).start - notes.get(i - 1).getEnd() >= LINE_GAP_MS) {
                    line++;
                }
                notes.get(i).line = line;
            }
            return new MidiInfo(songId, notes);
        }
    }

    private static void readTrack(byte[] track, List<long[]> events, Map<Long, Integer> tempos) throws IOException {
        int[] at = {0};
        long tick = 0;
        int status = 0;
        while (at[0] < track.length) {
            tick += readVarLength(track, at);
            int b = track[at[0]] & 0xff;
            if (b >= 0x80) {
                status = b;
                at[0]++;
            }
            if (status == 0xff) { // meta event: the tempo is kept, the others skipped
                int type = track[at[0]++] & 0xff;
                int length = (int) readVarLength(track, at);
                if (type == 0x51 && length == 3) {
                    tempos.put(tick, ((track[at[0]] & 0xff) << 16) | ((track[at[0] + 1] & 0xff) << 8) | (track[at[0] + 2] & 0xff));
                }
                at[0] += length;
            } else if (status == 0xf0 || status == 0xf7) { // system exclusive
                at[0] += (int) readVarLength(track, at);
            } else {
                int kind = status & 0xf0;
                int data1 = track[at[0]++] & 0xff;
                int data2 = kind == 0xc0 || kind == 0xd0 ? 0 : track[at[0]++] & 0xff;
                if (kind == 0x90 && data2 > 0) {
                    events.add(new long[] {tick, 1, data1});
                } else if (kind == 0x80 || kind == 0x90) {
                    events.add(new long[] {tick, 0, data1});
                }
            }
        }
    }

    private static long readVarLength(byte[] data, int[] at) throws IOException {
        long value = 0;
        for (int i = 0; i < 4; i++) {
            if (at[0] >= data.length) {
                throw new IOException("a MIDI track ends inside a number");
            }
            int b = data[at[0]++] & 0xff;
            value = (value << 7) | (b & 0x7f);
            if ((b & 0x80) == 0) {
                return value;
            }
        }
        throw new IOException("a MIDI number longer than 4 bytes");
    }

    /** The time of a tick in ms, through the tempo changes before it (120 beats a minute at first). */
    private static long toMs(long tick, int division, Map<Long, Integer> tempos) {
        List<Long> changes = new ArrayList<>(tempos.keySet());
        java.util.Collections.sort(changes);
        double micros = 0;
        long lastTick = 0;
        int tempo = 500_000;
        for (long change : changes) {
            if (change >= tick) {
                break;
            }
            micros += (double) (change - lastTick) * tempo / division;
            lastTick = change;
            tempo = tempos.get(change);
        }
        micros += (double) (tick - lastTick) * tempo / division;
        return Math.round(micros / 1000);
    }
}
