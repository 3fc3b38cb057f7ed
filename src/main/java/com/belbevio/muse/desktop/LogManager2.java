/*
 * Singleton that sets up file logging on a log file picked by LogFileManager. It also sets the
 * static initialized flag that Log4jLogPrinter checks before writing. init allows a delay: if the
 * chosen file looks as if it was made near a year start, setup is retried after five seconds with
 * the delay turned off. The retry sets up whatever file is chosen at that time. ensureInitialized
 * and logCrash return at once in the states their flag rules out.
 */
package com.belbevio.muse.desktop;

import android.content.Context;
import android.util.Log;

import com.huiaichang.sdm.desktoq.R;

import com.belbevio.muse.desktop.feature.log.log4j.Log4jConfigurator;

import de.mindpipe.android.logging.log4j.LogConfigurator;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LogManager2 {
    /**
     * Set only after configureLogger succeeds and never cleared here.
     */
    public static boolean initialized = false;

    private static LogManager2 instance;
    private Disposable initDisposable;

    /**
     * Created lazily on the first call.
     */
    public static LogManager2 getInstance() {
        if (instance == null) {
            instance = new LogManager2();
        }
        return instance;
    }

    private LogManager2() {
    }

    public void init(Context context, String macAddress) {
        initLog(context, macAddress, true);
    }

    public void initLog(Context context, String macAddress, boolean delay) {
        LogFileManager manager = new LogFileManager();
        File logFile = manager.openLogFile(macAddress);
        Log.i("LogManager", "init currentFile: " + logFile.getPath());
        // Only the first pass may delay; delayedInit passes false, so each init leads to at most
        // one timed retry.
        if (delay && manager.isNearYearStartFile(logFile)) {
            scheduleDelayedInit(context, macAddress);
        } else {
            try {
                configureLogger(context, logFile);
                // If configuration throws, the flag stays false, so a later ensureInitialized
                // tries again.
                initialized = true;
            } catch (Exception e) {
                Logger2.error(e, "LogManager initLogger error");
            }
        }
    }

    public void ensureInitialized(Context context, String macAddress) {
        if (initialized) return;

        Logger2.info("LogManager checkInit initLogger: %s", macAddress);
        initLog(context, macAddress, false);
    }

    public void logCrash(Throwable t) {
        if (!initialized) return;

        // The crash goes to the root log4j logger and, separately, to logcat.
        Logger logger = LogManager.getLogger("");
        if (logger != null) {
            logger.error("MAD crash!", t);
        }
        Log.e("LogManager", t.toString());
    }

    private void scheduleDelayedInit(Context context, String macAddress) {
        // Cancels any pending timer, so only the latest scheduled retry runs.
        if (initDisposable != null && !initDisposable.isDisposed()) {
            initDisposable.dispose();
        }

        initDisposable = Observable
                .timer(5L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(second -> delayedInit(macAddress, context, second),
                        Logger2::info);
    }

    private void delayedInit(String macAddress, Context context, Long t) {
        Log.i("LogManager", "delayInit " + macAddress);
        initLog(context, macAddress, false);
    }

    /**
     * Sets up the file appender through LogConfigurator, then applies the raw log4j resource with
     * the same file path; the 20 MB size matches the reuse limit in LogFileManager.
     */
    private void configureLogger(Context context, File currentFile) {
        Log.i("LogManager", "initLogger " + currentFile.getPath());

        final LogConfigurator logConfigurator = new LogConfigurator();
        logConfigurator.setRootLevel(Level.INFO);
        logConfigurator.setMaxFileSize(20 * 1024 * 1024);
        logConfigurator.setMaxBackupSize(15);
        logConfigurator.setFilePattern("%d{yyyy-MM-dd HH:mm:ss.SSS} %p/%m%n");
        logConfigurator.setFileName(currentFile.getPath());
        logConfigurator.setImmediateFlush(true);
        logConfigurator.setUseLogCatAppender(false);
        logConfigurator.setUseFileAppender(true);
        logConfigurator.setResetConfiguration(true);

        // Make sure you only enable internal debugging if trying to debug configuration problems
        logConfigurator.setInternalDebugging(false);

        logConfigurator.configure();
        Log4jConfigurator.configure(context.getApplicationContext(), R.raw.log4j, currentFile.getPath());
    }
}
