package com.belbevio.muse.desktop;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Applies the app's own UI language (AppConfig2.language and languageType) to contexts, instead
 * of the system's: activities wrap their base context with it, and the application's resources
 * are refreshed after a configuration change resets them.
 */
public final class BaseContextHelper {

    private BaseContextHelper() {
    }

    /**
     * A context over the same base whose resources use the app's language.
     */
    public static Context wrap(Context base) {
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        configuration.setLocale(getAppLocale());
        return base.createConfigurationContext(configuration);
    }

    /**
     * Puts the app's language back into the given context's resources.
     */
    @SuppressWarnings("deprecation")
    public static void refresh(Context context) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(getAppLocale());
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * "cn" is Chinese, in traditional characters when languageType is 2; any other code is taken
     * as a language code ("en", "ja" ...). An empty code falls back to simplified Chinese.
     */
    private static Locale getAppLocale() {
        String language = AppConfig2.getLanguage();
        if (TextUtils.isEmpty(language) || "cn".equals(language)) {
            return AppConfig2.getLanguageType() == 2 ? Locale.TRADITIONAL_CHINESE : Locale.SIMPLIFIED_CHINESE;
        }
        return new Locale(language);
    }
}
