package unnamed

/** Applies the non-empty lists to the DAO in order: deletes, then updates, then inserts. */
suspend fun runLists(
    bookmarkDao: BookmarkDao,
    deletes: List<BookmarkEntity>,
    updates: List<BookmarkEntity>,
    inserts: List<BookmarkEntity>,
) {
    runListsSuspend(bookmarkDao, deletes, updates, inserts)
}

suspend fun runListsSuspend(
    bookmarkDao: BookmarkDao,
    deletes: List<BookmarkEntity>,
    updates: List<BookmarkEntity>,
    inserts: List<BookmarkEntity>,
) {
    // Empty lists are skipped so the DAO is never called with nothing to do; deletes always run
    // before updates and inserts.
    if (deletes.isNotEmpty()) bookmarkDao.delete(deletes)
    if (updates.isNotEmpty()) bookmarkDao.update(updates)
    if (inserts.isNotEmpty()) bookmarkDao.insert(inserts)
}
