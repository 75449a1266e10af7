/*
 * Binds a horizontal row of explore blocks: an optional header with a title and a show-more
 * button, above an inner list that reuses ExploreAdapter, so each child block gets its own view
 * holder. bind lets the base class bind and colors the header. It then sets header visibility from
 * the title and the show-more header title, and builds a new adapter wired to the interface pack's
 * listeners. Finally it submits a copy of the child blocks, with an optional trailing show-more
 * item, and restores the inner scroll offset that detach saved.
 */
package org.zenvevex.belrotro.explore.views.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.zenvevex.belrotro.explore.R;
import org.zenvevex.belrotro.explore.utils.logger.LoggerItemClickPayload;
import org.zenvevex.belrotro.explore.utils.logger.LoggerItemClickPayloadBuilder;
import org.zenvevex.belrotro.explore.views.adapters.ExploreAdapter;
import org.zenvevex.belrotro.explore.views.entities.BlockViewEntity;
import org.zenvevex.belrotro.explore.views.entities.BriefListViewEntity;
import org.zenvevex.belrotro.explore.views.entities.ShowMoreItemViewEntity;
import org.zenvevex.belrotro.explore.views.listmangers.ExploreListManager;

import io.reactivex.subjects.PublishSubject;
import androidx.core.content.ContextCompat;

public class HorizontalListViewHolder extends ListExploreViewHolder {
    private final TextView titleTextView;
    private final LinearLayout showMoreButton;
    private final TextView moreButtonTextView;
    private final ImageView moreButtonIconImageView;
    private final RecyclerView itemsRecyclerView;
    private final ConstraintLayout headerLayout;

    public HorizontalListViewHolder(@NonNull View itemView, @NonNull ExploreListManager listManager) {
        super(itemView, listManager);

        //Top Title Item
        titleTextView = itemView.findViewById(R.id.titleTextView);
        showMoreButton = itemView.findViewById(R.id.moreButtonLayout);
        moreButtonTextView = itemView.findViewById(R.id.moreButtonTextView);
        moreButtonIconImageView = itemView.findViewById(R.id.moreButtonIconImageView);
        itemsRecyclerView = itemView.findViewById(R.id.itemsRecyclerView);
        headerLayout = itemView.findViewById(R.id.headerLayout);
    }

    /**
     * Used only for the header button. Both item and block fields take the list's id and the
     * current binding position. Photo and description flags are fixed to "false".
     */
    private LoggerItemClickPayload fillViewHolderLevelEventLog(BriefListViewEntity element) {
        return new LoggerItemClickPayloadBuilder()
                .setItemId(element.getId())
                .setItemIndex(getBindingAdapterPosition())
                .setBlockId(element.getId())
                .setBlockIndex(getBindingAdapterPosition())
                .setTargetElement("POI SHOW MORE")
                .setItemType("SHOW_MORE")
                .setHasPhoto(String.valueOf(false))
                .setHasDescription(String.valueOf(false))
                .build();
    }

    /**
     * Both branches set all three colors, so a recycled row never keeps the other mode's tint on
     * the title, label or icon.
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

    @Override
    public void detach() {
        super.detach();
        // The inner list's offset is saved after the base detach, so the next bind can restore it
        // as its last step.
        saveScrollPosition(this.itemsRecyclerView);
    }

    @Override
    public void bind(@NotNull BlockViewEntity viewEntity,
                     int pos, boolean isDarkMode,
                     @NotNull PublishSubject<String> clickCallback,
                     @NotNull PublishSubject<TopCategoryListViewHolder.Instruction> instructionCallback,
                     @NotNull ExploreViewHolderInterfacePack interfaces) {
        super.bind(viewEntity, pos, isDarkMode, clickCallback, instructionCallback, interfaces);

        handleDarkMode(isDarkMode);

        BriefListViewEntity horizontalListViewEntity = (BriefListViewEntity) viewEntity.getData();

        // A null payload returns right after coloring. The header, adapter and listeners from a
        // previous binding then stay as they were.
        if (horizontalListViewEntity == null) {
            return;
        }
        // The button becomes INVISIBLE rather than GONE, so it keeps its space in the header. It
        // shows only when a show-more object with a header title exists.
        if (horizontalListViewEntity.getShowMore() == null || horizontalListViewEntity.getShowMore().getHeaderTitle() == null) {
            showMoreButton.setVisibility(View.INVISIBLE);
        } else {
            moreButtonTextView.setText(horizontalListViewEntity.getShowMore().getHeaderTitle());
            showMoreButton.setVisibility(View.VISIBLE);
        }

        if (horizontalListViewEntity.getTitle() == null) {
            titleTextView.setVisibility(View.GONE);
        } else {
            titleTextView.setText(horizontalListViewEntity.getTitle());
            titleTextView.setVisibility(View.VISIBLE);
        }
        // The header is hidden only when both parts are missing. For example, with a null title
        // and a show-more whose header title is null, the button is invisible, the title is gone
        // and the whole header is gone.
        if ((horizontalListViewEntity.getShowMore() != null && horizontalListViewEntity.getShowMore().getHeaderTitle() != null) || horizontalListViewEntity.getTitle() != null) {
            headerLayout.setVisibility(View.VISIBLE);
        } else {
            headerLayout.setVisibility(View.GONE);
        }

        // Same reverse horizontal setup as the gallery strip: the first child sits at the end
        // edge, three items are prefetched, and children are kept when the list detaches from the
        // window.
        LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, true);
        layoutManager.setInitialPrefetchItemCount(3);
        layoutManager.setRecycleChildrenOnDetach(false);

        // The pool is chosen from the first original child's view type, before the show-more item
        // is appended. For a null or empty list this is -1.
        int type = getChildViewType(horizontalListViewEntity.getItems());
        itemsRecyclerView.setRecycledViewPool(getRecycledViewPool(type));
        itemsRecyclerView.setLayoutManager(layoutManager);
        // The nested adapter receives this row's callbacks and the pack's listeners, so taps on
        // child blocks reach the same handlers as taps on top-level rows.
        ExploreAdapter exploreAdapter = new ExploreAdapter(
                getExploreListProvider(), isDarkMode,
                clickCallback, instructionCallback,
                interfaces.onItemClickListener,
                interfaces.onImageClickListener,
                interfaces.onShowMoreClickListener,
                interfaces.onAddExperienceClickListener,
                interfaces.onHtmlDeepLinkClickListener,
                interfaces.onExperienceLikeClickListener,
                interfaces.onTopCategoryItemClicked,
                interfaces.onTopCategoryReachEndInterface,
                interfaces.vicinityClickInterface);
        itemsRecyclerView.setAdapter(exploreAdapter);

        // The blocks are copied into a new list, so appending the show-more item never changes the
        // entity's own list. A null list becomes an empty copy.
        List<BlockViewEntity> items = horizontalListViewEntity.getItems() == null
                ? new ArrayList<>()
                : new ArrayList<>(horizontalListViewEntity.getItems());
        // A trailing "HORIZONTAL_SHOW_MORE" block, made from the list id, the show-more item title
        // and the list title, is added only when an item title exists. For example, no children
        // plus item title "More" gives a one-item list holding just that block.
        if (horizontalListViewEntity.getShowMore() != null && horizontalListViewEntity.getShowMore().getItemTitle() != null) {
            items.add(new BlockViewEntity("HORIZONTAL_SHOW_MORE", new ShowMoreItemViewEntity(
                    horizontalListViewEntity.getId(),
                    horizontalListViewEntity.getShowMore().getItemTitle(),
                    horizontalListViewEntity.getTitle())));
        }
        exploreAdapter.submitList(items, false, false);

        // The click re-checks the pack, the listener and the header title. It reports the list id,
        // the title and the header-button log payload.
        showMoreButton.setOnClickListener((v) -> {
            if (interfaces != null && interfaces.onShowMoreClickListener != null && horizontalListViewEntity.getShowMore() != null && horizontalListViewEntity.getShowMore().getHeaderTitle() != null) {
                interfaces.onShowMoreClickListener.onShowMoreClick(horizontalListViewEntity.getId(), horizontalListViewEntity.getTitle(), fillViewHolderLevelEventLog(horizontalListViewEntity));
            }
        });

        // Runs after the new adapter and list are submitted, so the saved offset applies to the
        // current content.
        restoreScrollPosition(this.itemsRecyclerView);
    }

    /**
     * Only the first entity is examined, and its type comes from ExploreViewHolderFactory. The
     * method returns -1 when the list is null or empty.
     */
    public int getChildViewType(List<BlockViewEntity> blockViewEntities) {
        int type = -1;
        if (blockViewEntities != null && !blockViewEntities.isEmpty()) {
            type = ExploreViewHolderFactory.getViewTypeWithEntity(blockViewEntities.get(0));
        }

        return type;
    }


}
