package bookmarkmodel

import java.util.Date
import org.zenvevex.belrotro.bookmark.views.entities.BookmarkViewEntity
import unnamed.BookmarkEntity
import unnamed.BookmarkRequestModel
import unnamed.BookmarkResponseModel

/**
 * Conversions between the bookmark's server, database and view forms.
 */
fun BookmarkResponseModel.toBookmarkEntity(): BookmarkEntity =
    BookmarkEntity(id, title, pointX, pointY, type, pointHashedId, updatedAt)

fun BookmarkEntity.toBookmarkViewEntity(): BookmarkViewEntity =
    BookmarkViewEntity(id, title, x, y, type, hashId)

/**
 * The row is stamped with the current time as its last update.
 */
fun BookmarkViewEntity.toBookmarkEntity(): BookmarkEntity =
    BookmarkEntity(id, title, x, y, type, hashId, Date(System.currentTimeMillis()))

/**
 * Bookmarks are sent without a color.
 */
fun BookmarkViewEntity.toBookmarkRequestModel(): BookmarkRequestModel =
    BookmarkRequestModel(id, title, 0, x, y, type, hashId)
