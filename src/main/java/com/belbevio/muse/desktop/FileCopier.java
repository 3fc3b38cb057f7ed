/*
 * Copies files one at a time into a destination directory by running cp through SystemCtrlManager.
 * Each command's callback starts the next copy, and failed files are collected and re-run in later
 * rounds. The run ends with either onComplete or onError.
 */
package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.feature.system.SystemCtrlManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileCopier {

    private String destDir;

    private File currentFile;

    private List<File>      pendingFiles = new ArrayList<>();

    private List<File>      failedFiles  = new ArrayList<>();

    private int             retryCount   = 0;

    private CopyListener    listener;

    private SystemCtrlManager shell;

    public interface CopyListener {
        void onComplete();

        void onError();
    }

    public FileCopier(SystemCtrlManager shell) {
        this.shell = shell;
    }

    /**
     * The given list is consumed by removing items from its front; an empty list reports
     * completion at once.
     */
    public void start(List<File> fileList, String dest, CopyListener listener) {
        this.pendingFiles = fileList;
        this.destDir = dest;
        this.listener = listener;
        this.failedFiles = new ArrayList<>();
        this.retryCount = 0;

        copyNext();
    }

    private void copyNext() {
        if (pendingFiles.size() == 0) {
            if (failedFiles.size() > 0) {
                retryRound();
            } else {
                notifyComplete();
            }
            return;
        }

        // currentFile is still valid in the callback because the next copyNext starts only from
        // there.
        currentFile = pendingFiles.get(0);
        pendingFiles.remove(0);

        // For example, /a/b.mp3 with destDir /x gives cp '/a/b.mp3' '/x/b.mp3'.
        String cmd = "cp " + shellQuote(currentFile.getPath()) + " " + shellQuote(destDir + File.separator + currentFile.getName());
        shell.runCommand(cmd, new CommandCallback() {
            @Override
            public void onSuccess(Object result) {
                copyNext();
            }

            @Override
            public void onError(int errorCode) {
                failedFiles.add(currentFile);
                copyNext();
            }
        });
    }

    private static String shellQuote(String arg) {
        // Each inner quote becomes '\'' (close, escaped quote, reopen), so a'b turns into
        // 'a'\''b'.
        return "'" + arg.replace("'", "'\\''") + "'";
    }

    // Copies the failed files again, for at most two extra rounds
    private void retryRound() {
        // A file that always fails is tried three times: once in the first pass and once each at
        // retryCount 1 and 2.
        if (retryCount >= 2) {
            notifyError();
            return;
        }

        retryCount++;
        pendingFiles = failedFiles;
        failedFiles = new ArrayList<>();
        copyNext();
    }

    private void notifyComplete() {
        if (listener != null) {
            listener.onComplete();
        }
    }

    private void notifyError() {
        if (listener != null) {
            listener.onError();
        }
    }
}
