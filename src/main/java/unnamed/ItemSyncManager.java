/*
 * Compares a list of original items with a list of synced items and sorts the result into three
 * id-keyed maps. sync first loads every original into currentItems and takes the leading synced
 * items whose id does not exceed the last original's id. It removes those items from the synced
 * list, then classifies each one: new ids go to addedItems, changed ones go to updatedItems, and
 * every matched id leaves currentItems. What remains in currentItems are originals with no synced
 * counterpart, and hasChanges reports whether any of the three maps is non-empty.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class ItemSyncManager {

    public ConcurrentHashMap<Long, BookmarkEntity> currentItems;
    public ConcurrentHashMap<Long, BookmarkEntity> addedItems;
    public ConcurrentHashMap<Long, BookmarkEntity> updatedItems;

    public final long latestTimestamp(final List<BookmarkEntity> originalItems) {

        // An empty list gives Long.MAX_VALUE, so every synced item passes the bound in itemsUpTo.
        return originalItems.isEmpty() ? Long.MAX_VALUE
                : CollectionsKt.last(originalItems).getId();

    }

    public final List<BookmarkEntity> itemsUpTo(final long lastTimestamp,
                                                final List<BookmarkEntity> originalItems) {

        if (originalItems != null) {
            List<BookmarkEntity> result = new ArrayList<>();
            // Stops at the first id above the bound instead of filtering, so only a prefix is
            // taken; with ids 1, 5, 3 and a bound of 4 the result is just [1].
            for (BookmarkEntity item : originalItems) {
                if (item.getId() > lastTimestamp) {
                    break;
                }
                result.add(item);
            }
            return result;
        }
        return null;

    }

    public final void removeSynced(List<BookmarkEntity> syncedItems,
                                   List<BookmarkEntity> originalItems) {

        if (syncedItems != null && originalItems != null) {
            // This changes the caller's synced list, and removal relies on the items' equality.
            originalItems.removeAll((Collection) syncedItems);
        }

    }

    public final void putCurrent(List<BookmarkEntity> currentItems) {

        // A later item with a duplicate id replaces an earlier one.
        for (BookmarkEntity historyEntry : currentItems) {
            this.currentItems.put(historyEntry.getId(), historyEntry);
        }

    }

    public final boolean isChanged(BookmarkEntity lhs, BookmarkEntity rhs) {

        boolean b = lhs.getType() != rhs.getType() ||
                !Intrinsics.areEqual(lhs.getTitle(), rhs.getTitle()) ||
                !Intrinsics.areEqual(lhs.getHashId(), rhs.getHashId()) ||
                lhs.getX() != rhs.getX() ||
                lhs.getY() != rhs.getY();

        return b;
    }

    public final BookmarkEntity findById(long itemId) {

        return this.currentItems.get(itemId);

    }

    public final void classify(List<BookmarkEntity> syncedItems) {

        if (syncedItems != null) {
            for (BookmarkEntity it : syncedItems) {

                final BookmarkEntity oldItem = findById(it.getId());
                if (oldItem != null) {

                    if (isChanged(oldItem, it)) {
                        // The synced item takes the old item's updatedAt before it is stored.
                        it.setUpdatedAt(oldItem.getUpdatedAt());
                        this.updatedItems.put(it.getId(), it);
                    }
                } else {
                    this.addedItems.put(it.getId(), it);
                }
                // Removal happens for matched and new ids alike, so currentItems ends up holding
                // only unmatched originals.
                this.currentItems.remove(Long.valueOf(it.getId()));
            }
        }

    }

    public final boolean hasChanges() {

        return !this.currentItems.isEmpty() || !this.addedItems.isEmpty()
                || !this.updatedItems.isEmpty();
    }

    public final void clearAll() {

        this.currentItems.clear();
        this.addedItems.clear();
        this.updatedItems.clear();

    }

    public final ConcurrentHashMap<Long, BookmarkEntity> getCurrentItems() {
        return this.currentItems;
    }

    public final ConcurrentHashMap<Long, BookmarkEntity> getAddedItems() {
        return this.addedItems;
    }

    public final ConcurrentHashMap<Long, BookmarkEntity> getUpdatedItems() {
        return this.updatedItems;
    }

    public ItemSyncManager() {
        this.currentItems = new ConcurrentHashMap<Long, BookmarkEntity>();
        this.addedItems = new ConcurrentHashMap<Long, BookmarkEntity>();
        this.updatedItems = new ConcurrentHashMap<Long, BookmarkEntity>();
    }

    public final void sync(List<BookmarkEntity> originalItems,
                           List<BookmarkEntity> syncedItems) {

        // originalItems must not be null because putCurrent and latestTimestamp use it directly,
        // while a null syncedItems makes the later steps do nothing.
        putCurrent(originalItems);
        final List<BookmarkEntity> synced = itemsUpTo(latestTimestamp(originalItems), syncedItems);
        removeSynced(synced, syncedItems);
        classify(synced);

    }

}
