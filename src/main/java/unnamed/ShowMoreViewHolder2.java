/*
 * Feed view holder for a block with an optional header (title and show-more link) above a nested
 * vertical list of the block's items. bind applies theme colors, fills the header, and sets up the
 * nested RecyclerView with a shared pool and a new adapter. It then submits a copy of the items,
 * marking the last one and appending a show-more tile when the block asks for it. The nested
 * recycler is registered on bind and unregistered on unbind.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.subjects.PublishSubject;
import androidx.core.content.ContextCompat;

public class ShowMoreViewHolder2 extends ItemViewHolder2 {
    public final TextView titleView;
    public final TextView showMoreText;
    public final RecyclerView itemsRecycler;
    public final LinearLayout showMoreLayout;
    public final ImageView showMoreIcon;
    public final ConstraintLayout container;

    public ShowMoreViewHolder2(View itemView, ClickListener clickListener) {
        super(itemView, clickListener);

        titleView = itemView.findViewById(ViewIds.title);
        showMoreLayout = itemView.findViewById(ViewIds.showMoreLayout);
        showMoreText = itemView.findViewById(ViewIds.showMoreText);
        showMoreIcon = itemView.findViewById(ViewIds.showMoreIcon);
        itemsRecycler = itemView.findViewById(ViewIds.itemsRecycler);
        container = itemView.findViewById(ViewIds.headerContainer);
    }

    @Override
    public void bind(
            FeedItem feedItem,
            int itemPosition,
            boolean isDarkTheme,
            PublishSubject<String> productDiscountSignal,
            PublishSubject<TopCategoriesHolder.SearchOption> searchSubmitSignal,
            FeedCallbacks.ActionHandlers actionHandlers) {
        super.bind(feedItem, itemPosition, isDarkTheme, productDiscountSignal, searchSubmitSignal, actionHandlers);

        // Colors are applied before the null check, so a holder with no block still gets themed
        // views.
        applyThemeColors(isDarkTheme);

        final LayoutBlock block = (LayoutBlock) feedItem.getContent();

        // A null block leaves the header and list as any earlier bind set them.
        if (block == null) {
            return;
        }

        if (block.getShowMore() != null && block.getShowMore().getText() != null) {
            showMoreText.setText(block.getShowMore().getText());
            showMoreLayout.setVisibility(View.VISIBLE);
        } else {
            showMoreLayout.setVisibility(View.GONE);
        }

        if (block.getTitle() == null) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(block.getTitle());
            titleView.setVisibility(View.VISIBLE);
        }

        // The header container is visible when either the show-more text or the title is present;
        // && binds tighter than ||, so this reads as (showMore with text) or title.
        if (block.getShowMore() != null && block.getShowMore().getText() != null || block.getTitle() != null) {
            container.setVisibility(View.VISIBLE);
        } else {
            container.setVisibility(View.GONE);
        }

        // The first item's view type picks the shared view pool; a null or empty list gives -1.
        final int internalViewType = resolveItemType(block.getItems());
        itemsRecycler.setRecycledViewPool(getSharedViewPool(internalViewType));
        final LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext(), RecyclerView.VERTICAL, false);
        layoutManager.M2(3);
        layoutManager.O2(false);
        itemsRecycler.setLayoutManager(layoutManager);

        // A new adapter is created on every bind rather than reused.
        ExperienceAdapter adapter = new ExperienceAdapter(
                getAdapterHost(), isDarkTheme,
                productDiscountSignal, searchSubmitSignal,
                actionHandlers.itemClickHandler,
                actionHandlers.impressionHandler,
                actionHandlers.showMoreHandler,
                actionHandlers.favoriteHandler,
                actionHandlers.cartHandler,
                actionHandlers.shareHandler,
                actionHandlers.optionHandler,
                actionHandlers.scrollHandler,
                actionHandlers.refreshHandler);

        itemsRecycler.setAdapter(adapter);

        // Copying the items keeps the appended show-more entry out of the block's own list, but
        // the last item's content object is still changed in place.
        List<FeedItem> itemList =
                block.getItems() != null ? new ArrayList<>(block.getItems()) : new ArrayList<FeedItem>();

        if (block.getShowMore() != null) {

            // In SHADOW style, the last item's content is flagged as last for the three content
            // types that support it; other types are left unflagged.
            if (!itemList.isEmpty() && isShadowStyle(block)) {
                FeedItem last = itemList.get(itemList.size() - 1);
                if (last.getContent() instanceof PhotoSpec) {
                    ((PhotoSpec) last.getContent()).setLastItem(true);
                } else if (last.getContent() instanceof CardContent) {
                    ((CardContent) last.getContent()).setLastItem(true);
                } else if (last.getContent() instanceof RowContent) {
                    ((RowContent) last.getContent()).setLastItem(true);
                }
                itemList.set(itemList.size() - 1, last);
            }

            // A show-more tile is appended only when there is a target; for example, three items
            // plus a target give four entries, the last of type VERTICAL_SHOW_MORE.
            if (block.getShowMore().getTarget() != null) {
                itemList.add(new FeedItem("VERTICAL_SHOW_MORE",
                        new ShowMoreItem(block.getId(), block.getShowMore().getTarget(), block.getTitle())));
            }
        }

        adapter.submitItems(itemList, true, false);

        showMoreLayout.setOnClickListener(v -> {
            // The click reports the block id, the title and an analytics event built from the id.
            if (actionHandlers != null && actionHandlers.showMoreHandler != null) {
                actionHandlers.showMoreHandler.onShowMore(block.getId(), block
                        .getTitle(), buildShowMoreEvent(block.getId()));
            }
        });

        // Paired with unregisterNestedRecycler in unbind.
        registerNestedRecycler(itemsRecycler);
    }

    @Override
    public void unbind() {
        super.unbind();
        // super.unbind runs first, and then the nested recycler is unregistered, mirroring the
        // order in bind.
        unregisterNestedRecycler(itemsRecycler);
    }

    public int resolveItemType(List<FeedItem> items) {
        if (items != null && !items.isEmpty()) {
            // Only the first item decides the type, so a mixed list uses the pool of whatever item
            // comes first.
            return ViewHolderFactory.itemViewType(items.get(0));
        }
        return -1;
    }

    private AnalyticsEvent buildShowMoreEvent(String urlToken) {
        // The block id is sent as the event model, and the hardware and product fields hold the
        // string "false".
        return new AnalyticsEventBuilder().setModel(urlToken)
                .setBuildNumber(l())
                .setTag("VERTICAL SHOW MORE")
                .setBoard("SHOW_MORE")
                .setHardware(String.valueOf(false))
                .setProduct(String.valueOf(false))
                .build();
    }

    private void applyThemeColors(boolean isDarkTheme) {
        if (isDarkTheme) {
            titleView.setTextColor(ContextCompat.getColor(itemView.getContext(), ColorIds.titleDark));
            showMoreText.setTextColor(ContextCompat.getColor(itemView.getContext(), ColorIds.accentDark));
            showMoreIcon.setColorFilter(ContextCompat.getColor(itemView.getContext(), ColorIds.accentDark));
        } else {
          titleView.setTextColor(ContextCompat.getColor(itemView.getContext(), ColorIds.titleLight));
          showMoreText.setTextColor(ContextCompat.getColor(itemView.getContext(), ColorIds.accentLight));
            showMoreIcon.setColorFilter(ContextCompat.getColor(itemView.getContext(), ColorIds.accentLight));
        }
    }

    public final boolean isShadowStyle(LayoutBlock layoutBlock) {
        // A null style is not SHADOW because the literal is the receiver of equals. getShowMore
        // must be non-null, which bind checks before calling this.
        return "SHADOW".equals(layoutBlock.getShowMore().getStyle());
    }
}
