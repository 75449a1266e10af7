package org.zenvevex.belrotro.data.local.database.personalPoints;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import androidx.sqlite.db.SupportSQLiteDatabase;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.zenvevex.belrotro.data.local.database.BelrotroDatabase;

/**
 * Static access to the personal points. getAll, count, insert, insertAll, update, delete, updateOrder and
 * getHome/getWork use tbl_bookmark, where MIGRATION_8_9 moved them; the rest still go through the
 * old DAO. Most methods are static synchronized, so they lock
 * on this class and run one at a time. getAllWithLimit, updateOrder, count and getPersonalPointDao
 * take no lock.
 */
public class PersonalPointHelper {

    /**
     * All points of tbl_bookmark (MIGRATION_8_9 moved personal_point there), last used first.
     */
    public synchronized static List<PersonalPointModel>getAll(Context context){
        List<PersonalPointModel> points = new ArrayList<>();
        try (Cursor cursor = BelrotroDatabase.getAppDatabase(context)
                .query("SELECT id, title, x, y, type FROM tbl_bookmark ORDER BY updated_at DESC", new Object[0])) {
            while (cursor.moveToNext()) {
                points.add(toPoint(cursor));
            }
        }
        return points;
    }

    public  static PersonalPointDao getPersonalPointDao(Context context){
        return new PersonalPointDao_Impl(BelrotroDatabase.getAppDatabase(context));
    }
    public static List<PersonalPointModel> getAllWithLimit(Context context, int limit) {
        return getPersonalPointDao(context).getPersonalPointsWithLimit(limit);
    }

    public synchronized static PersonalPointModel getHome(Context context){
        return getBookmarkOfType(context, "HOME");
    }

    public synchronized static PersonalPointModel getWork(Context context){
        return getBookmarkOfType(context, "WORK");
    }

    /**
     * Home and work moved to tbl_bookmark in MIGRATION_8_9 (x and y hold pointX and pointY).
     * Returns the first bookmark of the type as a point, or null when none is saved.
     */
    private static PersonalPointModel getBookmarkOfType(Context context, String type) {
        try (Cursor cursor = BelrotroDatabase.getAppDatabase(context)
                .query("SELECT id, title, x, y, type FROM tbl_bookmark WHERE type = ? LIMIT 1", new Object[]{type})) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            return toPoint(cursor);
        }
    }

    /**
     * Reads a row selected as id, title, x, y, type.
     */
    private static PersonalPointModel toPoint(Cursor cursor) {
        PersonalPointModel point = new PersonalPointModel();
        point.setId(cursor.getLong(0));
        point.setTitle(cursor.getString(1));
        point.setPointX(cursor.getDouble(2));
        point.setPointY(cursor.getDouble(3));
        point.setType(cursor.getString(4));
        return point;
    }

    /**
     * Runs one write in a Room transaction, so that observers of tbl_bookmark are told.
     */
    private static void execute(Context context, String sql, Object[] args) {
        BelrotroDatabase database = BelrotroDatabase.getAppDatabase(context);
        database.runInTransaction(() -> database.getOpenHelper().getWritableDatabase().execSQL(sql, args));
    }

    public synchronized static PersonalPointModel getPersonalPointWithTerm(Context context,String term){
        return getPersonalPointDao(context).getPersonalPointWithName(term);
    }

    /**
     * Inserts the point into tbl_bookmark, or updates it if this id is already there. Inserting an
     * existing point again keeps its old order timestamp, and a new point gets the current
     * time.
     */
    public synchronized static void insert(Context context,PersonalPointModel personalPointModel){
        execute(context, "INSERT OR IGNORE INTO tbl_bookmark (id, title, x, y, type, updated_at) VALUES (?, ?, ?, ?, ?, ?)",
                new Object[]{personalPointModel.getId(), personalPointModel.getTitle(), personalPointModel.getPointX(),
                        personalPointModel.getPointY(), personalPointModel.getType(), System.currentTimeMillis()});
        update(context, personalPointModel);
    }

    public synchronized static void update(Context context,PersonalPointModel personalPointModel){
        execute(context, "UPDATE tbl_bookmark SET title = ?, x = ?, y = ?, type = ? WHERE id = ?",
                new Object[]{personalPointModel.getTitle(), personalPointModel.getPointX(), personalPointModel.getPointY(),
                        personalPointModel.getType(), personalPointModel.getId()});
    }

    public synchronized static void delete(Context context,PersonalPointModel personalPointModel){
        execute(context, "DELETE FROM tbl_bookmark WHERE id = ?", new Object[]{personalPointModel.getId()});
    }

    /**
     * Does nothing for a null context. deleteAll runs asynchronously, so rows may still exist when
     * this returns. Errors are printed, not thrown.
     */
    public synchronized static void invalidatePersonalPoint(Context context){
        if (context == null) {
            return;
        }
        Completable
                .fromAction(() -> {
                    getPersonalPointDao(context).deleteAll();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                }, Throwable::printStackTrace);
    }

    /**
     * Replaces all points. The old rows are deleted first, so an empty list leaves the table
     * empty. A point that was already there keeps its order time and hash id; a new one gets
     * order time 0. Returns a fresh read from the table.
     */
    public  synchronized static List<PersonalPointModel> insertAll(Context context, List<PersonalPointModel> personalPointModelList){
        BelrotroDatabase database = BelrotroDatabase.getAppDatabase(context);
        database.runInTransaction(() -> {
            SupportSQLiteDatabase db = database.getOpenHelper().getWritableDatabase();
            Map<Long, Object[]> kept = new HashMap<>();
            try (Cursor cursor = db.query("SELECT id, updated_at, hash_id FROM tbl_bookmark")) {
                while (cursor.moveToNext()) {
                    kept.put(cursor.getLong(0), new Object[]{cursor.getLong(1), cursor.getString(2)});
                }
            }
            db.execSQL("DELETE FROM tbl_bookmark");
            for (PersonalPointModel personalPointModel :personalPointModelList){
                Object[] old = kept.get(personalPointModel.getId());
                db.execSQL("INSERT OR REPLACE INTO tbl_bookmark (id, title, x, y, type, hash_id, updated_at) VALUES (?, ?, ?, ?, ?, ?, ?)",
                        new Object[]{personalPointModel.getId(), personalPointModel.getTitle(), personalPointModel.getPointX(),
                                personalPointModel.getPointY(), personalPointModel.getType(),
                                old == null ? null : old[1], old == null ? 0L : old[0]});
            }
        });
        return getAll(context);
    }
    /**
     * Sets the order time of this point to now. It runs asynchronously, returns immediately and
     * takes no lock.
     */
    public static void updateOrder(Context context, long id) {
        Completable
                .fromAction(() -> execute(context, "UPDATE tbl_bookmark SET updated_at = ? WHERE id = ?",
                        new Object[]{System.currentTimeMillis(), id}))
                .subscribeOn(Schedulers.io())
                .subscribe();
    }
    public static int count(Context context){
        try (Cursor cursor = BelrotroDatabase.getAppDatabase(context)
                .query("SELECT COUNT(*) FROM tbl_bookmark", new Object[0])) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

}
