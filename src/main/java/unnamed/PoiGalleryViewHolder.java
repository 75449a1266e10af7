/*
 * Shows one gallery feed entry. bind fills the text views from the entry's PhotoSpec, applies dark
 * or light colors, and installs a fresh horizontal adapter for the photo thumbnails. A click on
 * the whole item goes to the handlers' clickHandler. A thumbnail click passes its index through
 * notifyItemClick to itemClickHandler, and both kinds of click attach an event from
 * createAnalyticsEvent. The nested list is attached at the end of bind and detached in
 * onViewRecycled, so those two calls stay paired.
 */
package unnamed;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import org.belrotro.utils.UiUtils;
import io.reactivex.subjects.PublishSubject;
import androidx.core.content.ContextCompat;

/* PoiGalleryViewHolder
 * - Purpose: Binds a FeedItem holding a PhotoSpec to the item views, applies the dark or light text colors,
 *   sets up the horizontal inner photo list and reports clicks together with an analytics event.
 * - Collaboration Notes: Expects FeedItem.getContent() to be a PhotoSpec; uses the action handlers' clickHandler
 *   for clicks on the item and their itemClickHandler for clicks inside the inner list.
 */
public class PoiGalleryViewHolder extends ItemViewHolder2 {

    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView badgeView;
    public final TextView infoView;
    public final TextView descriptionView;
    public final TextView categoryView;
    public final RecyclerView thumbnailList;

    /**
     * Installs a reversed horizontal layout manager once, though bind replaces it on every call.
     */
    public PoiGalleryViewHolder(View itemView, ClickListener clickListener) {
        super(itemView, clickListener);
        thumbnailList = itemView.findViewById(ViewIds.galleryList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, true);
        linearLayoutManager.M2(3);
        linearLayoutManager.O2(false);
        thumbnailList.setLayoutManager(linearLayoutManager);
        titleView = itemView.findViewById(ViewIds.title);
        badgeView = itemView.findViewById(ViewIds.badge);
        subtitleView = itemView.findViewById(ViewIds.subtitle);
        categoryView = itemView.findViewById(ViewIds.category);
        infoView = itemView.findViewById(ViewIds.info);
        descriptionView = itemView.findViewById(ViewIds.description);
    }

    @Override
    public void bind(FeedItem feedItem, int position, boolean isDarkMode, PublishSubject<String> stringMediator,
                     PublishSubject<TopCategoriesHolder.SearchOption> searchMediator, BaseViewHolder2.ActionHandlers actionHandlers) {
        super.bind(feedItem, position, isDarkMode, stringMediator, searchMediator, actionHandlers);
        // Colors are applied on every bind because a recycled holder may still carry the other
        // mode's colors.
        applyColors(isDarkMode);
        PhotoSpec photoSpec = (PhotoSpec) feedItem.getContent();
        titleView.setText(photoSpec.getTitle());
        // The icon size is 18 dp converted to pixels for this view's context.
        UiUtils.loadBlueIconIntoTextView(photoSpec.getIcon(), itemView.getContext(), titleView, UiUtils.dpToPx(itemView.getContext(), 18.0f));
        subtitleView.setText(photoSpec.getSubtitle());
        infoView.setText(photoSpec.getInfo());
        categoryView.setText(photoSpec.getCategory());
        // Badge, description and category are set to GONE when their text is empty, so they take
        // no layout space.
        badgeView.setVisibility(StringUtils6.isNotEmpty(photoSpec.getBadge()) ? View.VISIBLE : View.GONE);
        // This is provisional. The check below has the final say.
        descriptionView.setVisibility(StringUtils6.isNotEmpty(photoSpec.getDescription()) ? View.VISIBLE : View.GONE);
        categoryView.setVisibility(StringUtils6.isNotEmpty(photoSpec.getCategory()) ? View.VISIBLE : View.GONE);
        // Two spaces pad each side of the badge text inside its background. An empty badge still
        // gets the padding but stays hidden.
        badgeView.setText(String.format("  %s  ", photoSpec.getBadge()));
        // The description is parsed as HTML only when it is non-empty, and its visibility is set
        // in the same branch.
        if (!StringUtils6.isNotEmpty(photoSpec.getDescription())) {
            descriptionView.setVisibility(View.GONE);
        } else {
            descriptionView.setText(Html.fromHtml(photoSpec.getDescription()));
            descriptionView.setVisibility(View.VISIBLE);
        }
        // A new layout manager is created on each bind, so the list's orientation and reversed
        // layout are always reset.
        LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, true);
        layoutManager.M2(3);
        layoutManager.O2(false);
        thumbnailList.setLayoutManager(layoutManager);
        // The lambda captures this bind's photoSpec and actionHandlers, so a thumbnail click
        // reports the item that is currently bound.
        PoiGalleryAdapter adapter = new PoiGalleryAdapter(isDarkMode,
                clickIndex -> notifyItemClick(clickIndex, photoSpec, actionHandlers));
        thumbnailList.setRecycledViewPool(getSharedViewPool(4));
        thumbnailList.setAdapter(adapter);
        adapter.P(photoSpec.getPhotos());
        // The listener is replaced on each bind, and a null clickHandler makes item clicks do
        // nothing.
        itemView.setOnClickListener(v -> {
            BaseViewHolder2.ClickHandler clickHandler = actionHandlers.clickHandler;
            if (clickHandler != null) {
                clickHandler.onClick(Item2.from(photoSpec), createAnalyticsEvent(photoSpec));
            }
        });
        attachNestedList(thumbnailList);
    }

    /**
     * Dark mode uses one secondary color for every view except the title. Light mode uses separate
     * subtitle, info and badge colors and a light badge background.
     */
    private void applyColors(boolean isDarkMode) {
        if (isDarkMode) {
            titleView.setTextColor(ContextCompat.getColor(itemView.getContext(), ColorIds.titleDark));
            badgeView.setTextColor(ContextCompat.getColor(itemView.getContext(), ColorIds.secondaryTextDark));
            badgeView.setBackgroundResource(DrawableIds.badgeBackgroundDark);
            subtitleView.setTextColor(ContextCompat.getColor(itemView.getContext(), ColorIds.secondaryTextDark));
            categoryView.setTextColor(ContextCompat.getColor(itemView.getContext(), ColorIds.secondaryTextDark));
            infoView.setTextColor(ContextCompat.getColor(itemView.getContext(), ColorIds.secondaryTextDark));
            descriptionView.setTextColor(ContextCompat.getColor(itemView.getContext(), ColorIds.secondaryTextDark));
        } else {
            titleView.setTextColor(ContextCompat.getColor(itemView.getContext(), ColorIds.titleLight));
            badgeView.setTextColor(ContextCompat.getColor(itemView.getContext(), ColorIds.badgeTextLight));
            badgeView.setBackgroundResource(DrawableIds.badgeBackgroundLight);
            subtitleView.setTextColor(ContextCompat.getColor(itemView.getContext(), ColorIds.subtitleLight));
            categoryView.setTextColor(ContextCompat.getColor(itemView.getContext(), ColorIds.subtitleLight));
            infoView.setTextColor(ContextCompat.getColor(itemView.getContext(), ColorIds.infoLight));
            descriptionView.setTextColor(ContextCompat.getColor(itemView.getContext(), ColorIds.infoLight));
        }
    }

    /**
     * Does nothing when actionHandlers or its itemClickHandler is null. clickIndex is the
     * thumbnail position reported by the adapter, and it is passed on together with the full photo
     * list.
     */
    public final void notifyItemClick(int clickIndex, PhotoSpec photoSpec, BaseViewHolder2.ActionHandlers actionHandlers) {
        if (actionHandlers != null) {
            BaseViewHolder2.ItemClickHandler itemClickHandler = actionHandlers.itemClickHandler;
            if (itemClickHandler != null) {
                itemClickHandler.onItemClick(Item2.from(photoSpec), photoSpec.getPhotos(), clickIndex, createAnalyticsEvent(photoSpec));
            }
        }
    }

    /**
     * Model and brand both carry the PhotoSpec id. Hardware is "true" only when the list has an
     * adapter whose j() is above zero, and product is "true" only when the description is non-null
     * and non-empty; otherwise each is "false".
     */
    public final AnalyticsEvent createAnalyticsEvent(PhotoSpec photoSpec) {
        return new InfoBuilder().setModel(photoSpec.getId()).setBuildNumber(l()).setBrand(photoSpec.getId()).setVersionCode(l()).setTag("GALLERY POI").setBoard("POI").setHardware(String.valueOf(thumbnailList.getAdapter() != null && thumbnailList.getAdapter().j() > 0)).setProduct(String.valueOf(photoSpec.getDescription() != null && !photoSpec.getDescription().isEmpty())).build();
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        // Detaches the thumbnail list that bind attached, after the superclass cleanup has run.
        detachNestedList(thumbnailList);
    }
}
