/*
 * Renders a compact point-of-interest card that shows only a title with verification badge, the
 * distance, an optional rating and a rounded photo. bind applies the theme through handleDarkMode,
 * reads the PoiItemViewEntity from the block, fills the views and starts the photo load. It then
 * installs click listeners that build analytics payloads through fillViewHolderLevelEventLog at
 * tap time. The holder is recycled, so every bind overwrites each visibility, colour and listener
 * it touches.
 */
package org.zenvevex.belrotro.explore.views.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import com.facebook.shimmer.ShimmerFrameLayout;

import org.belrotro.utils.UiUtils;
import org.zenvevex.belrotro.explore.R;
import org.zenvevex.belrotro.explore.utils.logger.LoggerItemClickPayload;
import org.zenvevex.belrotro.explore.utils.logger.LoggerItemClickPayloadBuilder;
import org.zenvevex.belrotro.explore.views.entities.BlockViewEntity;
import org.zenvevex.belrotro.explore.views.entities.InfoboxDataEntity;
import org.zenvevex.belrotro.explore.views.entities.PoiItemViewEntity;
import org.zenvevex.belrotro.explore.views.utils.ImageLoader;
import org.zenvevex.belrotro.explore.views.utils.TextUtils;

import io.reactivex.subjects.PublishSubject;

public class LandscapeXSmallViewHolder extends ExploreViewHolder {
    private final TextView titleTextView;
    /**
     * A gap whose visibility follows the rating, so the extra space collapses whenever the rating
     * is hidden.
     */
    private final Space spacerView;
    private final TextView distanceTextView;
    private final TextView ratingTextView;
    private final CardView imageCardView;
    private final ImageView imageView;
    private final ShimmerFrameLayout photoShimmerLayout;
    private final View bottomShadowView;

    /**
     * Each view is looked up once here; a missing id leaves its field null and makes bind fail on
     * the first call to that view.
     */
    public LandscapeXSmallViewHolder(View itemView) {
        super(itemView);
        titleTextView = itemView.findViewById(R.id.title);
        spacerView = itemView.findViewById(R.id.spacer);
        distanceTextView = itemView.findViewById(R.id.distance);
        ratingTextView = itemView.findViewById(R.id.rating);
        imageCardView = itemView.findViewById(R.id.imageCardView);
        imageView = itemView.findViewById(R.id.imageView);
        photoShimmerLayout = itemView.findViewById(R.id.photoShimmerLayout);
        bottomShadowView = itemView.findViewById(R.id.bottomShadowView);

    }

    /**
     * Each branch sets the same five views, so switching a recycled holder between themes leaves
     * no colour from the previous item.
     */
    private void handleDarkMode(boolean isDarkMode) {
        if (isDarkMode) {
            imageCardView.setCardBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.colorBackgroundDark));

            titleTextView.setTextColor(ContextCompat.getColor(titleTextView.getContext(), R.color.white));

            ratingTextView.setTextColor(ContextCompat.getColor(ratingTextView.getContext(), R.color.white1));
            ratingTextView.setBackgroundResource(R.drawable.explore_module_bg_stroke_dark_explore);

            distanceTextView.setTextColor(ContextCompat.getColor(distanceTextView.getContext(), R.color.white1));

            bottomShadowView.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.explore_module_bottom_gradient_dark));


        } else {
            imageCardView.setCardBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.white));

            titleTextView.setTextColor(ContextCompat.getColor(titleTextView.getContext(), R.color.black));

            ratingTextView.setTextColor(ContextCompat.getColor(ratingTextView.getContext(), R.color.black1));
            ratingTextView.setBackgroundResource(R.drawable.explore_module_bg_stroke_light_explore);

            distanceTextView.setTextColor(ContextCompat.getColor(distanceTextView.getContext(), R.color.black3));
            bottomShadowView.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.explore_module_bottom_gradient_white));

        }
    }

    @Override
    public void bind(BlockViewEntity blockViewEntity, int index, boolean isDark,
                     PublishSubject<String> textClickConsumer, PublishSubject<TopCategoryListViewHolder.Instruction> loginRequestConsumer, ExploreViewHolderInterfacePack exploreViewHolderInterfacePack) {

        // Runs on every bind because isDark may differ from the value used for the item shown
        // before.
        handleDarkMode(isDark);

        // The cast assumes the block's data is a PoiItemViewEntity; any other type throws
        // ClassCastException here.
        PoiItemViewEntity poiItemViewEntity = (PoiItemViewEntity) blockViewEntity.getData();

        titleTextView.setText(poiItemViewEntity.getName());
        UiUtils.loadBlueIconIntoTextView(poiItemViewEntity.getClaimVerificationBadgeUrl(), itemView.getContext(), titleTextView, UiUtils.dpToPx(itemView.getContext(), 18));
        distanceTextView.setText(poiItemViewEntity.getDistance());
        // The rating and the spacer are driven by the same isValid check. With a rate of 4.2 both
        // show and the rating reads "  4.2  "; with an invalid rate both are GONE.
        ratingTextView.setVisibility(TextUtils.isValid(poiItemViewEntity.getRate()) ? View.VISIBLE : View.GONE);
        spacerView.setVisibility(TextUtils.isValid(poiItemViewEntity.getRate()) ? View.VISIBLE : View.GONE);
        ratingTextView.setText(String.format("  %s  ", poiItemViewEntity.getRate()));

        // Only the first photo is used; a null or empty list yields a null url for ImageLoader to
        // handle.
        String url = poiItemViewEntity.getPhotos() != null && !poiItemViewEntity.getPhotos().isEmpty() ? poiItemViewEntity.getPhotos().get(0).getUrl() : null;

        // The placeholder serves as both the loading and the error drawable. CenterCrop is added
        // before the 8 dp RoundedCorners.
        ImageLoader.get()
                .setUrl(url)
                .setPlaceholder(R.drawable.explore_module_image_placeholder).setError(R.drawable.explore_module_image_placeholder)
                .setShimmer(photoShimmerLayout).setBeforeLoadRunnable(() -> {
                    // INVISIBLE keeps the image's layout space while the shimmer runs, so the card
                    // keeps its size during the load.
                    imageView.setVisibility(View.INVISIBLE);
                    photoShimmerLayout.setVisibility(View.VISIBLE);
                    photoShimmerLayout.startShimmer();
                })
                .addTransformation(new CenterCrop())
                .addTransformation(new RoundedCorners(UiUtils.dpToPx(itemView.getContext(), 8)))
                .loadInto(itemView.getContext(), imageView);


        // Replaced on every bind so the lambda captures the current entity; a null pack or a null
        // item listener makes the tap a no-op.
        itemView.setOnClickListener(view -> {
            if (exploreViewHolderInterfacePack != null && exploreViewHolderInterfacePack.onItemClickListener != null)
                exploreViewHolderInterfacePack.onItemClickListener.onClick(InfoboxDataEntity.fromPoiItemViewEntity(poiItemViewEntity), fillViewHolderLevelEventLog(poiItemViewEntity, "POI"));
        });
        imageView.setOnClickListener(view -> {
            // The image tap logs the fixed target element "GALLERY POI", with no position in the
            // string. The gallery opens at index 0, and only when the photo list is non-null.
            if (poiItemViewEntity.getPhotos() != null && exploreViewHolderInterfacePack != null && exploreViewHolderInterfacePack.onImageClickListener != null)
                exploreViewHolderInterfacePack.onImageClickListener.onImageClick(InfoboxDataEntity.fromPoiItemViewEntity(poiItemViewEntity), poiItemViewEntity.getPhotos(), 0, fillViewHolderLevelEventLog(poiItemViewEntity, "GALLERY POI"));
        });

        // Set in both branches so a recycled holder never keeps the previous item's shadow.
        if (poiItemViewEntity.isHasBottomShadow()) {
            bottomShadowView.setVisibility(View.VISIBLE);
        } else {
            bottomShadowView.setVisibility(View.GONE);
        }

    }

    /**
     * Payload fields are read when the tap happens: the hashed id fills both ids, and the adapter
     * position fills both indices, which is NO_POSITION (-1) once the holder has no adapter
     * position. hasPhoto needs a non-empty list; hasDescription needs a non-null, non-empty
     * description.
     */
    private LoggerItemClickPayload fillViewHolderLevelEventLog(PoiItemViewEntity poiItemViewEntity, String targetElement) {
        return new LoggerItemClickPayloadBuilder()
                .setItemId(poiItemViewEntity.getHashedID())
                .setItemIndex(getBindingAdapterPosition())
                .setBlockId(poiItemViewEntity.getHashedID())
                .setBlockIndex(getBindingAdapterPosition())
                .setTargetElement(targetElement)
                .setItemType("POI")
                .setHasPhoto(String.valueOf(poiItemViewEntity.getPhotos() != null && poiItemViewEntity.getPhotos().size() > 0))
                .setHasDescription(String.valueOf(poiItemViewEntity.getDescription() != null && !poiItemViewEntity.getDescription().isEmpty()))
                .build();
    }

}
