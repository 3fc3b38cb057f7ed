package com.belbevio.muse.desktop;

import android.content.Context;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Opens the app's local SQLite database through greenDAO and creates its tables. App starts it
 * once when the box can work offline; the DAOs call getDatabase, which opens it on first use
 * otherwise. The schema is created here and kept on upgrade: every statement uses IF NOT EXISTS.
 */
@Singleton
public class GreenDaoHelper {

    public static final String DB_NAME = "muse_desktop.db";
    public static final int DB_VERSION = 1;

    static final String TABLE_ORDER_MEDIA = "order_media";
    static final String TABLE_SKIN_BANNER = "skin_banner";

    private static final String[] SCHEMA = {
            "CREATE TABLE IF NOT EXISTS " + TABLE_ORDER_MEDIA + " ("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "media_id TEXT NOT NULL UNIQUE, "
                    + "name TEXT, "
                    + "singers TEXT, "
                    + "path TEXT, "
                    + "liu_shui_ying_path TEXT, "
                    + "accomp INTEGER NOT NULL DEFAULT 0, "
                    + "origin INTEGER NOT NULL DEFAULT 0, "
                    + "volume INTEGER NOT NULL DEFAULT 0, "
                    + "codec TEXT, "
                    + "tags TEXT, "
                    + "order_type INTEGER NOT NULL DEFAULT 0, "
                    + "download_errcode INTEGER NOT NULL DEFAULT 0, "
                    + "position INTEGER NOT NULL DEFAULT 0)",
            "CREATE TABLE IF NOT EXISTS " + TABLE_SKIN_BANNER + " ("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "banner_id TEXT, "
                    + "name TEXT, "
                    + "image TEXT, "
                    + "href TEXT)"
    };

    private final Context context;
    private OpenHelper openHelper;
    private Database database;

    @Inject
    public GreenDaoHelper(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Opens the database, creating the file and the tables the first time. Calling it again does
     * nothing.
     */
    public synchronized void start() {
        if (database != null && database.isOpen()) {
            return;
        }
        if (openHelper == null) {
            openHelper = new OpenHelper(context);
        }
        database = openHelper.getWritableDb();
        Logger2.info("GreenDaoHelper started: %s", DB_NAME);
    }

    public synchronized Database getDatabase() {
        start();
        return database;
    }

    public synchronized void stop() {
        if (openHelper != null) {
            openHelper.close();
        }
        database = null;
    }

    private static class OpenHelper extends DatabaseOpenHelper {
        OpenHelper(Context context) {
            super(context, DB_NAME, DB_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            for (String sql : SCHEMA) {
                db.execSQL(sql);
            }
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            onCreate(db);
        }
    }
}
