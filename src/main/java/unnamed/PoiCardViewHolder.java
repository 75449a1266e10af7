/*
 * Feed view holder for a point-of-interest card. The card has a header with a title and a
 * show-more row, above a horizontal nested RecyclerView of the block's items. bind reads the
 * item's data as a LayoutBlock and sets header texts and visibility. It then builds a new layout
 * manager and ExperienceAdapter every time, adds an optional trailing show-more tile, and wires
 * the show-more click. Last, it registers the nested list through attachNestedList, which
 * onViewRecycled undoes with detachNestedList. Text and icon colors switch on the dark-mode flag.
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

public class PoiCardViewHolder extends ItemViewHolder2 {

  public final TextView titleView;
  public final LinearLayout showMoreContainer;
  public final TextView subtitleView;
  public final ImageView iconView;
  public final RecyclerView recyclerView;
  public final ConstraintLayout rootLayout;

  public PoiCardViewHolder(View itemView, ClickListener listener) {
    super(itemView, listener);
    titleView = itemView.findViewById(ViewIds.poi_title);
    showMoreContainer = itemView.findViewById(ViewIds.show_more_container);
    subtitleView = itemView.findViewById(ViewIds.show_more_text);
    iconView = itemView.findViewById(ViewIds.show_more_icon);
    recyclerView = itemView.findViewById(ViewIds.recycler_view);
    // The view with the header id becomes rootLayout. Its visibility depends on whether a title or
    // a show-more title exists.
    rootLayout = itemView.findViewById(ViewIds.header);
  }

  @Override
  public void bind(
          FeedItem item,
          int position,
          boolean isDarkMode,
          PublishSubject<String> eventSender,
          PublishSubject<TopCategoriesHolder.SearchOption> myLocation, BaseViewHolder2.ActionHandlers actionHandlers) {
    super.bind(item, position, isDarkMode, eventSender, myLocation, actionHandlers);
    // Colors are set before the null check, so an item without a block still gets theme colors.
    updateTextColors(isDarkMode);
    LayoutBlock block = (LayoutBlock) item.getData();
    // With no block, bind stops here. The header texts, adapter and click listener stay as a
    // previous bind left them.
    if (block == null) return;
    if (block.getShowMore() != null && block.getShowMore().getTitle() != null) {
      subtitleView.setText(block.getShowMore().getTitle());
      showMoreContainer.setVisibility(View.VISIBLE);
    } else {
      // INVISIBLE keeps the show-more row's space in the header, unlike the title, which uses
      // GONE.
      showMoreContainer.setVisibility(View.INVISIBLE);
    }
    if (block.getTitle() == null) {
      titleView.setVisibility(View.GONE);
    } else {
      titleView.setText(block.getTitle());
      titleView.setVisibility(View.VISIBLE);
    }
    // The header hides only when both are missing. Example: a null title with show-more title "See
    // all" still shows the header, holding only the show-more row.
    if ((block.getShowMore() != null && block.getShowMore().getTitle() != null) || block.getTitle() != null) {
      rootLayout.setVisibility(View.VISIBLE);
    } else {
      rootLayout.setVisibility(View.GONE);
    }

    // The third argument turns on reverse layout, so the horizontal list is laid out from its end.
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(a_4.getContext(), LinearLayoutManager.HORIZONTAL, true);
    linearLayoutManager.M2(3);
    linearLayoutManager.O2(false);
    // The pool is picked by the first child's view type, or -1 for an empty list. Cards whose
    // lists start with the same type share recycled views.
    int widgetViewType = computeViewType(block.getItems());
    recyclerView.setRecycledViewPool(getSharedViewPool(widgetViewType));
    recyclerView.setLayoutManager(linearLayoutManager);

    ExperienceAdapter listingAdapter = new ExperienceAdapter(
            getAdapterOwner(),
            isDarkMode,
            eventSender,
            myLocation,
            actionHandlers.itemHandler,
            actionHandlers.imageHandler,
            actionHandlers.showMoreHandler,
            actionHandlers.actionHandler,
            actionHandlers.optionsHandler,
            actionHandlers.shareHandler,
            actionHandlers.bookmarkHandler,
            actionHandlers.locationHandler,
            actionHandlers.impressionHandler
    );
    recyclerView.setAdapter(listingAdapter);
    // Copies the block's list so that adding the show-more tile never changes the block's own
    // items.
    List<FeedItem> displayItems = block.getItems() != null ? new ArrayList<>(block.getItems()) : new ArrayList<FeedItem>();

    // The trailing tile needs a show-more link, while the header row needs a show-more title, so
    // either can appear without the other.
    if (block.getShowMore() != null && block.getShowMore().getLink() != null) {
      displayItems.add(new FeedItem("HORIZONTAL_SHOW_MORE", new ShowMoreItem(block.getId(), block.getShowMore().getLink(), block.getTitle())));
    }
    listingAdapter.setItems(displayItems, false, false);
    // The lambda captures this bind's block and handlers. It does nothing when no show-more
    // handler is set or the block has no show-more title. Otherwise it passes the block id, the
    // title and a newly built analytics event.
    showMoreContainer.setOnClickListener(view -> {
      if (actionHandlers == null || actionHandlers.showMoreHandler == null) return;
      if (block.getShowMore() == null || block.getShowMore().getTitle() == null) return;
      actionHandlers.showMoreHandler.onShowMore(block.getId(), block.getTitle(), createShowMoreEvent(block));
    });
    attachNestedList(recyclerView);
  }
  @Override
  public void onViewRecycled() {
    super.onViewRecycled();
    detachNestedList(recyclerView);
  }
  /**
   * Puts the block id in both model and brand, and l() in both build number and version code. Tag
   * and board are fixed, and hardware and product are both the string "false".
   */
  public final AnalyticsEvent createShowMoreEvent(LayoutBlock block) {
    Boolean notSet = Boolean.FALSE;
    return new InfoBuilder()
            .setModel(block.getId())
            .setBuildNumber(l())
            .setBrand(block.getId())
            .setVersionCode(l())
            .setTag("POI SHOW MORE")
            .setBoard("SHOW_MORE")
            .setHardware(String.valueOf(notSet))
            .setProduct(String.valueOf(notSet))
            .build();
  }
  public int computeViewType(List<FeedItem> childItems) {
    // A null or empty list gives -1; otherwise only the first child decides the type.
    if (childItems == null || childItems.isEmpty()) return -1;
    FeedItem firstChild = childItems.get(0);
    return ViewHolderFactory.itemViewType(firstChild);
  }

  private void updateTextColors(boolean isDarkMode) {
    // Dark mode picks the _dark color ids. The icon tint always matches the subtitle color.
    if (isDarkMode) {
      titleView.setTextColor(ColorResources.getColor(a_4.getContext(), ColorIds.text_primary_dark));
      subtitleView.setTextColor(ColorResources.getColor(a_4.getContext(), ColorIds.text_secondary_dark));
      iconView.setColorFilter(ColorResources.getColor(a_4.getContext(), ColorIds.text_secondary_dark));
    } else {
      titleView.setTextColor(ColorResources.getColor(a_4.getContext(), ColorIds.text_primary));
      subtitleView.setTextColor(ColorResources.getColor(a_4.getContext(), ColorIds.text_secondary));
      iconView.setColorFilter(ColorResources.getColor(a_4.getContext(), ColorIds.text_secondary));
    }
  }
}
