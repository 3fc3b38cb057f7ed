/*
 * Keeps the ordered songs in one SQLite table reached through GreenDaoHelper, with every public
 * method synchronized on this singleton so reads and writes never interleave. insert runs its
 * delete, position lookup and insert in one transaction and writes the chosen position back into
 * the OrderMedia it was given. getAll and sync both read rows by position, then _id, so they agree
 * on the order. readOrder turns the JSON text columns back into lists through JsonParser.
 */
package com.belbevio.muse.desktop;

import android.database.Cursor;

import com.belbevio.muse.desktop.common.bean.Singer;
import com.belbevio.muse.desktop.db.entity.OrderMedia;

import org.greenrobot.greendao.database.Database;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The local order table. Each media id is stored once; a new order goes to the end of the list,
 * and an order of a media already listed replaces its row and moves it to the end. Singers and
 * tags are kept as JSON text. Every value reaches SQLite as a bound parameter.
 */
@Singleton
public class OrderDao {

    private static final String TABLE = GreenDaoHelper.TABLE_ORDER_MEDIA;
    /**
     * The order of these 13 columns must match both the INSERT's 13 placeholders and readOrder's
     * indexes 0 to 12; adding or moving a column means changing all three together.
     */
    private static final String COLUMNS = "media_id, name, singers, path, liu_shui_ying_path, accomp, origin, "
            + "volume, codec, tags, order_type, download_errcode, position";

    private final GreenDaoHelper daoHelper;
    private final JsonParser jsonParser;

    @Inject
    public OrderDao(GreenDaoHelper daoHelper, JsonParser jsonParser) {
        this.daoHelper = daoHelper;
        this.jsonParser = jsonParser;
    }

    public synchronized void insert(OrderMedia order) {
        Database db = daoHelper.getDatabase();
        db.beginTransaction();
        try {
            // Deleting first keeps each media id stored once, and because nextPosition runs after
            // it, an order of a media already listed lands at the end instead of keeping its old
            // place.
            db.execSQL("DELETE FROM " + TABLE + " WHERE media_id = ?", new Object[]{order.id});
            // Positions may have gaps after deletes: rows at 1, 2 and 5 give 6 here.
            int position = nextPosition(db);
            db.execSQL("INSERT INTO " + TABLE + " (" + COLUMNS + ") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                    new Object[]{order.id, order.name, jsonParser.toJson(order.singers), order.path,
                            order.liu_shui_ying_path, order.accomp, order.origin, order.volume, order.codec,
                            jsonParser.toJson(order.tags), order.order_type, order.downloadErrcode, position});
            db.setTransactionSuccessful();
            // If any statement above throws, the transaction is rolled back in endTransaction, the
            // exception propagates and order.position keeps its old value.
            order.position = position;
        } finally {
            db.endTransaction();
        }
    }

    public synchronized void deleteById(String mediaId) {
        daoHelper.getDatabase().execSQL("DELETE FROM " + TABLE + " WHERE media_id = ?", new Object[]{mediaId});
    }

    /**
     * All orders, first ordered first.
     */
    public synchronized List<OrderMedia> getAll() {
        List<OrderMedia> list = new ArrayList<>();
        Cursor cursor = daoHelper.getDatabase().rawQuery(
                "SELECT " + COLUMNS + " FROM " + TABLE + " ORDER BY position, _id", null);
        try {
            while (cursor.moveToNext()) {
                list.add(readOrder(cursor));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    public synchronized void clearAll() {
        daoHelper.getDatabase().execSQL("DELETE FROM " + TABLE);
    }

    /**
     * Empties the table and restarts its row ids, as on a newly created database.
     */
    public synchronized void reset() {
        Database db = daoHelper.getDatabase();
        db.beginTransaction();
        try {
            db.execSQL("DELETE FROM " + TABLE);
            // sqlite_sequence holds SQLite's AUTOINCREMENT counter; removing this table's entry
            // makes new row ids start over, and sharing the transaction with the delete keeps
            // either step from applying alone.
            db.execSQL("DELETE FROM sqlite_sequence WHERE name = ?", new Object[]{TABLE});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Renumbers the positions 1..n in their current order, closing the gaps left by deletes.
     */
    public synchronized void sync() {
        Database db = daoHelper.getDatabase();
        List<String> ids = new ArrayList<>();
        // All ids are collected and the cursor closed before any update runs, so the cursor is not
        // read while the rows change.
        Cursor cursor = db.rawQuery("SELECT media_id FROM " + TABLE + " ORDER BY position, _id", null);
        try {
            while (cursor.moveToNext()) {
                ids.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        db.beginTransaction();
        try {
            for (int i = 0; i < ids.size(); i++) {
                // Positions 2, 5 and 9 become 1, 2 and 3; the relative order is kept, and all
                // updates commit together or none do.
                db.execSQL("UPDATE " + TABLE + " SET position = ? WHERE media_id = ?", new Object[]{i + 1, ids.get(i)});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private int nextPosition(Database db) {
        Cursor cursor = db.rawQuery("SELECT MAX(position) FROM " + TABLE, null);
        try {
            // On an empty table MAX gives one NULL row, which getInt reads as 0, so the first
            // order gets position 1.
            return cursor.moveToFirst() ? cursor.getInt(0) + 1 : 1;
        } finally {
            cursor.close();
        }
    }

    private OrderMedia readOrder(Cursor cursor) {
        OrderMedia order = new OrderMedia();
        order.id = cursor.getString(0);
        order.name = cursor.getString(1);
        Singer[] singers = jsonParser.fromJson(cursor.getString(2), Singer[].class);
        // A null parse result becomes an empty list, and parsed values are copied into an
        // ArrayList so callers get a list they can change; tags below follow the same rule.
        order.singers = singers == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(singers));
        order.path = cursor.getString(3);
        order.liu_shui_ying_path = cursor.getString(4);
        order.accomp = cursor.getInt(5);
        order.origin = cursor.getInt(6);
        order.volume = cursor.getInt(7);
        order.codec = cursor.getString(8);
        String[] tags = jsonParser.fromJson(cursor.getString(9), String[].class);
        order.tags = tags == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(tags));
        order.order_type = cursor.getInt(10);
        order.downloadErrcode = cursor.getInt(11);
        order.position = cursor.getInt(12);
        return order;
    }
}
