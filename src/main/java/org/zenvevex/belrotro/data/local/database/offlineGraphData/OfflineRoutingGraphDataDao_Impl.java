package org.zenvevex.belrotro.data.local.database.offlineGraphData;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room implementation of {@link OfflineRoutingGraphDataDao}, bound to the database that built it.
 * Each write runs in its own transaction; each read closes its cursor in finally.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OfflineRoutingGraphDataDao_Impl implements OfflineRoutingGraphDataDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<OfflineRoutingGraphDataModel> __insertionAdapterOfOfflineRoutingGraphDataModel;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public OfflineRoutingGraphDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOfflineRoutingGraphDataModel = new EntityInsertionAdapter<OfflineRoutingGraphDataModel>(__db) {
      @Override
      public String createQuery() {
        // id is left out so the autoincrement key gives each row its own id.
        return "INSERT INTO `offline_routing_data` (`graph_path`,`state_id`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OfflineRoutingGraphDataModel value) {
        if (value.getGraphPath() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGraphPath());
        }
        stmt.bindLong(2, value.getStateId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM offline_routing_data WHERE graph_path = ? AND state_id = ?";
      }
    };
  }

  @Override
  public void insert(OfflineRoutingGraphDataModel data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOfflineRoutingGraphDataModel.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(OfflineRoutingGraphDataModel data) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    if (data.getGraphPath() == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, data.getGraphPath());
    }
    _stmt.bindLong(2, data.getStateId());
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public List<String> getFilePaths(long stateId) {
    final String _sql = "SELECT graph_path FROM offline_routing_data WHERE state_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, stateId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(_cursor.isNull(0) ? null : _cursor.getString(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countUsages(String graphPath) {
    final String _sql = "SELECT COUNT(*) FROM offline_routing_data WHERE graph_path = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (graphPath == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, graphPath);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed: the columns are plain text and integers.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
