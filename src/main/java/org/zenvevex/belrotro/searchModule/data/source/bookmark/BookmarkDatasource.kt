/*
 * Synchronously checks whether the given point ID is stored as a bookmark.
 */
package org.zenvevex.belrotro.searchModule.data.source.bookmark

interface BookmarkDatasource {
    fun isBookmark(pointId: String): Boolean
}
