/*
 * Tells RecyclerView's DiffUtil whether two FeedItem entries match by comparing their type strings
 * and then the type-specific data. Entries that carry data are cast to the class tied to their
 * type and compared with that class's equals; marker types such as DIVIDER or EMPTY match on type
 * alone.
 */
package unnamed;

import androidx.recyclerview.widget.DiffUtil;

/**
 * Both areItemsTheSame and areContentsTheSame delegate to compareItems, so identity and content use the same rule.
 */
public class ItemDiffCallback extends DiffUtil.ItemCallback<FeedItem> {
    /**
     * Because the rule includes the data, an item whose data changed counts as a different item,
     * so DiffUtil reports a removal and an insertion rather than a change.
     */
    @Override
    public boolean areItemsTheSame(FeedItem FeedItem, FeedItem FeedItem2) {
        return compareItems(FeedItem, FeedItem2);
    }

    @Override
    public boolean areContentsTheSame(FeedItem FeedItem, FeedItem FeedItem2) {
        return compareItems(FeedItem, FeedItem2);
    }

    /**
     * Example: two HTML_ITEM entries with equal HtmlItem data give true; two entries typed
     * UNKNOWN, or one HTML_ITEM and one DIVIDER, give false.
     */
    public final boolean compareItems(FeedItem FeedItem, FeedItem FeedItem2) {
        // A null type on the first item gives false even when the second is also null; a null type
        // on the second fails the equals check below.
        if (FeedItem.getType() == null) {
            return false;
        }
        if (!FeedItem.getType()
                .equals(
                        FeedItem2.getType())) {
            return false;
        }
        String type = FeedItem.getType();
        switch (type) {
            // Data must be non-null and of the class matching the type, or the cast or the equals
            // call throws.
            case "COMMENT_EXPERIENCE_ITEM": {
                return (
                        (
                                (CaptureItem) FeedItem.getData()
                        ).equals((CaptureItem) FeedItem2.getData())
                );
            } case "EXPERIENCE_ITEM": {
                return (
                        (
                                (ExperienceItem) FeedItem.getData()
                        ).equals((ExperienceItem) FeedItem2.getData())
                );
            } case "EXPANDED_LIST": {
                return (
                        (
                                (ExpandedList) FeedItem.getData()
                        ).equals((ExpandedList) FeedItem2.getData())
                );
            } case "BRIEF_LIST": {
                return (
                        (
                                (LayoutBlock) FeedItem.getData()
                        ).equals((LayoutBlock) FeedItem2.getData())
                );
            } case "POI_ITEM": {
                return (
                        (
                                (PhotoSpec) FeedItem.getData()
                        ).equals((PhotoSpec) FeedItem2.getData())
                );
            } case "BRIDGE_ITEM": {
                return (
                        (
                                (BridgeItem) FeedItem.getData()
                        ).equals((BridgeItem) FeedItem2.getData())
                );
            } case "DISTANCE_VICINITY_ITEM": {
                return (
                        (
                                (PlaceItem) FeedItem.getData()
                        ).equals((PlaceItem) FeedItem2.getData())
                );
            } case "SIGN_VICINITY_ITEM": {
                return (
                        (
                                (SignVicinityItem) FeedItem.getData()
                        ).equals((SignVicinityItem) FeedItem2.getData())
                );
            } case "EXPERIENCE_INVITATION": {
                return (
                        (
                                (ParcelableInfo) FeedItem.getData()
                        ).equals((ParcelableInfo) FeedItem2.getData())
                );
            } case "HTML_ITEM": {
                return (
                        (
                                (HtmlItem) FeedItem.getData()
                        ).equals((HtmlItem) FeedItem2.getData())
                );
            } case "DIVIDER":
            case "VERTICAL_SHOW_MORE":
            case "HORIZONTAL_SHOW_MORE":
            case "PAGINATION_LOADING":
            case "EMPTY":
            case "TOP_CATEGORIES_ITEM":
                    // These types carry nothing that is compared, so matching types alone give
                    // true.
                    return true;
        }
        // Any type not listed above falls through to false.
        return false;
    }
}
