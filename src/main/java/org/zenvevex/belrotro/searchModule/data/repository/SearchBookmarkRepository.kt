/*
 * Synchronously checks whether the item with this hash ID is bookmarked.
 */
package org.zenvevex.belrotro.searchModule.data.repository

interface SearchBookmarkRepository {
    fun isBookmark(hashId: String): Boolean
}
