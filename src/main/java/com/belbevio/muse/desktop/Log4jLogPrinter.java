/*
 * Forwards Logger2 messages at INFO level and above to a log4j Logger, with each message prefixed
 * by its tag. Nothing is written until LogManager2 reports that it is initialised. After that, the
 * first call schedules creation of the log4j logger on one background thread. Messages that arrive
 * before the logger exists go to a FallbackLogger instead.
 */
package com.belbevio.muse.desktop;

import android.util.Log;

import com.belbevio.muse.desktop.feature.log.log4j.FallbackLogger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class Log4jLogPrinter extends Logger2.LogPrinter {
    /**
     * Volatile, so the assignment made on the executor thread is seen by logging threads.
     */
    private volatile Logger logger;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private FallbackLogger fallbackLogger;
    private boolean initScheduled = false;

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        // 过滤详细和调试日志
        if (priority <= 3) return;
        // 日志未初始化，返回
        if (!LogManager2.initialized) return;

        message = tag + ": " + message;
        if (logger == null) {
            synchronized (this) {
                // Checked under the lock, so only one creation task is submitted however many
                // threads log at once.
                if (!initScheduled) {
                    scheduleLoggerInit();
                }

                // 日志器未初始化时，放入到Fallback日志器中
                if (fallbackLogger == null) {
                    fallbackLogger = new FallbackLogger();
                }
                fallbackLogger.log(priority, message, t);
            }
        } else {
            try {
                // Priorities other than INFO, WARN and ERROR, such as ASSERT, are dropped here.
                switch (priority) {
                    case Log.INFO:
                        logger.info(message, t);
                        break;
                    case Log.WARN:
                        logger.warn(message, t);
                        break;
                    case Log.ERROR:
                        logger.error(message, t);
                        break;
                }
            } catch (Exception e) {
                Logger2.error(e, "Logger Exception");
            }
        }
    }

    private void scheduleLoggerInit() {
        initScheduled = true;
        executor.submit(this::createLogger);
    }

    private void createLogger() {
        // The null check makes a repeated task harmless.
        if (logger == null) {
            logger = LogManager.getLogger("");
        }
    }
}
