package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.db.Database;

/**
 * Keeps the main page's copy of the box settings: the store it reads them from. The main page
 * holds it for the pages it opens.
 */
public class SettingsSync {
    private final Database database;

    public SettingsSync(Database database) {
        this.database = database;
    }

    public Database getDatabase() {
        return database;
    }
}
