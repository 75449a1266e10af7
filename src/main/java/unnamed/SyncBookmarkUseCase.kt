/*
 * Reconciles local bookmarks with the remote source. It loads and id-sorts the local list, then
 * feeds remote pages of DEFAULT_LIMIT items into an ItemSyncManager. The collected adds, updates
 * and deletes are sent back in one applyChanges call, and the optional listener is told about each
 * non-empty group. The result is a failure only when the local fetch fails; exceptions from remote
 * calls propagate to the caller.
 */
package unnamed

class SyncBookmarkUseCase(
	private val remoteSource: OnlineConfigSource,
	private val localSource: BookmarkSource,
) {

	private var listener: SyncBookmarkListener? = null

	suspend fun syncBookmarks(): Result<Boolean> {
		val localBookmarkDtolistKResult = localSource.fetchBookmarks()
		if (localBookmarkDtolistKResult.isFailure) {
			return Result.failure(localBookmarkDtolistKResult.exceptionOrNull() ?: Throwable("sync bookmark error!"))
		}
		val localBookmarks =
			(localBookmarkDtolistKResult.getOrNull() ?: emptyList<BookmarkResponseModel>())
			.sortedWith(BookmarkIdComparator())
			.map { it.fromModel() }
			.toMutableList()

		val itemSyncManager = ItemSyncManager()

		// Page through until an empty page is returned
		var offset = 0
		// With 120 remote items, the requests use offsets 0, 50, 100 and 150. The last page is
		// empty, and it is still passed to syncPage before the loop ends.
		do {
			val remoteBookmarks = remoteSource.getBookmarks(DEFAULT_LIMIT, offset)
			itemSyncManager.syncPage(remoteBookmarks, localBookmarks)
			offset += DEFAULT_LIMIT
		} while (remoteBookmarks.isNotEmpty())

		// When nothing changed, applyChanges and every listener call are skipped, and the result
		// is still success(true).
		if (!itemSyncManager.hasChanges()) {
			return Result.success(true)
		}

		val itemsAdd = itemSyncManager.addedItems().values.toList()
		val itemsUpdate = itemSyncManager.updatedItems().values.toList()
		val itemsDelete = itemSyncManager.deletedItems().values.toList()

		remoteSource.applyChanges(itemsAdd, itemsUpdate, itemsDelete)

		if (itemSyncManager.addedItems().values.isNotEmpty()) {
			// Listeners run only after applyChanges returns, so they never see changes that failed
			// to upload.
			listener?.onItemsAdded(itemSyncManager.addedItems().values.map { it.fromDTO() })
		}
		if (itemSyncManager.updatedItems().values.isNotEmpty()) {
			listener?.onItemsUpdated(itemSyncManager.updatedItems().values.map { it.fromDTO() })
		}
		if (itemSyncManager.deletedItems().values.isNotEmpty()) {
			listener?.onItemsDeleted(itemSyncManager.deletedItems().values.map { it.fromDTO() })
		}

		itemSyncManager.clear()

		return Result.success(true)
	}

	fun setListener(callback: SyncBookmarkListener) {
		listener = callback
	}

	interface SyncBookmarkListener {

		suspend fun onItemsDeleted(items: List<NoteItem>)
		suspend fun onItemsUpdated(items: List<NoteItem>)
		suspend fun onItemsAdded(items: List<NoteItem>)
	}

	class BookmarkIdComparator : Comparator<BookmarkResponseModel> {
		override fun compare(o1: BookmarkResponseModel, o2: BookmarkResponseModel): Int {
			return compareValues(o1.id, o2.id)
		}
	}

	companion object {

		const val DEFAULT_LIMIT = 50
	}
}
