package org.zenvevex.belrotro.offline.model.database;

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

import org.zenvevex.belrotro.offline.model.database.entities.OfflineMap;

/**
 * Room 2.6 implementation of OfflineMapDao: each query runs on the calling thread, each write in
 * its own transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OfflineMapDao_Impl implements OfflineMapDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<OfflineMap> __insertionAdapterOfOfflineMap;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOfflineMapById;

  private final SharedSQLiteStatement __preparedStmtOfSetDownloadIdByMapId;

  private final SharedSQLiteStatement __preparedStmtOfSetMapStatusByDownloadId;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMapStatus;

  public OfflineMapDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOfflineMap = new EntityInsertionAdapter<OfflineMap>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `OfflineMap` (`mapId`,`downloadId`,`lastUpdate`,`lastTryDate`,`name`,`status`,`url`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OfflineMap value) {
        stmt.bindLong(1, value.getMapId());
        if (value.getDownloadId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getDownloadId());
        }
        if (value.getLastUpdate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getLastUpdate());
        }
        if (value.getLastTryDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getLastTryDate());
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getStatus());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUrl());
        }
      }
    };
    this.__preparedStmtOfDeleteOfflineMapById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM offlinemap WHERE mapId = ?";
      }
    };
    this.__preparedStmtOfSetDownloadIdByMapId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE offlinemap SET downloadId = ? WHERE mapId = ?";
      }
    };
    this.__preparedStmtOfSetMapStatusByDownloadId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE offlinemap SET status = ? WHERE downloadId = ?";
      }
    };
    this.__preparedStmtOfUpdateMapStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE offlinemap SET status = ? WHERE mapId = ?";
      }
    };
  }

  @Override
  public void insertOfflineMap(final OfflineMap offlineMap) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOfflineMap.insert(offlineMap);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteOfflineMapById(final Long mapId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOfflineMapById.acquire();
    if (mapId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindLong(1, mapId);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteOfflineMapById.release(_stmt);
    }
  }

  @Override
  public void setDownloadIdByMapId(final Long downloadId, final Long mapId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetDownloadIdByMapId.acquire();
    if (downloadId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindLong(1, downloadId);
    }
    if (mapId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindLong(2, mapId);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfSetDownloadIdByMapId.release(_stmt);
    }
  }

  @Override
  public void setMapStatusByDownloadId(final Long downloadId, final Integer status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetMapStatusByDownloadId.acquire();
    if (status == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindLong(1, status);
    }
    if (downloadId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindLong(2, downloadId);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfSetMapStatusByDownloadId.release(_stmt);
    }
  }

  @Override
  public void updateMapStatus(final Long mapId, final Integer status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMapStatus.acquire();
    if (status == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindLong(1, status);
    }
    if (mapId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindLong(2, mapId);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateMapStatus.release(_stmt);
    }
  }

  @Override
  public OfflineMap getOfflineMapById(final Long mapId) {
    final String _sql = "SELECT * FROM OfflineMap WHERE mapId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (mapId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, mapId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMapId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapId");
      final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadId");
      final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdate");
      final int _cursorIndexOfLastTryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTryDate");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final OfflineMap _result;
      if (_cursor.moveToFirst()) {
        _result = __entityOfflineMap(_cursor, _cursorIndexOfMapId, _cursorIndexOfDownloadId, _cursorIndexOfLastUpdate, _cursorIndexOfLastTryDate, _cursorIndexOfName, _cursorIndexOfStatus, _cursorIndexOfUrl);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public OfflineMap getOfflineMapByDownloadId(final Long downloadId) {
    final String _sql = "SELECT * FROM OfflineMap WHERE downloadId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (downloadId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, downloadId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMapId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapId");
      final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadId");
      final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdate");
      final int _cursorIndexOfLastTryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTryDate");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final OfflineMap _result;
      if (_cursor.moveToFirst()) {
        _result = __entityOfflineMap(_cursor, _cursorIndexOfMapId, _cursorIndexOfDownloadId, _cursorIndexOfLastUpdate, _cursorIndexOfLastTryDate, _cursorIndexOfName, _cursorIndexOfStatus, _cursorIndexOfUrl);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<OfflineMap> getAllDownloads() {
    final String _sql = "SELECT * FROM offlinemap WHERE downloadId != -1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMapId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapId");
      final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadId");
      final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdate");
      final int _cursorIndexOfLastTryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTryDate");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final List<OfflineMap> _result = new ArrayList<OfflineMap>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityOfflineMap(_cursor, _cursorIndexOfMapId, _cursorIndexOfDownloadId, _cursorIndexOfLastUpdate, _cursorIndexOfLastTryDate, _cursorIndexOfName, _cursorIndexOfStatus, _cursorIndexOfUrl));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Long> getNotEndedDownloadIds() {
    final String _sql = "SELECT downloadId FROM offlinemap WHERE status NOT IN  ( 9, 10)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(_cursor.isNull(0) ? null : _cursor.getLong(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public OfflineMap getTopReadyToDownload() {
    final String _sql = "SELECT * FROM offlinemap WHERE status = 1  ORDER BY mapId DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMapId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapId");
      final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadId");
      final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdate");
      final int _cursorIndexOfLastTryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTryDate");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final OfflineMap _result;
      if (_cursor.moveToFirst()) {
        _result = __entityOfflineMap(_cursor, _cursorIndexOfMapId, _cursorIndexOfDownloadId, _cursorIndexOfLastUpdate, _cursorIndexOfLastTryDate, _cursorIndexOfName, _cursorIndexOfStatus, _cursorIndexOfUrl);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public OfflineMap getTopPausedDownload() {
    final String _sql = "SELECT * FROM offlinemap WHERE status = 4  ORDER BY mapId DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMapId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapId");
      final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadId");
      final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdate");
      final int _cursorIndexOfLastTryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTryDate");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final OfflineMap _result;
      if (_cursor.moveToFirst()) {
        _result = __entityOfflineMap(_cursor, _cursorIndexOfMapId, _cursorIndexOfDownloadId, _cursorIndexOfLastUpdate, _cursorIndexOfLastTryDate, _cursorIndexOfName, _cursorIndexOfStatus, _cursorIndexOfUrl);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Long getDownloadIdByMapId(final Long mapId) {
    final String _sql = "SELECT downloadId FROM offlinemap WHERE mapId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (mapId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, mapId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Long _result;
      if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
        _result = _cursor.getLong(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Long getMapIdByDownloadId(final Long downloadId) {
    final String _sql = "SELECT mapId FROM offlinemap WHERE downloadId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (downloadId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, downloadId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Long _result;
      if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
        _result = _cursor.getLong(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public boolean hasAnyUnCompleted() {
    final String _sql = "SELECT COUNT(*) IS NOT 0 FROM offlinemap WHERE status != 10";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0) != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countReadyToDownloads() {
    final String _sql = "SELECT Count(*) FROM offlinemap WHERE status = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countPausedDownloads() {
    final String _sql = "SELECT COUNT(*) FROM offlinemap WHERE status = 4";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<OfflineMap> getCompletedItems() {
    final String _sql = "SELECT * FROM offlinemap WHERE status = 10";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMapId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapId");
      final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadId");
      final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdate");
      final int _cursorIndexOfLastTryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTryDate");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final List<OfflineMap> _result = new ArrayList<OfflineMap>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityOfflineMap(_cursor, _cursorIndexOfMapId, _cursorIndexOfDownloadId, _cursorIndexOfLastUpdate, _cursorIndexOfLastTryDate, _cursorIndexOfName, _cursorIndexOfStatus, _cursorIndexOfUrl));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<OfflineMap> getReadyToDownloads() {
    final String _sql = "SELECT * FROM offlinemap WHERE status = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMapId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapId");
      final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadId");
      final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdate");
      final int _cursorIndexOfLastTryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTryDate");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final List<OfflineMap> _result = new ArrayList<OfflineMap>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityOfflineMap(_cursor, _cursorIndexOfMapId, _cursorIndexOfDownloadId, _cursorIndexOfLastUpdate, _cursorIndexOfLastTryDate, _cursorIndexOfName, _cursorIndexOfStatus, _cursorIndexOfUrl));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<OfflineMap> getTransferringItems() {
    final String _sql = "SELECT * FROM offlinemap WHERE status = 9";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMapId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapId");
      final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadId");
      final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdate");
      final int _cursorIndexOfLastTryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTryDate");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final List<OfflineMap> _result = new ArrayList<OfflineMap>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityOfflineMap(_cursor, _cursorIndexOfMapId, _cursorIndexOfDownloadId, _cursorIndexOfLastUpdate, _cursorIndexOfLastTryDate, _cursorIndexOfName, _cursorIndexOfStatus, _cursorIndexOfUrl));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private static OfflineMap __entityOfflineMap(Cursor _cursor, int _mapId, int _downloadId,
      int _lastUpdate, int _lastTryDate, int _name, int _status, int _url) {
    final OfflineMap _item = new OfflineMap(_cursor.getLong(_mapId));
    _item.setDownloadId(_cursor.isNull(_downloadId) ? null : _cursor.getLong(_downloadId));
    _item.setLastUpdate(_cursor.isNull(_lastUpdate) ? null : _cursor.getLong(_lastUpdate));
    _item.setLastTryDate(_cursor.isNull(_lastTryDate) ? null : _cursor.getLong(_lastTryDate));
    _item.setName(_cursor.isNull(_name) ? null : _cursor.getString(_name));
    _item.setStatus(_cursor.isNull(_status) ? null : _cursor.getInt(_status));
    _item.setUrl(_cursor.isNull(_url) ? null : _cursor.getString(_url));
    return _item;
  }
}
