/*
 * Binds a titled block of area cards as a nested two-column grid. bind takes the
 * BriefListViewEntity, sets title and colour, stores its items and hands them to a fresh
 * AreaItemsAdapter. The items field is shared with the span lookup, which reads each item's size
 * to decide whether a card fills a row or half of one. The scroll position is saved on detach and
 * restored once the adapter holds data.
 */
package org.zenvevex.belrotro.explore.views.viewHolders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.zenvevex.belrotro.explore.R;
import org.zenvevex.belrotro.explore.views.adapters.AreaItemsAdapter;
import org.zenvevex.belrotro.explore.views.entities.AreaItemViewEntity;
import org.zenvevex.belrotro.explore.views.entities.BlockViewEntity;
import org.zenvevex.belrotro.explore.views.entities.BriefListViewEntity;
import org.zenvevex.belrotro.explore.views.listmangers.ExploreListManager;

import io.reactivex.subjects.PublishSubject;

import androidx.core.content.ContextCompat;

public class AreaListViewHolder extends ListExploreViewHolder {
    private static final String PHOTO_SIZE_RATIO_FULL = "GRID_FULL_WIDTH";
    private static final String PHOTO_SIZE_RATIO_HALF = "GRID_HALF_WIDTH";
    private static final int PHOTO_SIZE_RATIO_FULL_VALUE = 2;
    private static final int PHOTO_SIZE_RATIO_HALF_VALUE = 1;
    private static final int SPAN_COUNT_AREA_LISTS = 2;
    List<BlockViewEntity> items;
    private RecyclerView recyclerView;
    private AreaItemsAdapter adapter;
    private TextView titleTextView;

    public AreaListViewHolder(View itemView, ExploreListManager exploreListManager) {
        super(itemView, exploreListManager);
        recyclerView = itemView.findViewById(R.id.recyclerView);
        titleTextView = itemView.findViewById(R.id.titleTextView);

        // Forces right-to-left, so the grid starts from the right edge whatever the device locale.
        recyclerView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

        GridLayoutManager layoutManager = new GridLayoutManager(itemView.getContext(), SPAN_COUNT_AREA_LISTS);

        GridLayoutManager.SpanSizeLookup gridLayoutSpanSizeCallback = new AreaListGridSpanSizeCallback();
        layoutManager.setSpanSizeLookup(gridLayoutSpanSizeCallback);
        // When this grid is nested in another RecyclerView, its first three children are
        // prefetched ahead of scrolling.
        layoutManager.setInitialPrefetchItemCount(3);
        // Children are not recycled when the RecyclerView detaches from the window.
        layoutManager.setRecycleChildrenOnDetach(false);

        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void bind(BlockViewEntity item, int itemCount, boolean isDarkMode, PublishSubject<String> deepLinkConsumer, PublishSubject<TopCategoryListViewHolder.Instruction> instructionConsumer, ExploreViewHolderInterfacePack interfacePack) {
        super.bind(item, itemCount, isDarkMode, deepLinkConsumer, instructionConsumer, interfacePack);
        BriefListViewEntity briefListViewEntity = (BriefListViewEntity) item.getData();

        if (briefListViewEntity.getTitle() == null || briefListViewEntity.getTitle().isEmpty()) {
            titleTextView.setVisibility(View.GONE);
        } else {
            titleTextView.setVisibility(View.VISIBLE);
            titleTextView.setText(briefListViewEntity.getTitle());
        }

        if (isDarkMode) {
            titleTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.white));
        } else {
            titleTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.grey40));
        }

        // Must be set before layout runs, since the span lookup reads this field and not the
        // adapter.
        items = ((BriefListViewEntity) item.getData()).getItems();
        // A new adapter per bind rebuilds the inner list from scratch for each block this holder
        // shows.
        adapter = new AreaItemsAdapter();
        recyclerView.setRecycledViewPool(getRecycledViewPool(11));
        recyclerView.setAdapter(adapter);
        adapter.setData(items, isDarkMode, interfacePack);
        // Restored only after setData, since the saved position refers to items the adapter must
        // already hold.
        restoreScrollPosition(recyclerView);
    }

    @Override
    public void detach() {
        super.detach();
        // Saved after the parent detach, for restoreScrollPosition to use on the next bind.
        saveScrollPosition(recyclerView);
    }

    public class AreaListGridSpanSizeCallback extends GridLayoutManager.SpanSizeLookup {

        private AreaListGridSpanSizeCallback() {}

        // Full-width items span both grid columns, all others take one.
        @Override
        public int getSpanSize(int position) {
            // Out-of-range positions fall back to one column instead of throwing.
            if (items.size() <= position || position < 0)
                return 1;
            // Example: sizes GRID_FULL_WIDTH, null and any other string give spans 2, 1 and 1, so
            // the first card fills a row and the next two share one; the match is exact and
            // case-sensitive.
            String size = ((AreaItemViewEntity) items.get(position).getData()).getSize();
            if (size == null) {
                return PHOTO_SIZE_RATIO_HALF_VALUE;
            } else if (size.equals(PHOTO_SIZE_RATIO_FULL)) {
                return PHOTO_SIZE_RATIO_FULL_VALUE;
            } else {
                return PHOTO_SIZE_RATIO_HALF_VALUE;
            }
        }
    }

}
