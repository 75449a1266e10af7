/*
 * Tells a list diff whether two blocks match: first by comparing their type strings, then by
 * comparing their payloads cast to the class that type implies. The same test serves for both
 * identity and content. Any payload change therefore counts as a different item, which the diff
 * reports as a removal plus an insertion rather than an in-place update. The random block id is
 * not consulted.
 */
package org.zenvevex.belrotro.explore.views.entities;

import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

public class BlockDiffCallback extends DiffUtil.ItemCallback<BlockViewEntity> {
    @Override
    public boolean areItemsTheSame(BlockViewEntity oldItem, BlockViewEntity newItem) {
        return checkEqualityBlockByType(oldItem, newItem);
    }

    @Override
    public boolean areContentsTheSame(BlockViewEntity oldItem, BlockViewEntity newItem) {
        return checkEqualityBlockByType(oldItem, newItem);
    }

    private boolean checkEqualityBlockByType(BlockViewEntity oldItem, BlockViewEntity newItem) {
        // The null check must come before the switch, since switching on a null String throws
        // NullPointerException. A null old type never matches, even another null type.
        if (oldItem.getType() == null) return false;
        // A null new type fails here too, because a non-null string never equals null.
        if (!oldItem.getType().equals(newItem.getType())) return false;
        // Data is cast according to the type string. Data of another class throws
        // ClassCastException, and null old data throws NullPointerException except for the
        // vicinity types, whose data may be null.
        switch (oldItem.getType()) {
            case BlockViewEntity.TYPE_EXPERIENCE_ITEM:
                return (((ExperienceItemViewEntity) oldItem.getData()).equals(((ExperienceItemViewEntity) newItem.getData())));
            case BlockViewEntity.TYPE_COMMENT_EXPERIENCE_ITEM:
                return (((CommentExperienceItemViewEntity) oldItem.getData()).equals(((CommentExperienceItemViewEntity) newItem.getData())));
            case BlockViewEntity.TYPE_EXPERIENCE_INVITATION:
                return (((ExperienceInvitationItemViewEntity) oldItem.getData()).equals(((ExperienceInvitationItemViewEntity) newItem.getData())));
            case BlockViewEntity.TYPE_BRIEF_LIST:
                return (((BriefListViewEntity) oldItem.getData()).equals(((BriefListViewEntity) newItem.getData())));
            case BlockViewEntity.TYPE_EXPANDED_LIST:
                return (((ExpandedListViewEntity) oldItem.getData()).equals(((ExpandedListViewEntity) newItem.getData())));
            case BlockViewEntity.TYPE_BRIDGE_ITEM:
                return (((AreaItemViewEntity) oldItem.getData()).equals(((AreaItemViewEntity) newItem.getData())));
            case BlockViewEntity.TYPE_POI_ITEM:
                return (((PoiItemViewEntity) oldItem.getData()).equals(((PoiItemViewEntity) newItem.getData())));
            case BlockViewEntity.TYPE_HTML_ITEM:
                return (((HtmlItemViewEntity) oldItem.getData()).equals(((HtmlItemViewEntity) newItem.getData())));
            case BlockViewEntity.TYPE_SIGN_VICINITY:
                // Objects.equals counts two null payloads as equal and a single null as different.
                return Objects.equals((SignVicinityViewEntity) oldItem.getData(), (SignVicinityViewEntity) newItem.getData());
            case BlockViewEntity.TYPE_DISTANCE_VICINITY:
                return Objects.equals((DistanceVicinityViewEntity) oldItem.getData(), (DistanceVicinityViewEntity) newItem.getData());
            // These types carry no payload worth comparing, so two blocks of the same such type
            // always match, for example any two DIVIDER blocks.
            case BlockViewEntity.TYPE_PAGINATION_LOADING:
            case BlockViewEntity.TYPE_TOP_CATEGORIES_ITEM:
            case BlockViewEntity.TYPE_DIVIDER:
            case BlockViewEntity.TYPE_EMPTY:
            case BlockViewEntity.TYPE_HORIZONTAL_SHOW_MORE:
            case BlockViewEntity.TYPE_VERTICAL_SHOW_MORE:
                return true;
        }
        // A type string outside the switch never matches, so such blocks are always treated as
        // changed.
        return false;
    }
}
