package com.belbevio.muse.desktop.network.http.request;

/**
 * Creates the record of a sung media (media_id), or attaches an uploaded file (fid) to an
 * existing record (record_id).
 */
public class CreateSongRecordRequest {
    public String media_id;
    public String record_id;
    public String fid;
}
