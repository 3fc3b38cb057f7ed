package com.belbevio.muse.desktop;

import android.text.TextUtils;

/**
 * Sends a file of the box (a log, a screenshot, the app's package) to the phone page that asked
 * for it: the file is uploaded and the web-socket answer carries its file id.
 */
public class FileReporter {

    public interface ReportListener {
        void onReported(String postfix, String path, String fid);

        void onFailed(String postfix, String path, String error);
    }

    private final SongRecordCreator uploader;
    private ReportListener listener;

    public FileReporter(SongRecordCreator uploader) {
        this.uploader = uploader;
    }

    public void setListener(ReportListener listener) {
        this.listener = listener;
    }

    /**
     * Uploads the file at path; postfix names its kind ("log", "png", "apk").
     */
    public void report(String postfix, String path) {
        if (TextUtils.isEmpty(path)) {
            Logger2.w("FileReporter no file to report for %s", postfix);
            return;
        }
        uploader.upload(postfix, path, new SongRecordCreator.UploadCallback() {
            @Override
            public void onSuccess(String id, String fid) {
                Logger2.i("FileReporter %s reported: %s -> %s", postfix, path, fid);
                if (listener != null) {
                    listener.onReported(postfix, path, fid);
                }
            }

            @Override
            public void onFail(String id, String err) {
                Logger2.w("FileReporter %s failed: %s (%s)", postfix, path, err);
                if (listener != null) {
                    listener.onFailed(postfix, path, err);
                }
            }
        });
    }
}
