package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.DiffUtil;
import org.zenvevex.belrotro.bookmark.views.entities.BookmarkViewEntity;

/**
 * Diff callback for bookmark lists. The ids decide identity, and full equality decides whether
 * contents changed.
 */
public final class NavItemDiffCallback extends DiffUtil.ItemCallback<BookmarkViewEntity> {
    // Same item when the ids match
    @Override
    public boolean areItemsTheSame(BookmarkViewEntity oldItem, BookmarkViewEntity newItem) {
        return oldItem.getId() == newItem.getId();
    }

    // Same contents when the items are equal
    @Override
    public boolean areContentsTheSame(BookmarkViewEntity oldItem, BookmarkViewEntity newItem) {
        return Intrinsics.areEqual(oldItem, newItem);
    }
}
