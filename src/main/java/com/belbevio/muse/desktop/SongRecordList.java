package com.belbevio.muse.desktop;

import android.text.TextUtils;

import java.util.LinkedList;

/**
 * A first-in first-out queue of recordings with lookups by media id, by record id, and by media id
 * with start time. Safe to use from several threads.
 */
public class SongRecordList {

    private final LinkedList<SongRecord> records = new LinkedList<>();

    public synchronized void add(SongRecord record) {
        records.add(record);
    }

    public synchronized boolean remove(SongRecord record) {
        return records.remove(record);
    }

    /**
     * Removes and returns the oldest record, or null when empty.
     */
    public synchronized SongRecord poll() {
        return records.poll();
    }

    /**
     * The oldest record without removing it, or null when empty.
     */
    public synchronized SongRecord peek() {
        return records.peek();
    }

    public synchronized int size() {
        return records.size();
    }

    public synchronized SongRecord findById(String id) {
        for (SongRecord record : records) {
            if (TextUtils.equals(record.id, id)) {
                return record;
            }
        }
        return null;
    }

    /**
     * An empty record id matches nothing, since records get theirs only from the server.
     */
    public synchronized SongRecord findByRecordId(String recordId) {
        if (TextUtils.isEmpty(recordId)) {
            return null;
        }
        for (SongRecord record : records) {
            if (TextUtils.equals(record.recordId, recordId)) {
                return record;
            }
        }
        return null;
    }

    public synchronized SongRecord findByIdAndTime(String id, long startTime) {
        for (SongRecord record : records) {
            if (TextUtils.equals(record.id, id) && record.startTime == startTime) {
                return record;
            }
        }
        return null;
    }
}
