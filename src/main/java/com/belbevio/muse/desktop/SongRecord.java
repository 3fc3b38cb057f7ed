package com.belbevio.muse.desktop;

import android.text.TextUtils;

/**
 * One recording of a sung song. id is the media id and startTime the moment singing started, so
 * two takes of the same song are told apart by startTime. The other fields fill in as the
 * recording is saved (recordPath), converted (convertPath), uploaded (fid) and registered on the
 * server (recordId, songId, deviceRecordId, qrcode).
 */
public class SongRecord {
    public String id;
    public String name;
    public long startTime;

    public String recordId;
    public String songId;
    public String recordPath;
    public String convertPath;
    public String fid;
    public String deviceRecordId;
    public String qrcode;
    /** The take's score and level, once scored (ScoreRecord). */
    public int score;
    public int scoreLevel;

    public SongRecord(String id, String name, long startTime) {
        this.id = id;
        this.name = name;
        this.startTime = startTime;
    }

    /**
     * The file a conversion starts from: the saved recording.
     */
    public String getSourcePath() {
        return recordPath;
    }

    /**
     * The same take: same media id and same start time.
     */
    public boolean matches(SongRecord other) {
        return other != null && TextUtils.equals(id, other.id) && startTime == other.startTime;
    }
}
