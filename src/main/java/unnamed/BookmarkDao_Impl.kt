/*
 * Implements the bookmark DAO over a Room database by preparing SQLite statements against
 * tbl_bookmark, binding arguments by position and mapping each row's seven columns back into a
 * BookmarkEntity. Writes go through performSuspending with isReadOnly false and inTransaction
 * true. Plain reads run read-only and outside a transaction. Observable reads use createFlow or
 * LiveData, which re-run the query whenever tbl_bookmark is invalidated. The two converter fields
 * are used by the row-writing adapters, by updateDate, by every row decode here and by
 * BookmarkPagingSource, so type and updated_at keep one stored form. Each prepared statement is
 * closed in a finally block, so a failing bind or converter still releases it.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.paging.PagingSource
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import java.util.Date
import kotlin.Unit
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import org.zenvevex.belrotro.bookmark.data.local.dao.BookmarkDao

/**
 * Holds no mutable state beyond the adapters and converters built once at construction. Each
 * method that runs SQL itself prepares, binds and closes its own statement on the connection Room
 * hands to the block.
 */
public class BookmarkDao_Impl(
  __db: RoomDatabase,
) : BookmarkDao {
  /**
   * Internal rather than private so BookmarkPagingSource can run its page queries on the same
   * database.
   */
  internal val __db: RoomDatabase = __db

  /**
   * Maps BookmarkType to and from the text kept in the type column. toName is used when binding
   * and fromName when reading, so the two must stay inverse for a stored type to read back as the
   * same value.
   */
  internal val typeConverter: EnumConverter = EnumConverter()

  /**
   * Converts updated_at between Date and the long stored in the column. BookmarkPagingSource reads
   * this field too, so changing the encoding changes paged rows as well.
   */
  internal val dateConverter: DateConverter = DateConverter()

  /**
   * Shared by both insert overloads. OR REPLACE means a new row that clashes on a uniqueness
   * constraint deletes the old row and takes its place, so re-inserting an existing bookmark
   * overwrites it instead of failing.
   */
  private val __insertAdapterOfBookmarkEntity: EntityInsertAdapter<BookmarkEntity> = object :
      EntityInsertAdapter<BookmarkEntity>() {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `tbl_bookmark` (`id`,`title`,`x`,`y`,`type`,`hash_id`,`updated_at`) VALUES (?,?,?,?,?,?,?)"

    // Positions follow the column list in the query: id is 1 and updated_at is 7. A null title or
    // hash_id is stored as SQL NULL, and x and y are stored as doubles.
    protected override fun bind(statement: SQLiteStatement, entity: BookmarkEntity) {
      statement.bindLong(1, entity.id)
      val _tmpTitle: String? = entity.title
      if (_tmpTitle == null) {
        statement.bindNull(2)
      } else {
        statement.bindText(2, _tmpTitle)
      }
      statement.bindDouble(3, entity.x)
      statement.bindDouble(4, entity.y)
      // The converter's name string is what fromName reads back in every query below.
      statement.bindText(5, this@BookmarkDao_Impl.typeConverter.toName(entity.type))
      val _tmpHashId: String? = entity.hashId
      if (_tmpHashId == null) {
        statement.bindNull(6)
      } else {
        statement.bindText(6, _tmpHashId)
      }
      // The paging query sorts with order by updated_at desc on this long, so later dates must
      // encode to larger numbers for newest-first order to hold.
      statement.bindLong(7, this@BookmarkDao_Impl.dateConverter.toTimestamp(entity.updatedAt))
    }
  }

  /**
   * Deletes match on id alone, so only the entity's id has to be right; its other fields are
   * ignored.
   */
  private val __deleteAdapterOfBookmarkEntity: EntityDeleteOrUpdateAdapter<BookmarkEntity> = BookmarkDeleteAdapter()

  /**
   * OR ABORT makes a constraint violation fail this statement with an error. An entity whose id
   * matches no row changes nothing and raises no error.
   */
  private val __updateAdapterOfBookmarkEntity: EntityDeleteOrUpdateAdapter<BookmarkEntity> = object :
      EntityDeleteOrUpdateAdapter<BookmarkEntity>() {
    protected override fun createQuery(): String =
        "UPDATE OR ABORT `tbl_bookmark` SET `id` = ?,`title` = ?,`x` = ?,`y` = ?,`type` = ?,`hash_id` = ?,`updated_at` = ? WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: BookmarkEntity) {
      statement.bindLong(1, entity.id)
      val _tmpTitle: String? = entity.title
      if (_tmpTitle == null) {
        statement.bindNull(2)
      } else {
        statement.bindText(2, _tmpTitle)
      }
      statement.bindDouble(3, entity.x)
      statement.bindDouble(4, entity.y)
      statement.bindText(5, this@BookmarkDao_Impl.typeConverter.toName(entity.type))
      val _tmpHashId: String? = entity.hashId
      if (_tmpHashId == null) {
        statement.bindNull(6)
      } else {
        statement.bindText(6, _tmpHashId)
      }
      statement.bindLong(7, this@BookmarkDao_Impl.dateConverter.toTimestamp(entity.updatedAt))
      // Position 8 picks the row to change. Position 1 writes the same id back, so this adapter
      // never changes a row's key.
      statement.bindLong(8, entity.id)
    }
  }

  /**
   * Writing a whole collection inside one transaction means a failure partway rolls back the rows
   * already written, so the batch lands whole or not at all.
   */
  public override suspend fun insert(bookmarkEntities: Collection<BookmarkEntity>): Unit = performSuspending(__db, false, true, { _connection ->
    this@BookmarkDao_Impl.__insertAdapterOfBookmarkEntity.insert(_connection, bookmarkEntities)
  })

  /**
   * Returns the rowid SQLite reports for the row just written, including when OR REPLACE removed
   * an older row.
   */
  public override suspend fun insert(bookmarkEntity: BookmarkEntity): Long = performSuspending(__db, false, true, { _connection ->
    this@BookmarkDao_Impl.__insertAdapterOfBookmarkEntity.insertAndReturnId(_connection, bookmarkEntity)
  })

  /**
   * An empty collection deletes nothing. Entities whose id has no row are passed over without an
   * error.
   */
  public override suspend fun delete(bookmarkEntities: Collection<BookmarkEntity>): Unit = performSuspending(__db, false, true, { _connection ->
    this@BookmarkDao_Impl.__deleteAdapterOfBookmarkEntity.handleMultiple(_connection, bookmarkEntities)
  })

  /**
   * Deleting an entity whose id has no row is not an error.
   */
  public override suspend fun delete(bookmarkEntity: BookmarkEntity): Unit = performSuspending(__db, false, true, { _connection ->
    this@BookmarkDao_Impl.__deleteAdapterOfBookmarkEntity.handle(_connection, bookmarkEntity)
  })

  /**
   * Each entity is updated by its id inside one transaction. If any update aborts on a constraint,
   * the whole batch is rolled back.
   */
  public override suspend fun update(bookmarkEntity: Collection<BookmarkEntity>): Unit = performSuspending(__db, false, true, { _connection ->
    this@BookmarkDao_Impl.__updateAdapterOfBookmarkEntity.handleMultiple(_connection, bookmarkEntity)
  })

  /**
   * The three lists reach the default implementation unchanged, which runs delete, insert, then
   * update inside this one transaction.
   */
  public override suspend fun synchronizeData(
    deleteList: Collection<BookmarkEntity>,
    insertList: Collection<BookmarkEntity>,
    updateList: Collection<BookmarkEntity>,
  ): Unit = performInTransactionSuspending(
      this.__db,
    ) {
      // Delegates to the interface's default implementation.
      super@BookmarkDao_Impl.synchronizeData(deleteList, insertList, updateList)
    }

  /**
   * Removes every row with that id, or none if there is none. The number of removed rows is not
   * returned.
   */
  public override suspend fun deleteBookmarkById(id: Long) {
    val _sql: String = "DELETE FROM tbl_bookmark WHERE id=?"
    return performSuspending(__db, false, true, { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        // For a DELETE, step runs the statement once and produces no result row.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * Empties the table inside a write transaction. Flows, LiveData and paging sources watching
   * tbl_bookmark are invalidated afterwards and query again.
   */
  public override suspend fun deleteAll() {
    val _sql: String = "DELETE FROM tbl_bookmark"
    return performSuspending(__db, false, true, { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * One placeholder is emitted for each type. The loop below binds exactly types.size values from
   * index 1, so the count given to appendPlaceholders must match.
   */
  public override fun getBookmarksByTypesFlow(vararg types: String): Flow<List<BookmarkEntity?>> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM tbl_bookmark where type IN(")
    val _inputSize: Int = types.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    // For two types the text becomes SELECT * FROM tbl_bookmark where type IN(?,?). It is built
    // once, outside the flow, and reused on every re-run.
    val _sql: String = _stringBuilder.toString()
    // createFlow emits the current rows and runs the block again each time tbl_bookmark is
    // invalidated. The false runs the query without a transaction.
    return createFlow(__db, false, arrayOf("tbl_bookmark")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: String in types) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // Column positions are looked up by name from the prepared statement, so SELECT * keeps
        // working if the table's columns are reordered. A missing column throws before any row is
        // read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfX: Int = getColumnIndexOrThrow(_stmt, "x")
        val _columnIndexOfY: Int = getColumnIndexOrThrow(_stmt, "y")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfHashId: Int = getColumnIndexOrThrow(_stmt, "hash_id")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _result: MutableList<BookmarkEntity> = ArrayList<BookmarkEntity>()
        // Each step advances one row and returns false after the last, so no matches leave an
        // empty list.
        while (_stmt.step()) {
          val _item_1: BookmarkEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpX: Double
          _tmpX = _stmt.getDouble(_columnIndexOfX)
          val _tmpY: Double
          _tmpY = _stmt.getDouble(_columnIndexOfY)
          val _tmpType: BookmarkType
          // fromName reverses the toName applied when the row was written.
          _tmpType = this@BookmarkDao_Impl.typeConverter.fromName(_stmt.getText(_columnIndexOfType))
          val _tmpHashId: String?
          if (_stmt.isNull(_columnIndexOfHashId)) {
            _tmpHashId = null
          } else {
            _tmpHashId = _stmt.getText(_columnIndexOfHashId)
          }
          val _tmpUpdatedAt: Date
          _tmpUpdatedAt = this@BookmarkDao_Impl.dateConverter.fromTimestamp(_stmt.getLong(_columnIndexOfUpdatedAt))
          _item_1 = BookmarkEntity(_tmpId,_tmpTitle,_tmpX,_tmpY,_tmpType,_tmpHashId,_tmpUpdatedAt)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Not part of the interface. Returns null when no row has that type. The type is compared as raw
   * text, so callers must pass the same string toName stores. With LIMIT 1 and no ORDER BY, the
   * query does not fix which matching row comes back.
   */
  public suspend fun findByType(type: String): BookmarkEntity? {
    val _sql: String = "SELECT * FROM tbl_bookmark WHERE type=? LIMIT 1"
    return performSuspending(__db, true, false, { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, type)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfX: Int = getColumnIndexOrThrow(_stmt, "x")
        val _columnIndexOfY: Int = getColumnIndexOrThrow(_stmt, "y")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfHashId: Int = getColumnIndexOrThrow(_stmt, "hash_id")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _result: BookmarkEntity?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpX: Double
          _tmpX = _stmt.getDouble(_columnIndexOfX)
          val _tmpY: Double
          _tmpY = _stmt.getDouble(_columnIndexOfY)
          val _tmpType: BookmarkType
          _tmpType = this@BookmarkDao_Impl.typeConverter.fromName(_stmt.getText(_columnIndexOfType))
          val _tmpHashId: String?
          if (_stmt.isNull(_columnIndexOfHashId)) {
            _tmpHashId = null
          } else {
            _tmpHashId = _stmt.getText(_columnIndexOfHashId)
          }
          val _tmpUpdatedAt: Date
          _tmpUpdatedAt = this@BookmarkDao_Impl.dateConverter.fromTimestamp(_stmt.getLong(_columnIndexOfUpdatedAt))
          _result = BookmarkEntity(_tmpId,_tmpTitle,_tmpX,_tmpY,_tmpType,_tmpHashId,_tmpUpdatedAt)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * COUNT(*) > 0 always yields exactly one row holding 0 or 1. A null hashId binds NULL, and
   * hash_id = NULL is never true in SQL, so a null argument always returns false.
   */
  public override suspend fun isBookmark(hashId: String?): Boolean {
    val _sql: String = "SELECT COUNT(*) > 0 FROM tbl_bookmark WHERE hash_id = ?"
    return performSuspending(__db, true, false, { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        if (hashId == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, hashId)
        }
        val _result: Boolean
        if (_stmt.step()) {
          val _tmp: Int
          // SQLite has no boolean type, so the comparison comes back as an integer in column 0,
          // and any non-zero value means true.
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp != 0
        } else {
          _result = false
        }
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * Unlike getBookmarkEntityByBookmarkId, the result is non-null. An unknown hashId therefore
   * throws IllegalStateException through error instead of returning null.
   */
  public override suspend fun getBookmarkEntityByHashId(hashId: String): BookmarkEntity {
    val _sql: String = "SELECT * FROM tbl_bookmark WHERE hash_id =? limit 1"
    return performSuspending(__db, true, false, { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, hashId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfX: Int = getColumnIndexOrThrow(_stmt, "x")
        val _columnIndexOfY: Int = getColumnIndexOrThrow(_stmt, "y")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfHashId: Int = getColumnIndexOrThrow(_stmt, "hash_id")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _result: BookmarkEntity
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpX: Double
          _tmpX = _stmt.getDouble(_columnIndexOfX)
          val _tmpY: Double
          _tmpY = _stmt.getDouble(_columnIndexOfY)
          val _tmpType: BookmarkType
          _tmpType = this@BookmarkDao_Impl.typeConverter.fromName(_stmt.getText(_columnIndexOfType))
          val _tmpHashId: String?
          if (_stmt.isNull(_columnIndexOfHashId)) {
            _tmpHashId = null
          } else {
            _tmpHashId = _stmt.getText(_columnIndexOfHashId)
          }
          val _tmpUpdatedAt: Date
          _tmpUpdatedAt = this@BookmarkDao_Impl.dateConverter.fromTimestamp(_stmt.getLong(_columnIndexOfUpdatedAt))
          _result = BookmarkEntity(_tmpId,_tmpTitle,_tmpX,_tmpY,_tmpType,_tmpHashId,_tmpUpdatedAt)
        } else {
          error("The query result was empty, but expected a single row to return a NON-NULL object of type <unnamed.BookmarkEntity>.")
        }
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * The same string is bound to both placeholders. A row matches when its title equals it or its
   * stored type name equals it, and no match throws as in getBookmarkEntityByHashId.
   */
  public override suspend fun getBookmarkByName(query: String): BookmarkEntity {
    val _sql: String = "SELECT * FROM tbl_bookmark WHERE title =? OR type=? limit 1"
    return performSuspending(__db, true, false, { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, query)
        _argIndex = 2
        _stmt.bindText(_argIndex, query)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfX: Int = getColumnIndexOrThrow(_stmt, "x")
        val _columnIndexOfY: Int = getColumnIndexOrThrow(_stmt, "y")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfHashId: Int = getColumnIndexOrThrow(_stmt, "hash_id")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _result: BookmarkEntity
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpX: Double
          _tmpX = _stmt.getDouble(_columnIndexOfX)
          val _tmpY: Double
          _tmpY = _stmt.getDouble(_columnIndexOfY)
          val _tmpType: BookmarkType
          _tmpType = this@BookmarkDao_Impl.typeConverter.fromName(_stmt.getText(_columnIndexOfType))
          val _tmpHashId: String?
          if (_stmt.isNull(_columnIndexOfHashId)) {
            _tmpHashId = null
          } else {
            _tmpHashId = _stmt.getText(_columnIndexOfHashId)
          }
          val _tmpUpdatedAt: Date
          _tmpUpdatedAt = this@BookmarkDao_Impl.dateConverter.fromTimestamp(_stmt.getLong(_columnIndexOfUpdatedAt))
          _result = BookmarkEntity(_tmpId,_tmpTitle,_tmpX,_tmpY,_tmpType,_tmpHashId,_tmpUpdatedAt)
        } else {
          error("The query result was empty, but expected a single row to return a NON-NULL object of type <unnamed.BookmarkEntity>.")
        }
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * Runs no SQL itself. It returns a BookmarkPagingSource that executes the built query one page
   * at a time, wrapped with LIMIT and OFFSET, and that is invalidated when tbl_bookmark changes.
   */
  public override fun getBookmarksByTermIncludeTypesPagingSource(query: String, vararg types: String): PagingSource<Int, BookmarkEntity> {
    val _stringBuilder: StringBuilder = StringBuilder()
    // The ? is concatenated between two % wildcards, so the term matches anywhere in the title.
    // SQLite's LIKE ignores case for ASCII letters by default. Example: "park" matches "City
    // Park". Rows of any listed type are included whatever their title, because the two tests are
    // joined by OR.
    _stringBuilder.append("SELECT DISTINCT * FROM tbl_bookmark where title LIKE  '%' || ? || '%' OR type IN(")
    val _inputSize: Int = types.size
    appendPlaceholders(_stringBuilder, _inputSize)
    // Sorting on the stored updated_at long puts the newest bookmarks on the first page.
    _stringBuilder.append(") order by updated_at desc")
    val _sql: String = _stringBuilder.toString()
    // The title query takes the first argument, the types follow it.
    return BookmarkPagingSource(RoomRawQuery(_sql) { _stmt ->
      _stmt.bindText(1, query)
      var _argIndex: Int = 2
      for (_item: String in types) {
        _stmt.bindText(_argIndex, _item)
        _argIndex++
      }
    }, this,__db,arrayOf("tbl_bookmark"))
  }

  /**
   * Returns nothing, so a caller cannot tell whether the id existed. Zero matched rows is not an
   * error.
   */
  public override suspend fun update(bookmarkEntity: BookmarkEntity): Unit = performSuspending(__db, false, true, { _connection ->
    this@BookmarkDao_Impl.__updateAdapterOfBookmarkEntity.handle(_connection, bookmarkEntity)
  })

  /**
   * Returns null when no row has that id, where getBookmarkEntityByHashId throws instead.
   */
  public override suspend fun getBookmarkEntityByBookmarkId(id: Long): BookmarkEntity? {
    val _sql: String = "SELECT * FROM tbl_bookmark WHERE id =? limit 1"
    return performSuspending(__db, true, false, { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfX: Int = getColumnIndexOrThrow(_stmt, "x")
        val _columnIndexOfY: Int = getColumnIndexOrThrow(_stmt, "y")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfHashId: Int = getColumnIndexOrThrow(_stmt, "hash_id")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _result: BookmarkEntity?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpX: Double
          _tmpX = _stmt.getDouble(_columnIndexOfX)
          val _tmpY: Double
          _tmpY = _stmt.getDouble(_columnIndexOfY)
          val _tmpType: BookmarkType
          _tmpType = this@BookmarkDao_Impl.typeConverter.fromName(_stmt.getText(_columnIndexOfType))
          val _tmpHashId: String?
          if (_stmt.isNull(_columnIndexOfHashId)) {
            _tmpHashId = null
          } else {
            _tmpHashId = _stmt.getText(_columnIndexOfHashId)
          }
          val _tmpUpdatedAt: Date
          _tmpUpdatedAt = this@BookmarkDao_Impl.dateConverter.fromTimestamp(_stmt.getLong(_columnIndexOfUpdatedAt))
          _result = BookmarkEntity(_tmpId,_tmpTitle,_tmpX,_tmpY,_tmpType,_tmpHashId,_tmpUpdatedAt)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * Changes only updated_at and leaves the other columns as they are. The date is encoded with the
   * same dateConverter the adapters use, so sorting on updated_at stays consistent. The timestamp
   * binds to position 1 and the id to position 2, in placeholder order.
   */
  public override suspend fun updateDate(id: Long, updatedAt: Date) {
    val _sql: String = "UPDATE tbl_bookmark SET updated_at = ? WHERE id = ?"
    return performSuspending(__db, false, true, { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, this@BookmarkDao_Impl.dateConverter.toTimestamp(updatedAt))
        _argIndex = 2
        _stmt.bindLong(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * ORDER BY id fixes the row order, so consecutive chunks line up while the table is unchanged.
   * Example: limit 50 and offset 100 return the 101st to 150th rows by id. An offset past the end
   * returns an empty list, and SQLite treats a negative LIMIT as no limit.
   */
  public override suspend fun getBookmarksChunk(limit: Int, offset: Int): List<BookmarkEntity> {
    val _sql: String = "SELECT * FROM tbl_bookmark ORDER BY id ASC LIMIT ? OFFSET ?"
    return performSuspending(__db, true, false, { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, limit.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, offset.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfX: Int = getColumnIndexOrThrow(_stmt, "x")
        val _columnIndexOfY: Int = getColumnIndexOrThrow(_stmt, "y")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfHashId: Int = getColumnIndexOrThrow(_stmt, "hash_id")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _result: MutableList<BookmarkEntity> = ArrayList<BookmarkEntity>()
        while (_stmt.step()) {
          val _item: BookmarkEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpX: Double
          _tmpX = _stmt.getDouble(_columnIndexOfX)
          val _tmpY: Double
          _tmpY = _stmt.getDouble(_columnIndexOfY)
          val _tmpType: BookmarkType
          _tmpType = this@BookmarkDao_Impl.typeConverter.fromName(_stmt.getText(_columnIndexOfType))
          val _tmpHashId: String?
          if (_stmt.isNull(_columnIndexOfHashId)) {
            _tmpHashId = null
          } else {
            _tmpHashId = _stmt.getText(_columnIndexOfHashId)
          }
          val _tmpUpdatedAt: Date
          _tmpUpdatedAt = this@BookmarkDao_Impl.dateConverter.fromTimestamp(_stmt.getLong(_columnIndexOfUpdatedAt))
          _item = BookmarkEntity(_tmpId,_tmpTitle,_tmpX,_tmpY,_tmpType,_tmpHashId,_tmpUpdatedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * DISTINCT and the WHERE keep each non-empty hash once and drop NULL and empty values, so
   * getText(0) never reads a NULL. Emits again on every change to tbl_bookmark.
   */
  public override fun getBookmarkedHashIds(): Flow<List<String>> {
    val _sql: String = "SELECT DISTINCT hash_id FROM tbl_bookmark WHERE hash_id IS NOT NULL and hash_id  <> ''"
    return createFlow(__db, false, arrayOf("tbl_bookmark")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<String> = ArrayList<String>()
        while (_stmt.step()) {
          val _item: String
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Loads the whole table into memory in one read. There is no ORDER BY, so row order is not
   * specified, and an empty table gives an empty list.
   */
  public override suspend fun getAllBookmarks(): List<BookmarkEntity> {
    val _sql: String = "SELECT * FROM tbl_bookmark"
    return performSuspending(__db, true, false, { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfX: Int = getColumnIndexOrThrow(_stmt, "x")
        val _columnIndexOfY: Int = getColumnIndexOrThrow(_stmt, "y")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfHashId: Int = getColumnIndexOrThrow(_stmt, "hash_id")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _result: MutableList<BookmarkEntity> = ArrayList<BookmarkEntity>()
        while (_stmt.step()) {
          val _item: BookmarkEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpX: Double
          _tmpX = _stmt.getDouble(_columnIndexOfX)
          val _tmpY: Double
          _tmpY = _stmt.getDouble(_columnIndexOfY)
          val _tmpType: BookmarkType
          _tmpType = this@BookmarkDao_Impl.typeConverter.fromName(_stmt.getText(_columnIndexOfType))
          val _tmpHashId: String?
          if (_stmt.isNull(_columnIndexOfHashId)) {
            _tmpHashId = null
          } else {
            _tmpHashId = _stmt.getText(_columnIndexOfHashId)
          }
          val _tmpUpdatedAt: Date
          _tmpUpdatedAt = this@BookmarkDao_Impl.dateConverter.fromTimestamp(_stmt.getLong(_columnIndexOfUpdatedAt))
          _item = BookmarkEntity(_tmpId,_tmpTitle,_tmpX,_tmpY,_tmpType,_tmpHashId,_tmpUpdatedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * Same query as getBookmarksByTypesFlow, observed as LiveData: it re-runs whenever tbl_bookmark
   * changes while the LiveData is active.
   */
  public override fun getBookmarksByTypes(vararg types: String): LiveData<List<BookmarkEntity>> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM tbl_bookmark where type IN(")
    val _inputSize: Int = types.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // The false runs the query outside a transaction. The types array is captured by the block and
    // bound again on every re-run.
    return __db.invalidationTracker.createLiveData(arrayOf("tbl_bookmark"), false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: String in types) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfX: Int = getColumnIndexOrThrow(_stmt, "x")
        val _columnIndexOfY: Int = getColumnIndexOrThrow(_stmt, "y")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfHashId: Int = getColumnIndexOrThrow(_stmt, "hash_id")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _result: MutableList<BookmarkEntity> = ArrayList<BookmarkEntity>()
        while (_stmt.step()) {
          val _item: BookmarkEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpX: Double
          _tmpX = _stmt.getDouble(_columnIndexOfX)
          val _tmpY: Double
          _tmpY = _stmt.getDouble(_columnIndexOfY)
          val _tmpType: BookmarkType
          _tmpType = this@BookmarkDao_Impl.typeConverter.fromName(_stmt.getText(_columnIndexOfType))
          val _tmpHashId: String?
          if (_stmt.isNull(_columnIndexOfHashId)) {
            _tmpHashId = null
          } else {
            _tmpHashId = _stmt.getText(_columnIndexOfHashId)
          }
          val _tmpUpdatedAt: Date
          _tmpUpdatedAt = this@BookmarkDao_Impl.dateConverter.fromTimestamp(_stmt.getLong(_columnIndexOfUpdatedAt))
          _item = BookmarkEntity(_tmpId,_tmpTitle,_tmpX,_tmpY,_tmpType,_tmpHashId,_tmpUpdatedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Empty because both converters are created directly as fields of this class rather than
     * supplied through the database builder.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
