package org.zenvevex.belrotro.setting.speaker.data.local;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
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

import org.zenvevex.belrotro.setting.speaker.data.model.RecordedSpeakerModel;

/**
 * Room implementation of {@link RecordedSpeakerDao} over the schema-8 recorded_speakers table,
 * running the interface's queries. Each write runs in its own transaction; each read closes its
 * cursor in finally.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RecordedSpeakerDao_Impl implements RecordedSpeakerDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RecordedSpeakerModel> __insertionAdapterOfRecordedSpeakerModel;

  private final EntityDeletionOrUpdateAdapter<RecordedSpeakerModel> __updateAdapterOfRecordedSpeakerModel;

  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  private final SharedSQLiteStatement __preparedStmtOfUpdateCurrentVersion;

  public RecordedSpeakerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecordedSpeakerModel = new EntityInsertionAdapter<RecordedSpeakerModel>(__db) {
      @Override
      public String createQuery() {
        // IGNORE: a row whose name is already stored is kept and the insert reports -1.
        return "INSERT OR IGNORE INTO `recorded_speakers` (`name`,`title`,`language`,`offlineUrl`,`version`,`currentVersion`,`position`,`autoDownload`,`visibility`,`robotic`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecordedSpeakerModel value) {
        bindModel(stmt, value);
      }
    };
    this.__updateAdapterOfRecordedSpeakerModel = new EntityDeletionOrUpdateAdapter<RecordedSpeakerModel>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `recorded_speakers` SET `name` = ?,`title` = ?,`language` = ?,`offlineUrl` = ?,`version` = ?,`currentVersion` = ?,`position` = ?,`autoDownload` = ?,`visibility` = ?,`robotic` = ? WHERE `name` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecordedSpeakerModel value) {
        bindModel(stmt, value);
        bindString(stmt, 11, value.getName());
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE recorded_speakers SET title = ?, language = ?, offlineUrl = ?, version = ? , position = ?,  autoDownload = ? , visibility = ? , robotic = ? WHERE name = ?";
      }
    };
    this.__preparedStmtOfUpdateCurrentVersion = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE recorded_speakers SET currentVersion = ? WHERE name = ?";
      }
    };
  }

  /**
   * Binds the ten columns in table order (name first), as the insert and update statements list them.
   */
  private static void bindModel(SupportSQLiteStatement stmt, RecordedSpeakerModel value) {
    bindString(stmt, 1, value.getName());
    bindString(stmt, 2, value.getTitle());
    bindString(stmt, 3, value.getLanguage());
    bindString(stmt, 4, value.getOfflineUrl());
    stmt.bindLong(5, value.getVersion());
    stmt.bindLong(6, value.getCurrentVersion());
    stmt.bindLong(7, value.getPosition());
    stmt.bindLong(8, value.isAutoDownload() ? 1 : 0);
    stmt.bindLong(9, value.isVisibility() ? 1 : 0);
    stmt.bindLong(10, value.isRobotic() ? 1 : 0);
  }

  private static void bindString(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  /**
   * The interface leaves the body to the implementation: the list is inserted with IGNORE, and
   * each row that was already stored (id -1) is refreshed by name, keeping its currentVersion.
   */
  @Override
  public void insertOrUpdate(List<RecordedSpeakerModel> recordedSpeakerModels) {
    __db.beginTransaction();
    try {
      final List<Long> _ids = insertAll(recordedSpeakerModels);
      for (int i = 0; i < _ids.size(); i++) {
        if (_ids.get(i) == -1L) {
          final RecordedSpeakerModel _model = recordedSpeakerModels.get(i);
          update(_model.getName(), _model.getTitle(), _model.getLanguage(), _model.getOfflineUrl(),
                  _model.getVersion(), _model.getPosition(), _model.isAutoDownload(),
                  _model.isVisibility(), _model.isRobotic());
        }
      }
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAll(List<RecordedSpeakerModel> recordedSpeakerModels) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfRecordedSpeakerModel.insertAndReturnIdsList(recordedSpeakerModels);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Long insert(RecordedSpeakerModel recordedSpeakerModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfRecordedSpeakerModel.insertAndReturnId(recordedSpeakerModel);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(RecordedSpeakerModel recordedSpeakerModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfRecordedSpeakerModel.handle(recordedSpeakerModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(String name, String title, String language, String offlineUrl, int version,
                     int position, boolean autoDownload, boolean visibility, boolean robotic) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    // Placeholders in SQL order: the eight SET values, then name for the WHERE clause.
    bindString(_stmt, 1, title);
    bindString(_stmt, 2, language);
    bindString(_stmt, 3, offlineUrl);
    _stmt.bindLong(4, version);
    _stmt.bindLong(5, position);
    _stmt.bindLong(6, autoDownload ? 1 : 0);
    _stmt.bindLong(7, visibility ? 1 : 0);
    _stmt.bindLong(8, robotic ? 1 : 0);
    bindString(_stmt, 9, name);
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
  public void updateCurrentVersion(String name, int currentVersion) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCurrentVersion.acquire();
    _stmt.bindLong(1, currentVersion);
    bindString(_stmt, 2, name);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateCurrentVersion.release(_stmt);
    }
  }

  @Override
  public List<RecordedSpeakerModel> getAll() {
    return query(RoomSQLiteQuery.acquire("SELECT * FROM recorded_speakers ORDER BY position ASC", 0));
  }

  @Override
  public List<RecordedSpeakerModel> getVisibleItems() {
    return query(RoomSQLiteQuery.acquire("SELECT * FROM recorded_speakers WHERE visibility = 1 ORDER BY position ASC", 0));
  }

  /**
   * Null when no row has the name.
   */
  @Override
  public RecordedSpeakerModel getSpeakerModel(String name) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM recorded_speakers WHERE name = ? LIMIT 1", 1);
    if (name == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, name);
    }
    final List<RecordedSpeakerModel> _result = query(_statement);
    return _result.isEmpty() ? null : _result.get(0);
  }

  @Override
  public void deleteSpeakers(List<String> names) {
    __db.assertNotSuspendingTransaction();
    // One placeholder per name, so the SQL is built and compiled on each call.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM recorded_speakers WHERE name NOT IN (");
    StringUtil.appendPlaceholders(_stringBuilder, names.size());
    _stringBuilder.append(")");
    final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
    int _argIndex = 1;
    for (String _item : names) {
      bindString(_stmt, _argIndex, _item);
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
  public List<RecordedSpeakerModel> getNeedToDownloadSpeakers() {
    return query(RoomSQLiteQuery.acquire("SELECT * FROM recorded_speakers WHERE currentVersion != 0 AND version > currentVersion", 0));
  }

  @Override
  public List<RecordedSpeakerModel> getAutoDownloadSpeakers() {
    return query(RoomSQLiteQuery.acquire("SELECT * FROM recorded_speakers WHERE autoDownload = 1 AND currentVersion = 0 ", 0));
  }

  /**
   * Runs a bound SELECT * and reads every row; columns are found by name, so their order does not
   * matter.
   */
  private List<RecordedSpeakerModel> query(RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfOfflineUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineUrl");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfCurrentVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "currentVersion");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfAutoDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "autoDownload");
      final int _cursorIndexOfVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "visibility");
      final int _cursorIndexOfRobotic = CursorUtil.getColumnIndexOrThrow(_cursor, "robotic");
      final List<RecordedSpeakerModel> _result = new ArrayList<RecordedSpeakerModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new RecordedSpeakerModel(
            _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName),
            _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle),
            _cursor.isNull(_cursorIndexOfLanguage) ? null : _cursor.getString(_cursorIndexOfLanguage),
            _cursor.isNull(_cursorIndexOfOfflineUrl) ? null : _cursor.getString(_cursorIndexOfOfflineUrl),
            _cursor.getInt(_cursorIndexOfVersion),
            _cursor.getInt(_cursorIndexOfCurrentVersion),
            _cursor.getInt(_cursorIndexOfPosition),
            _cursor.getInt(_cursorIndexOfAutoDownload) != 0,
            _cursor.getInt(_cursorIndexOfVisibility) != 0,
            _cursor.getInt(_cursorIndexOfRobotic) != 0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed: every column is text, an integer or a 0/1 flag.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
