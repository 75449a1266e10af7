/*
 * Runs the tts_cache SQL behind TtsCacheDao on a Room database, where each row has an id, a use
 * count and a mode that inserts and increments set to 1 and setModeNotCached sets to 0. Inserts
 * and increments each reuse one shared prepared statement, while the removal update compiles a new
 * statement sized to its id list. Each write runs in its own transaction. getRemovableFiles ranks
 * only mode 1 rows, so ids passed to setModeNotCached drop out of later results until they are
 * incremented again.
 */
package org.zenvevex.belrotro.data.local.database.ttsCache;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TtsCacheDao_Impl implements TtsCacheDao {
  private final RoomDatabase __db;

  /**
   * Kept for the DAO's lifetime and reacquired on each insert, so this SQL is compiled once and
   * reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfInsertCacheRecord;

  private final SharedSQLiteStatement __preparedStmtOfIncrementCacheRecord;

  public TtsCacheDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfInsertCacheRecord = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The id fills both placeholders. If a row with that id already exists, nothing is
        // inserted, so its count and mode keep their values instead of resetting to 1.
        final String _query = "INSERT INTO tts_cache (id, count, mode) SELECT ?, 1, 1 WHERE NOT EXISTS(SELECT * FROM tts_cache WHERE id = ?)";
        return _query;
      }
    };
    this.__preparedStmtOfIncrementCacheRecord = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Besides counting the use, this puts the row back to mode 1, so an id earlier marked 0 is
        // ranked by getRemovableFiles again. An unknown id updates zero rows.
        final String _query = "UPDATE tts_cache SET count = count + 1, mode = 1 WHERE id = ?";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list because every value bound here is a String or a number.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<String> getRemovableFiles(final int outOfRange) {
    // The bound value is the offset in "LIMIT offset, count". Mode 1 rows are sorted by count,
    // highest first, the first outOfRange rows are skipped, and up to 1000000 after them are
    // returned. For example, with 250 such rows and outOfRange 200, the 50 least used ids come
    // back.
    final String _sql = "SELECT id FROM tts_cache WHERE mode = 1 ORDER BY count DESC LIMIT ?, 1000000";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, outOfRange);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is sized from the cursor's row count. A null id column adds a null entry; it is
      // not skipped.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both the cursor and the pooled query object are released even when reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertCacheRecord(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfInsertCacheRecord.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    // The second placeholder belongs to the NOT EXISTS check and is bound to the same id.
    _argIndex = 2;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    // If executeInsert throws, setTransactionSuccessful is skipped, so endTransaction rolls the
    // write back.
    __db.beginTransaction();
    try {
      _stmt.executeInsert();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Runs after the transaction ends, even on failure, so the shared statement is always handed
      // back for the next call.
      __preparedStmtOfInsertCacheRecord.release(_stmt);
    }
  }

  @Override
  public void incrementCacheRecord(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfIncrementCacheRecord.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      // Uses the same transaction pattern as the insert; the number of changed rows is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfIncrementCacheRecord.release(_stmt);
    }
  }

  @Override
  public void setModeNotCached(final List<String> ids) {
    __db.assertNotSuspendingTransaction();
    // The SQL is built on every call because the placeholder count follows the list size. For
    // example, three ids give "IN (?,?,?)".
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE tts_cache SET mode = 0 WHERE id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled straight from the database instead of through a shared statement, since the SQL
    // text changes with the list length.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Placeholders are numbered from 1 and filled in list order. A null element binds SQL NULL,
    // which matches no row under IN.
    for (String _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
