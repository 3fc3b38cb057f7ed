package com.belbevio.muse.desktop;

import android.util.Log;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * App-wide log facade. Every line goes to android.util.Log under the simple name of the calling
 * class, then to each printer added with addPrinter (Log4jLogPrinter writes INFO and above to the
 * log file). A message with arguments is formatted with String.format; a message without
 * arguments is used as it is, so a lone '%' in it is safe.
 *
 * Levels by name: d, debug, logDebug are DEBUG; i, info, log, logInfo, logFormat are INFO; w, warn
 * are WARN; e, error, errorFormat, logError, logFailure, logThrowable are ERROR.
 */
public final class Logger2 {
    private static final int MAX_TAG_LENGTH = 23;
    private static final List<LogPrinter> printers = new CopyOnWriteArrayList<>();

    /**
     * Receives every line after it has been formatted. A printer added twice prints twice.
     */
    public abstract static class LogPrinter {
        protected abstract void log(int priority, String tag, String message, Throwable t);
    }

    public static void addPrinter(LogPrinter printer) {
        if (printer == null) {
            throw new NullPointerException("printer == null");
        }
        printers.add(printer);
    }

    public static void removePrinter(LogPrinter printer) {
        printers.remove(printer);
    }

    // DEBUG

    public static void d(String message, Object... args) {
        print(Log.DEBUG, null, message, args);
    }

    public static void d(Throwable t, String message, Object... args) {
        print(Log.DEBUG, t, message, args);
    }

    public static void d(Throwable t) {
        print(Log.DEBUG, t, null);
    }

    public static void debug(String message, Object... args) {
        print(Log.DEBUG, null, message, args);
    }

    public static void debug(Throwable t, String message, Object... args) {
        print(Log.DEBUG, t, message, args);
    }

    public static void debug(Throwable t) {
        print(Log.DEBUG, t, null);
    }

    public static void logDebug(String message, Object... args) {
        print(Log.DEBUG, null, message, args);
    }

    public static void logDebug(Throwable t, String message, Object... args) {
        print(Log.DEBUG, t, message, args);
    }

    public static void logDebug(Throwable t) {
        print(Log.DEBUG, t, null);
    }

    // INFO

    public static void i(String message, Object... args) {
        print(Log.INFO, null, message, args);
    }

    public static void i(Throwable t, String message, Object... args) {
        print(Log.INFO, t, message, args);
    }

    public static void i(Throwable t) {
        print(Log.INFO, t, null);
    }

    public static void info(String message, Object... args) {
        print(Log.INFO, null, message, args);
    }

    public static void info(Throwable t, String message, Object... args) {
        print(Log.INFO, t, message, args);
    }

    public static void info(Throwable t) {
        print(Log.INFO, t, null);
    }

    public static void log(String message, Object... args) {
        print(Log.INFO, null, message, args);
    }

    public static void log(Throwable t, String message, Object... args) {
        print(Log.INFO, t, message, args);
    }

    public static void log(Throwable t) {
        print(Log.INFO, t, null);
    }

    public static void logInfo(String message, Object... args) {
        print(Log.INFO, null, message, args);
    }

    public static void logInfo(Throwable t, String message, Object... args) {
        print(Log.INFO, t, message, args);
    }

    public static void logInfo(Throwable t) {
        print(Log.INFO, t, null);
    }

    public static void logFormat(String message, Object... args) {
        print(Log.INFO, null, message, args);
    }

    // WARN

    public static void w(String message, Object... args) {
        print(Log.WARN, null, message, args);
    }

    public static void w(Throwable t, String message, Object... args) {
        print(Log.WARN, t, message, args);
    }

    public static void w(Throwable t) {
        print(Log.WARN, t, null);
    }

    public static void warn(String message, Object... args) {
        print(Log.WARN, null, message, args);
    }

    public static void warn(Throwable t, String message, Object... args) {
        print(Log.WARN, t, message, args);
    }

    public static void warn(Throwable t) {
        print(Log.WARN, t, null);
    }

    // ERROR

    public static void e(String message, Object... args) {
        print(Log.ERROR, null, message, args);
    }

    public static void e(Throwable t, String message, Object... args) {
        print(Log.ERROR, t, message, args);
    }

    public static void e(Throwable t) {
        print(Log.ERROR, t, null);
    }

    public static void error(String message, Object... args) {
        print(Log.ERROR, null, message, args);
    }

    public static void error(Throwable t, String message, Object... args) {
        print(Log.ERROR, t, message, args);
    }

    public static void error(Throwable t) {
        print(Log.ERROR, t, null);
    }

    public static void errorFormat(String message, Object... args) {
        print(Log.ERROR, null, message, args);
    }

    public static void logError(String message, Object... args) {
        print(Log.ERROR, null, message, args);
    }

    public static void logError(Throwable t, String message, Object... args) {
        print(Log.ERROR, t, message, args);
    }

    public static void logError(Throwable t) {
        print(Log.ERROR, t, null);
    }

    public static void logFailure(Throwable t, String message, Object... args) {
        print(Log.ERROR, t, message, args);
    }

    public static void logThrowable(Throwable t) {
        print(Log.ERROR, t, null);
    }

    /**
     * The android.util.Log line carries the stack trace after the message; printers get the
     * message alone and the Throwable beside it.
     */
    private static void print(int priority, Throwable t, String message, Object... args) {
        String text = format(message, args);
        if (text == null || text.isEmpty()) {
            if (t == null) {
                return;
            }
            text = String.valueOf(t);
        }
        String tag = callerTag();
        String logcatText = t == null ? text : text + "\n" + Log.getStackTraceString(t);
        Log.println(priority, tag, logcatText);
        for (LogPrinter printer : printers) {
            printer.log(priority, tag, text, t);
        }
    }

    private static String format(String message, Object... args) {
        if (message == null || args == null || args.length == 0) {
            return message;
        }
        try {
            return String.format(Locale.US, message, args);
        } catch (RuntimeException e) {
            // A pattern that does not match its arguments still gets logged, unformatted.
            StringBuilder sb = new StringBuilder(message);
            for (Object arg : args) {
                sb.append(' ').append(arg);
            }
            return sb.toString();
        }
    }

    /**
     * The simple name of the first class on the stack that is not Logger2, without any "$inner"
     * suffix, cut to 23 characters.
     */
    private static String callerTag() {
        String self = Logger2.class.getName();
        for (StackTraceElement element : new Throwable().getStackTrace()) {
            String className = element.getClassName();
            if (className.startsWith(self)) {
                continue;
            }
            String tag = className.substring(className.lastIndexOf('.') + 1);
            int inner = tag.indexOf('$');
            if (inner > 0) {
                tag = tag.substring(0, inner);
            }
            return tag.length() > MAX_TAG_LENGTH ? tag.substring(0, MAX_TAG_LENGTH) : tag;
        }
        return "Logger2";
    }
}
