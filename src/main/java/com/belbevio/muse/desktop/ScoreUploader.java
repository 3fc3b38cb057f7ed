package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.network.http.request.ReportSongScoreRequest;

import io.reactivex.schedulers.Schedulers;

/**
 * Reports a sung song's score to the server (reportSongScore). A failed report is logged and
 * dropped; the score stays saved with the song record.
 */
public class ScoreUploader {
    private final MuseHttpService httpService;

    public ScoreUploader(MuseHttpService httpService) {
        this.httpService = httpService;
    }

    public void upload(ScoreRecord record) {
        ReportSongScoreRequest request = new ReportSongScoreRequest(record.songId, record.score, record.level,
                record.lineScores, record.pitchData, record.time);
        httpService.reportSongScore(request)
                .subscribeOn(Schedulers.io())
                .subscribe(response -> Logger2.i("ScoreUploader upload %s done", record.songId),
                        error -> Logger2.e("ScoreUploader upload %s failed: %s", record.songId, error.getMessage()));
    }
}
