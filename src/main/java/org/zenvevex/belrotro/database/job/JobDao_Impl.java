/*
 * Stores, deletes and reads rows of the jobs table through the Room database handle given to the
 * constructor. The constructor builds an insert adapter and a shared delete statement once, and
 * the methods borrow them on each call. Each write runs in its own transaction. That transaction
 * is marked successful only after the statement returns, so an exception rolls it back. Reads bind
 * a pooled query, then close the cursor and release the query on every path.
 */
package org.zenvevex.belrotro.database.job;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class JobDao_Impl implements JobDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<JobModel> __insertionAdapterOfJobModel;

  public final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public JobDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfJobModel = new EntityInsertionAdapter<JobModel>(__db) {
      @Override
      public String createQuery() {
        // A model whose id is still 0 is inserted with a NULL id, which SQLite replaces with a
        // fresh rowid for an integer primary key. OR ABORT makes a clashing id throw instead of
        // overwriting the row.
        return "INSERT OR ABORT INTO `jobs` (`id`,`type`,`data`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, JobModel value) {
        stmt.bindLong(1, value.getId());
        if (value.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getType());
        }
        if (value.getData() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getData());
        }
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM jobs WHERE id = :id";
        return _query;
      }
    };
  }

  @Override
  public void store(final JobModel job) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfJobModel.insert(job);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(final int id) {
    __db.assertNotSuspendingTransaction();
    // The cached statement is released in the finally block so the next call can reuse it. An id
    // with no matching row deletes nothing.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public List<JobModel> getFirstNJobs(final int n) {
    // With no ORDER BY, SQLite decides which n rows come back. An n of 0 gives an empty list, and
    // a negative n gives every row.
    final String _sql = "SELECT * FROM jobs LIMIT :n";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, n);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final List<JobModel> _result = new ArrayList<JobModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpData;
        _tmpData = _cursor.getString(_cursorIndexOfData);
        final JobModel _item = new JobModel(_tmpType,_tmpData);
        // The id is not a constructor argument, so it is set after the model is built.
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

}
