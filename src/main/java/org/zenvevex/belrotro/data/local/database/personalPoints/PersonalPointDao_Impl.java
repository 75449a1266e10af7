/*
 * Implements PersonalPointDao over a RoomDatabase. The constructor builds the insert, update and
 * delete adapters once, and they bind PersonalPointModel and OrderModel fields to statement
 * parameters. Each read binds its arguments into a pooled query and builds models from cursor
 * columns. Each write runs inside a transaction that commits only if no exception is thrown. Every
 * method also records a child "db" span of the current Sentry span when one exists, marking it OK
 * or INTERNAL_ERROR with the exception before rethrowing.
 */
package org.zenvevex.belrotro.data.local.database.personalPoints;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.zenvevex.belrotro.data.local.database.Converters;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PersonalPointDao_Impl implements PersonalPointDao {
  // The adapters, the shared statement and every query and transaction below go through this one
  // database.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE statement for personal_point, used by insert.
  private final EntityInsertionAdapter<PersonalPointModel> __insertionAdapterOfPersonalPointModel;

  private final EntityInsertionAdapter<OrderModel> __insertionAdapterOfOrderModel;

  private final EntityDeletionOrUpdateAdapter<PersonalPointModel> __deletionAdapterOfPersonalPointModel;

  // Holds the update for order_table, keyed by id and used by update(OrderModel...).
  private final EntityDeletionOrUpdateAdapter<OrderModel> __updateAdapterOfOrderModel;

  private final EntityDeletionOrUpdateAdapter<PersonalPointModel> __updateAdapterOfPersonalPointModel;

  // Holds the statement for deleteAll, shared across calls through acquire and release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // The adapters and the shared statement are built once per DAO instance and reused by every
  // later call.
  public PersonalPointDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPersonalPointModel = new EntityInsertionAdapter<PersonalPointModel>(__db) {
      @Override
      public String createQuery() {
        // With REPLACE, inserting an id that already exists deletes the old row and inserts the
        // new one, so insert works as an upsert keyed by id.
        return "INSERT OR REPLACE INTO `personal_point` (`id`,`title`,`color`,`pointX`,`pointY`,`type`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PersonalPointModel value) {
        // Bind positions 1 to 6 follow the column list in createQuery. A null title or type is
        // bound as SQL NULL, color is bound as a long, and the coordinates are bound as doubles.
        stmt.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        stmt.bindLong(3, value.getColor());
        stmt.bindDouble(4, value.getPointX());
        stmt.bindDouble(5, value.getPointY());
        if (value.getType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getType());
        }
      }
    };
    this.__insertionAdapterOfOrderModel = new EntityInsertionAdapter<OrderModel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `order_table` (`id`,`update_time`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OrderModel value) {
        stmt.bindLong(1, value.getId());
        final Long _tmp;
        // The Date becomes epoch milliseconds. A null time is stored as NULL, and SQLite places
        // NULLs last in the descending listing queries, so such points come after all dated ones.
        _tmp = Converters.dataToTimestamp(value.getUpdate_time());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
      }
    };
    this.__deletionAdapterOfPersonalPointModel = new EntityDeletionOrUpdateAdapter<PersonalPointModel>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `personal_point` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PersonalPointModel value) {
        // Only the id is bound, so a model with id 5 removes the personal_point row 5 whatever its
        // other fields hold. The matching order_table row is not touched.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfOrderModel = new EntityDeletionOrUpdateAdapter<OrderModel>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint failure undoes this statement and throws, which rolls back
        // the enclosing transaction. An id with no row matches nothing and is not an error.
        return "UPDATE OR ABORT `order_table` SET `id` = ?,`update_time` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OrderModel value) {
        stmt.bindLong(1, value.getId());
        final Long _tmp;
        _tmp = Converters.dataToTimestamp(value.getUpdate_time());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        // The same id is bound to SET and to WHERE, so the key is rewritten to itself and in
        // effect only update_time changes.
        stmt.bindLong(3, value.getId());
      }
    };
    this.__updateAdapterOfPersonalPointModel = new EntityDeletionOrUpdateAdapter<PersonalPointModel>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `personal_point` SET `id` = ?,`title` = ?,`color` = ?,`pointX` = ?,`pointY` = ?,`type` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PersonalPointModel value) {
        stmt.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        stmt.bindLong(3, value.getColor());
        stmt.bindDouble(4, value.getPointX());
        stmt.bindDouble(5, value.getPointY());
        if (value.getType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getType());
        }
        // The id is bound both as the new value and as the WHERE key, so the row keeps its id and
        // only title, color, coordinates and type change.
        stmt.bindLong(7, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every point in one statement; order_table rows stay in place.
        final String _query = "DELETE FROM personal_point";
        return _query;
      }
    };
  }

  // Returns an empty list because the Converters methods used here are static and are called
  // directly.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void delete(final PersonalPointModel personalPointModel) {
    // Sentry.getSpan gives the active span or null. A child span is created only when one exists,
    // and each later span call checks it for null.
    final ISpan iSpan = Sentry.getSpan();
    final ISpan iSpan2;
    if (iSpan != null) {
      iSpan2 = iSpan.startChild("db", "org.zenvevex.belrotro.data.local.database.personalPoints.PersonalPointDao");
    } else {
      iSpan2 = null;
    }
    // Fails fast when the calling thread is inside a suspending transaction, where a blocking call
    // like this one is not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes by the model's id inside the transaction opened just above.
      __deletionAdapterOfPersonalPointModel.handle(personalPointModel);
      // endTransaction in finally commits only if this line was reached; if the delete threw, the
      // transaction rolls back.
      __db.setTransactionSuccessful();
      if (iSpan2 != null) {
        iSpan2.setStatus(SpanStatus.OK);
      }
    } catch (java.lang.Exception throwable) {
      if (iSpan2 != null) {
        iSpan2.setStatus(SpanStatus.INTERNAL_ERROR);
        iSpan2.setThrowable(throwable);
      }
      // The exception is recorded on the span and then rethrown unchanged, so callers still see
      // the failure.
      throw throwable;
    } finally {
      // Closes the transaction on every path, then finishes the span so its duration covers the
      // commit or rollback.
      __db.endTransaction();
      if (iSpan2 != null) {
        iSpan2.finish();
      }
    }
  }

  @Override
  public void deleteAll() {
    final ISpan iSpan = Sentry.getSpan();
    final ISpan iSpan2;
    if (iSpan != null) {
      iSpan2 = iSpan.startChild("db", "org.zenvevex.belrotro.data.local.database.personalPoints.PersonalPointDao");
    } else {
      iSpan2 = null;
    }
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction begins and released last in finally, so the shared statement
    // is returned for reuse even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.execute();
      __db.setTransactionSuccessful();
      if (iSpan2 != null) {
        iSpan2.setStatus(SpanStatus.OK);
      }
    } catch (java.lang.Exception throwable) {
      if (iSpan2 != null) {
        iSpan2.setStatus(SpanStatus.INTERNAL_ERROR);
        iSpan2.setThrowable(throwable);
      }
      throw throwable;
    } finally {
      __db.endTransaction();
      if (iSpan2 != null) {
        iSpan2.finish();
      }
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public PersonalPointModel getCertainType(final String type) {
    final ISpan iSpan = Sentry.getSpan();
    final ISpan iSpan2;
    if (iSpan != null) {
      iSpan2 = iSpan.startChild("db", "org.zenvevex.belrotro.data.local.database.personalPoints.PersonalPointDao");
    } else {
      iSpan2 = null;
    }
    final String _sql = "SELECT personal_point.id,title,color,pointX,pointY,type FROM personal_point WHERE type =?";
    // Takes a pooled query with one argument slot. It is released in finally so the pool entry is
    // returned whether the read succeeds or throws.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null type binds SQL NULL. In SQL, type = NULL is never true, so the method then returns
    // null.
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and without a cancellation signal; the cursor is
    // closed in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Fixed indices 0 to 5 follow the column order of the SELECT list, so any change to that
      // list has to be matched here.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfTitle = 1;
      final int _cursorIndexOfColor = 2;
      final int _cursorIndexOfPointX = 3;
      final int _cursorIndexOfPointY = 4;
      final int _cursorIndexOfType = 5;
      final PersonalPointModel _result;
      // Reads only the first row. If several points share the type, the query has no ORDER BY, so
      // SQLite decides which one comes back. No match gives null.
      if(_cursor.moveToFirst()) {
        _result = new PersonalPointModel();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setTitle(_cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle));
        _result.setColor(_cursor.getInt(_cursorIndexOfColor));
        _result.setPointX(_cursor.getDouble(_cursorIndexOfPointX));
        _result.setPointY(_cursor.getDouble(_cursorIndexOfPointY));
        _result.setType(_cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType));
      } else {
        _result = null;
      }
      if (iSpan2 != null) {
        iSpan2.setStatus(SpanStatus.OK);
      }
      return _result;
    } catch (java.lang.Exception throwable) {
      if (iSpan2 != null) {
        iSpan2.setStatus(SpanStatus.INTERNAL_ERROR);
        iSpan2.setThrowable(throwable);
      }
      throw throwable;
    } finally {
      _cursor.close();
      if (iSpan2 != null) {
        iSpan2.finish();
      }
      // Returns the query to the pool after the cursor is closed; it must not be used after this.
      _statement.release();
    }
  }

  @Override
  public int getCount() {
    final ISpan iSpan = Sentry.getSpan();
    final ISpan iSpan2;
    if (iSpan != null) {
      iSpan2 = iSpan.startChild("db", "org.zenvevex.belrotro.data.local.database.personalPoints.PersonalPointDao");
    } else {
      iSpan2 = null;
    }
    final String _sql = "SELECT COUNT(id) FROM personal_point";
    // Takes no argument slots because the count query has no parameters.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT always yields exactly one row, so an empty table gives 0 from that row and the else
      // branch is only a fallback. COUNT(id) skips rows whose id is NULL.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      if (iSpan2 != null) {
        iSpan2.setStatus(SpanStatus.OK);
      }
      return _result;
    } catch (java.lang.Exception throwable) {
      if (iSpan2 != null) {
        iSpan2.setStatus(SpanStatus.INTERNAL_ERROR);
        iSpan2.setThrowable(throwable);
      }
      throw throwable;
    } finally {
      _cursor.close();
      if (iSpan2 != null) {
        iSpan2.finish();
      }
      _statement.release();
    }
  }

  @Override
  public List<OrderModel> getOrder(final long id) {
    final ISpan iSpan = Sentry.getSpan();
    final ISpan iSpan2;
    if (iSpan != null) {
      iSpan2 = iSpan.startChild("db", "org.zenvevex.belrotro.data.local.database.personalPoints.PersonalPointDao");
    } else {
      iSpan2 = null;
    }
    final String _sql = "SELECT * FROM order_table WHERE id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // SELECT * leaves the column order to the table, so indices are looked up by name, and this
      // throws if a column is missing.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      // The list is sized to the row count. Because id is order_table's primary key, the list
      // holds zero or one item.
      final List<OrderModel> _result = new ArrayList<OrderModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OrderModel _item;
        _item = new OrderModel();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        final Long _tmp;
        // A NULL update_time becomes a null Date through Converters.fromTimestamp rather than a
        // Date at time zero.
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfUpdateTime);
        }
        _item.setUpdate_time(Converters.fromTimestamp(_tmp));
        _result.add(_item);
      }
      if (iSpan2 != null) {
        iSpan2.setStatus(SpanStatus.OK);
      }
      return _result;
    } catch (java.lang.Exception throwable) {
      if (iSpan2 != null) {
        iSpan2.setStatus(SpanStatus.INTERNAL_ERROR);
        iSpan2.setThrowable(throwable);
      }
      throw throwable;
    } finally {
      _cursor.close();
      if (iSpan2 != null) {
        iSpan2.finish();
      }
      _statement.release();
    }
  }

  @Override
  public PersonalPointModel getPersonalPointWithName(final String point) {
    final ISpan iSpan = Sentry.getSpan();
    final ISpan iSpan2;
    if (iSpan != null) {
      iSpan2 = iSpan.startChild("db", "org.zenvevex.belrotro.data.local.database.personalPoints.PersonalPointDao");
    } else {
      iSpan2 = null;
    }
    final String _sql = "SELECT personal_point.id,title,color,pointX,pointY,type FROM personal_point WHERE title =? OR type=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (point == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, point);
    }
    // The same value is bound to both placeholders, so a row matches when either its title or its
    // type equals point. For example, "home" finds a point titled "home" or a point of type
    // "home".
    _argIndex = 2;
    if (point == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, point);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfTitle = 1;
      final int _cursorIndexOfColor = 2;
      final int _cursorIndexOfPointX = 3;
      final int _cursorIndexOfPointY = 4;
      final int _cursorIndexOfType = 5;
      final PersonalPointModel _result;
      // Only the first match is returned. If one point's title equals another point's type, either
      // one may come back, since no ORDER BY is given.
      if(_cursor.moveToFirst()) {
        _result = new PersonalPointModel();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setTitle(_cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle));
        _result.setColor(_cursor.getInt(_cursorIndexOfColor));
        _result.setPointX(_cursor.getDouble(_cursorIndexOfPointX));
        _result.setPointY(_cursor.getDouble(_cursorIndexOfPointY));
        _result.setType(_cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType));
      } else {
        _result = null;
      }
      if (iSpan2 != null) {
        iSpan2.setStatus(SpanStatus.OK);
      }
      return _result;
    } catch (java.lang.Exception throwable) {
      if (iSpan2 != null) {
        iSpan2.setStatus(SpanStatus.INTERNAL_ERROR);
        iSpan2.setThrowable(throwable);
      }
      throw throwable;
    } finally {
      _cursor.close();
      if (iSpan2 != null) {
        iSpan2.finish();
      }
      _statement.release();
    }
  }

  @Override
  public List<PersonalPointModel> getPersonalPoints() {
    final ISpan iSpan = Sentry.getSpan();
    final ISpan iSpan2;
    if (iSpan != null) {
      iSpan2 = iSpan.startChild("db", "org.zenvevex.belrotro.data.local.database.personalPoints.PersonalPointDao");
    } else {
      iSpan2 = null;
    }
    // The inner join drops points with no order_table row. For example, 3 points with order rows
    // for only 2 of their ids return 2 items, newest update_time first.
    final String _sql = "SELECT personal_point.id,title,color,pointX,pointY,type FROM personal_point inner join order_table on personal_point.id = order_table.id  order by order_table.update_time desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfTitle = 1;
      final int _cursorIndexOfColor = 2;
      final int _cursorIndexOfPointX = 3;
      final int _cursorIndexOfPointY = 4;
      final int _cursorIndexOfType = 5;
      // Sized to the cursor's row count so the list does not grow while rows are added.
      final List<PersonalPointModel> _result = new ArrayList<PersonalPointModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PersonalPointModel _item;
        _item = new PersonalPointModel();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setTitle(_cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle));
        _item.setColor(_cursor.getInt(_cursorIndexOfColor));
        _item.setPointX(_cursor.getDouble(_cursorIndexOfPointX));
        _item.setPointY(_cursor.getDouble(_cursorIndexOfPointY));
        _item.setType(_cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType));
        _result.add(_item);
      }
      if (iSpan2 != null) {
        iSpan2.setStatus(SpanStatus.OK);
      }
      return _result;
    } catch (java.lang.Exception throwable) {
      if (iSpan2 != null) {
        iSpan2.setStatus(SpanStatus.INTERNAL_ERROR);
        iSpan2.setThrowable(throwable);
      }
      throw throwable;
    } finally {
      _cursor.close();
      if (iSpan2 != null) {
        iSpan2.finish();
      }
      _statement.release();
    }
  }

  @Override
  public List<PersonalPointModel> getPersonalPointsWithLimit(final int limit) {
    final ISpan iSpan = Sentry.getSpan();
    final ISpan iSpan2;
    if (iSpan != null) {
      iSpan2 = iSpan.startChild("db", "org.zenvevex.belrotro.data.local.database.personalPoints.PersonalPointDao");
    } else {
      iSpan2 = null;
    }
    // LIMIT caps the rows after sorting. With limit 3 and 5 joined rows, the 3 newest are
    // returned; 0 gives an empty list, and in SQLite a negative limit means no limit.
    final String _sql = "SELECT personal_point.id,title,color,pointX,pointY,type FROM personal_point inner join order_table on personal_point.id = order_table.id  order by order_table.update_time DESC LIMIT?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int limit is widened and bound as a long.
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfTitle = 1;
      final int _cursorIndexOfColor = 2;
      final int _cursorIndexOfPointX = 3;
      final int _cursorIndexOfPointY = 4;
      final int _cursorIndexOfType = 5;
      final List<PersonalPointModel> _result = new ArrayList<PersonalPointModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PersonalPointModel _item;
        _item = new PersonalPointModel();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setTitle(_cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle));
        _item.setColor(_cursor.getInt(_cursorIndexOfColor));
        _item.setPointX(_cursor.getDouble(_cursorIndexOfPointX));
        _item.setPointY(_cursor.getDouble(_cursorIndexOfPointY));
        _item.setType(_cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType));
        _result.add(_item);
      }
      if (iSpan2 != null) {
        iSpan2.setStatus(SpanStatus.OK);
      }
      return _result;
    } catch (java.lang.Exception throwable) {
      if (iSpan2 != null) {
        iSpan2.setStatus(SpanStatus.INTERNAL_ERROR);
        iSpan2.setThrowable(throwable);
      }
      throw throwable;
    } finally {
      _cursor.close();
      if (iSpan2 != null) {
        iSpan2.finish();
      }
      _statement.release();
    }
  }

  @Override
  public long insert(final PersonalPointModel personalPointModel) {
    final ISpan iSpan = Sentry.getSpan();
    final ISpan iSpan2;
    if (iSpan != null) {
      iSpan2 = iSpan.startChild("db", "org.zenvevex.belrotro.data.local.database.personalPoints.PersonalPointDao");
    } else {
      iSpan2 = null;
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id SQLite reports for the inserted row; it is read inside the transaction,
      // before the commit.
      final long _result = __insertionAdapterOfPersonalPointModel.insertAndReturnId(personalPointModel);
      __db.setTransactionSuccessful();
      if (iSpan2 != null) {
        iSpan2.setStatus(SpanStatus.OK);
      }
      return _result;
    } catch (java.lang.Exception throwable) {
      if (iSpan2 != null) {
        iSpan2.setStatus(SpanStatus.INTERNAL_ERROR);
        iSpan2.setThrowable(throwable);
      }
      throw throwable;
    } finally {
      __db.endTransaction();
      if (iSpan2 != null) {
        iSpan2.finish();
      }
    }
  }

  @Override
  public void insertOrder(final OrderModel orderModel) {
    final ISpan iSpan = Sentry.getSpan();
    final ISpan iSpan2;
    if (iSpan != null) {
      iSpan2 = iSpan.startChild("db", "org.zenvevex.belrotro.data.local.database.personalPoints.PersonalPointDao");
    } else {
      iSpan2 = null;
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // With REPLACE, inserting an existing id replaces its update_time. For example, reinserting
      // id 7 with the current time moves point 7 to the front of getPersonalPoints.
      __insertionAdapterOfOrderModel.insert(orderModel);
      __db.setTransactionSuccessful();
      if (iSpan2 != null) {
        iSpan2.setStatus(SpanStatus.OK);
      }
    } catch (java.lang.Exception throwable) {
      if (iSpan2 != null) {
        iSpan2.setStatus(SpanStatus.INTERNAL_ERROR);
        iSpan2.setThrowable(throwable);
      }
      throw throwable;
    } finally {
      __db.endTransaction();
      if (iSpan2 != null) {
        iSpan2.finish();
      }
    }
  }

  @Override
  public void update(final OrderModel... orderModels) {
    final ISpan iSpan = Sentry.getSpan();
    final ISpan iSpan2;
    if (iSpan != null) {
      iSpan2 = iSpan.startChild("db", "org.zenvevex.belrotro.data.local.database.personalPoints.PersonalPointDao");
    } else {
      iSpan2 = null;
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Updates each model in turn within this one transaction. A failure on any of them rolls
      // back the earlier updates too, and empty varargs change nothing.
      __updateAdapterOfOrderModel.handleMultiple(orderModels);
      __db.setTransactionSuccessful();
      if (iSpan2 != null) {
        iSpan2.setStatus(SpanStatus.OK);
      }
    } catch (java.lang.Exception throwable) {
      if (iSpan2 != null) {
        iSpan2.setStatus(SpanStatus.INTERNAL_ERROR);
        iSpan2.setThrowable(throwable);
      }
      throw throwable;
    } finally {
      __db.endTransaction();
      if (iSpan2 != null) {
        iSpan2.finish();
      }
    }
  }

  @Override
  public void update(final PersonalPointModel personalPointModel) {
    final ISpan iSpan = Sentry.getSpan();
    final ISpan iSpan2;
    if (iSpan != null) {
      iSpan2 = iSpan.startChild("db", "org.zenvevex.belrotro.data.local.database.personalPoints.PersonalPointDao");
    } else {
      iSpan2 = null;
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Updates the row whose id matches the model's id; if no row has that id, nothing changes
      // and no error is raised.
      __updateAdapterOfPersonalPointModel.handle(personalPointModel);
      __db.setTransactionSuccessful();
      if (iSpan2 != null) {
        iSpan2.setStatus(SpanStatus.OK);
      }
    } catch (java.lang.Exception throwable) {
      if (iSpan2 != null) {
        iSpan2.setStatus(SpanStatus.INTERNAL_ERROR);
        iSpan2.setThrowable(throwable);
      }
      throw throwable;
    } finally {
      __db.endTransaction();
      if (iSpan2 != null) {
        iSpan2.finish();
      }
    }
  }
}
