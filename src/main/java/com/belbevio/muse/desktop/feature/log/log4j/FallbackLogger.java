package com.belbevio.muse.desktop.feature.log.log4j;

import android.util.Log;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Writes lines while the log4j2 logger of Log4jLogPrinter is still being created. It uses the
 * log4j 1.x root logger, which LogManager2 points at the same log file through LogConfigurator, so
 * no line of the start-up window is lost.
 */
public class FallbackLogger {
    private final Logger logger = Logger.getRootLogger();

    public void log(int priority, String message, Throwable t) {
        logger.log(toLevel(priority), message, t);
    }

    private static Level toLevel(int priority) {
        switch (priority) {
            case Log.VERBOSE:
            case Log.DEBUG:
                return Level.DEBUG;
            case Log.INFO:
                return Level.INFO;
            case Log.WARN:
                return Level.WARN;
            case Log.ERROR:
                return Level.ERROR;
            default:
                return Level.FATAL;
        }
    }
}
