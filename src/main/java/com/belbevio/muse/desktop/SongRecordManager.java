/*
 * Records song takes through AiCallbackManager, holds saved takes, and converts and uploads
 * requested ones one at a time. startSave() begins a take as currentRecord. The save callback
 * checks the finished file, queues it in saveQueue and persists it through the store.
 * updateRecordParams() and saveScore() add ids and scores to queued takes. upload(recordId) moves
 * a take to convertQueue, where startNextConvert() runs a single conversion guarded by
 * convertingRecord, uploads the result, and then chains to the next take. The recording flag, set
 * by start() and cleared by stop(), gates the save calls.
 */
package com.belbevio.muse.desktop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import javax.inject.Provider;

public class SongRecordManager {

    private boolean recording;
    /**
     * Saved takes waiting for an upload request; when it grows past four, the take returned by
     * poll() is dropped.
     */
    private final SongRecordList saveQueue = new SongRecordList();

    /**
     * Set after construction by SongRecordManagerInjector, so it stays null until
     * newSongRecordManager has run.
     */
    Provider<SongRecordStore> recordRepository;

    // 待合成的歌曲ModelList
    private final SongRecordList convertQueue = new SongRecordList();

    private SongRecordCreator uploader;
    private int minRecordSize;
    /**
     * The take being recorded now; onSaveSuccess accepts a file only when it matches this record.
     */
    private SongRecord currentRecord;
    /**
     * The take in conversion or upload; while it is non-null, startNextConvert starts nothing new.
     */
    private SongRecord convertingRecord;



    public SongRecordManager(SongRecordCreator uploader) {
        this.uploader = uploader;
        // min fileSize
        minRecordSize = AiCallbackManager.getInstance().getRecordMinutes() * 2 * 60;
        Logger2.i("SongRecord MIN_RECORD_SIZE: %sByte", minRecordSize);
    }

    public void init() {
        Logger2.i("SongRecord init");
    }

    public boolean isEnabled() {
        return AiCallbackManager.getInstance().isAvailable();
    }

    public void start() {
        Logger2.i("SongRecord start");
        this.recording = true;
    }

    public void stop() {
        Logger2.i("SongRecord stop");
        // stopSave runs before recording is cleared, because it returns early once recording is
        // false.
        stopSave();
        this.currentRecord = null;
        this.recording = false;
    }

    public void startSave(String id, String title, long startTime) {
        if (!recording) return;
        if (AiCallbackManager.getInstance().isAvailable())
            stopSave();
        Logger2.i("SongRecord startSave: %s, %s", title, id);

        // A later finish for the previous take is checked against this new record in
        // onSaveSuccess.
        currentRecord = new SongRecord(id, title, startTime);
        AiCallbackManager.getInstance().start(currentRecord, saveCallback);
    }

    public void pauseSave() {
        if (!recording) return;
        Logger2.i("SongRecord pauseSave");
        AiCallbackManager.getInstance().pause();
    }

    public void resumeSave() {
        if (!recording) return;
        Logger2.i("SongRecord resumeSave");
        AiCallbackManager.getInstance().resume();
    }

    public void stopSave() {
        if (!recording) {
            return;
        }
        Logger2.i("SongRecord stopSave");
        AiCallbackManager.getInstance().stop();
    }

    public void updateRecordParams(SongRecord songRecord) {
        if (!recording) return;
        Logger2.i("SongRecord updateRecordParams %s id: %s", songRecord.name, songRecord.id);

        // Matching on both id and startTime tells apart takes that share an id; with no match
        // nothing changes. The recordId copied here is the key that upload() searches by.
        SongRecord record = saveQueue.findByIdAndTime(songRecord.id, songRecord.startTime);
        if (record != null) {
            record.recordId = songRecord.recordId;
            record.songId = songRecord.songId;
        }
    }

    /** Same as updateRecordParams: the queued take gets the record's ids. */
    public void sync(SongRecord songRecord) {
        updateRecordParams(songRecord);
    }

    /** Keeps the score with the queued take of the song, so it goes with the record's upload. */
    public void saveScore(ScoreRecord score) {
        // Not gated by recording. An unknown songId only logs an error.
        SongRecord record = saveQueue.findById(score.songId);
        if (record == null) {
            Logger2.e("SongRecord saveScore record not found: %s", score.songId);
            return;
        }
        record.score = score.score;
        record.scoreLevel = score.level;
    }

    public void upload(String recordId) {
        // Only takes still in saveQueue are found; a take already moved to convertQueue is not.
        SongRecord record = saveQueue.findByRecordId(recordId);
        if (record == null) {
            Logger2.e("SongRecord upload record not found!");
            return;
        }
        addConvertTask(record);
    }

    private void addRecordTask(SongRecord record) {
        Logger2.i("SongRecord addRecordTask: %s", record.id);
        saveQueue.add(record);
    }

    private void removeRecordTask(SongRecord record) {
        Logger2.i("SongRecord removeRecordTask: %s", record.id);
        saveQueue.remove(record);

        // Dropping a take also deletes its recording file.
        new File(record.recordPath).delete();
    }

    private SaveCallback saveCallback;

    {
        saveCallback = new SaveCallback() {
            @Override
            public void onStart(String id) {
                Logger2.i("SongRecord save onStart: %s", id);
            }

            @Override
            public void onFinish(SongRecord record, File file) {
                Logger2.i("SongRecordS save onFinish: %s, %s, size: %sB", record.id, file.getPath(), file.length());
                onSaveSuccess(record, file);
            }

            @Override
            public void onError(SongRecord record, String err) {
                // Only logs; currentRecord is left as it was.
                Logger2.e("SongRecordS save onError: %s", err);
            }
        };
    }

    private void onSaveSuccess(SongRecord record, File dest) {
        // A file for a take other than currentRecord is discarded and deleted.
        if (currentRecord == null || !currentRecord.matches(record)) {
            Logger2.e("SongRecordS onSaveSuccess task not found: %s", record.id);
            dest.delete();
            return;
        }
        
        // Missing files, or files under minRecordSize, are discarded; for example, 300 bytes
        // against 360.
        if (!isValidFile(dest) || dest.length() < minRecordSize) {
            Logger2.e("SongRecordS invalid record file, size: %sB", dest.length());
            currentRecord = null;
            dest.delete();
            return;
        }

        currentRecord.recordPath = dest.getPath();
        // records holds only this take, for the store's save call.
        List<SongRecord> records = new ArrayList<>();
        records.add(currentRecord);
        addRecordTask(currentRecord);

        List<SongRecord> timeOuts = new ArrayList<>();
        // Each save adds one take, so trimming one keeps the queue at four.
        if (saveQueue.size() > 4) {
            SongRecord timeOut = saveQueue.poll();
            timeOuts.add(timeOut);
            removeRecordTask(timeOut);
        }

        // The store receives the new take and any dropped one in a single call.
        recordRepository.get().save(records, timeOuts);
    }

    private void addConvertTask(SongRecord record) {
        Logger2.i("SongRecord addConvertTask: %s, %s", record.name, record.id);
        // A recordId already in convertQueue is not queued a second time.
        SongRecord read = convertQueue.findByRecordId(record.recordId);
        if (read != null) {
            Logger2.i("SongRecord recordId: %s is Converting, abort......", record.recordId);
            return;
        }
        convertQueue.add(record);
        // Moving the take out of saveQueue stops the trim in onSaveSuccess from deleting its file
        // while it waits.
        saveQueue.remove(record);
        Logger2.i("SongRecord toConvertList size: %s", convertQueue.size());
        // Only starts when idle; otherwise the take waits until onUploadFinished or onFail chains
        // to it.
        if (convertingRecord == null) {
            startNextConvert();
        }
    }

    private void startNextConvert() {
        if (convertQueue.size() == 0) {
            Logger2.i("SongRecord no more toConvertTask");
            return;
        }

        if (convertingRecord != null) {
            Logger2.i("SongRecord converting now, abort!");
            return;
        }

        SongRecord first = convertQueue.peek();
        if (first == null) {
            Logger2.i("SongRecord null task, startNext...");
            startNextConvert();
            return;
        }

        File srcFile = new File(first.getSourcePath());
        // A take whose source file is gone is dropped, and the next one is tried.
        if (!isValidFile(srcFile)) {
            Logger2.i("SongRecord invalid task: %s, startNext...", first.id);
            removeConvertTask(first);
            startNextConvert();
            return;
        }

        // Set before convert() is called, so addConvertTask calls made during conversion only
        // queue.
        convertingRecord = first;
        Logger2.i("SongRecord startConvert: %s, %s", first.name, convertingRecord.id);
        AiCallbackManager.getInstance().convert(convertingRecord.id, srcFile, new ConvertCallback() {
            @Override
            public void onSuccess(String id, File file) {
                Logger2.i("SongRecord convert onSuccess: %s", file.getPath());
                onConvertSuccess(id, file);
            }

            @Override
            public void onFail(String id, String err) {
                Logger2.e("SongRecord convert onFail: %s", err);
                SongRecord read = convertQueue.findById(id);
                if (read == null) {
                    Logger2.e("SongRecord toConvertList task not found: %s", id);
                    return;
                }
                // A failed conversion drops the take and moves on to the next.
                removeConvertTask(read);
                convertingRecord = null;
                startNextConvert();
            }
        });
    }

    private void onConvertSuccess(String id, File dest) {
        SongRecord record = convertQueue.findById(id);
        if (record == null) {
            Logger2.e("SongRecord onSaveSuccess task not found: %s", id);
            return;
        }
        // The converted file's path is what uploadRecord sends.
        record.convertPath = dest.getPath();

        uploadRecord(record);
    }

    private void removeConvertTask(SongRecord record) {
        Logger2.i("SongRecord removeConvertTask: %s", record.id);
        convertQueue.remove(record);
    }

    private void uploadRecord(SongRecord record) {
        Logger2.i("SongRecord upload: %s", record.id);
        uploader.upload(record.id, record.convertPath, new SongRecordCreator.UploadCallback() {
            @Override
            public void onSuccess(String id, String fid) {
                Logger2.i("SongRecord upload success, fid: %s", fid);
                // The fid is stored and the record saved; the server update that follows is only
                // logged and does not hold up the queue.
                record.fid = fid;
                recordRepository.get().save(record);
                uploader.updateSongRecord(record.recordId, fid, new SongRecordCreator.QrCodeCallback() {
                    @Override
                    public void onSuccess(String mediaId, String recordId, String qrUrl) {
                        Logger2.i("SongRecord updateSongRecord success, recordId: %s", recordId);
                    }

                    @Override
                    public void onFail(String mediaId, String err) {
                        Logger2.e("SongRecord updateSongRecord mediaId %s fail: %s", mediaId, err);
                    }
                });
                onUploadFinished(record);
            }

            @Override
            public void onFail(String id, String err) {
                Logger2.e("SongRecord upload %s fail: %s", record.id, err);
                // Success and failure both finish the take, so a failed upload is not retried.
                onUploadFinished(record);
            }
        });
    }

    private void onUploadFinished(SongRecord record) {
        removeConvertTask(record);
        convertingRecord = null;
        startNextConvert();
    }

    private boolean isValidFile(File file) {
        // Null gives false.
        return file != null && file.isFile() && file.exists();
    }

}
