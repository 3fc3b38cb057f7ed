package com.belbevio.muse.desktop;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IllegalFormatException;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Turns a server error code and its arguments (BaseResponse.getErrmsgArgs(), or the code and
 * argument of an MLS report) into the text shown to the user. The text of code N is the string
 * resource named "errcode_N", in the UI language; its %1$s, %2$s ... take the arguments in order.
 * A code without such a string gives "", so callers can fall back to a text of their own.
 */
@Singleton
public class ConfigResponse2 {
    private static final String RES_PREFIX = "errcode_";

    private final Context context;

    @Inject
    public ConfigResponse2(Application application) {
        this.context = application;
    }

    public String getMessage(int code) {
        return getMessage(code, Collections.emptyList());
    }

    /**
     * A null or empty arg means no argument.
     */
    public String getMessage(int code, String arg) {
        List<String> args = new ArrayList<>();
        if (!TextUtils.isEmpty(arg)) {
            args.add(arg);
        }
        return getMessage(code, args);
    }

    /**
     * The text of code with args filled in; args may be null. A text whose placeholders don't
     * match the arguments is returned without them.
     */
    public String getMessage(int code, List<String> args) {
        int resId = context.getResources().getIdentifier(RES_PREFIX + code, "string", context.getPackageName());
        if (resId == 0) {
            return "";
        }
        String text = ErrorMessages.getString(context, resId);
        if (args == null || args.isEmpty()) {
            return text;
        }
        try {
            return String.format(Locale.getDefault(), text, args.toArray());
        } catch (IllegalFormatException e) {
            Logger2.w("errcode %d: text does not take args %s", code, args);
            return text;
        }
    }

    public String format(int code, String arg) {
        return getMessage(code, arg);
    }

    public String format(int code, List<String> args) {
        return getMessage(code, args);
    }

    public String formatError(int code, List<String> args) {
        return getMessage(code, args);
    }

    public String getErrorMessage(int code, List<String> args) {
        return getMessage(code, args);
    }
}
