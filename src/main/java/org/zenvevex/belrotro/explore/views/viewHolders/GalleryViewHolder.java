/*
 * Binds one place entry in the explore list: a horizontal strip of its photos plus title, rating,
 * distance, address, vote text and description, colored for light or dark mode. bind lets the base
 * class bind first, fills the text views, installs a fresh photo adapter whose taps go to
 * onImageClicked, sets a whole-row click listener, and finally restores the strip's scroll offset
 * that detach saved. Both click paths hand their listener an infobox entity built from the place
 * and a log payload that fillViewHolderLevelEventLog builds at click time.
 */
package org.zenvevex.belrotro.explore.views.viewHolders;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.belrotro.utils.UiUtils;
import org.zenvevex.belrotro.explore.R;
import org.zenvevex.belrotro.explore.utils.logger.LoggerItemClickPayload;
import org.zenvevex.belrotro.explore.utils.logger.LoggerItemClickPayloadBuilder;
import org.zenvevex.belrotro.explore.views.adapters.GalleryPhotosAdapter;
import org.zenvevex.belrotro.explore.views.entities.BlockViewEntity;
import org.zenvevex.belrotro.explore.views.entities.InfoboxDataEntity;
import org.zenvevex.belrotro.explore.views.entities.PoiItemViewEntity;
import org.zenvevex.belrotro.explore.views.listmangers.ExploreListManager;
import org.zenvevex.belrotro.explore.views.utils.TextUtils;

import io.reactivex.subjects.PublishSubject;
import androidx.core.content.ContextCompat;

public class GalleryViewHolder extends ListExploreViewHolder {
    private final RecyclerView imagesRecyclerView;
    private final TextView titleTextView;
    private final TextView ratingTextView;
    private final TextView distanceTextView;
    private final TextView addressTextView;
    private final TextView commentsCountTextView;
    private final TextView descriptionTextView;

    public GalleryViewHolder(@NonNull View itemView, @NonNull ExploreListManager listManager) {

        super(itemView, listManager);

        imagesRecyclerView = itemView.findViewById(R.id.imagesRecyclerView);
        // Photos run horizontally in reverse layout, so the first photo sits at the end edge (the
        // right edge in left-to-right text). Three inner items are prefetched as this row nears
        // the screen, and child views are kept rather than recycled when the strip detaches from
        // the window.
        LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, true);
        layoutManager.setInitialPrefetchItemCount(3);
        layoutManager.setRecycleChildrenOnDetach(false);
        imagesRecyclerView.setLayoutManager(layoutManager);

        titleTextView = itemView.findViewById(R.id.title);
        ratingTextView = itemView.findViewById(R.id.rating);
        distanceTextView = itemView.findViewById(R.id.distance);
        addressTextView = itemView.findViewById(R.id.address);
        commentsCountTextView = itemView.findViewById(R.id.commentsCount);
        descriptionTextView = itemView.findViewById(R.id.description);
    }

    /**
     * Built at click time, so the index is the current binding adapter position
     * (RecyclerView.NO_POSITION if the row is no longer bound). hasPhoto reflects the adapter from
     * the latest bind and is true only when that adapter exists and holds at least one photo. The
     * same hashed ID and position fill both the item and block fields. hasDescription is "true"
     * for any non-null, non-empty description, regardless of TextUtils.isValid.
     */
    private LoggerItemClickPayload fillViewHolderLevelEventLog(PoiItemViewEntity poiItemViewEntity) {
        return new LoggerItemClickPayloadBuilder()
                .setItemId(poiItemViewEntity.getHashedID())
                .setItemIndex(getBindingAdapterPosition())
                .setBlockId(poiItemViewEntity.getHashedID())
                .setBlockIndex(getBindingAdapterPosition())
                .setTargetElement("GALLERY POI")
                .setItemType("POI")
                .setHasPhoto(String.valueOf(imagesRecyclerView.getAdapter() != null && imagesRecyclerView.getAdapter().getItemCount() > 0))
                .setHasDescription(String.valueOf(poiItemViewEntity.getDescription() != null && !poiItemViewEntity.getDescription().isEmpty()))
                .build();
    }

    /**
     * Both branches recolor every text view, so a recycled row never keeps colors from the other
     * mode. The rating also swaps its stroked background drawable.
     */
    private void handleDarkMode(boolean isDarkMode) {
        if (isDarkMode) {
            titleTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.white));
            ratingTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.white1));
            ratingTextView.setBackgroundResource(R.drawable.explore_module_bg_stroke_dark_explore);
            distanceTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.white1));
            addressTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.white1));
            commentsCountTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.white1));
            descriptionTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.white1));
        } else {
            titleTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.black));
            ratingTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.black1));
            ratingTextView.setBackgroundResource(R.drawable.explore_module_bg_stroke_light_explore);
            distanceTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.black3));
            addressTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.black3));
            commentsCountTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.black2));
            descriptionTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.black2));
        }
    }

    @Override
    public void detach() {
        // The base class detaches first. The photo strip's offset is then stored so that
        // restoreScrollPosition, at the end of the next bind, can reapply it.
        super.detach();
        saveScrollPosition(imagesRecyclerView);
    }

    @Override
    public void bind(BlockViewEntity viewEntity, int pos, boolean isDarkMode, PublishSubject<String> callback, PublishSubject<TopCategoryListViewHolder.Instruction> instructionCallback, ExploreViewHolderInterfacePack exploreViewHolderInterfacePack) {
        super.bind(viewEntity, pos, isDarkMode, callback, instructionCallback, exploreViewHolderInterfacePack);
        handleDarkMode(isDarkMode);

        // The cast is unchecked, so this holder must only receive blocks whose data is a
        // PoiItemViewEntity; any other type throws ClassCastException.
        PoiItemViewEntity poiItemViewEntity = (PoiItemViewEntity) viewEntity.getData();
        titleTextView.setText(poiItemViewEntity.getName());
        UiUtils.loadBlueIconIntoTextView(
                poiItemViewEntity.getClaimVerificationBadgeUrl(),
                itemView.getContext(),
                titleTextView,
                UiUtils.dpToPx(itemView.getContext(), 18f));
        distanceTextView.setText(poiItemViewEntity.getDistance());
        commentsCountTextView.setText(poiItemViewEntity.getVote());
        addressTextView.setText(poiItemViewEntity.getAddress());
        ratingTextView.setVisibility(TextUtils.isValid(poiItemViewEntity.getRate()) ? View.VISIBLE : View.GONE);
        descriptionTextView.setVisibility(TextUtils.isValid(poiItemViewEntity.getDescription()) ? View.VISIBLE : View.GONE);
        addressTextView.setVisibility(TextUtils.isValid(poiItemViewEntity.getAddress()) ? View.VISIBLE : View.GONE);
        // The rate is padded with two spaces on each side, so "4.5" becomes "  4.5  ", which keeps
        // the digits off the stroked rating background. Visibility was already decided from the
        // raw rate.
        ratingTextView.setText(String.format("  %s  ", poiItemViewEntity.getRate()));

        // This check settles the final description visibility. Any description that passes isValid
        // is shown.
        if (!TextUtils.isValid(poiItemViewEntity.getDescription())) {
            descriptionTextView.setVisibility(View.GONE);
        } else {
            // Html.fromHtml turns the description's markup into styled text, so tags such as <b>
            // render instead of showing literally.
            descriptionTextView.setText(Html.fromHtml(poiItemViewEntity.getDescription()));
            descriptionTextView.setVisibility(View.VISIBLE);
        }
        // Each bind replaces the constructor's layout manager with a new one that has the same
        // reverse horizontal layout, prefetch count and detach setting.
        LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, true);
        layoutManager.setInitialPrefetchItemCount(3);
        layoutManager.setRecycleChildrenOnDetach(false);
        imagesRecyclerView.setLayoutManager(layoutManager);

        // The adapter is rebuilt on each bind. Its lambda captures this bind's place and interface
        // pack, so a photo tap reports the entity now shown, not one from an earlier binding.
        GalleryPhotosAdapter imagesAdapter = new GalleryPhotosAdapter(isDarkMode, (pos2) -> onImageClicked(pos2, poiItemViewEntity, exploreViewHolderInterfacePack));
        // The pool is requested from the base class with the fixed argument 4.
        // HorizontalListViewHolder instead passes its first child's view type.
        imagesRecyclerView.setRecycledViewPool(getRecycledViewPool(4));
        imagesRecyclerView.setAdapter(imagesAdapter);
        imagesAdapter.submitList(poiItemViewEntity.getPhotos());

        // Setting the listener again replaces the previous one, so the captured entity matches the
        // current row. With no onItemClickListener, a tap does nothing.
        itemView.setOnClickListener((v) -> {
            if (exploreViewHolderInterfacePack.onItemClickListener != null)
                exploreViewHolderInterfacePack.onItemClickListener.onClick(InfoboxDataEntity.fromPoiItemViewEntity(poiItemViewEntity), fillViewHolderLevelEventLog(poiItemViewEntity));
        });

        // This runs last, after the new layout manager, adapter and photo list are in place, so
        // the saved offset applies to the strip as it is now filled.
        restoreScrollPosition(imagesRecyclerView);
    }

    /**
     * Forwards a photo tap with the place's infobox entity, the full photo list and the tapped
     * index. A null pack or a null image listener makes the tap a no-op.
     */
    private void onImageClicked(int pos, PoiItemViewEntity poiItemViewEntity, ExploreViewHolderInterfacePack exploreViewHolderInterfacePack) {
        if (exploreViewHolderInterfacePack == null) return;
        if (exploreViewHolderInterfacePack.onImageClickListener == null) return;
        exploreViewHolderInterfacePack.onImageClickListener.onImageClick(
                InfoboxDataEntity.fromPoiItemViewEntity(poiItemViewEntity),
                poiItemViewEntity.getPhotos(),
                pos,
                fillViewHolderLevelEventLog(poiItemViewEntity)
        );
    }
}
