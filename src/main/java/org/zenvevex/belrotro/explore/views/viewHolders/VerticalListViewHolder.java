/*
 * Binds a block whose data is a BriefListViewEntity into a header row (title plus a "show more"
 * button) above a nested vertical RecyclerView. bind runs the superclass bind and sets colours,
 * then takes one of two paths. With null data it clears the holder. Otherwise it fills the header,
 * builds a fresh layout manager and ExploreAdapter that forwards every pack callback, and submits
 * a copy of the items, which may get a shadow flag on the last item and a trailing show-more row.
 * The nested list takes its recycled view pool from getRecycledViewPool, keyed by the first item's
 * view type. Its scroll position is saved in detach and restored at the end of bind.
 */
package org.zenvevex.belrotro.explore.views.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.zenvevex.belrotro.explore.R;
import org.zenvevex.belrotro.explore.utils.logger.LoggerItemClickPayload;
import org.zenvevex.belrotro.explore.utils.logger.LoggerItemClickPayloadBuilder;
import org.zenvevex.belrotro.explore.views.adapters.ExploreAdapter;
import org.zenvevex.belrotro.explore.views.entities.BlockViewEntity;
import org.zenvevex.belrotro.explore.views.entities.BriefListViewEntity;
import org.zenvevex.belrotro.explore.views.entities.CommentExperienceItemViewEntity;
import org.zenvevex.belrotro.explore.views.entities.ExperienceItemViewEntity;
import org.zenvevex.belrotro.explore.views.entities.HtmlItemViewEntity;
import org.zenvevex.belrotro.explore.views.entities.PoiItemViewEntity;
import org.zenvevex.belrotro.explore.views.entities.ShowMoreItemViewEntity;
import org.zenvevex.belrotro.explore.views.listmangers.ExploreListManager;

import io.reactivex.subjects.PublishSubject;
import androidx.core.content.ContextCompat;

public class VerticalListViewHolder extends ListExploreViewHolder {

    private final TextView titleTextView;
    private final LinearLayout showMoreButton;
    private final TextView moreButtonTextView;
    private final ImageView moreButtonIconImageView;
    private final RecyclerView itemsRecyclerView;
    private final ConstraintLayout headerLayout;

    /**
     * Instantiates a new Vertical list view holder.
     *
     * @param itemView the item view
     */
    public VerticalListViewHolder(View itemView, ExploreListManager exploreSp) {
        super(itemView, exploreSp);

        // Views are looked up once when the holder is created, so each bind on a reused holder
        // works on the same references without searching the tree again.
        this.titleTextView = itemView.findViewById(R.id.titleTextView);
        this.showMoreButton = itemView.findViewById(R.id.moreButtonLayout);
        this.moreButtonTextView = itemView.findViewById(R.id.moreButtonTextView);
        this.moreButtonIconImageView = itemView.findViewById(R.id.moreButtonIconImageView);
        this.itemsRecyclerView = itemView.findViewById(R.id.itemsRecyclerView);
        this.headerLayout = itemView.findViewById(R.id.headerLayout);
    }

    /**
     * The item index is the holder's current binding adapter position at click time. The target
     * element and item type match the payload of VerticalShowMoreItemViewHolder, so the header
     * button and the trailing row log show-more clicks alike.
     */
    private LoggerItemClickPayload fillViewHolderLevelEventLog(String blockId) {
        return new LoggerItemClickPayloadBuilder()
                .setItemId(blockId)
                .setItemIndex(getBindingAdapterPosition())
                .setTargetElement("VERTICAL SHOW MORE")
                .setItemType("SHOW_MORE")
                .setHasPhoto(String.valueOf(false))
                .setHasDescription(String.valueOf(false))
                .build();
    }

    /**
     * Both branches set all three views, so rebinding a reused holder in the other mode overwrites
     * every colour left by the earlier bind.
     */
    private void handleDarkMode(boolean isDarkMode) {
        if (isDarkMode) {
            titleTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.white));
            moreButtonTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.colorPrimaryNightExplore));
            moreButtonIconImageView.setColorFilter(ContextCompat.getColor(itemView.getContext(), R.color.colorPrimaryNightExplore));
        } else {
            titleTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.black));
            moreButtonTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.colorPrimaryLightExplore));
            moreButtonIconImageView.setColorFilter(ContextCompat.getColor(itemView.getContext(), R.color.colorPrimaryLightExplore));
        }
    }

    /**
     * Requires getShowMore() to be non-null; bind calls this only inside its non-null check. The
     * match is exact and case-sensitive.
     */
    private boolean listHasBottomShadow(BriefListViewEntity itemsBriefShowMore) {
        return "SHADOW".equals(itemsBriefShowMore.getShowMore().getItemStyle());
    }

    /**
     * bind view holder.
     *
     * @param blockViewEntity        the block view entity
     * @param isDarkMode           the is dark mode
     * @param setButtonTextCallback the set button text callback
     */
    @Override
    public void bind(BlockViewEntity blockViewEntity, int index, boolean isDarkMode, PublishSubject<String> setButtonTextCallback, PublishSubject<TopCategoryListViewHolder.Instruction> scrollToTopInstruction, ExploreViewHolder.ExploreViewHolderInterfacePack pack) {
        // The superclass bind runs first, and the colours are applied even when the data turns out
        // to be null.
        super.bind(blockViewEntity, index, isDarkMode, setButtonTextCallback, scrollToTopInstruction, pack);

        handleDarkMode(isDarkMode);
        // Unchecked cast: a block carrying any other data type throws ClassCastException here.
        BriefListViewEntity itemsBriefShowMore = (BriefListViewEntity) blockViewEntity.getData();
        // Without data, the header is hidden, the nested list is cleared and the click listener is
        // removed, so nothing from a previous bind stays on this reused holder.
        if (itemsBriefShowMore == null) {
            headerLayout.setVisibility(View.GONE);
            itemsRecyclerView.setAdapter(null);
            showMoreButton.setOnClickListener(null);
            return;
        }
        // show more button
        if (itemsBriefShowMore.getShowMore() == null || itemsBriefShowMore.getShowMore().getHeaderTitle() == null) {
            showMoreButton.setVisibility(View.GONE);
        } else {
            moreButtonTextView.setText(itemsBriefShowMore.getShowMore().getHeaderTitle());
            showMoreButton.setVisibility(View.VISIBLE);
        }

        if (itemsBriefShowMore.getTitle() == null) {
            titleTextView.setVisibility(View.GONE);
        } else {
            titleTextView.setText(itemsBriefShowMore.getTitle());
            titleTextView.setVisibility(View.VISIBLE);
        }

        // header layout
        if ((itemsBriefShowMore.getShowMore() == null || itemsBriefShowMore.getShowMore().getHeaderTitle() == null) && itemsBriefShowMore.getTitle() == null) {
            headerLayout.setVisibility(View.GONE);
        } else {
            headerLayout.setVisibility(View.VISIBLE);
        }

        // handle items recyclerView
        int viewType = getChildViewType(itemsBriefShowMore.getItems());

        itemsRecyclerView.setRecycledViewPool(getRecycledViewPool(viewType));

        // A new layout manager is made on each bind. The prefetch count lets the outer list
        // prepare up to three nested rows ahead of time, and setRecycleChildrenOnDetach(false)
        // keeps the child views when the nested list detaches.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.VERTICAL, false);
        linearLayoutManager.setInitialPrefetchItemCount(3);
        linearLayoutManager.setRecycleChildrenOnDetach(false);

        itemsRecyclerView.setLayoutManager(linearLayoutManager);

        // A new adapter is made on each bind, and every callback in pack is handed to it, so
        // nested items report clicks like top-level ones. pack is dereferenced here, so it must be
        // non-null.
        ExploreAdapter exploreAdapter = new ExploreAdapter(getExploreListProvider(),
                isDarkMode,
                setButtonTextCallback,
                scrollToTopInstruction,
                pack.onItemClickListener,
                pack.onImageClickListener,
                pack.onShowMoreClickListener,
                pack.onAddExperienceClickListener,
                pack.onHtmlDeepLinkClickListener,
                pack.onExperienceLikeClickListener,
                pack.onTopCategoryItemClicked,
                pack.onTopCategoryReachEndInterface,
                pack.vicinityClickInterface);

        itemsRecyclerView.setAdapter(exploreAdapter);

        // The list is copied so that adding the show-more row leaves the entity's own list
        // unchanged, and a null list becomes an empty one. The entities themselves are not copied,
        // so the shadow flag set below is written to the caller's objects.
        List<BlockViewEntity> items = itemsBriefShowMore.getItems() == null ? new ArrayList<>() : new ArrayList<>(itemsBriefShowMore.getItems());
        if (itemsBriefShowMore.getShowMore() != null) {

            // the last item draws a bottom shadow when the show more style asks for it
            if (!items.isEmpty() && listHasBottomShadow(itemsBriefShowMore)) {
                // Only POI, HTML, experience and comment-experience data carry the shadow flag, so
                // any other last item gets no shadow.
                BlockViewEntity viewEntity = items.get(items.size() - 1);
                if (viewEntity.getData() instanceof PoiItemViewEntity) {
                    ((PoiItemViewEntity) viewEntity.getData()).setHasBottomShadow(true);
                } else if (viewEntity.getData() instanceof HtmlItemViewEntity) {
                    ((HtmlItemViewEntity) viewEntity.getData()).setHasBottomShadow(true);
                } else if (viewEntity.getData() instanceof ExperienceItemViewEntity) {
                    ((ExperienceItemViewEntity) viewEntity.getData()).setHasBottomShadow(true);
                } else if (viewEntity.getData() instanceof CommentExperienceItemViewEntity) {
                    ((CommentExperienceItemViewEntity) viewEntity.getData()).setHasBottomShadow(true);
                }

                items.set(items.size() - 1, viewEntity);
            }

            // The trailing row carries the block id, the item title and the block title, so
            // clicking it reports the same id and block title as the header button. The shadow is
            // applied before this add, so with 5 items it goes to item 5, not to the sixth,
            // show-more row.
            if (itemsBriefShowMore.getShowMore().getItemTitle()!= null) {
                items.add(new BlockViewEntity("VERTICAL_SHOW_MORE", new ShowMoreItemViewEntity(itemsBriefShowMore.getId(), itemsBriefShowMore.getShowMore().getItemTitle(), itemsBriefShowMore.getTitle())));
            }
        }
        exploreAdapter.submitList(items, true ,false);

        // The listener captures this bind's entity. Each non-null bind replaces it, and a null
        // bind removes it.
        showMoreButton.setOnClickListener(view -> {
            if (pack != null && pack.onShowMoreClickListener != null) {
                pack.onShowMoreClickListener.onShowMoreClick(itemsBriefShowMore.getId(), itemsBriefShowMore.getTitle(), fillViewHolderLevelEventLog(itemsBriefShowMore.getId()));
            }
        });
        // Restored only after the new adapter and list are in place, so the saved position applies
        // to the current contents.
        restoreScrollPosition(itemsRecyclerView);
    }

    @Override
    public void detach() {
        super.detach();
        // Saves after super.detach() has run; the next bind on this holder reads the value back
        // through restoreScrollPosition.
        saveScrollPosition(itemsRecyclerView);
    }

    /**
     * Get child view type int.
     *
     * @param items the items
     * @return the int
     */
    public int getChildViewType(List<BlockViewEntity> items) {
        // Only the first item decides the type, so a mixed list is pooled under its first item's
        // type.
        if (items == null || items.isEmpty()) return -1;
        else return ExploreViewHolderFactory.getViewTypeWithEntity(items.get(0));
    }
}
