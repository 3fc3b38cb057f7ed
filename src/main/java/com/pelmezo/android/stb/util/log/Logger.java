/*
 * Gated wrapper over android.util.Log. setLogLevel turns one number into per-level flags held in
 * static fields, and each public method checks its flag, plus enable_debug for debug, info and
 * verbose, before writing. Message-only overloads read the call stack to tag the line with the
 * caller's simple class name and prefix the caller's method name; TAG overloads put
 * "thunderPlayer:" before the given tag. All flags start false, so nothing is logged until
 * setLogLevel is called.
 */
package com.pelmezo.android.stb.util.log;

import android.util.Log;

public class Logger {
    private static final String LOG_TAG_NAME = "thunderPlayer:";
    private static boolean debug_able;
    private static boolean enable_debug;
    private static boolean error;
    private static boolean info_able;
    private static int logLevel;
    private static boolean verbose;
    private static boolean warning;

    /**
     * Holds the tag and the text to log; the method name gains "()" and goes before the message,
     * so "load" and "ok" give "load():ok".
     */
    private static class MessageInfo {
        public String className;
        public String methodName;
        public String message;

        public MessageInfo(String className, String methodName, String message) {
            this.className = className;
            this.methodName = methodName + "()";
            this.message = this.methodName + ":" + message;
        }
    }

    /**
     * Frame 0 is this method, 1 is d() and 2 is d()'s caller, so it only works when called
     * directly from d(). Frames 3 and 4, when present, add the outer class and two outer method
     * names, e.g. tag "Screen/Player" and text "onClick/play/start():msg". This tag gets no
     * "thunderPlayer:" prefix.
     */
    private static MessageInfo createDebugMessage(String message) {
        StackTraceElement[] stackList = new Throwable().getStackTrace();
        StackTraceElement stackTrace = stackList[2];
        String className = stackTrace.getClassName();
        String classNameInfo = className.substring(className.lastIndexOf(".") + 1);
        StringBuilder methodName = new StringBuilder();
        if (stackList.length >= 5) {
            methodName.append(stackList[4].getMethodName() + "/");
        }
        if (stackList.length >= 4) {
            classNameInfo = stackList[3].getClassName().substring(stackList[3].getClassName().lastIndexOf(".") + 1) + "/" + classNameInfo;
            methodName.append(stackList[3].getMethodName() + "/");
        }
        methodName.append(stackTrace.getMethodName());
        return new MessageInfo(classNameInfo, methodName.toString(), message);
    }

    public static void d(String message) {
        if (enable_debug && debug_able) {
            MessageInfo info = createDebugMessage(message);
            Log.d(info.className, info.message);
        }
    }

    /**
     * Frame 2 is the caller of the public Logger method that called this, so it must be called
     * straight from such a method; an extra layer would tag the wrong frame.
     */
    private static MessageInfo createMessage(String message) {
        StackTraceElement stackTrace = new Throwable().getStackTrace()[2];
        String className = stackTrace.getClassName();
        return new MessageInfo(LOG_TAG_NAME + className.substring(className.lastIndexOf(".") + 1), stackTrace.getMethodName(), message);
    }

    public static void debug(String TAG, String message) {
        if (enable_debug && debug_able) {
            Log.d(LOG_TAG_NAME + TAG, message);
        }
    }

    public static void error(String TAG, String e) {
        if (error) {
            Log.e(LOG_TAG_NAME + TAG, e);
        }
    }

    public static int getLogLevel() {
        return logLevel;
    }

    public static void info(String message) {
        if (enable_debug && info_able) {
            MessageInfo info = createMessage(message);
            Log.i(info.className, info.message);
        }
    }

    /**
     * Only enable_debug changes, so this switches debug, info and verbose output without touching
     * error and warn; a later setLogLevel overwrites it.
     */
    public static void setDebugEnable(boolean enable) {
        enable_debug = enable;
    }

    /**
     * Levels are cumulative: 3 enables error, warning and info but not debug or verbose, and 0 or
     * below turns every flag off.
     */
    public static void setLogLevel(int level) {
        logLevel = level;
        enable_debug = level > 0;
        error = level >= 1;
        warning = level >= 2;
        info_able = level >= 3;
        debug_able = level >= 4;
        verbose = level >= 5;
    }

    public static void verbose(String message) {
        if (enable_debug && verbose) {
            MessageInfo info = createMessage(message);
            Log.v(info.className, info.message);
        }
    }

    public static void warn(String TAG, String message) {
        if (warning) {
            MessageInfo info = createMessage(message);
            // Unlike the other TAG overloads, the text still carries the caller's method prefix
            // from createMessage.
            Log.w(LOG_TAG_NAME + TAG, info.message);
        }
    }

    public static void debug(String message) {
        if (enable_debug && debug_able) {
            MessageInfo info = createMessage(message);
            Log.d(info.className, info.message);
        }
    }

    public static void error(String message) {
        if (error) {
            MessageInfo info = createMessage(message);
            Log.e(info.className, info.message);
        }
    }

    public static void info(String TAG, String message) {
        if (enable_debug && info_able) {
            Log.i(LOG_TAG_NAME + TAG, message);
        }
    }

    public static void verbose(String TAG, String message) {
        if (enable_debug && verbose) {
            Log.v(LOG_TAG_NAME + TAG, message);
        }
    }

    public static void warn(String message) {
        if (warning) {
            MessageInfo info = createMessage(message);
            Log.w(info.className, info.message);
        }
    }

    public static void error(Throwable e) {
        if (error) {
            // The empty message leaves only the caller's "method():" as text; the stack trace
            // comes from e.
            MessageInfo info = createMessage("");
            Log.e(info.className, info.message, e);
        }
    }

    public static void error(String message, Throwable e) {
        if (error) {
            MessageInfo info = createMessage(message);
            Log.e(info.className, info.message, e);
        }
    }
}
