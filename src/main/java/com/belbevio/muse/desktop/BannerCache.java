/*
 * Stores banners as plain rows of one table, reached with raw SQL through GreenDaoHelper's
 * database. load reads them back ordered by _id, save adds rows inside one transaction, and clear
 * empties the table. The methods are synchronized on the instance, so a load here never sees half
 * of a save from another thread. Replacing the list takes clear, then save.
 */
package com.belbevio.muse.desktop;

import android.database.Cursor;

import com.belbevio.muse.desktop.db.entity.SkinBanner;

import org.greenrobot.greendao.database.Database;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Keeps the last banner list of the skin in the local database, in the order the server sent it,
 * so the home page has banners before the server answers.
 */
@Singleton
public class BannerCache {

    /**
     * All three queries use this table's banner_id, name, image and href columns.
     */
    private static final String TABLE = GreenDaoHelper.TABLE_SKIN_BANNER;

    private final GreenDaoHelper daoHelper;

    @Inject
    public BannerCache(GreenDaoHelper daoHelper) {
        this.daoHelper = daoHelper;
    }

    public synchronized List<SkinBanner> load() {
        List<SkinBanner> list = new ArrayList<>();
        // Column indexes 0 to 3 below follow this SELECT's column order.
        Cursor cursor = daoHelper.getDatabase().rawQuery(
                "SELECT banner_id, name, image, href FROM " + TABLE + " ORDER BY _id", null);
        try {
            while (cursor.moveToNext()) {
                SkinBanner banner = new SkinBanner();
                banner.id = cursor.getString(0);
                banner.name = cursor.getString(1);
                banner.image = cursor.getString(2);
                banner.href = cursor.getString(3);
                list.add(banner);
            }
        } finally {
            // Closed in finally so a failed read does not leak the cursor.
            cursor.close();
        }
        return list;
    }

    /**
     * Appends the banners after those already cached; null entries are skipped.
     */
    public synchronized void save(List<SkinBanner> banners) {
        if (banners == null) {
            return;
        }
        Database db = daoHelper.getDatabase();
        // Either every banner of the list is stored or, if an insert throws, none: endTransaction
        // without setTransactionSuccessful rolls back.
        db.beginTransaction();
        try {
            for (SkinBanner banner : banners) {
                if (banner == null) {
                    continue;
                }
                // Values go in as bound arguments, so quotes in names or links need no escaping.
                db.execSQL("INSERT INTO " + TABLE + " (banner_id, name, image, href) VALUES (?, ?, ?, ?)",
                        new Object[]{banner.id, banner.name, banner.image, banner.href});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public synchronized void clear() {
        daoHelper.getDatabase().execSQL("DELETE FROM " + TABLE);
    }
}
