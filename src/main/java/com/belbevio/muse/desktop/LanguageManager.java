package com.belbevio.muse.desktop;

import android.text.TextUtils;

import com.belbevio.muse.desktop.common.bean.LanguageItem;
import com.belbevio.muse.desktop.db.Database;

import java.util.ArrayList;
import java.util.List;

/**
 * The UI languages the user can pick and the picked one. The choice is saved in the settings and
 * put into AppConfig2 (language code, and type 2 for traditional characters); the pages restart
 * the app so every text follows it.
 */
public class LanguageManager {
    static final String LANG_SIMPLIFIED = "cn";
    static final String LANG_TRADITIONAL = "tw";
    static final String LANG_ENGLISH = "en";

    private final Database database;

    public LanguageManager(Database database) {
        this.database = database;
    }

    /**
     * Simplified Chinese, traditional Chinese and English, each named in its own language.
     */
    public List<LanguageItem> getLanguages() {
        List<LanguageItem> items = new ArrayList<>();
        items.add(item(LANG_SIMPLIFIED, "\u7b80\u4f53\u4e2d\u6587"));
        items.add(item(LANG_TRADITIONAL, "\u7e41\u9ad4\u4e2d\u6587"));
        items.add(item(LANG_ENGLISH, "English"));
        return items;
    }

    public List<LanguageItem> getLanguageItems() {
        return getLanguages();
    }

    /**
     * The saved choice, or else the item matching the language in use.
     */
    public LanguageItem getCurrentLanguage() {
        LanguageItem saved = database.getLanguage();
        if (saved != null && !TextUtils.isEmpty(saved.lang)) {
            return saved;
        }
        String current = LANG_SIMPLIFIED.equals(AppConfig2.getLanguage()) && AppConfig2.getLanguageType() == 2
                ? LANG_TRADITIONAL : AppConfig2.getLanguage();
        for (LanguageItem item : getLanguages()) {
            if (TextUtils.equals(item.lang, current)) {
                return item;
            }
        }
        return getLanguages().get(0);
    }

    public void setLanguage(LanguageItem item) {
        if (item == null || TextUtils.isEmpty(item.lang)) {
            return;
        }
        database.setLanguage(item);
        if (LANG_TRADITIONAL.equals(item.lang)) {
            AppConfig2.language = LANG_SIMPLIFIED;
            AppConfig2.languageType = 2;
        } else {
            AppConfig2.language = item.lang;
            AppConfig2.languageType = 1;
        }
    }

    private static LanguageItem item(String lang, String name) {
        LanguageItem item = new LanguageItem();
        item.lang = lang;
        item.name = name;
        return item;
    }
}
