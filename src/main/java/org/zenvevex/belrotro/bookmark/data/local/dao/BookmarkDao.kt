/*
 * Room queries for tbl_bookmark: single and batch writes, a transactional sync, and reads returned
 * as suspend results, LiveData, Flow or a PagingSource; the observable reads emit again after the
 * table changes.
 */
package org.zenvevex.belrotro.bookmark.data.local.dao

import androidx.lifecycle.LiveData
import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import kotlinx.coroutines.flow.Flow
import unnamed.BookmarkEntity
import java.util.Date

@Dao
interface BookmarkDao {

    /**
     * REPLACE means a row whose primary key already exists is deleted, and the new row is written
     * in its place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(bookmarkEntities: Collection<BookmarkEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(bookmarkEntity: BookmarkEntity): Long


    @Update
    suspend fun update(bookmarkEntity : Collection<BookmarkEntity>)

    @Update
    suspend fun update(bookmarkEntity : BookmarkEntity)

    @Delete
    suspend fun delete(bookmarkEntities: Collection<BookmarkEntity>)


    @Delete
    suspend fun delete(bookmarkEntity : BookmarkEntity)

    @Query("DELETE FROM tbl_bookmark")
    suspend fun deleteAll()


    @Query("DELETE FROM tbl_bookmark WHERE id=:id")
    suspend fun deleteBookmarkById(id : Long)

    /**
     * All three steps run in one transaction, in this order, so if any step fails the others roll
     * back.
     */
    @Transaction
    suspend fun synchronizeData(deleteList : Collection<BookmarkEntity>,insertList : Collection<BookmarkEntity>,updateList : Collection<BookmarkEntity>) {
        delete(deleteList)
        insert(insertList)
        update(updateList)
    }


    @Query("SELECT * FROM tbl_bookmark")
    suspend fun getAllBookmarks(): List<BookmarkEntity>
    @Query("SELECT * FROM tbl_bookmark where type IN(:types)")
    fun getBookmarksByTypes(vararg types: String): LiveData<List<BookmarkEntity>>

    @Query("SELECT * FROM tbl_bookmark where type IN(:types)")
    fun getBookmarksByTypesFlow(vararg types: String): Flow<List<BookmarkEntity?>>

    /**
     * Rows with a null or empty hash_id are skipped, and DISTINCT removes repeated ids.
     */
    @Query("SELECT DISTINCT hash_id FROM tbl_bookmark WHERE hash_id IS NOT NULL and hash_id  <> ''")
     fun getBookmarkedHashIds(): Flow<List<String>>

    /**
     * A row matches if its title contains term or its type is in types, so rows of a listed type
     * appear even when the term doesn't match; the newest updated_at comes first.
     */
    @Query("SELECT DISTINCT * FROM tbl_bookmark where title LIKE  '%' || :term || '%' OR type IN(:types) order by updated_at desc")
    fun getBookmarksByTermIncludeTypesPagingSource(term: String, vararg types: String): PagingSource<Int, BookmarkEntity>

    @Query("SELECT * FROM tbl_bookmark WHERE id =:bookmarkId limit 1")
    suspend fun getBookmarkEntityByBookmarkId(bookmarkId: Long): BookmarkEntity?

    @Query("SELECT * FROM tbl_bookmark WHERE hash_id =:hashId limit 1")
    suspend fun getBookmarkEntityByHashId(hashId: String): BookmarkEntity


    @Query("UPDATE tbl_bookmark SET updated_at = :date WHERE id = :id")
    suspend fun updateDate(id: Long, date: Date)

    /**
     * For a null hashId the comparison hash_id = NULL is never true in SQL, so the result is
     * false.
     */
    @Query("SELECT COUNT(*) > 0 FROM tbl_bookmark WHERE hash_id = :hashId")
    suspend fun isBookmark(hashId: String?): Boolean

    /**
     * The single argument is compared with both title and type.
     */
    @Query("SELECT * FROM tbl_bookmark WHERE title =:title OR type=:title limit 1")
  suspend fun getBookmarkByName(title: String): BookmarkEntity


    /**
     * Ordering by id keeps offsets stable; for example, limit 50 with offset 100 returns the rows
     * ranked 101 to 150 by id.
     */
    @Query("SELECT * FROM tbl_bookmark ORDER BY id ASC LIMIT :limit OFFSET :offset")
  suspend fun getBookmarksChunk(limit: Int, offset: Int): List<BookmarkEntity>

}
