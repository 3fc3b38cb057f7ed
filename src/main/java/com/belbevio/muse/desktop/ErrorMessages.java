package com.belbevio.muse.desktop;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.icu.text.Transliterator;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Texts in the UI language. Language codes are the app's own ("cn" for simplified Chinese, "en",
 * ...). The app ships simplified Chinese texts only and shows traditional characters by converting
 * them when AppConfig2.getLanguageType() is 2; server data is simplified too, so names from the
 * server are converted on the way in and search keywords back on the way out.
 */
public final class ErrorMessages {

    /** Language type that shows traditional characters. */
    private static final int LANGUAGE_TYPE_TRADITIONAL = 2;

    private static Transliterator toTraditional;
    private static Transliterator toSimplified;

    private ErrorMessages() {
    }

    /**
     * The text of resId in the UI language.
     */
    public static String getString(Context context, int resId) {
        String text = context.getString(resId);
        return isTraditional() ? toTraditional(text) : text;
    }

    public static String get(Context context, int resId) {
        return getString(context, resId);
    }

    public static String getMessage(Context context, int resId) {
        return getString(context, resId);
    }

    /**
     * The text of resId in the given language, whatever the UI language is. For example
     * getString(context, "cn", id) gives the simplified Chinese text.
     */
    public static String getString(Context context, String lang, int resId) {
        String text = resourcesFor(context, lang).getString(resId);
        return isTraditionalCode(lang) ? toTraditional(text) : text;
    }

    /**
     * The text of res in the given language with args filled in, as Resources.getString(res, args).
     */
    public static String format(Context context, String lang, int res, Object... args) {
        String text = resourcesFor(context, lang).getString(res, args);
        return isTraditionalCode(lang) ? toTraditional(text) : text;
    }

    /**
     * Simplified to traditional characters; other text is kept as it is. Null stays null.
     */
    public static synchronized String toTraditional(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        if (toTraditional == null) {
            toTraditional = Transliterator.getInstance("Hans-Hant");
        }
        return toTraditional.transliterate(text);
    }

    /**
     * Same as toTraditional; the callers convert only when the language type is traditional.
     */
    public static String convert(String text) {
        return toTraditional(text);
    }

    /**
     * A name from the server (simplified) in the characters the UI shows.
     */
    public static String convertFromServer(String text) {
        return isTraditional() ? toTraditional(text) : text;
    }

    /**
     * Text typed by the user in the characters the server searches (simplified).
     */
    public static synchronized String convertToServer(String text) {
        if (!isTraditional() || TextUtils.isEmpty(text)) {
            return text;
        }
        if (toSimplified == null) {
            toSimplified = Transliterator.getInstance("Hant-Hans");
        }
        return toSimplified.transliterate(text);
    }

    private static boolean isTraditional() {
        return AppConfig2.getLanguageType() == LANGUAGE_TYPE_TRADITIONAL;
    }

    private static boolean isTraditionalCode(String lang) {
        return "tw".equalsIgnoreCase(lang) || "hk".equalsIgnoreCase(lang) || "cht".equalsIgnoreCase(lang)
                || "zh_TW".equalsIgnoreCase(lang) || "zh-TW".equalsIgnoreCase(lang);
    }

    /**
     * The app's language code as a locale: "cn" is simplified Chinese, the traditional codes are
     * simplified too (the texts are converted after reading), anything else is read as a language tag.
     */
    private static Locale toLocale(String lang) {
        if (TextUtils.isEmpty(lang) || "cn".equalsIgnoreCase(lang) || "zh".equalsIgnoreCase(lang)
                || isTraditionalCode(lang)) {
            return Locale.SIMPLIFIED_CHINESE;
        }
        if ("en".equalsIgnoreCase(lang)) {
            return Locale.ENGLISH;
        }
        return Locale.forLanguageTag(lang.replace('_', '-'));
    }

    private static Resources resourcesFor(Context context, String lang) {
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(toLocale(lang));
        return context.createConfigurationContext(config).getResources();
    }
}
