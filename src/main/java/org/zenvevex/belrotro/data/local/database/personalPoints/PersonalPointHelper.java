package org.zenvevex.belrotro.data.local.database.personalPoints;

import android.content.Context;
import android.database.Cursor;

import java.util.Date;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.zenvevex.belrotro.data.local.database.BelrotroDatabase;

/**
 * Static access to the personal point tables. Most methods are static synchronized, so they lock
 * on this class and run one at a time. getAllWithLimit, updateOrder, count and getPersonalPointDao
 * take no lock.
 */
public class PersonalPointHelper {

    public synchronized static List<PersonalPointModel>getAll(Context context){
        return getPersonalPointDao(context).getPersonalPoints();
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
            PersonalPointModel point = new PersonalPointModel();
            point.setId(cursor.getLong(0));
            point.setTitle(cursor.getString(1));
            point.setPointX(cursor.getDouble(2));
            point.setPointY(cursor.getDouble(3));
            point.setType(cursor.getString(4));
            return point;
        }
    }

    public synchronized static PersonalPointModel getPersonalPointWithTerm(Context context,String term){
        return getPersonalPointDao(context).getPersonalPointWithName(term);
    }

    /**
     * Inserts the point, then adds an order row only if this id has none yet. Inserting an
     * existing point again keeps its old order timestamp, and a new order row gets the current
     * time.
     */
    public synchronized static void insert(Context context,PersonalPointModel personalPointModel){
        getPersonalPointDao(context).insert(personalPointModel);
        if (getPersonalPointDao(context).getOrder(personalPointModel.getId()).size()==0)
            getPersonalPointDao(context).insertOrder(new OrderModel(personalPointModel.getId(),new Date(System.currentTimeMillis())));
    }

    public synchronized static void update(Context context,PersonalPointModel personalPointModel){
        getPersonalPointDao(context).update(personalPointModel);
    }

    public synchronized static void delete(Context context,PersonalPointModel personalPointModel){
        getPersonalPointDao(context).delete(personalPointModel);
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
     * Replaces all points. deleteAll runs first, so an empty list leaves the table empty. Order
     * rows use the date-less OrderModel constructor and are added only for ids without one.
     * Returns a fresh read from the table.
     */
    public  synchronized static List<PersonalPointModel> insertAll(Context context, List<PersonalPointModel> personalPointModelList){
        getPersonalPointDao(context).deleteAll();
        for (PersonalPointModel personalPointModel :personalPointModelList){
            getPersonalPointDao(context).insert(personalPointModel);
            if (getPersonalPointDao(context).getOrder(personalPointModel.getId()).size()==0)
                getPersonalPointDao(context).insertOrder(new OrderModel(personalPointModel.getId()));
        }
        return getPersonalPointDao(context).getPersonalPoints();
    }
    /**
     * Sets the order time of this point to now. It runs asynchronously, returns immediately and
     * takes no lock.
     */
    public static void updateOrder(Context context, long id) {
        Completable
                .fromAction(() -> getPersonalPointDao(context).update(new OrderModel(id, new Date(System.currentTimeMillis()))))
                .subscribeOn(Schedulers.io())
                .subscribe();
    }
    public static int count(Context context){
        return getPersonalPointDao(context).getCount();
    }

}
