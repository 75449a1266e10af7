/*
 * Runs each speaker storage operation as one SQL statement against the recorded_speakers table of
 * a Room database. Writes bind their arguments and then execute inside a transaction that is
 * marked successful only after execution returns. Fixed-text writes reuse one shared compiled
 * statement per query, acquired before and released after each call. Reads bind into a pooled
 * query and map each cursor row into a RecordedSpeakerModel by column name. They close the cursor
 * and release the query even when mapping throws. The -1 version marks written for two package
 * names are what the update-links query later picks up.
 */
package org.zenvevex.belrotro.data.local.database.speaker;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RecordedSpeakerDao_Impl implements RecordedSpeakerDao {
  // Database that every statement here compiles against and every write opens its transaction on.
  private final RoomDatabase __db;

  // Binds a model's six columns in the order its INSERT text lists them, then runs the insert.
  private final EntityInsertionAdapter<RecordedSpeakerModel> __insertionAdapterOfRecordedSpeakerModel;

  // Each shared statement below wraps one fixed SQL text and hands out a reusable compiled
  // statement; whoever acquires it must release it, as every method here does in its finally
  // block.
  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  private final SharedSQLiteStatement __preparedStmtOfSetCurrentVersion;

  private final SharedSQLiteStatement __preparedStmtOfSetManizheh1400AutoDownload;

  private final SharedSQLiteStatement __preparedStmtOfSetAsmaAutoDownload;

  public RecordedSpeakerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecordedSpeakerModel = new EntityInsertionAdapter<RecordedSpeakerModel>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE skips, without error, a row that would break a uniqueness constraint of the
        // table, so inserting an existing speaker keeps its stored values, currentVersion
        // included; update() is the path that changes an existing row.
        return "INSERT OR IGNORE INTO `recorded_speakers` (`packageName`,`packageTitle`,`language`,`url`,`version`,`currentVersion`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecordedSpeakerModel value) {
        // A null string goes through bindNull because Android's bindString rejects null.
        if (value.getPackageName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPackageName());
        }
        if (value.getPackageTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPackageTitle());
        }
        if (value.getLanguage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLanguage());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUrl());
        }
        // Both version fields are primitive ints, so they are always bound as integers and never
        // as NULL.
        stmt.bindLong(5, value.getVersion());
        stmt.bindLong(6, value.getCurrentVersion());
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // currentVersion is left out of the SET list, so refreshing a speaker's metadata does not
        // change the value getNeedToUpdateLinks compares against.
        final String _query = "UPDATE recorded_speakers SET packageTitle = ?, language = ?, url = ?, version = ? WHERE packageName = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetCurrentVersion = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE recorded_speakers SET currentVersion = ? WHERE packageName = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetManizheh1400AutoDownload = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only a 'Manizhe2' row whose currentVersion is still 0 changes, to -1; a row at any other
        // value is untouched, so repeated calls have no further effect.
        final String _query = "UPDATE recorded_speakers SET currentVersion = -1 WHERE packageName = 'Manizhe2' AND currentVersion = 0";
        return _query;
      }
    };
    this.__preparedStmtOfSetAsmaAutoDownload = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same rule as above, applied to the 'ArabicMiss' row.
        final String _query = "UPDATE recorded_speakers SET currentVersion = -1 WHERE packageName = 'ArabicMiss' AND currentVersion = 0";
        return _query;
      }
    };
  }

  @Override
  public void insert(RecordedSpeakerModel speaker) {
    // Fails fast when called from inside a Room suspending transaction; every method here makes
    // this check before touching the database.
    __db.assertNotSuspendingTransaction();
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls back, so
    // a failed insert leaves no change.
    __db.beginTransaction();
    try {
      __insertionAdapterOfRecordedSpeakerModel.insert(speaker);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(String packageName, String packageTitle, String language, String url,
                     int version) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    // Parameters follow the SQL's SET list and WHERE clause, not the method signature:
    // packageTitle is 1, language 2, url 3, version 4 and packageName 5.
    int _argIndex = 1;
    if (packageTitle == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, packageTitle);
    }
    _argIndex = 2;
    if (language == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, language);
    }
    _argIndex = 3;
    if (url == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, url);
    }
    _argIndex = 4;
    _stmt.bindLong(_argIndex, version);
    _argIndex = 5;
    // A null packageName binds NULL, and "packageName = NULL" is never true in SQL, so no row is
    // updated.
    if (packageName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, packageName);
    }
    // Binding happens before the transaction opens; the release in finally returns the statement
    // to its holder even when execution throws, so the next caller can acquire it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  @Override
  public void setCurrentVersion(String packageName, int currentVersion) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetCurrentVersion.acquire();
    int _argIndex = 1;
    // currentVersion is parameter 1 and packageName parameter 2, the reverse of the method's
    // argument order.
    _stmt.bindLong(_argIndex, currentVersion);
    _argIndex = 2;
    if (packageName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, packageName);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetCurrentVersion.release(_stmt);
    }
  }

  @Override
  public void setManizheh1400AutoDownload() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetManizheh1400AutoDownload.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetManizheh1400AutoDownload.release(_stmt);
    }
  }

  @Override
  public void setAsmaAutoDownload() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetAsmaAutoDownload.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetAsmaAutoDownload.release(_stmt);
    }
  }

  @Override
  public void removeExtras(List<String> allSpeakerNames) {
    __db.assertNotSuspendingTransaction();
    // The text depends on the list length, so it is built and compiled on every call instead of
    // shared. Example: for ["A","B"] it becomes "... NOT IN (?,?)", with A bound to 1 and B to 2.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM recorded_speakers WHERE packageName NOT IN (");
    // With an empty list SQLite reads NOT IN () as true for every row, so the whole table is
    // deleted.
    final int _inputSize = allSpeakerNames.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : allSpeakerNames) {
      // A null entry binds NULL; "x NOT IN (..., NULL)" is never true in SQL, so a list that holds
      // a null deletes no rows.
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

  @Override
  public List<RecordedSpeakerModel> getAll() {
    final String _sql = "SELECT * FROM recorded_speakers";
    // The count passed to acquire is the number of placeholders, 0 here. The query object is
    // pooled, and the finally block releases it after closing the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false tells DBUtil not to copy the cursor into memory, and null passes no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; getColumnIndexOrThrow throws
      // when a column is missing instead of reading the wrong one.
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfPackageTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "packageTitle");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfCurrentVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "currentVersion");
      // An empty table yields an empty list, never null.
      final List<RecordedSpeakerModel> _result = new ArrayList<RecordedSpeakerModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RecordedSpeakerModel _item;
        final String _tmpPackageName;
        // isNull is checked first so that a NULL text column maps to a null field.
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _tmpPackageName = null;
        } else {
          _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        final String _tmpPackageTitle;
        if (_cursor.isNull(_cursorIndexOfPackageTitle)) {
          _tmpPackageTitle = null;
        } else {
          _tmpPackageTitle = _cursor.getString(_cursorIndexOfPackageTitle);
        }
        final String _tmpLanguage;
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        }
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        // The constructor takes five fields but not currentVersion, which is set afterwards from
        // its own column.
        _item = new RecordedSpeakerModel(_tmpPackageName,_tmpPackageTitle,_tmpLanguage,_tmpUrl,_tmpVersion);
        final int _tmpCurrentVersion;
        _tmpCurrentVersion = _cursor.getInt(_cursorIndexOfCurrentVersion);
        _item.setCurrentVersion(_tmpCurrentVersion);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RecordedSpeakerModel> getAllRecordedOfflineSpeakers() {
    // Keeps every row except 'Manizhe2' and 'Bizhan2'. A row with a NULL packageName is dropped
    // too, since a != comparison with NULL is not true. The unary + before the second column
    // leaves the compared value unchanged.
    final String _sql = "SELECT * FROM recorded_speakers WHERE  packageName != 'Manizhe2' AND + packageName != 'Bizhan2' ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfPackageTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "packageTitle");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfCurrentVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "currentVersion");
      final List<RecordedSpeakerModel> _result = new ArrayList<RecordedSpeakerModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RecordedSpeakerModel _item;
        final String _tmpPackageName;
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _tmpPackageName = null;
        } else {
          _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        final String _tmpPackageTitle;
        if (_cursor.isNull(_cursorIndexOfPackageTitle)) {
          _tmpPackageTitle = null;
        } else {
          _tmpPackageTitle = _cursor.getString(_cursorIndexOfPackageTitle);
        }
        final String _tmpLanguage;
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        }
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        _item = new RecordedSpeakerModel(_tmpPackageName,_tmpPackageTitle,_tmpLanguage,_tmpUrl,_tmpVersion);
        final int _tmpCurrentVersion;
        _tmpCurrentVersion = _cursor.getInt(_cursorIndexOfCurrentVersion);
        _item.setCurrentVersion(_tmpCurrentVersion);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public RecordedSpeakerModel getByPackageName(String packageName) {
    // LIMIT 1 stops at the first match. A null packageName binds NULL, which = never matches, so
    // the method then returns null.
    final String _sql = "SELECT * FROM recorded_speakers WHERE packageName = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (packageName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packageName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfPackageTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "packageTitle");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfCurrentVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "currentVersion");
      final RecordedSpeakerModel _result;
      // moveToFirst is false when no row matched, and the method then returns null instead of
      // throwing.
      if(_cursor.moveToFirst()) {
        final String _tmpPackageName;
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _tmpPackageName = null;
        } else {
          _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        final String _tmpPackageTitle;
        if (_cursor.isNull(_cursorIndexOfPackageTitle)) {
          _tmpPackageTitle = null;
        } else {
          _tmpPackageTitle = _cursor.getString(_cursorIndexOfPackageTitle);
        }
        final String _tmpLanguage;
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        }
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        _result = new RecordedSpeakerModel(_tmpPackageName,_tmpPackageTitle,_tmpLanguage,_tmpUrl,_tmpVersion);
        final int _tmpCurrentVersion;
        _tmpCurrentVersion = _cursor.getInt(_cursorIndexOfCurrentVersion);
        _result.setCurrentVersion(_tmpCurrentVersion);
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
  public List<RecordedSpeakerModel> getNeedToUpdateLinks() {
    // Example: a row with version 3 and currentVersion -1, as set by the two auto-download marks,
    // is returned because 3 > -1. With currentVersion 3 it is not returned. With currentVersion 0
    // it is excluded whatever its version.
    final String _sql = "SELECT * FROM recorded_speakers WHERE currentVersion != 0 AND version > currentVersion";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfPackageTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "packageTitle");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfCurrentVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "currentVersion");
      final List<RecordedSpeakerModel> _result = new ArrayList<RecordedSpeakerModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RecordedSpeakerModel _item;
        final String _tmpPackageName;
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _tmpPackageName = null;
        } else {
          _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        final String _tmpPackageTitle;
        if (_cursor.isNull(_cursorIndexOfPackageTitle)) {
          _tmpPackageTitle = null;
        } else {
          _tmpPackageTitle = _cursor.getString(_cursorIndexOfPackageTitle);
        }
        final String _tmpLanguage;
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        }
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        _item = new RecordedSpeakerModel(_tmpPackageName,_tmpPackageTitle,_tmpLanguage,_tmpUrl,_tmpVersion);
        final int _tmpCurrentVersion;
        _tmpCurrentVersion = _cursor.getInt(_cursorIndexOfCurrentVersion);
        _item.setCurrentVersion(_tmpCurrentVersion);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reports that this table's columns need no custom type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
