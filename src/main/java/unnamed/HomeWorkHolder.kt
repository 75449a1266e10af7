package unnamed

import org.zenvevex.belrotro.bookmark.views.entities.BookmarkViewEntity

/**
 * The home and the work bookmark shown together in the row above the bookmark list; a slot
 * stays null while that bookmark does not exist.
 */
data class HomeWorkHolder(var home: BookmarkViewEntity? = null, var work: BookmarkViewEntity? = null) {
    fun addHome(item: BookmarkViewEntity) {
        home = item
    }

    fun addWork(item: BookmarkViewEntity) {
        work = item
    }
}
